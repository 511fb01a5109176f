/*
 * Concrete Room database that builds the open helper around an open delegate, registers ten tables
 * with the invalidation tracker, empties them on request and creates each DAO once on demand. The
 * db, callbacks and initInternal members expose Room's protected connection, callback list and
 * tracker setup to that delegate. No auto-migrations, auto-migration specs or required type
 * converters are declared.
 */
package com.dorsaza.tanuki.data.database

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.dorsaza.tanuki.data.database.dao.UserAddressDao_Impl
import com.dorsaza.tanuki.data.database.dao.MenuDao_Impl
import com.dorsaza.tanuki.data.database.dao.PromoDao_Impl
import androidx.room.RoomOpenHelper
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.migration.Migration
import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import com.dorsaza.tanuki.data.database.dao.ProductDao_Impl
import unnamed.TanukiDatabaseOpenDelegate

@Suppress("UNCHECKED_CAST")
class TanukiDatabase_Impl : TanukiDatabase() {

    /** The open connection and the callbacks, for the open delegate (RoomSchemaDelegate's names). */
    var db: SupportSQLiteDatabase?
        get() = mDatabase
        set(value) { mDatabase = value }

    val callbacks: List<Callback>? get() = mCallbacks

    /**
     * Passes the opened connection to Room's protected tracker setup so change observers start
     * working.
     */
    fun initInternal(db: SupportSQLiteDatabase) = internalInitInvalidationTracker(db)

    /**
     * Volatile so that the unlocked null check in each accessor sees an instance fully built by
     * another thread; the three fields below work the same way.
     */
    @Volatile
    var productDao: ProductDao_Impl? = null

    @Volatile
    var menuDao: MenuDao_Impl? = null

    @Volatile
    var userAddressDao: UserAddressDao_Impl? = null

    @Volatile
    var promoDao: PromoDao_Impl? = null

    /**
     * Room calls this while building the database; the configured factory creates the helper, with
     * RoomOpenHelper wrapping the delegate as its open callback.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback: SupportSQLiteOpenHelper.Callback =
            RoomOpenHelper(
                config,
                TanukiDatabaseOpenDelegate(this),
                "95bc5be97a2e64c76b78570204a5318c",
                "e2458898c2e6e27bfaceb4066cb77509"
            )
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
            SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false)
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps are empty, so only the ten listed base tables are observed; a table left out
        // of this list would never notify observers.
        val _shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap(0)
        return InvalidationTracker(
            this,
            _shadowTablesMap,
            _viewTables,
            "product",
            "product_tag",
            "promo_tag",
            "category",
            "menu",
            "restaurant",
            "banner",
            "user_address",
            "user",
            "promo"
        )
    }

    override fun clearAllTables() {
        // Throws on the main thread unless the configuration allows main-thread queries, since ten
        // deletes and a VACUUM block on disk.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = openHelper.writableDatabase
        try {
            // The deletes share one transaction: if any of them throws, setTransactionSuccessful
            // is skipped and endTransaction rolls all tables back.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `product`")
            _db.execSQL("DELETE FROM `product_tag`")
            _db.execSQL("DELETE FROM `promo_tag`")
            _db.execSQL("DELETE FROM `category`")
            _db.execSQL("DELETE FROM `menu`")
            _db.execSQL("DELETE FROM `restaurant`")
            _db.execSQL("DELETE FROM `banner`")
            _db.execSQL("DELETE FROM `user_address`")
            _db.execSQL("DELETE FROM `user`")
            _db.execSQL("DELETE FROM `promo`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // A full WAL checkpoint copies logged changes into the main file before VACUUM
            // rebuilds it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM fails inside a transaction, so it is skipped when the caller still holds an
            // outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    override fun getRequiredAutoMigrationSpecs(): MutableSet<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    /**
     * Each DAO maps to an empty list, so none of them needs a converter supplied through the
     * builder.
     */
    override fun getRequiredTypeConverters(): MutableMap<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
        _typeConvertersMap.put(ProductDao_Impl::class.java, emptyList())
        _typeConvertersMap.put(UserAddressDao_Impl::class.java, emptyList())
        _typeConvertersMap.put(PromoDao_Impl::class.java, emptyList())
        _typeConvertersMap.put(MenuDao_Impl::class.java, emptyList())
        return _typeConvertersMap
    }

    override fun getAutoMigrations(
        autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> {
        return ArrayList()
    }

    /**
     * Double-checked creation: the unlocked read serves the common case, and the recheck under the
     * lock makes racing first callers share one instance. The other three accessors work the same
     * way.
     */
    override fun productDao(): ProductDao_Impl {
        if (productDao != null) {
            return productDao!!
        } else {
            synchronized(this) {
                if (productDao == null) {
                    productDao = ProductDao_Impl(this)
                }
                return productDao!!
            }
        }
    }

    override fun menuDao(): MenuDao_Impl {
        if (menuDao != null) {
            return menuDao!!
        } else {
            synchronized(this) {
                if (menuDao == null) {
                    menuDao = MenuDao_Impl(this)
                }
                return menuDao!!
            }
        }
    }

    override fun userAddressDao(): UserAddressDao_Impl {
        if (userAddressDao != null) {
            return userAddressDao!!
        } else {
            synchronized(this) {
                if (userAddressDao == null) {
                    userAddressDao = UserAddressDao_Impl(this)
                }
                return userAddressDao!!
            }
        }
    }

    override fun promoDao(): PromoDao_Impl {
        if (promoDao != null) {
            return promoDao!!
        } else {
            synchronized(this) {
                if (promoDao == null) {
                    promoDao = PromoDao_Impl(this)
                }
                return promoDao!!
            }
        }
    }
}
