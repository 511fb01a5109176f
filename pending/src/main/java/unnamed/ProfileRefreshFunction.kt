/*
 * Acts as one of two callbacks, picked by mode. Mode 0 writes selection-handle info into a
 * semantics configuration, and any other mode applies a profile load result to the view model. The
 * two flags mean handle type and anchor in mode 0, and phone sync and the error-reporting user in
 * the other mode.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsConfiguration
import com.dorsaza.tanuki.data.network.model.Result
import com.dorsaza.tanuki.data.network.model.response.UserResponse
import com.dorsaza.tanuki.data.network.model.response.toModel
import io.sentry.Sentry
import io.sentry.protocol.User

class ProfileRefreshFunction(
    private val mode: Int,
    private val target: Any?,
    val firstOption: Boolean,
    val secondOption: Boolean
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any {
        when (mode) {
            0 -> {
                val configuration = p1 as SemanticsConfiguration
                val offset = (target as OffsetProvider).currentOffset()
                // firstOption picks the start or end handle and secondOption the left or right
                // anchor; the offset is read fresh on each call.
                configuration.set(
                    SelectionSemantics.handleInfoKey,
                    HandleInfo(
                        if (firstOption) HandleType.SelectionStart else HandleType.SelectionEnd,
                        offset,
                        if (secondOption) HandleAnchor.Left else HandleAnchor.Right,
                        // the packed offset differs from the "unspecified" marker
                        (offset and 0x7fffffff7fffffffL) != 9205357640488583168L
                    )
                )
                return Unit
            }

            else -> {
                val result = p1 as Result<*>
                val viewModel = target as ProfileViewModel
                // On success the user is stored and emitted first, then come the optional side
                // tasks, the view model field, the family list and the follow-up launch.
                if (result is Result.Success) {
                    val model = (result.data as UserResponse).toModel()

                    (viewModel.repository as UserStore).storeUser(model)
                    (viewModel.repository as UserStore).emitUser(model)
                    if (firstOption) {
                        val useCase = viewModel.authMindboxUseCase
                        val phone = model.phone
                        // Without a phone number no sync task is submitted, and any earlier
                        // pending task stays in place.
                        if (phone != null) {
                            useCase.pendingTask = TaskRunner.shared.submit(PhoneSyncTask(useCase, 1, phone))
                        }
                    }
                    if (secondOption) {
                        model.id?.toString()?.let { userId ->
                            val user = User()
                            user.id = userId
                            Sentry.setUser(user)
                        }
                    }
                    viewModel.user = model

                    // Compare-and-set loop: if another writer changes the family list between the
                    // read and the write, it rereads and retries. The cast throws if the current
                    // value is not a list.
                    do {
                        val familyMembers = viewModel.familyMembersSource
                        val current = familyMembers.value
                        current as List<*>
                    } while (!familyMembers.compareAndSet(current, model.familyMembers))
                    CoroutineLauncher.launch(
                        viewModel.scope(),
                        null,
                        null,
                        UserLoadedBlock(
                            viewModel,
                            model,
                            null
                        ),
                        3
                    )
                } else {
                    // Any result other than Success or Error fails fast.
                    if (result !is Result.Error) throw NoWhenBranchMatchedException()
                    viewModel.showError(result.error.exceptionMessage, null)
                }
                return Unit
            }
        }
    }
}
