package ru.dgis.sdk.map

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import ru.dgis.sdk.Logger
import ru.dgis.sdk.R

/**
 * Copyright view. Shows logo and sdk version. Logo and version is clickable by default and
 * opens web page with sdk details.
 *
 * Open URI can be redefined using [uriOpener] field.
 */
public class DGisCopyrightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    private var apiVersion: TextView
    private var logo: ImageView

    /**
     * If true, hide the logo.
     */
    public var hideDgisLogo: Boolean = false
        set(value) {
            field = value
            // The version label depends on this flag too, so both views are refreshed.
            updateApiVersionView()
            updateDgisLogo()
        }


    /**
     * Show API version if true. Logo must be hidden.
     */
    public var showApiVersionInCopyrightView: Boolean = false
        set(value) {
            field = value
            updateApiVersionView()
        }

    /**
     * Enables or disables copyright view interaction. If true, it opens
     * web page with sdk details on click.
     * By default true.
     */
    public var interactive: Boolean = true

    init {
        inflate(context, R.layout.dgis_copyright_layout, this)
        apiVersion = findViewById(R.id.tvApi)
        logo = findViewById(R.id.ivLogo)

        // Both views share one handler, so the interactive check and uriOpener apply to clicks on
        // either.
        apiVersion.setOnClickListener { onLogoClicked() }
        logo.setOnClickListener { onLogoClicked() }

        // The view starts as wrap_content in both directions. A parent may replace these params
        // when the view is added.
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    private fun getApiUri(): String {
        return "https://dev.mapsdk.example"
    }

    /**
     * Defines how webpage with sdk description must be opened.
     *
     * Redefine this if you want to show webpage in WebView.
     *
     * By default see [startActivity]
     */
    public var uriOpener: (String) -> Unit =
        { uri ->
            Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
                // startActivity throws if no activity can handle ACTION_VIEW for the URI.
                // onLogoClicked catches that.
                context.startActivity(this, null)
            }
        }

    private fun onLogoClicked() {
        // The listeners stay attached, so clicks are still consumed but do nothing.
        if (!interactive) return

        // An exception from a custom opener, or from a missing handler for the intent, is logged
        // instead of propagating out of the click.
        try {
            uriOpener.invoke(getApiUri())
        } catch (e: Exception) {
            Logger.i("Failed to open URI: $e")
        }
    }

    private fun updateApiVersionView() {
        // The version label shows only while the logo is hidden and showApiVersionInCopyrightView
        // is true. Otherwise it is hidden.
        if (!hideDgisLogo || !showApiVersionInCopyrightView) {
            apiVersion.visibility = View.GONE
        } else {
            apiVersion.visibility = View.VISIBLE
            apiVersion.text = "API v5.4.0"
        }
    }

    private fun updateDgisLogo() {
        logo.visibility = if (hideDgisLogo) View.GONE else View.VISIBLE
    }
}
