/*
 * Navigation action to the map screen that clears the back stack, carrying one brand number.
 * getArguments puts the number under "brand" and getStateId gives the action's resource id. equals
 * and hashCode use the brand alone, so two actions with the same brand are interchangeable.
 */
package unnamed;

import android.os.Bundle;

import com.dorsaza.tanuki.R;

public final class ActionBrandToMapWithClearBackStack implements Restorable {
   public final int brand;

   public ActionBrandToMapWithClearBackStack(int brand) {
      this.brand = brand;
   }

   @Override
   public final Bundle getArguments() {
      Bundle bundle = new Bundle();
      bundle.putInt("brand", this.brand);
      return bundle;
   }

   @Override
   public final boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (!(object instanceof ActionBrandToMapWithClearBackStack)) {
         return false;
      } else {
         ActionBrandToMapWithClearBackStack other = (ActionBrandToMapWithClearBackStack)object;
         return this.brand == other.brand;
      }
   }

   @Override
   public final int getStateId() {
      return R.id.action_brandFragment_to_mapFragment_with_clear_back_stack;
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.brand);
   }

   @Override
   public final String toString() {
      // For example, brand 3 prints as
      // ActionBrandFragmentToMapFragmentWithClearBackStack(brand=3).
      return PathBuilderFactory.appendValue(
         new StringBuilder("ActionBrandFragmentToMapFragmentWithClearBackStack(brand="), this.brand, ")"
      );
   }
}
