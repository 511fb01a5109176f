// A stand-in for DivKit (com.yandex.div, a renderer of server-made layouts; the registry serves no version of
// it), under the names that the app's DivKit screens use: the div configuration and its builder, the variables
// that a screen hands the layouts, the action handler, and DivView, which shows a div card's texts, images,
// containers and pages as plain Android views (images through Glide). A tap on a div with actions runs them:
// "div-action://set_next_item?id=..." / "set_previous_item" turn the pager of that id, any other address goes
// to the configuration's action handler. A text or visibility that is just "@{name}" takes the value of the
// screen's variable of that name, and follows it when it changes; it evaluates no other expressions or templates
// and shows a card's first state only.
package unnamed

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** A layout variable: [name] is its name; [notifyChanged] tells its observers that it changed. */
abstract class LayoutVariable {
    private val observers = mutableListOf<(LayoutVariable) -> Unit>()
    abstract fun name(): String
    /** The variable's value, for a text or visibility that names it. */
    open fun value(): Any? = null
    fun observe(observer: (LayoutVariable) -> Unit) { observers += observer }
    fun notifyChanged(variable: LayoutVariable) = observers.forEach { it(variable) }
}

/** The variables that a screen hands its layouts, by name; a variable put again replaces the older one. */
class VariableBinder {
    val variables = LinkedHashMap<String, LayoutVariable>()
    val listeners = mutableListOf<() -> Unit>()
    fun putVariable(variable: LayoutVariable) {
        variables[variable.name()] = variable
        variable.notifyChanged(variable)
        listeners.forEach { it() }
    }
}

/** Runs a div's action; true when it was handled. */
open class ViewActionHandler {
    open fun handleAction(url: Uri, view: View): Boolean = false
}

/** Loads a div image's address into its view. */
class DivImageLoader {
    fun load(url: String, into: ImageView) {
        Glide.with(into).load(url).into(into)
    }
}

class ViewConfigBuilder(private val imageLoader: DivImageLoader) {
    var actionHandler: ViewActionHandler? = null
    var variables: VariableBinder? = null
    /** Whether a card that can't be read shows its error in place of the layout. */
    var visualErrors = true

    fun build() = ViewConfig(imageLoader, actionHandler ?: ViewActionHandler(), variables ?: VariableBinder(), visualErrors)
}

class ViewConfig(
    val imageLoader: DivImageLoader,
    val actionHandler: ViewActionHandler,
    val variables: VariableBinder,
    val visualErrors: Boolean
)

/** Shows a div card (`{"card": {"states": [{"div": ...}]}}`) as plain views. */
class DivView(context: Context, private val config: ViewConfig) : FrameLayout(context) {
    private val pagers = HashMap<String, ViewPager2>()
    private val bound = mutableListOf<() -> Unit>()

    init {
        config.variables.listeners += { bound.forEach { it() } }
    }

    /** [apply]s [value], or the variable that it names as "@{name}", now and each time the variables change. */
    private fun bind(value: String, apply: (String) -> Unit) {
        val name = Regex("^@\\{(\\w+)}$").find(value)?.groupValues?.get(1) ?: return apply(value)
        val update = { apply(config.variables.variables[name]?.value()?.toString() ?: "") }
        bound += update
        update()
    }

    fun setData(data: JSONObject) {
        removeAllViews()
        pagers.clear()
        bound.clear()
        try {
            val div = data.getJSONObject("card").getJSONArray("states").getJSONObject(0).getJSONObject("div")
            addView(render(div), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        } catch (e: JSONException) {
            Log.e("DivView", "card not shown", e)
            if (config.visualErrors) addView(TextView(context).apply { text = e.message })
        }
    }

    private fun items(div: JSONObject): List<JSONObject> =
        div.optJSONArray("items")?.let { a -> (0 until a.length()).map { a.getJSONObject(it) } }.orEmpty()

    private fun render(div: JSONObject): View {
        val view = when (div.getString("type")) {
            "text" -> TextView(context).apply {
                bind(div.getString("text")) { text = it }
                if (div.has("font_size")) textSize = div.getInt("font_size").toFloat()
            }
            "image" -> ImageView(context).apply {
                adjustViewBounds = true
                config.imageLoader.load(div.getString("image_url"), this)
            }
            "container" -> LinearLayout(context).apply {
                orientation = if (div.optString("orientation") == "horizontal") LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
                items(div).forEach { addView(render(it)) }
            }
            "pager", "gallery" -> ViewPager2(context).apply {
                adapter = Pages(items(div))
                pagers[div.optString("id")] = this
            }
            else -> View(context) // a kind of div this stand-in doesn't draw
        }
        if (div.has("visibility")) bind(div.getString("visibility")) {
            view.visibility = when (it) { "gone" -> GONE; "invisible" -> INVISIBLE; else -> VISIBLE }
        }
        val actions = div.optJSONArray("actions") ?: div.optJSONObject("action")?.let { JSONArray().put(it) }
        if (actions != null) view.setOnClickListener { v ->
            for (i in 0 until actions.length()) run(Uri.parse(actions.getJSONObject(i).getString("url")), v)
        }
        return view
    }

    private fun run(url: Uri, view: View) {
        if (url.scheme == "div-action") {
            val pager = pagers[url.getQueryParameter("id")] ?: return
            when (url.host) {
                "set_next_item" -> pager.setCurrentItem(pager.currentItem + 1, true)
                "set_previous_item" -> pager.setCurrentItem(pager.currentItem - 1, true)
            }
        } else if (!config.actionHandler.handleAction(url, view)) {
            Log.w("DivView", "no handler for $url")
        }
    }

    private inner class Pages(private val pages: List<JSONObject>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(FrameLayout(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val page = holder.itemView as FrameLayout
            page.removeAllViews()
            page.addView(render(pages[position]))
        }

        override fun getItemCount() = pages.size
    }
}
