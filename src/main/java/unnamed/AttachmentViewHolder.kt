/*
 * Binds a chat message's attachment in one of two ways: as a sized image thumbnail or as a file
 * row showing the transfer state. Images are used only when image info exists and the aspect ratio
 * is at most 10. Other attachments become file rows whose icon, progress bar, error text and size
 * label follow the attachment state. Click and long-click handlers send events to the shared
 * listener, and a long press goes through dispatchEvents. That method reports the menu event, a
 * sender-specific event and the view to anchor on.
 */
package unnamed

import android.content.res.Configuration
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.dorsaza.tanuki.R

import kotlin.math.max
import kotlin.math.min

import ru.webim.android.sdk.Message
import coil.load

abstract class AttachmentViewHolder(
    itemView: View,
    listener: ReferenceDispatcher,
) : TextMessageViewHolder(itemView, listener) {

    private val attachedImage: ImageView? = itemView.findViewById(R.id.attached_image)
    private val quotedImage: ImageView = itemView.findViewById(R.id.quoted_image)
    private val fileImage: ImageView = itemView.findViewById(R.id.file_image)
    private val quotedContainer: ConstraintLayout = itemView.findViewById(R.id.const_quoted_image)

    private val fileName: TextView = itemView.findViewById(R.id.file_name)
    private val fileSize: TextView = itemView.findViewById(R.id.file_size)
    private val errorText: TextView = itemView.findViewById(R.id.error_text)
    private val textEdited: TextView = itemView.findViewById(R.id.text_edited)

    private val attachedFile: RelativeLayout = itemView.findViewById(R.id.attached_file)
    private val progressBar: ProgressBar = itemView.findViewById(R.id.progress_file_upload)

    private val cardView: CardView = itemView.findViewById(R.id.card_view)
    private val messageBody = itemView.findViewById<LinearLayout>(R.id.message_body)
    protected val messageText = itemView.findViewById<TextView>(R.id.text_message_body)

    private var message: Message? = null


    override fun bindMessage(data: Message, showAvatar: Boolean) {
        super.bindMessage(data, showAvatar)
        this.message = data

        // Recycled holders may still show views from an earlier message, so each bind starts with
        // these hidden.
        attachedImage?.visibility = View.GONE
        attachedFile?.visibility = View.GONE
        quotedContainer?.visibility = View.GONE

        val attach = data.attachment
        if (attach != null) {
            messageBody.visibility = View.GONE
            val imageInfo = attach.fileInfo.imageInfo
            // This is integer division of the longer side by the shorter: 1200x600 gives 2, and
            // 2000x150 gives 13, which falls through to the file row.
            val imgOrientation = imageInfo?.let {
                max(it.width, it.height) / min(it.width, it.height)
            } ?: 0


            if (imageInfo != null && imgOrientation <= 10) {
                val (width, height) = imageInfo.width to imageInfo.height
                val isVertical = height > width

                // The arguments are swapped for landscape images and the results swapped back, so
                // a 1200x600 image on a 1080 px screen ends up 648x324.
                val (newWidth, newHeight) = if (isVertical) {
                    calculateImageSize(width.toDouble(), height.toDouble(), isVertical)
                        .let { it[0] to it[1] }
                } else {
                    calculateImageSize(height.toDouble(), width.toDouble(), isVertical)
                        .let { it[1] to it[0] }
                }

                // The layout params class must match the parent layout; FrameLayout takes the
                // gravity in its constructor and LinearLayout takes it as a property.
                val lp = if (attachedImage?.parent is FrameLayout) {
                    FrameLayout.LayoutParams(
                        newWidth,
                        newHeight,
                        Gravity.END
                    )
                } else {
                    LinearLayout.LayoutParams(
                        newWidth,
                        newHeight
                    ).apply { gravity = Gravity.END }
                }

                attachedImage?.layoutParams = lp

                attach.fileInfo.imageInfo?.thumbUrl?.let {
                    attachedImage?.load(it)
                }

                val downloadImage =
                    attachedImage?.resources?.getString(R.string.reply_message_with_image)

                // The body text shows the fixed image-reply string rather than message text.
                messageText.text = downloadImage
                messageText.visibility = View.VISIBLE
                attachedImage?.visibility = View.VISIBLE

                attachedImage?.setOnClickListener {
                    listener.invoke(MessageClickEvent(bindingAdapterPosition))
                }

                attachedImage?.setOnLongClickListener {
                    dispatchEvents()
                    true
                }

            } else {
                // This branch is reached when there is no image info or the aspect ratio is too
                // extreme.
                attachedFile.visibility = View.VISIBLE
                fileName.text = attach.fileInfo.fileName
                fileSize.visibility = View.GONE
                val resource = itemView.resources

                // Attachment state ordinals: 0 - error, 1 - ready, 2 - transfer in progress
                when (attach.state.ordinal) {
                    0 -> {
                        fileImage.setImageDrawable(resource.getDrawable(R.drawable.ic_error_download_file))
                        progressBar.visibility = View.GONE
                        errorText.visibility = View.VISIBLE
                        errorText.text = attach.errorMessage
                        fileImage.visibility = View.VISIBLE
                    }
                    2 -> {
                        // The view switches from icon to spinner only when the spinner is hidden;
                        // a holder already showing it keeps its current views.
                        if (progressBar.visibility == View.GONE) {
                            fileImage.visibility = View.INVISIBLE
                            progressBar.visibility = View.VISIBLE
                        }
                        errorText.visibility = View.VISIBLE
                        errorText.text =
                            resource.getString(R.string.file_transfer_by_operator)
                    }
                    1 -> {
                        fileImage.visibility = View.VISIBLE
                        if (attach.fileInfo.imageInfo == null) {
                            fileImage.setImageDrawable(resource.getDrawable(R.drawable.ic_download_file))
                            // This clears a row click left by an earlier image bind, so only the
                            // icon starts a download.
                            attachedFile.setOnClickListener(null)
                            fileImage.setOnClickListener {
                                listener.invoke(FileDownloadClickEvent(bindingAdapterPosition, attach))
                            }
                        } else {
                            fileImage.setImageDrawable(resource.getDrawable(R.drawable.ic_image_attachment))
                            attachedFile.setOnClickListener {
                                listener.invoke(FileClickEvent(bindingAdapterPosition, attach))
                            }
                        }
                        progressBar.visibility = View.GONE
                        fileSize.visibility = View.VISIBLE
                        val size = attach.fileInfo.size
                        // Integer division truncates: 1536 shows "1 KB", 500 shows "500 B", and
                        // negative sizes reach the else branch.
                        val unit = 1024L
                        fileSize.text = when (size) {
                            in unit until unit*unit -> "${size / unit} KB"
                            in unit*unit until unit*unit*unit -> "${size / (unit * unit)} MB"
                            in unit*unit*unit until unit*unit*unit*unit -> "${size / (unit * unit * unit)} GB"
                            in unit*unit*unit*unit..Long.MAX_VALUE -> "${size / (unit * unit * unit * unit)} TB"
                            else -> "${size } B"
                        }
                        errorText.visibility = View.GONE
                    }
                }

                // A long press on the file row opens the same menu path as a long press on the
                // image.
                attachedFile.setOnLongClickListener {
                    dispatchEvents()
                    true
                }
            }
        }
    }

    /**
     * Sends three events in order: the menu event keyed by clientSideId, an event that depends on
     * the holder subclass, and a ViewEvent naming the view to anchor on.
     */
    fun dispatchEvents() {
        listener.invoke(MenuMessageEvent(message?.clientSideId.toString()))
        if (this is SentMessageViewHolder) {
            message?.let { listener.invoke(MessageEvent(it, adapterPosition)) }
        } else if (this is WebimMessageViewHolder) {
            message?.let { listener.invoke(FileEvent(it, adapterPosition)) }
        }
        listener.invoke(
            ViewEvent(
                when (message?.type) {
                    Message.Type.FILE_FROM_VISITOR,
                    Message.Type.FILE_FROM_OPERATOR -> {
                        val attachment = message?.attachment
                        if (attachment != null && attachment.fileInfo.imageInfo != null) {
                            cardView
                        } else attachedFile
                    }
                    else -> messageBody
                },
                adapterPosition
            )
        )
    }

    /**
     * Returns [width, length] in pixels. The portrait screen width, or the height in landscape,
     * sets the limit: length is capped at 100% of it for vertical images and 60% otherwise, and
     * width is then scaled from the source ratio.
     */
    private fun calculateImageSize(size: Double, width: Double, isVertical: Boolean): List<Int> {
        val maxSizePercent = if (isVertical) 1.0 else 0.6
        val orientation = itemView.resources.configuration.orientation
        val displayMetrics = itemView.context.resources.displayMetrics

        val displaySize =
            (if (orientation == Configuration.ORIENTATION_PORTRAIT) displayMetrics.widthPixels
            else displayMetrics.heightPixels).toDouble()

        val maxSize = maxSizePercent * displaySize

        //Защита от слишком маленьких изображений (ширина и длина <=17% от ширины экрана)
        val minSize = displaySize * 0.17
        var newSize = maxSize
        // For example, a 600x1200 vertical image on a 1080 px screen gives 1080 / 1200 * 600 =
        // 540.
        var newWidth = maxSize / width * size
        if (newWidth < minSize) {
            newWidth = minSize
        } else newWidth = min(newWidth, maxSize)

        // Vertical images wider than 60% of the screen are scaled down, both sides together, so
        // the ratio is kept. The 540 px example is under the 648 px limit and stays unchanged.
        if (isVertical) {
            val maxVertWidth = displaySize * 0.6
            if (newWidth > maxVertWidth) {
                newSize *= maxVertWidth / newWidth
                newWidth = maxVertWidth
            }
        }

        // Truncated to whole pixels for the layout params.
        return listOf(newWidth.toInt(), newSize.toInt())
    }
}
