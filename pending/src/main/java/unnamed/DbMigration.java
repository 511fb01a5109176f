/*
 * Abstract base for a database migration between a start and an end version. Subclasses supply
 * table creation and dropping, hooks before migration, after migration and on open, and schema
 * validation. The base class keeps a kind code and a set of flag bits.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class DbMigration {
    public final int kind;
    public int flags;

    public DbMigration() {
        this.kind = 6;
    }

    /**
     * The first parameter is stored in flags and the second in kind, so the call order is the
     * reverse of the field order.
     */
    public DbMigration(int kind, int i) {
        this.kind = i;
        this.flags = kind;
    }

    /**
     * For example, 0x12345678 gives 0x12; the mask keeps the result in 0 to 255 even when the
     * input is negative.
     */
    public static int getTopByte(int i) {
        return (i >> 24) & 0xFF;
    }

    /**
     * Each byte becomes one char, highest byte first, so 0x41424344 yields "ABCD".
     */
    public static String intToFourCc(int i) {
        return "" + ((char) ((i >> 24) & 0xFF)) + ((char) ((i >> 16) & 0xFF)) + ((char) ((i >> 8) & 0xFF)) + ((char) (i & 0xFF));
    }

    public abstract void createTables(SupportSQLiteDatabase db);

    public abstract void dropTables(SupportSQLiteDatabase db);

    public abstract int getColumnCount();

    public abstract int getEndVersion();

    public abstract int getIndexCount();

    public abstract int getLimit(int index);

    public abstract int getOffset(int index);

    public abstract int getRowCountFor(int index);

    public abstract int getStartVersion();

    public abstract int getTableCount();

    public abstract void onOpen(SupportSQLiteDatabase db);

    public abstract void onPostMigrate(SupportSQLiteDatabase db);

    public abstract void onPreMigrate(SupportSQLiteDatabase db);

    public abstract ValidationResult validateSchema(SupportSQLiteDatabase db);

    /**
     * True only when every bit of mask is set in flags, so a mask of 0 always matches.
     */
    public boolean hasFlags(int mask) {
        return (this.flags & mask) == mask;
    }

    @Override
    public String toString() {
        // Only kind 5 renders the flags as four characters; every other kind uses Object's default
        // string.
        switch (this.kind) {
            case 5:
                return intToFourCc(this.flags);
            default:
                return super.toString();
        }
    }
}
