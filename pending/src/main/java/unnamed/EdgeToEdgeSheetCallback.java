/*
 * Keeps a sliding sheet's top padding and status-bar icon style in step with how far the sheet
 * overlaps the top inset. The constructor decides once whether the sheet background is light, and
 * setWindow records the window's own status-bar style as the fallback. Every layout, slide and
 * state change then runs updateForView. That method either pads the sheet below the inset and
 * matches the icon style to the background, or restores the recorded style and removes the top
 * padding.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.WeakHashMap;

public final class EdgeToEdgeSheetCallback extends SheetCallbackBase {
   public final InsetsSnapshot insets;
   /**
    * True or false from the background's default color, or null when no color was found, in which
    * case the window's recorded style is used instead.
    */
   public final Boolean lightBackground;
   public boolean lightStatusBars;
   public Window window;

   public EdgeToEdgeSheetCallback(View view, InsetsSnapshot insets) {
      this.insets = insets;
      ShapeBackground background = BottomSheetBehavior.A(view).i;
      ColorStateList fillColor;
      // Color sources are tried in order: the shape background's fill, then the view's background
      // tint, then the background drawable's color list.
      if (background != null) {
         fillColor = background.drawableState.fillColor;
      } else {
         WeakHashMap viewMap = ViewCompatHelper.viewMap;
         fillColor = ViewUtils.getBackgroundTint(view);
      }

      if (fillColor != null) {
         this.lightBackground = ColorLuminance.isLight(fillColor.getDefaultColor());
      } else {
         ColorStateList backgroundColors = FunctionCallHelper.getColorStateList(view.getBackground());
         Integer backgroundColor;
         if (backgroundColors != null) {
            backgroundColor = backgroundColors.getDefaultColor();
         } else {
            backgroundColor = null;
         }

         if (backgroundColor != null) {
            this.lightBackground = ColorLuminance.isLight(backgroundColor);
         } else {
            this.lightBackground = null;
         }
      }
   }

   public final void updateForView(View view) {
      int top = view.getTop();
      InsetsSnapshot insets = this.insets;
      // The sheet's top lies inside the inset area, for example a top of 20 with a 63-pixel inset.
      if (top < insets.topInset()) {
         Window window = this.window;
         if (window != null) {
            Boolean light = this.lightBackground;
            boolean useLightStatusBars;
            if (light == null) {
               useLightStatusBars = this.lightStatusBars;
            } else {
               useLightStatusBars = light;
            }

            View decorView = window.getDecorView();
            ServiceDelegate delegate = new ServiceDelegate(decorView);
            // The controller class is picked by SDK level: 35 and up, 30 and up, 26 and up, or the
            // base version.
            int sdk = Build.VERSION.SDK_INT;
            (sdk >= 35
                  ? new InsetsControllerApi35(window, delegate)
                  : sdk >= 30
                     ? new InsetsControllerApi30(window, delegate)
                     : sdk >= 26 ? new InsetsControllerApi26(window, delegate) : new InsetsControllerBase(window, delegate))
               .setLightStatusBars(useLightStatusBars);
         }

         int paddingLeft = view.getPaddingLeft();
         int topInset = insets.topInset();
         int viewTop = view.getTop();
         int paddingRight = view.getPaddingRight();
         int paddingBottom = view.getPaddingBottom();
         // Top padding equals the overlap, so with a top of 20 and an inset of 63 the content
         // starts 43 pixels lower and clears the inset.
         view.setPadding(paddingLeft, topInset - viewTop, paddingRight, paddingBottom);
      } else {
         int viewTop = view.getTop();
         // Reached when top is at or below the inset edge; a top of 0 here, possible only with an
         // inset of zero or less, changes nothing.
         if (viewTop != 0) {
            Window window = this.window;
            if (window != null) {
               boolean defaultLightStatusBars = this.lightStatusBars;
               View decorView = window.getDecorView();
               ServiceDelegate delegate = new ServiceDelegate(decorView);
               int sdk = Build.VERSION.SDK_INT;
               (sdk >= 35
                     ? new InsetsControllerApi35(window, delegate)
                     : sdk >= 30
                        ? new InsetsControllerApi30(window, delegate)
                        : sdk >= 26 ? new InsetsControllerApi26(window, delegate) : new InsetsControllerBase(window, delegate))
                  .setLightStatusBars(defaultLightStatusBars);
            }

            view.setPadding(view.getPaddingLeft(), 0, view.getPaddingRight(), view.getPaddingBottom());
         }
      }
   }

   public final void setWindow(Window window) {
      // Only a new window is read; its current light-status-bar setting becomes the style restored
      // when the sheet leaves the inset, and that setting stays false until a window is set.
      if (this.window != window) {
         this.window = window;
         if (window != null) {
            View decorView = window.getDecorView();
            ServiceDelegate delegate = new ServiceDelegate(decorView);
            int sdk = Build.VERSION.SDK_INT;
            this.lightStatusBars = (sdk >= 35
                  ? new InsetsControllerApi35(window, delegate)
                  : sdk >= 30
                     ? new InsetsControllerApi30(window, delegate)
                     : sdk >= 26 ? new InsetsControllerApi26(window, delegate) : new InsetsControllerBase(window, delegate))
               .isLightStatusBars();
         }
      }
   }

   @Override
   public final void onLayout(View view) {
      this.updateForView(view);
   }

   @Override
   public final void onSlide(View view, float slideOffset) {
      this.updateForView(view);
   }

   @Override
   public final void onStateChanged(View view, int newState) {
      this.updateForView(view);
   }
}
