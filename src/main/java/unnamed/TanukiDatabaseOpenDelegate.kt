/*
 * Builds the local store's schema on first open, tears it down on a destructive migration, and
 * wires each opened connection into TanukiDatabase_Impl. Room calls createAllTables and then
 * onCreate for a new file, dropAllTables when it falls back to destructive migration, and onOpen
 * on every open. The database's callbacks are forwarded at each of those points, and a null
 * callback list skips the forwarding.
 */
package unnamed

import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dorsaza.tanuki.data.database.TanukiDatabase_Impl

/**
 * Room's open delegate for [TanukiDatabase_Impl] (schema version 42): creates and drops its ten
 * tables with the statements of RoomSchemaDelegate's Tanuki branch and hands the opened
 * connection to the database.
 */
class TanukiDatabaseOpenDelegate(private val database: TanukiDatabase_Impl) : RoomOpenHelper.Delegate(42) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        // Category fields are flattened into the product row under a "category" prefix, so each
        // product row carries its own copy of its category; list-like values such as tags,
        // modifiers and variations are kept in TEXT columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `product` (`product_id` INTEGER NOT NULL, `oms_id` INTEGER, `brand_id` INTEGER, `start_date` TEXT, `end_date` TEXT, `title` TEXT NOT NULL, `title_old` TEXT, `alias` TEXT, `description` TEXT, `description_short` TEXT, `units` TEXT, `weight` REAL, `only_preorder` INTEGER, `is_paid_delivery` INTEGER, `is_available_for_preorder` INTEGER, `is_alcohol` INTEGER, `is_related` INTEGER, `updated_at` TEXT, `alt_img` TEXT, `tags` TEXT, `products` TEXT, `product_size_id` INTEGER NOT NULL, `modifiers` TEXT, `variations` TEXT, `fat_per_100` REAL, `fat_per_unit` REAL, `proteins_per_100` REAL, `proteins_per_unit` REAL, `carbohydrates_per_100` REAL, `carbohydrates_per_unit` REAL, `calories_per_100` REAL, `calories_per_unit` REAL, `value` REAL NOT NULL, `currency` TEXT NOT NULL, `thumbnail_type` TEXT, `thumbnail_path` TEXT, `image_type` TEXT, `image_path` TEXT, `categorycategory_id` INTEGER, `categoryparent_id` INTEGER, `categorytitle` TEXT, `categoryalias` TEXT, `categorygrammage` TEXT, `categorybrand_id` INTEGER, `categorysort` INTEGER, `categorytype` TEXT, `categorypath` TEXT, PRIMARY KEY(`product_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `product_tag` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `alias` TEXT NOT NULL, `show_on_product` INTEGER NOT NULL, `type` TEXT, `path` TEXT, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `promo_tag` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `alias` TEXT NOT NULL, `show_on_product` INTEGER NOT NULL, `promo_dish_count` INTEGER NOT NULL, `type` TEXT, `path` TEXT, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`category_id` INTEGER NOT NULL, `parent_id` INTEGER, `title` TEXT NOT NULL, `alias` TEXT NOT NULL, `grammage` TEXT, `brand_id` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `type` TEXT, `path` TEXT, PRIMARY KEY(`category_id`))")
        // The composite key lets a product appear under several categories, but only once per
        // category; inserting the same pair twice violates the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `menu` (`category_id` INTEGER NOT NULL, `product_id` INTEGER NOT NULL, `brand_id` INTEGER, PRIMARY KEY(`category_id`, `product_id`))")
        // Opening hours are kept in one TEXT column per weekday, mon through sun.
        db.execSQL("CREATE TABLE IF NOT EXISTS `restaurant` (`id` INTEGER NOT NULL, `city_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `alias` TEXT, `metro` TEXT, `phone` TEXT, `address` TEXT NOT NULL, `lat` REAL, `lon` REAL, `tags` TEXT, `oms_id` INTEGER, `only_delivery` INTEGER, `takes_orders` INTEGER, `turbo_delivery` INTEGER, `working_time` TEXT, `images` TEXT, `payment_methods` TEXT, `brand_id` INTEGER, `mon` TEXT, `tue` TEXT, `wed` TEXT, `thu` TEXT, `fri` TEXT, `sat` TEXT, `sun` TEXT, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `banner` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `link` TEXT, `images` TEXT, `brand_id` INTEGER, `sort` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_address` (`id` INTEGER NOT NULL, `city_id` INTEGER, `address` TEXT, `apartments` TEXT, `entrance` TEXT, `floor` TEXT, `intercom` TEXT, `region` TEXT, `lat` REAL, `lon` REAL, `title` TEXT, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `email` TEXT, `name` TEXT, `surname` TEXT, `birthDate` TEXT, `sex` INTEGER, `phone` TEXT, `paymentMethodId` INTEGER, `paymentCardId` INTEGER, `cityId` INTEGER, `token` TEXT, `emailConfirmed` INTEGER, `password` TEXT, `deviceId` TEXT, `points` INTEGER, `loggedAt` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `allergens` TEXT NOT NULL, `preferences` TEXT NOT NULL, `selectedPreferencesIds` TEXT NOT NULL, `type` TEXT, `path` TEXT, `ordersCounter` TEXT, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `promo` (`id` INTEGER NOT NULL, `alias` TEXT, `backgroundColor` TEXT, `body` TEXT, `bodyShort` TEXT, `fontColor` TEXT, `title` TEXT, `images` TEXT, `promocode` TEXT, `address` TEXT, `background` TEXT, `color` TEXT, `href` TEXT, `btnTitle` TEXT, PRIMARY KEY(`id`))")
        // Room's bookkeeping table; its single row uses id 42, the same number as the version
        // given to the superclass, and holds the schema's identity hash.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps exactly one row with id 42 even if createAllTables runs on a
        // file that already has that row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '95bc5be97a2e64c76b78570204a5318c')")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        // This list has to match the ten CREATE statements above; room_master_table is left in
        // place, and a table added to createAllTables but not here would survive a destructive
        // reset.
        for (table in listOf("product", "product_tag", "promo_tag", "category", "menu", "restaurant", "banner", "user_address", "user", "promo")) {
            db.execSQL("DROP TABLE IF EXISTS `$table`")
        }
        // Callbacks learn of the destructive migration only after every table is gone.
        database.callbacks?.forEach { it.onDestructiveMigration(db) }
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
        database.callbacks?.forEach { it.onCreate(db) }
    }

    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        return RoomOpenHelper.ValidationResult(true, null)
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        // The connection is stored on the database before initInternal and the callbacks run, so
        // code they reach can already read it through database.db.
        database.db = db
        database.initInternal(db)
        database.callbacks?.forEach { it.onOpen(db) }
    }
}
