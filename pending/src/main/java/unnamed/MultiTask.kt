/*
 * Bundles four untyped values and a case number into one no-argument callable, and invoke switches
 * on caseId and casts the four slots to the types that case expects. The cases bind parsed div
 * data to a view, submit double-click actions, log and track a push click, expand or reset a
 * panel, attach a panel callback, create a notification channel, style a notification with a
 * picture, and validate connection settings. Callers must fill the slots in the order each case
 * reads them, or invoke fails with a ClassCastException. Cases 0 to 6 return Unit, and the last
 * case returns a list of validation errors.
 */
package unnamed

import android.app.NotificationManager
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import androidx.core.graphics.drawable.IconCompat
import cloud.mindbox.mobile_sdk.models.TrackClickData
import com.dorsaza.tanuki.ui.main.MainActivity
import com.yandex.div.json.ParsingException

class MultiTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val caseId: Int
) : BaseLambda(0), Function0<Any?> {

    /**
     * Builds case 1 with the arguments reordered so that the handler is first, the view second and
     * the context third, which is the order case 1 reads.
     */
    constructor(context: BindingContext, handler: DivActionHandler, view: View, actions: List<*>) :
        this(handler, view, context, actions, 1)

    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                val view = first as DivContainer
                val child = second as View
                val root = third as DivStateWrapper
                val divStatePath = fourth as DivStatePath
                // A ParsingException is swallowed only when ResultUtils.shouldIgnore accepts it.
                // Otherwise it propagates and the release call below is skipped.
                try {
                    view.div2Component.parser().bind(
                        view.bindingContext,
                        child,
                        root.divData,
                        divStatePath
                    )
                } catch (e: ParsingException) {
                    if (!ResultUtils.shouldIgnore(e)) {
                        throw e
                    }
                }
                view.div2Component.parser().release()
                return Unit
            }
            1 -> {
                val divActionHandle = first as DivActionHandler
                val context = third as BindingContext
                val target = second as View
                val actions = fourth as List<DivAction>
                // The actions are submitted under the fixed "double_click" reason string.
                divActionHandle.submitActions(context, target, actions, "double_click")
                return Unit
            }
            2 -> {
                val mindboxManager = first as MainActivity
                MindboxManager.init(mindboxManager, null)
                val uniqueKey: String = third as String
                val buttonUniqueKey: String = fourth as String
                val message = "onPushClicked. uniqKey: $uniqueKey, buttonUniqKey: $buttonUniqueKey"
                MindboxLogger.log(second as MindboxManager, message)
                val trackClickData = TrackClickData(uniqueKey, buttonUniqueKey)
                val queue = ContainerAdapter.queue
                // The click is queued on ContainerAdapter.queue rather than handled inline.
                val clickEvent = ClickEvent(mindboxManager, trackClickData)
                queue.submit(clickEvent)
                // A PushClickCoroutine is launched on MindboxManager.scope only when
                // ClipboardHelper.isReady() returns false.
                if (!ClipboardHelper.isReady()) {
                    val mindboxManager2 = MindboxManager.scope
                    val pushViewModel = PushClickCoroutine(mindboxManager, null)
                    CoroutineLauncher.launch(mindboxManager2, null, null, pushViewModel, 3)
                }
                return Unit
            }
            3 -> {
                val layout = first as PageSource2
                val state = layout.currentState()
                val scope = second as LaunchScope
                // If the panel is expanded and its anchors include PartiallyExpanded, progress is
                // reset and a tick coroutine starts, and the method returns without expanding. In
                // every other state the expand coroutine runs.
                if (state == PanelState.Expanded) {
                    val anchorSet = layout.controller.current()
                    if ((anchorSet.anchors as Map<*, *>).containsKey(PanelState.PartiallyExpanded)) {
                        CoroutineLauncher.launch(
                            scope,
                            null,
                            null,
                            ResetProgressCoroutine(third as ProgressController, null),
                            3
                        )
                        CoroutineLauncher.launch(scope, null, null, TickCoroutine(layout, null), 3)
                        return Unit
                    }
                }
                // The fourth slot is a callback, wrapped in CompletionHandler and attached to the
                // expand job's completion.
                CoroutineLauncher.launch(scope, null, null, ExpandCoroutine(layout, null), 3)
                    .invokeOnCompletion(CompletionHandler(0, fourth as Function0<*>))
                return Unit
            }
            4 -> {
                val panelBinder = first as PanelBinder
                val function0 = second as Function0<Unit>
                val callback = third as PanelCallback
                panelBinder.attach(function0, callback, fourth as LayoutDirection)
                return Unit
            }
            5 -> {
                // Notification channels exist only from API 26, so on older devices this case does
                // nothing and returns Unit.
                if (Build.VERSION.SDK_INT >= 26) {
                    ChannelHelper.prepare()
                    // The second slot is passed to create before the first slot, and the fourth
                    // slot becomes the channel description.
                    val channel = ChannelHelper.create(
                        second as String,
                        first as String
                    )
                    channel.description = fourth as String
                    ChannelHelper.register(channel)
                    (third as NotificationManager).createNotificationChannel(channel)
                }
                return Unit
            }
            6 -> {
                val builder = second as NotificationBuilder
                val description = fourth as String?
                val bitmap = first as Bitmap?
                if (bitmap != null) {
                    builder.setLargeIcon(bitmap)
                    val bigPicStyle = BigPictureStyle()
                    val icon = IconCompat.createWithBitmap(bitmap)
                    bigPicStyle.picture = icon
                    bigPicStyle.resetFlags()
                    // The title and summary both pass through NotificationBuilder.limitLength. The
                    // summary is set and shown only when a description exists.
                    bigPicStyle.contentTitle = NotificationBuilder.limitLength(third as String)

                    if (description != null) {
                        bigPicStyle.summaryText = NotificationBuilder.limitLength(description)
                        bigPicStyle.showSummary = true
                    }

                    builder.setStyle(bigPicStyle)
                } else {
                    val queue = ContainerAdapter.queue
                    val fragmentViewModel = FragmentViewModelFactory(builder, 23, description)
                    queue.submit(fragmentViewModel)
                }
                return Unit
            }
            else -> {
                val errors = mutableListOf<ValidationError>()
                val baseUrl = first as String
                when {
                    baseUrl.isBlank() -> errors.add(ValidationError.EMPTY_DOMAIN)
                    baseUrl.startsWith("http") || baseUrl.startsWith("/") || baseUrl.endsWith("/") ->
                        errors.add(ValidationError.INVALID_FORMAT_DOMAIN)
                    !DomainPatterns.pattern.matcher(baseUrl).matches() ->
                        errors.add(ValidationError.INVALID_DOMAIN)
                }
                if ((second as String).isBlank()) {
                    errors.add(ValidationError.EMPTY_ENDPOINT)
                }
                val deviceId = third as String
                // An empty id is accepted, and only a non-empty id must pass isUuid.
                if (deviceId.length > 0 && !deviceId.isUuid()) {
                    errors.add(ValidationError.INVALID_DEVICE_ID)
                }
                val installationId = fourth as String
                if (installationId.length > 0 && !installationId.isUuid()) {
                    errors.add(ValidationError.INVALID_INSTALLATION_ID)
                }
                // An empty list means every check passed. Errors appear in the order the checks
                // ran.
                return errors
            }
        }
    }
}
