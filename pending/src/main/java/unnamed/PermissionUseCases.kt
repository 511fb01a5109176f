/*
 * Bundles the single, multiple and check permission use cases as a PermissionProvider.
 */
package unnamed

class PermissionUseCases(
    private val requirePermissionUseCase: RequirePermissionUseCase,
    private val requirePermissionsUseCase: RequirePermissionsUseCase,
    private val checkPermissionUseCase: CheckPermissionUseCase,
) : PermissionProvider
