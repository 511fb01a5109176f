/*
 * Forwards every checked and unchecked event from the toggle group to the view's slider animation,
 * passing the button id and its new state.
 */
package unnamed;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.dorsaza.tanuki.ui.view.GenderSegmentControlView;

public final class GenderToggleListener implements ToggleListener {
   public final GenderSegmentControlView view;

   public GenderToggleListener(GenderSegmentControlView view) {
      this.view = view;
   }

   @Override
   public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
      GenderSegmentControlView.animateSlider(this.view, checkedId, isChecked);
   }
}
