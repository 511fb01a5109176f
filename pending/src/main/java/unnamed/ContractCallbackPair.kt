/*
 * Holds a ResultContract together with its StoragePermissionCallback as one value.
 */
package unnamed

class ContractCallbackPair(val contract: ResultContract, val callback: StoragePermissionCallback)
