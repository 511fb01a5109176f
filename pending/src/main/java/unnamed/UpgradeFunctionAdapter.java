/*
 * Adapter standing for a reference to the owner's onUpgrade method, which takes a database and two
 * ints. Both equals and hashCode build a fresh reference on each call and then compare or hash
 * that, so two adapters are equal when their references are equal.
 */
package unnamed;

public final class UpgradeFunctionAdapter implements FunctionAdapter {
    public final CursorColumns owner;



    public UpgradeFunctionAdapter(CursorColumns cursorColumns) {
        this.owner = cursorColumns;
    }

    @Override
    public final CallableReference toFunctionReference() {
        return new ClickListener(3, 0, CursorColumns.class, this.owner, "onUpgrade", "onUpgrade(Lcom/yandex/div/storage/database/DatabaseOpenHelper$Database;II)V");
    }

    @Override
    public final boolean equals(Object obj) {
        // Only another UpgradeFunctionAdapter can be equal; the second instanceof test always
        // holds once the first has passed.
        return (obj instanceof UpgradeFunctionAdapter) && (obj instanceof FunctionAdapter) && toFunctionReference().equals(((FunctionAdapter) obj).toFunctionReference());
    }

    @Override
    public final int hashCode() {
        return toFunctionReference().hashCode();
    }
}
