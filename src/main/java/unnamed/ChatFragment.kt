/*
 * Runs the chat screen over the session held by WebimSessionManager: onStart resumes it, onStop
 * pauses it, and onDetach destroys and clears it. The view model comes from Koin on first use and
 * the binding from a viewBinding delegate. onViewBound wires the toolbar and then calls
 * setupViews, which attaches the adapter and listeners once per view; firstLoad guards this and
 * onDestroyView resets it. onInitData and onRefresh observe the view model's live data to fill the
 * list, spinner, operator header, typing label and file uploads. Picked images come back through
 * onActivityResult and are posted to the handler kept in attachmentHandler, whose thread is quit
 * in onDetach.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.view.View
import com.dorsaza.tanuki.R
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.reflect.KProperty
import kotlin.properties.Delegates
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel as koinViewModel
import ru.webim.android.sdk.Message
import ru.webim.android.sdk.Operator

open class ChatFragment : BaseLifecycleFragment(R.layout.fragment_chat) {
    companion object {
        /**
         * binding passes entry 0 to the viewBinding delegate's getValue; entry 1 describes isLoad.
         */
        private val delegatedProperties: Array<KProperty<*>> = arrayOf(
            PropertyReference1Impl(ChatFragment::class.java, "views", "getViews()Lcom/dorsaza/tanuki/databinding/FragmentChatBinding;", 0),
            MutablePropertyReference1Impl(ChatFragment::class.java, "isLoad", "isLoad()Z", 0)
        )
    }

    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first getViewModel call must not race
     * another thread; Koin resolves the view model only on that first call.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) { koinViewModel<ChatViewModel>() }

    internal fun getViewModel(): ChatViewModel {
        return viewModelLazy.value as ChatViewModel
    }

    private val viewsDelegate = viewBinding<ChatFragment, ChatBinding>(ChatBinding::bind)
    val binding: ChatBinding get() = viewsDelegate.getValue(this, delegatedProperties[0]) as ChatBinding

    /**
     * Stays true until setupViews runs for a view; onDestroyView sets it back so that the next
     * view is set up again.
     */
    private var firstLoad = true
    private var scrollOffset = 0
    private var pendingPosition = -1
    private var pendingCount = -1

    /**
     * The spinner changes only when isLoad is assigned; the initial true does not touch the view
     * by itself.
     */
    private val messageListener = Delegates.observable(true) { _, _, isLoading: Boolean -> binding.loadingSpinner.visibility = if (isLoading) View.VISIBLE else View.GONE }

    /**
     * Created once in setupViews; onDetach treats its mappers as a HandlerThread and
     * onActivityResult treats its transformers as a Handler.
     */
    private var attachmentHandler: RegistryBuilder? = null
    private var lastMessage: Message? = null

    /**
     * Row actions from the adapter arrive in listenerForAdapter.
     */
    private val adapter = MessageAdapter(::listenerForAdapter)

    final override fun onSetupListeners() {
        onFirstLayout()
    }

    final override fun onViewBound(view: View) {
        super.onViewBound(view)
        binding.toolbarButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        setupViews()
    }

    final override fun onDestroyView() {
        firstLoad = true
        super.onDestroyView()
    }

    fun setupViews() {
        // The flag flips before the checks, so setup runs once per view; a missing view or
        // session skips it for that view.
        if (firstLoad) {
            firstLoad = false
            if (view == null) return

            // Creates the view model before the session check.
            getViewModel()
            if (WebimSessionManager.webimSession == null) return

            binding.messageList.adapter = adapter

            // The scroll-down button appears once the first visible position is 10 or more:
            // position 12 shows it and position 9 hides it; a layout manager that is not a
            // LinearLayoutManager counts as 0, so the button stays hidden.
            binding.messageList.setOnScrollChangeListener { _, _, _, _, _ -> binding.scrollDownButton.visibility = if (((binding.messageList.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0) < 10) View.GONE else View.VISIBLE }
            // Clearing the field after sending runs the text watcher below, which disables the
            // send button again.
            binding.sendButton.setOnClickListener { getViewModel().sendMessage(binding.textInputField.text.toString()); binding.textInputField.setText("") }

            // Blank text disables the send button, from the text that the field opens with on (an ImageView reads no android:enabled from its layout)
            binding.textInputField.doAfterTextChanged { s -> val blank = s.toString().trim().isEmpty(); binding.sendButton.isEnabled = !blank; binding.sendButton.alpha = if (blank) 0.5f else 1.0f }.afterTextChanged(binding.textInputField.text)
            // Request code 0 is the code onActivityResult handles as an image pick.
            binding.attachButton.setOnClickListener { startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 0) }
            binding.closeButton.setOnClickListener { binding.textInputField.setText("") }
            binding.scrollDownButton.setOnClickListener { binding.messageList.scrollToPosition(0) }
            binding.retryButton.setOnClickListener { WebimSessionManager.webimSession?.resume() }
            binding.cancelButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

            // The null check keeps the same handler when a later view runs setup again.
            if (attachmentHandler == null) attachmentHandler = RegistryBuilder(this, context)
        }
    }

    final override fun onRefresh() {
        // Setting fileState to null before the upload starts consumes the file, and let ignores
        // the null that the observer then receives; the upload's result callback writes res into
        // errorText.
        getViewModel().fileState.observe(this) { file -> file?.let { f -> getViewModel().fileState.value = null; lifecycleScope.launch { getViewModel().sendFile(f, f.name, "image/jpeg") { res -> binding.errorText.setText(res) } } } }
    }

    final override fun onInitData() {
        // messages has two observers: this one fills the adapter and shows emptyText for an empty
        // list, and the one below keeps the first item in lastMessage; messagesFlow also replaces
        // the adapter items.
        getViewModel().messages.observe(this) { list -> adapter.setItems(list); binding.emptyText.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE }
        // A null loading state counts as false and hides the spinner.
        getViewModel().loadingState.observe(this) { isLoad = it ?: false }
        // Only a true value refreshes the operator header; going offline leaves the header as it
        // was.
        getViewModel().isOnline.observe(this) { online -> if (online) showOperator(WebimSessionManager.webimSession?.stream?.currentOperator) }
        getViewModel().isTyping.observe(this) { binding.typingText.visibility = if (it) View.VISIBLE else View.GONE }
        getViewModel().messages.observe(this) { list -> list.firstOrNull()?.let { lastMessage = it } }

        lifecycleScope.launch { getViewModel().messagesFlow.collect { adapter.setItems(it) } }
    }

    final override fun onStart() {
        super.onStart()
        val viewModel = getViewModel()
        // With no session, resume here and pause in onStop do nothing.
        WebimSessionManager.webimSession?.resume()
    }

    final override fun onStop() {
        // Creates the view model before the session is used.
        getViewModel()
        WebimSessionManager.webimSession?.pause()
        super.onStop()
    }

    final override fun onDetach() {
        // Stops the attachment thread and drops its references.
        val worker = attachmentHandler
        if (worker != null) {
            (worker.mappers as HandlerThread).quit()
            worker.interceptors = null
            worker.fetchers = null
        }
        val viewModel = getViewModel()

        // While the session stays null, a later setupViews returns before attaching anything.
        WebimSessionManager.webimSession?.destroy()
        WebimSessionManager.webimSession = null

        // Observers that fire after this see no pending file, no loading value, offline and not
        // typing.
        viewModel.fileState.value = null
        viewModel.loadingState.value = null
        viewModel.isOnline.value = false
        viewModel.isTyping.value = false
        super.onDetach()
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 0 with RESULT_OK and a non-null uri posts AttachmentRunnable to the
        // attachment handler; code 0 with any other outcome does nothing, and every other code
        // goes to super and then applies the slide transition if the fragment is still attached.
        when (requestCode) {
            0 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val uri = data?.data
                    if (uri != null && activity != null) {
                        val worker = attachmentHandler
                        if (worker != null) {
                            (worker.transformers as Handler).post(AttachmentRunnable(worker, 3, uri))
                        }
                    }
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
                if (activity != null) {
                    requireActivity().overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right)
                }
            }
        }
    }

    fun showOperator(operator: Operator?) {
        // Returns without touching any view when the fragment has no context.
        val context = context ?: return

        with(binding.senderPhoto) {
            visibility = if (operator != null) View.VISIBLE else View.GONE

            val imageUrl = operator?.avatarUrl
            // A null operator or a missing avatar URL shows the default avatar drawable; the photo
            // view is hidden when there is no operator.
            if (imageUrl != null) {
                binding.senderPhoto.load(imageUrl)
            } else {
                binding.senderPhoto.setImageResource(R.drawable.ic_avatar)
            }
        }

        // With no operator, the name argument is an empty string, so the formatted operator_name
        // text is still shown.
        val creator = operator?.name ?: ""
        binding.operatorName.text = context.getString(R.string.operator_name, creator)
    }

    private var isLoad: Boolean by messageListener

    /** What a row of the chat asks for: a link, a quick answer, a file. */
    fun listenerForAdapter(action: ChatActions) {
        when (action) {
            is OpenLinkAction -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(action.url)))
            is KeyboardButtonClicked -> getViewModel().sendKeyboardAnswer(action.text)
            // a picture (its preview, or its file row) opens on the photo screen of this place's chat (ScreenProvider.CHAT_IMAGE)
            is MessageClickEvent -> adapter.items[action.position].attachment?.let { openPhoto(it.fileInfo.url) }
            is FileClickEvent -> openPhoto(action.attachment.fileInfo.url)
            is FileDownloadClickEvent -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(action.attachment.fileInfo.url)))
        }
    }

    /**
     * The photo screen receives the URL under the key uri.
     */
    private fun openPhoto(url: String) = findNavController().navigate(R.id.action_chatFragment_to_photoFragment, bundleOf("uri" to url))
}
