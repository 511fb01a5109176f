/*
 * DelegateHolder built from an object and an int, adding nothing to its base.
 */
package unnamed;

public final class TaggedValue extends DelegateHolder {

    public TaggedValue(Object obj, int i) {
        super(obj, i);
    }
}
