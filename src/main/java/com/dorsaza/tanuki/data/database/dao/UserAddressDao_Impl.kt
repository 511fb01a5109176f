/*
 * Writes lists of address entities into the `user_address` table through Room. An insertion
 * adapter owns the INSERT OR REPLACE statement and binds each entity's eleven fields in column
 * order. insertAll runs that adapter over a whole list inside one transaction, and a shared DELETE
 * statement with no WHERE clause empties the table.
 */
package com.dorsaza.tanuki.data.database.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import com.dorsaza.tanuki.data.database.entity.UserAddressEntity

/** UserAddressDao on the `user_address` table, in the form Room's compiler gives. */
class UserAddressDao_Impl(@JvmField val database: RoomDatabase) : UserAddressDao {

    /**
     * INSERT OR REPLACE means a row whose id already exists is overwritten instead of making the
     * insert fail.
     */
    private val insertionAdapter = object : EntityInsertionAdapter<UserAddressEntity>(database) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `user_address` (`id`,`city_id`,`address`,`apartments`,`entrance`,`floor`,`intercom`,`region`,`lat`,`lon`,`title`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: UserAddressEntity) {
            statement.bindLong(1, entity.id.toLong())
            if (entity.cityId == null) statement.bindNull(2) else statement.bindLong(2, entity.cityId.toLong())
            // The six text fields go to placeholders 3 to 8 in list order, so address lands at 3
            // and region at 8; reordering this list or the column list breaks the pairing.
            listOf(entity.address, entity.apartments, entity.entrance, entity.floor, entity.intercom, entity.region)
                .forEachIndexed { i, text -> if (text == null) statement.bindNull(3 + i) else statement.bindString(3 + i, text) }
            if (entity.lat == null) statement.bindNull(9) else statement.bindDouble(9, entity.lat)
            if (entity.lon == null) statement.bindNull(10) else statement.bindDouble(10, entity.lon)
            if (entity.title == null) statement.bindNull(11) else statement.bindString(11, entity.title)
        }
    }

    /** Empties the table; the address screen runs it before saving a fresh list. */
    @JvmField
    val deleteAllStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM `user_address`"
    }

    override fun insertAll(addresses: List<UserAddressEntity>) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // The adapter binds and executes the statement once per entity. An empty list commits
            // an empty transaction. If any insert throws, endTransaction runs without the success
            // mark and every row from this call is rolled back.
            insertionAdapter.insert(addresses)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
