/*
 * Layout listener that removes itself on its first layout change and then calls ViewUtils2.runOnce
 * on the view. Both kinds do the same.
 */
package unnamed;

import android.view.View;

public final class OneShotLayoutListener implements View.OnLayoutChangeListener {
   public final int kind;

   public OneShotLayoutListener(int kind) {
      this.kind = kind;
   }

   @Override
   public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      switch(this.kind) {
      case 0:
         // It is removed before the call, so a layout triggered by runOnce does not call it again.
         view.removeOnLayoutChangeListener(this);
         ViewUtils2.runOnce(view);
         return;
      default:
         view.removeOnLayoutChangeListener(this);
         ViewUtils2.runOnce(view);
      }
   }
}
