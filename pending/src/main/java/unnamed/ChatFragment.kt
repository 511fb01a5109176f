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
import ru.mellelor.android.sdk.Message
import ru.mellelor.android.sdk.Operator

open class ChatFragment : BaseDivFragment2(R.layout.fragment_chat) {
    companion object {
        /**
         * Order matters: index 0 backs binding and index 1 an isLoad property.
         */
        private val delegatedProperties: Array<KProperty<*>> = arrayOf(
            PropertyReference1Impl(ChatFragment::class.java, "views", "getViews()Lcom/dorsaza/tanuki/databinding/FragmentChatBinding;", 0),
            MutablePropertyReference1Impl(ChatFragment::class.java, "isLoad", "isLoad()Z", 0)
        )
    }

    /**
     * Created without locking, so the view model must first be read from a single thread.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelFactory3(this, 11, DispatchFunction0(this, 15)))

    fun getViewModel(): ChatViewModel {
        return viewModelLazy.value as ChatViewModel
    }

    private val viewsDelegate = DatabaseUtils.viewBinding(this, ViewBindingFactory5(1, 8))
    val binding: ChatBinding get() = viewsDelegate.getValue(this, delegatedProperties[0]) as ChatBinding

    private var firstLoad = true
    private var scrollOffset = 0
    private var pendingPosition = -1
    private var pendingCount = -1

    private val messageListener = ViewPropertyObserver(this)

    private var chatActions: ChatSubscriber? = null
    private var attachmentHandler: RegistryBuilder? = null
    private var lastMessage: Message? = null

    private val adapter = MessageAdapter(
        AdapterActionReference(
            1, this, ChatFragment::class.java, "listenerForAdapter",
            "listenerForAdapter(Lcom/dorsaza/tanuki/ui/chat/adapter/ChatActions;)V", 0, 8
        )
    )
    private var paramsHolder: ChatParams? = null

    final override fun onSetupListeners() {
        onFirstLayout()
    }

    final override fun onViewBound(view: View) {
        super.onViewBound(view)
        FragmentHelpers.applyDefaults(this)
        binding.toolbarButton.setOnClickListener(ClickRouter(this, 5))
        setupViews()
    }

    fun setupViews() {
        // The flag flips before the checks, so setup runs once per instance; a missing view or
        // session skips it for good.
        if (firstLoad) {
            firstLoad = false
            if (view == null) return

            // Creates the view model before the session check.
            getViewModel()
            // Without a session, the adapter and all input listeners stay unattached.
            if (MellelorSessionManager.mellelorSession == null) return

            getViewModel().pendingMessages.add(DispatchRunnable(this, 17, binding.rootLayout))
            binding.messageList.adapter = adapter

            binding.messageList.setOnScrollChangeListener(ScrollChangeHandler(this, 0))
            binding.sendButton.setOnClickListener(ClickRouter(this, 6))

            binding.textInputField.addTextChangedListener(TextWatcherDispatch(this, 0))
            binding.attachButton.setOnClickListener(ClickRouter(this, 2))
            binding.closeButton.setOnClickListener(ClickRouter(this, 3))
            binding.scrollDownButton.setOnClickListener(ClickRouter(this, 4))
            binding.retryButton.setOnClickListener(ClickRouter(this, 0))
            binding.cancelButton.setOnClickListener(ClickRouter(this, 1))

            chatActions = ChatSubscriber(this)
            attachmentHandler = RegistryBuilder(this, context)
        }
    }

    final override fun onRefresh() {
        // Observed with the fragment, not its view, as lifecycle owner.
        sharedViewModel().updates.observe(this, ObserverAdapter(14, ChatObserver(this, 0)))
    }

    final override fun onInitData() {
        getViewModel().stateFlow.observe(this, ObserverAdapter(14, ChatObserver(this, 2)))
        getViewModel().loadingState.observe(this, ObserverAdapter(14, ChatObserver(this, 3)))
        getViewModel().isOnline.observe(this, ObserverAdapter(14, ChatObserver(this, 4)))
        getViewModel().isTyping.observe(this, ObserverAdapter(14, ChatObserver(this, 5)))
        getViewModel().messagesFlow.observe(this, ObserverAdapter(14, ChatObserver(this, 6)))

        // This collector lives as long as the fragment; the next one stops when the view is
        // destroyed.
        CoroutineBuilders.launch(LifecycleScopes.of(this), null, null, CollectStateCoroutine(this, null), 3)
        CoroutineBuilders.launch(LifecycleScopes.of(viewLifecycleOwner), null, null, StateCollector(this, null), 3)
    }

    final override fun onStart() {
        super.onStart()
        val viewModel = getViewModel()
        viewModel.execute(ChatTask(viewModel, 1))
    }

    final override fun onStop() {
        // Creates the view model before the session is used.
        getViewModel()
        // Only pauses the session; it is destroyed in onDetach.
        MellelorSessionManager.mellelorSession?.pause()
        super.onStop()
    }

    final override fun onDetach() {
        // Stops the attachment thread and drops its references.
        val worker = attachmentHandler
        // Quitting the thread drops any posted attachment work that has not run yet.
        if (worker != null) {
            (worker.mappers as HandlerThread).quit()
            worker.interceptors = null
            worker.fetchers = null
        }
        val viewModel = getViewModel()

        MellelorSessionManager.mellelorSession?.destroy()
        // Cleared so code reading the shared session sees no chat after detach.
        MellelorSessionManager.mellelorSession = null

        // Resets the view model state so a later observer does not receive the previous chat's
        // values.
        viewModel.stateFlowSource.update(null)
        viewModel.loadingStateSource.update(null)
        viewModel.isOnlineSource.update(false)
        viewModel.isTypingSource.update(false)
        super.onDetach()
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Request code 0 brings back an attachment URI; only an OK result with a URI and an
            // attached activity reaches the attachment thread.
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
                // Every other request code goes to the base class, then the slide-back transition
                // plays.
                super.onActivityResult(requestCode, resultCode, data)
                if (activity != null) {
                    requireActivity().overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right)
                }
            }
        }
    }

    fun showOperator(operator: Operator?) {
        // Returns without changes when the fragment is not attached.
        val context = context ?: return

        with(binding.senderPhoto) {
            visibility = if (operator != null) View.VISIBLE else View.GONE

            val imageUrl = operator?.avatarUrl
            if (imageUrl != null) {
                binding.senderPhoto.loadImage(imageUrl, null, false, 62)
            } else {
                binding.senderPhoto.setImageResource(R.drawable.ic_avatar)
            }
        }

        // A missing operator or name is formatted as an empty name.
        val creator = operator?.name ?: ""
        binding.operatorName.text = context.getString(R.string.operator_name, creator)
    }
}
