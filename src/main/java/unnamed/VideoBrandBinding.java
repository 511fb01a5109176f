/*
 * Holds the splash layout's root, video and brand views, and bind looks up both children under the
 * given root.
 */
package unnamed;

import android.view.View;
import android.widget.VideoView;

import androidx.viewbinding.ViewBinding;

import com.dorsaza.tanuki.R;

/** The splash's views: the seasonal video and the brand picture shown in its place. */
public final class VideoBrandBinding implements ViewBinding {
    private final View root;
    public final VideoView video;
    public final View brand;

    public VideoBrandBinding(View root, VideoView video, View brand) {
        this.root = root;
        this.video = video;
        this.brand = brand;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * bind keeps whatever findViewById returns, so a layout without one of these ids leaves that
     * field null instead of throwing.
     */
    public static VideoBrandBinding bind(View view) {
        return new VideoBrandBinding(view, view.findViewById(R.id.video), view.findViewById(R.id.brand));
    }
}
