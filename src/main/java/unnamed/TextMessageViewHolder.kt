/*
 * Binds a chat message from the Webim SDK to a list row. It turns link-like parts of the text into
 * clickable spans and shows or hides the date, time, read tick and any quoted message. Keyboard
 * responses collapse to zero height. bindMessage hands off to the open bindData, so subclasses can
 * replace the binding. Every view is looked up by id as nullable, so layouts that lack some views
 * still bind.
 */
package unnamed

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorsaza.tanuki.R
import java.util.regex.Pattern
import ru.webim.android.sdk.Message

open class TextMessageViewHolder(itemView: View, val listener: ReferenceDispatcher) :
    MessageViewHolder(itemView) {

    /**
     * Matches an optional http(s) prefix and dot-ended labels with Latin or Cyrillic letters. It
     * then needs a letter-only last label, optionally followed by path segments, an extension and
     * a query. For example, "example.com/a?b=1" matches in full.
     */
    private val linkPattern: Pattern = Pattern.compile(
        "\\b(https://|http://)?([-a-zA-Z0-9а-яА-ЯёЁ_@#]+\\.)+[a-zA-Zа-яА-ЯёЁ]+(/[-a-zA-Z0-9а-яА-ЯёЁ_@%#+.!:]+)*(\\.[-a-zA-Z_]+)?(/?\\?[-a-zA-Z0-9а-яА-ЯёЁ_@%#=&+.!:]+)?/?"
    )

    override fun bindMessage(message: Message, showDate: Boolean) {
        bindData(message, showDate)
    }

    open fun bindData(data: Message, showDate: Boolean) {
        with(itemView) {

            bodyView?.apply {
                // Spans receive taps only with LinkMovementMethod; the transparent highlight hides
                // the pressed-link background.
                movementMethod = android.text.method.LinkMovementMethod.getInstance()
                highlightColor = Color.TRANSPARENT
            }

            // Returning from with skips all later steps, so date, tick and quote views keep
            // whatever state they had.
            if (data.type == Message.Type.KEYBOARD_RESPONSE) {
                layoutParams.height = 0
                return@with
            } else {
                // The height is reset because a reused holder may have been zeroed by a keyboard
                // response.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // The body container is hidden first and shown again only for text messages below.
                findViewById<LinearLayout?>(R.id.message_body)?.visibility = View.GONE
            }

            if (bodyView == null ||
                data.type == Message.Type.FILE_FROM_OPERATOR ||
                data.type == Message.Type.FILE_FROM_VISITOR
            ) {
                // No text body, or a file message
            } else {
                findViewById<LinearLayout?>(R.id.message_body)?.visibility = View.VISIBLE
                bodyView?.apply {
                    val sourceText = data.text
                    var result: CharSequence = sourceText
                    val m = linkPattern.matcher(result)
                    // The if consumes the first match, so wasPartition lets the first loop pass
                    // use it without calling find again.
                    if (m.find()) {
                        val ss = SpannableStringBuilder(result)
                        var wasPartition = true
                        while (wasPartition || m.find()) {
                            val start =
                                m.start()
                            val end = m.end()
                            if ((start or end) == -1) {
                                continue
                            }
                            val linkText =
                                sourceText.substring(start, end)
                            val url = SpannableString(
                                linkText
                            )
                            val urlSpan = LinkSpan(this@TextMessageViewHolder, linkText)
                            url.setSpan(
                                urlSpan,
                                0,
                                linkText.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            // The replacement has the same length as the match, so matcher offsets
                            // taken from sourceText still line up with ss after each replace.
                            ss.replace(start, end, url)
                            wasPartition = false
                        }
                        result = ss
                    }
                    text = result
                }
                bodyView?.visibility = View.VISIBLE
            }

            dateView?.apply {
                if (showDate) {
                    // Uses the locale's date format for the context, so the order of day, month
                    // and year follows device settings.
                    text = DateFormat.getDateFormat(itemView.context).format(data.time)
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }

            findViewById<TextView?>(R.id.text_message_time)?.let { textTime ->
                textTime.text = DateFormat.getTimeFormat(context).format(data.time)
                // A time view makes the body visible even for file messages, where it was not set
                // visible above.
                bodyView?.visibility = View.VISIBLE
            }

            findViewById<ImageView?>(R.id.tick)?.let { tick ->
                tick.setImageResource(
                    if (data.isReadByOperator) R.drawable.ic_double_tick else R.drawable.ic_tick
                )
                // The tick shows only for SENT messages; it becomes a double tick once the
                // operator has read the message.
                tick.visibility =
                    if (data.sendStatus == Message.SendStatus.SENT) View.VISIBLE else View.GONE
            }

            findViewById<RelativeLayout?>(R.id.quote_message)?.apply {
                val quote = data.quote
                if (quote != null) {
                    visibility = View.VISIBLE
                    quoteSenderNameView?.visibility = View.VISIBLE
                    itemView.findViewById<TextView?>(R.id.quote_text)?.visibility = View.VISIBLE

                    val res = itemView.resources
                    var quoteText = ""
                    var quoteSenderName = ""

                    // PENDING shows a placeholder for operator messages and otherwise the quoted
                    // text under the visitor name. FILLED shows a file name for file quotes and
                    // the real sender unless the quote came from a visitor. NOT_FOUND shows a
                    // placeholder and hides the sender.
                    when (quote.state) {
                        Message.Quote.State.PENDING -> {
                            quoteText = if (data.type == Message.Type.OPERATOR) {
                                res.getString(
                                    R.string.quote_is_pending
                                )
                            } else {
                                quote.messageText
                            }
                            if (data.type != Message.Type.OPERATOR) {
                                quoteSenderName = res.getString(
                                    R.string.visitor_sender_name
                                )
                            }
                        }
                        Message.Quote.State.FILLED -> {
                            quoteText =
                                if (quote.messageType == Message.Type.FILE_FROM_OPERATOR || quote.messageType == Message.Type.FILE_FROM_VISITOR) {
                                    quote.messageAttachment!!.fileName
                                } else {
                                    quote.messageText
                                }
                            quoteSenderName =
                                if (quote.messageType != Message.Type.VISITOR && quote.messageType != Message.Type.FILE_FROM_VISITOR) {
                                    quote.senderName
                                } else {
                                    res.getString(
                                        R.string.visitor_sender_name
                                    )
                                }
                        }
                        Message.Quote.State.NOT_FOUND -> {
                            quoteText = res.getString(
                                R.string.quote_is_not_found
                            )
                            quoteSenderNameView?.visibility = View.GONE
                        }
                    }

                    // Written even when the sender view is hidden, so it holds an empty name
                    // rather than an old one.
                    quoteSenderNameView?.text = quoteSenderName
                    itemView.findViewById<TextView?>(R.id.quote_text)?.text = quoteText
                } else {
                    visibility = View.GONE
                    quoteSenderNameView?.visibility = View.GONE
                    itemView.findViewById<TextView?>(R.id.quote_text)?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Each access runs findViewById again; nothing is cached between binds.
     */
    val quoteSenderNameView: TextView?
        get() = itemView.findViewById(R.id.quote_sender_name)

    val bodyView: TextView?
        get() = itemView.findViewById(R.id.text_message_body)

    val dateView: TextView?
        get() = itemView.findViewById(R.id.text_message_date)
}
