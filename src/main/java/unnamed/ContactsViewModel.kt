package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import org.koin.core.context.GlobalContext

/** What the service-contacts dialog follows, for the activity: the retry that got through, and each retry that failed. */
class ContactsViewModel : BaseViewModel() {
    private val navigation: StateNavigation = GlobalContext.get().get()
    /** The device parameters went through again: the dialog closes. */
    val errorState get() = navigation.errorState
    /** True for each retry that failed again. */
    val contactsFlow = navigation.errorInternet.asFlow()
    /** One emission for each failed retry while the dialog shows. */
    val limitedFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
}

/** The children of [group], in their order. */
@Suppress("FunctionName")
fun ViewIterable(group: ViewGroup): Sequence<View> = group.children
