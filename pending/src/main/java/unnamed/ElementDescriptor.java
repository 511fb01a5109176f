/*
 * Describes a structured element: type name, owner, nullability and annotations, plus per-index
 * children, names, values and optional flags, with name-to-index lookup.
 */
package unnamed;

import java.util.List;

public interface ElementDescriptor {

    boolean isInline();

    boolean isNullable();

    ElementDescriptor getChildAt(int index);

    int indexOfName(String name);

    Preconditions2 getOwner();

    String getNameAt(int index);

    int getSize();

    List getValuesAt(int index);

    boolean isOptionalAt(int index);

    List getAnnotations();

    String typeName();
}
