/*
 * Supplies an iterator over a search database for a given string.
 */
package unnamed;

import java.util.Iterator;

public interface IteratorProvider {
    Iterator iterate(SearchDatabase searchDatabase, String str);
}
