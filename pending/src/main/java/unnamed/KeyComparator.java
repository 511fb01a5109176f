/*
 * Orders LayoutItem objects by a value the key selector derives from each item's key, compared
 * through ValueComparer.
 */
package unnamed;

import java.util.Comparator;

public final class KeyComparator implements Comparator {
   public final int kind;
   public final androidx.compose.foundation.lazy.layout.e keySelector;

   public KeyComparator(androidx.compose.foundation.lazy.layout.e keySelector, int kind) {
      this.kind = kind;
      this.keySelector = keySelector;
   }

   @Override
   public final int compare(Object first, Object second) {
      // Kinds 0 and 1 compare in the selector's order, while 2 and any other kind swap the
      // arguments to reverse it. Example: for selected values 1 and 2, kind 0 compares 1 with 2
      // and kind 2 compares 2 with 1.
      switch (this.kind) {
         case 0:
            return ValueComparer.compare(this.keySelector.a(((LayoutItem)first).key), this.keySelector.a(((LayoutItem)second).key));
         case 1:
            return ValueComparer.compare(this.keySelector.a(((LayoutItem)first).key), this.keySelector.a(((LayoutItem)second).key));
         case 2:
            return ValueComparer.compare(this.keySelector.a(((LayoutItem)second).key), this.keySelector.a(((LayoutItem)first).key));
         default:
            return ValueComparer.compare(this.keySelector.a(((LayoutItem)second).key), this.keySelector.a(((LayoutItem)first).key));
      }
   }
}
