/*
 * Implements MenuDao over Room's database with explicit SQL. Writes go through two insertion
 * adapters, each wrapped in a transaction so that a list is stored whole or not at all. Reads
 * acquire a pooled query, bind the brand id, walk the cursor into a list, and always close the
 * cursor and release the query. Rows that clash on a unique key replace the old ones, so inserting
 * a menu again overwrites it instead of adding copies.
 */
package com.dorsaza.tanuki.data.database.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.dorsaza.tanuki.data.database.entity.CategoryEntity
import com.dorsaza.tanuki.data.database.entity.CategoryWithProducts

/** MenuDao on the `category` and `menu` tables, in the form Room's compiler gives. */
class MenuDao_Impl(private val __db: RoomDatabase) : MenuDao {

    /**
     * Maps a CategoryEntity onto the eight placeholders; its image field is written to the path
     * column.
     */
    private val __insertionAdapterOfCategoryEntity = object : EntityInsertionAdapter<CategoryEntity>(__db) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `category` (`category_id`,`parent_id`,`title`,`alias`,`grammage`,`brand_id`,`sort`,`path`) VALUES (?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: CategoryEntity) {
            statement.bindLong(1, entity.categoryId.toLong())
            // Nullable fields bind SQL NULL explicitly, because bindString and bindLong take only
            // non-null values.
            if (entity.parentId == null) statement.bindNull(2) else statement.bindLong(2, entity.parentId.toLong())
            if (entity.title == null) statement.bindNull(3) else statement.bindString(3, entity.title)
            if (entity.alias == null) statement.bindNull(4) else statement.bindString(4, entity.alias)
            if (entity.grammage == null) statement.bindNull(5) else statement.bindString(5, entity.grammage)
            statement.bindLong(6, entity.brandId.toLong())
            statement.bindLong(7, entity.sort.toLong())
            if (entity.image == null) statement.bindNull(8) else statement.bindString(8, entity.image)
        }
    }

    private val __insertionAdapterOfCategoryWithProducts = object : EntityInsertionAdapter<CategoryWithProducts>(__db) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `menu` (`category_id`,`product_id`,`brand_id`) VALUES (?,?,?)"

        // brandId is bound as text here, while the category table binds brand_id as a number.
        override fun bind(statement: SupportSQLiteStatement, entity: CategoryWithProducts) {
            statement.bindLong(1, entity.categoryId.toLong())
            statement.bindLong(2, entity.productId.toLong())
            statement.bindString(3, entity.brandId)
        }
    }

    override fun insertCategories(categories: List<CategoryEntity>) {
        // Room throws here when a coroutine transaction is open, so this blocking write must not
        // be made from inside one.
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfCategoryEntity.insert(categories)
            // Marks success before endTransaction; if insert throws, this line is skipped and
            // endTransaction rolls the whole batch back.
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun insertMenu(menu: List<CategoryWithProducts>) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfCategoryWithProducts.insert(menu)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun getCategories(brandId: Int): List<CategoryEntity> {
        // Takes a query from Room's shared pool with one argument slot, which the finally block
        // releases. Results come back in ascending sort order.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM `category` WHERE `brand_id` = ? ORDER BY `sort`", 1)
        _statement.bindLong(1, brandId.toLong())
        __db.assertNotSuspendingTransaction()
        // No cancellation signal is passed, so the read cannot be cancelled partway through.
        val _cursor = query(__db, _statement, false, null)
        try {
            // Indexes are looked up by column name, so SELECT * works whatever the table's column
            // order; a missing column throws.
            val _id = getColumnIndexOrThrow(_cursor, "category_id")
            val _parent = getColumnIndexOrThrow(_cursor, "parent_id")
            val _title = getColumnIndexOrThrow(_cursor, "title")
            val _alias = getColumnIndexOrThrow(_cursor, "alias")
            val _grammage = getColumnIndexOrThrow(_cursor, "grammage")
            val _brand = getColumnIndexOrThrow(_cursor, "brand_id")
            val _sort = getColumnIndexOrThrow(_cursor, "sort")
            val _path = getColumnIndexOrThrow(_cursor, "path")
            // The capacity comes from the row count; an empty result gives an empty list, never
            // null.
            val _result = ArrayList<CategoryEntity>(_cursor.count)
            while (_cursor.moveToNext()) {
                // Constructor arguments are positional: path is read fifth, before grammage, and a
                // NULL cell becomes null only for the nullable fields.
                _result.add(
                    CategoryEntity(
                        _cursor.getInt(_id),
                        if (_cursor.isNull(_parent)) null else _cursor.getInt(_parent),
                        if (_cursor.isNull(_title)) null else _cursor.getString(_title),
                        if (_cursor.isNull(_alias)) null else _cursor.getString(_alias),
                        if (_cursor.isNull(_path)) null else _cursor.getString(_path),
                        if (_cursor.isNull(_grammage)) null else _cursor.getString(_grammage),
                        _cursor.getInt(_brand),
                        _cursor.getInt(_sort),
                    )
                )
            }
            return _result
        } finally {
            // Runs on return and on any exception, closing the cursor and handing the pooled query
            // back.
            _cursor.close()
            _statement.release()
        }
    }

    override fun getMenu(brandId: String): List<CategoryWithProducts> {
        // brandId is bound as text, and insertMenu also stores brand_id as text.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM `menu` WHERE `brand_id` = ?", 1)
        _statement.bindString(1, brandId)
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false, null)
        try {
            val _category = getColumnIndexOrThrow(_cursor, "category_id")
            val _product = getColumnIndexOrThrow(_cursor, "product_id")
            val _brand = getColumnIndexOrThrow(_cursor, "brand_id")
            val _result = ArrayList<CategoryWithProducts>(_cursor.count)
            while (_cursor.moveToNext()) {
                _result.add(CategoryWithProducts(_cursor.getInt(_category), _cursor.getInt(_product), _cursor.getString(_brand)))
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }
}
