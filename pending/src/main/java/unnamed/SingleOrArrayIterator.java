/*
 * List iterator over either an array range (mode 0) or a single element (mode 1), with the cursor
 * kept in the base class's index. Both modes check hasNext or hasPrevious before moving and throw
 * NoSuchElementException at the ends. They mirror each other, so next followed by previous returns
 * the same element and restores the index.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class SingleOrArrayIterator extends IndexedListIterator {
   public final int mode;
   public final Object source;

   public SingleOrArrayIterator(int index, int size, Object[] elements) {
      super(index, size);
      this.mode = 0;
      this.source = elements;
   }

   @Override
   public final Object next() {
      switch (this.mode) {
         case 0:
            if (!this.hasNext()) {
               throw new NoSuchElementException();
            }

            Object[] elements = (Object[])this.source;
            // Post-increment reads the element at the old index, while previous pre-decrements, so
            // the cursor always sits between elements.
            int position = this.index++;
            Object element = elements[position];
            return element;
         default:
            if (!this.hasNext()) {
               throw new NoSuchElementException();
            }

            this.index++;
            return this.source;
      }
   }

   @Override
   public final Object previous() {
      switch (this.mode) {
         case 0:
            if (!this.hasPrevious()) {
               throw new NoSuchElementException();
            }

            Object[] elements = (Object[])this.source;
            int position = this.index - 1;
            this.index = position;
            Object element = elements[position];
            return element;
         default:
            if (!this.hasPrevious()) {
               throw new NoSuchElementException();
            }

            this.index--;
            return this.source;
      }
   }

   public SingleOrArrayIterator(Object element, int index) {
      super(index, 1);
      this.mode = 1;
      this.source = element;
   }
}
