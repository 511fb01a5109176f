/*
 * Holds the root FrameLayout and its message and title TextViews exactly as the caller passes
 * them, with no lookup.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.TextView;

public final class DialogLayoutBinding implements HolderBinding {
	public final TextView messageText;
	public final TextView titleText;
	public final FrameLayout rootFrame;

	public DialogLayoutBinding(FrameLayout root, TextView messageText, TextView titleText) {
		this.rootFrame = root;
		this.messageText = messageText;
		this.titleText = titleText;
	}

}
