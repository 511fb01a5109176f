/*
 * Turns a list of OnBoardModel pages into RecyclerView items, each a centred, full-size TextView
 * that shows the page's title, a blank line and then its body.
 */
package unnamed

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.core.model.OnBoardModel

/** The onboarding slides: each page shows its title and text. */
class OnBoardPagesAdapter(private val pages: List<OnBoardModel>) : RecyclerView.Adapter<OnBoardPagesAdapter.Page>() {
    class Page(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Page(TextView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        gravity = Gravity.CENTER
    })

    override fun onBindViewHolder(holder: Page, position: Int) {
        // A page with title Hi and body Go shows Hi, an empty line, then Go; position must stay
        // below pages.size.
        holder.text.text = "${pages[position].title}\n\n${pages[position].body}"
    }

    override fun getItemCount() = pages.size
}
