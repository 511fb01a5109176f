/*
 * Navigation action from the profile container to the map screen, carrying one brand number that
 * getArguments puts under "brand". Equality and hashing use the brand alone, and getStateId
 * returns the action's resource id, so two instances with the same brand describe the same
 * navigation step.
 */
package unnamed;

import android.os.Bundle;

import com.dorsaza.tanuki.R;

public final class ActionProfileToMap implements Restorable {
   public final int brand;

   public ActionProfileToMap(int brand) {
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
      } else if (!(object instanceof ActionProfileToMap)) {
         return false;
      } else {
         ActionProfileToMap other = (ActionProfileToMap)object;
         return this.brand == other.brand;
      }
   }

   @Override
   public final int getStateId() {
      return R.id.action_profileNavHostContainer_to_mapFragment;
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.brand);
   }

   @Override
   public final String toString() {
      return "ActionProfileNavHostContainerToMapFragment(brand=" + this.brand + ")";
   }
}
