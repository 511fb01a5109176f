/*
 * Declares one check that takes two array lists and returns a boolean.
 */
package unnamed;

import java.util.ArrayList;

public interface ListMatcher {
   boolean matchList(ArrayList first, ArrayList second);
}
