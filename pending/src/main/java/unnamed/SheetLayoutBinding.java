/*
 * View binding for a sheet layout with accept and cancel buttons, a close icon, a collapsed view
 * and a text view. bind looks up each child under the given root in a fixed order and builds the
 * binding only when all five are found. If any one is missing it throws a NullPointerException
 * that names the resource of the first missing view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.dorsaza.tanuki.R;
import com.dorsaza.tanuki.ui.view.CustomButton;

public final class SheetLayoutBinding implements HolderBinding {
   public final CustomButton acceptButton;
   public final CustomButton cancelButton;
   public final ImageView closeImageView;
   public final View collapsedView;
   public final MaterialTextView textView;

   public SheetLayoutBinding(CustomButton acceptButton, CustomButton cancelButton, ImageView closeImageView, View collapsedView, MaterialTextView textView) {
      this.acceptButton = acceptButton;
      this.cancelButton = cancelButton;
      this.closeImageView = closeImageView;
      this.collapsedView = collapsedView;
      this.textView = textView;
   }

   public static SheetLayoutBinding bind(View view) {
      // id always holds the ID of the view being looked up, so the error names the first one not
      // found. For example, if cancelButton is missing, id is R.id.cancelButton when the loop of
      // checks falls through.
      int id = R.id.acceptButton;
      CustomButton acceptButton = (CustomButton)CommonUtils2.findViewInChildren(view, R.id.acceptButton);
      if (acceptButton != null) {
         id = R.id.cancelButton;
         CustomButton cancelButton = (CustomButton)CommonUtils2.findViewInChildren(view, R.id.cancelButton);
         if (cancelButton != null) {
            id = R.id.closeImageView;
            ImageView closeImageView = (ImageView)CommonUtils2.findViewInChildren(view, R.id.closeImageView);
            if (closeImageView != null) {
               id = R.id.collapsed_view;
               View collapsedView = CommonUtils2.findViewInChildren(view, R.id.collapsed_view);
               if (collapsedView != null) {
                  // The root must be a ConstraintLayout; any other root throws ClassCastException
                  // here, before textView is looked up.
                  ConstraintLayout rootLayout = (ConstraintLayout)view;
                  id = R.id.textView;
                  MaterialTextView textView = (MaterialTextView)CommonUtils2.findViewInChildren(view, R.id.textView);
                  if (textView != null) {
                     return new SheetLayoutBinding(acceptButton, cancelButton, closeImageView, collapsedView, textView);
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
