/*
 * Card that shows a quiz's final info: a title, a description, an image loaded from a relative
 * path, and a link. XML attributes seed the title, content, icon, image background and container
 * tint in init. setContent(FinalInfo) then fills the link, image and texts from the model. The
 * image path is joined to the base path from the Koin-resolved SettingsStoreHolder. A click on the
 * card reports the stored link through the callback given to setClickListener.
 */
package com.dorsaza.tanuki.ui.promo.special.quiz.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.FileModel
import com.dorsaza.tanuki.core.model.FinalInfo
import by.kirich1409.viewbindingdelegate.viewBinding
import unnamed.Koin
import unnamed.KoinComponent
import unnamed.SettingsStoreHolder
import unnamed.ViewQuizTelegramBinding
import unnamed.buildPath
import unnamed.globalKoin
import unnamed.hasText
import unnamed.load
import unnamed.resolveThemeColor

class QuizTelegramView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr),
    KoinComponent
{
    // In the layout editor the binding is created right away
    private val views: ViewQuizTelegramBinding by viewBinding(ViewQuizTelegramBinding::bind)

    private fun setBackgroundColor(value: Int?) {
        if (value == null) return
        // Each call replaces the container background with a fresh mutated copy of
        // background_container_quiz_info and tints it. A null colour leaves the current background
        // unchanged.
        views.container.background = resources.getDrawable(R.drawable.background_container_quiz_info, null)
                ?.mutate()?.apply {
                    setTint(value)
                }
    }

    private fun setIcon(value: Drawable?) {
        if (value == null) return
        views.icon.background = value
    }

    private fun setText(value: String?) {
        views.quizTelegramViewTitle.isVisible = hasText(value)
        views.quizTelegramViewTitle.text = value
    }

    private fun setContent(value: String?) {
        views.quizTelegramViewContent.isVisible = hasText(value)
        views.quizTelegramViewContent.text = value
    }

    private fun setImageBackGround(value: Drawable?) {
        if (value == null) return

        views.quizTelegramViewImage.background = value
    }

    // Keeps the last non-null path; a null path leaves both this value and the loaded image
    // unchanged.
    private var imagePath: String? = null

    private fun setImagePath(value: String?) {
        if (value == null) return
        imagePath = value
        // This first use of deviceParams is what triggers the Koin lookup.
        val fullPath = buildPath(deviceParams.settingsStore.getBasePath(), imagePath)
        views.quizTelegramViewImage.load(fullPath)
    }


    // Keeps the last non-null link, so info with a null link keeps the previous link clickable.
    private var link: String? = null

    private fun setLinkWindow(value: String?) {
        if (value == null) return
        link = value
    }


    init {
        LayoutInflater.from(context).inflate(R.layout.view_quiz_telegram, this)

        context.obtainStyledAttributes(attrs, R.styleable.quizTelegramViewAttrs).run {
            getString(R.styleable.quizTelegramViewAttrs_quiz_view_title_text)?.let(::setText)
            getString(R.styleable.quizTelegramViewAttrs_quiz_view_content_text)?.let { setContent(it) }
            getDrawable(R.styleable.quizTelegramViewAttrs_quiz_view_icon)?.let(::setIcon)
            getDrawable(R.styleable.quizTelegramViewAttrs_quiz_view_image)?.let(::setImageBackGround)
            // Nullable type keeps the call on the private overload instead of View.setBackgroundColor
            (getColor(
                R.styleable.quizTelegramViewAttrs_quiz_view_background,
                context.theme.resolveThemeColor(R.color.quiz_telegram_view_background)) as Int?)
                .let(::setBackgroundColor)
            recycle()
        }
    }

    // The lazy delegate is declared below init, so it is assigned only after init finishes.
    // Nothing reached from init may read deviceParams, which is why setImagePath is not called
    // from init.
    val deviceParams: SettingsStoreHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<SettingsStoreHolder>() }

    private fun setTitleText(title: String?) =
        setText(title)

    private fun setContentText(description: String?) =
        setContent(description)

    private fun setLink(link: String?) =
        setLinkWindow(link)

    private fun setOtherIcon(newIcon: Int) {}

    private fun setOtherBackground(newBackgroundColor: Int) {}

    private fun setOtherImage(image: FileModel?) =
        setImagePath(image?.path)

    // Null info hides the card and returns, keeping the old link, image and texts. Otherwise the
    // link and image are applied first, then the description and title.
    fun setContent(info: FinalInfo?) {
        isVisible = info != null
        if (info == null) return
        setLink(info.link)
        setOtherImage(info.image)
        setContentText(info.description)
        setTitleText(info.title)
    }

    // The link is read when the click happens, not when the listener is registered, and clicks do
    // nothing until some link has been stored.
    fun setClickListener(click: (String) -> Unit) {
        setOnClickListener {
            link?.let { click(it) }
        }
    }

    // Resolves dependencies, such as deviceParams, through the container returned by globalKoin.
    override fun getKoin(): Koin = globalKoin()
}
