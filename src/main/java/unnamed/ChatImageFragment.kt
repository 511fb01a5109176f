/*
 * Shows one chat picture on the whole screen. Once the view is bound, it parses the "uri" string
 * argument, loads it into the image with Coil, and pops the back stack when the close button is
 * tapped.
 */
package unnamed

import android.net.Uri
import android.view.View
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.dorsaza.tanuki.R
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.reflect.KProperty

/**
 * A chat photo on the whole screen (ScreenProvider.CHAT_IMAGE): the picture at [imageUri], the
 * "uri" argument, with a button that closes it.
 */
open class ChatImageFragment : BaseLifecycleFragment(R.layout.fragment_chat_image) {
    companion object {
        /**
         * The binding property's reference, which viewsDelegate.getValue takes as its KProperty
         * when binding is read.
         */
        val delegatedProperties: Array<KProperty<*>> = arrayOf(
            PropertyReference1Impl(ChatImageFragment::class.java, "binding", "getBinding()Lunnamed/ChatImageBinding;", 0)
        )
    }

    private val viewsDelegate = viewBinding<ChatImageFragment, ChatImageBinding>(ChatImageBinding::bind)
    val binding: ChatImageBinding get() = viewsDelegate.getValue(this, delegatedProperties[0])

    var imageUri: Uri? = null

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        // A missing "uri" argument leaves imageUri null.
        imageUri = arguments?.getString("uri")?.let(Uri::parse)
        binding.image.load(imageUri)
        binding.closeButton.setOnClickListener { close() }
    }

    fun close() {
        findNavController().popBackStack()
    }
}
