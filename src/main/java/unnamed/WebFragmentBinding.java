/*
 * Wraps the web screen layout, whose only looked-up view is webView. bind resolves it at once, and
 * inflate inflates detached, attaches on request and binds the new root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.viewbinding.ViewBinding;
import com.dorsaza.tanuki.R;

/** View binding of R.layout.fragment_webview (written by hand, like the generated ones). */
public final class WebFragmentBinding implements ViewBinding {
    private final View root;
    public final WebView webView;

    private WebFragmentBinding(View root, WebView webView) {
        this.root = root;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static WebFragmentBinding bind(View root) {
        // If the view under R.id.webView is not a WebView, this call throws ClassCastException. If
        // it is absent, find throws NullPointerException naming the id.
        return new WebFragmentBinding(root, find(root, R.id.webView));
    }

    public static WebFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_webview, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }
}
