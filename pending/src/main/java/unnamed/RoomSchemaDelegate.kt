/*
 * Runs one DbMigration for any of four Room schemas: MindboxDatabase_Impl,
 * MonitoringDatabase_Impl, TanukiDatabase_Impl and WorkDatabase_Impl. A constructor fixes the
 * integer schemaKind once. Each overridden hook branches on it with a when, casts database to the
 * matching concrete class, and runs that schema's SQL or its callbacks. createTables writes the
 * tables and a room_master_table row with a fixed identity hash. dropTables removes the same
 * tables and reports a destructive migration. validateSchema builds the expected TableInfo of each
 * table and compares it with the one read from the live database. Nothing ties these three table
 * lists together, so they have to be kept in step by hand.
 */
package unnamed

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.impl.WorkDatabase_Impl

import cloud.mindbox.mobile_sdk.monitoring.data.room.MonitoringDatabase_Impl
import cloud.mindbox.mobile_sdk.repository.MindboxDatabase_Impl

import com.dorsaza.tanuki.data.database.TanukiDatabase_Impl

import java.util.Arrays

/**
 * Общий делегат схемы Room для нескольких БД (Mindbox, мониторинг Mindbox, Tanuki, WorkManager):
 * создание и удаление таблиц, колбэки создания/открытия БД и валидация схемы.
 *
 * @param database - сама БД Room
 * @param schemaKind - вид схемы БД, с которой работает делегат
 */
class RoomSchemaDelegate : DbMigration {

    /**
     * Chooses the branch taken in every when of this class. 0, 1 and 2 pick the Mindbox,
     * monitoring and TanukiDatabase_Impl schemas. Every other value, SCHEMA_WORK (3) included,
     * falls to the else branch written for WorkDatabase_Impl. It is set once in a constructor and
     * never reassigned, so a delegate serves exactly one schema for its whole life.
     */
    @JvmField
    val schemaKind: Int

    /**
     * Typed as the RoomDatabase supertype and cast to the concrete _Impl class inside each branch,
     * so its runtime class must match schemaKind or the first cast in a hook throws
     * ClassCastException. onOpen writes the opened SupportSQLiteDatabase into this object's db
     * field. onOpen, onCreate and dropTables read its callbacks list.
     */
    @JvmField
    val database: RoomDatabase

    /**
     * General constructor, the one the Mindbox and monitoring databases need since no typed
     * constructor exists for them. It passes 2 and 3 to DbMigration, while the typed constructors
     * pass other first values. The SCHEMA_ constants are private, so outside callers pass the raw
     * number, for example 1 for the monitoring schema. If the value lies outside 0..2 and the
     * database is not a WorkDatabase_Impl, every hook fails on its cast.
     */
    constructor(
        database: RoomDatabase,
        schemaKind: Int,
    ) : super(2, 3) {
        // Both fields are assigned here rather than in property initialisers because each
        // secondary constructor sets them differently; being val, they cannot change afterwards.
        this.schemaKind = schemaKind
        this.database = database
    }

    /**
     * WorkManager constructor: schemaKind is fixed to SCHEMA_WORK, so every hook takes its else
     * branch. The first argument to DbMigration is 12 instead of 2. The parameter type makes the
     * WorkDatabase_Impl casts in those branches succeed.
     */
    constructor(
        database: WorkDatabase_Impl,
    ) : super(12, 3) {
        this.schemaKind = SCHEMA_WORK
        this.database = database
    }

    /**
     * Typed constructor for TanukiDatabase_Impl, passing 42 and 3 to DbMigration. A delegate built
     * through it always takes the SCHEMA_TANUKI branches, and their casts cannot fail. Building
     * the same pair through the general constructor with kind 2 would instead pass 2 as the first
     * DbMigration argument.
     */
    constructor(
        database: TanukiDatabase_Impl,
    ) : super(42, 3) {
        this.schemaKind = SCHEMA_TANUKI
        this.database = database
    }

    /**
     * Every schema kind, the else branch included, ends in the same
     * DatabaseUtils.prepareForMigration(db) call, so this when does not change behaviour across
     * kinds. To give one schema its own preparation, edit only that schema's branch.
     */
    override fun onPreMigrate(db: SupportSQLiteDatabase) {
        when (schemaKind) {
            SCHEMA_MINDBOX, SCHEMA_MONITORING, SCHEMA_TANUKI ->
                DatabaseUtils.prepareForMigration(db)
            else ->
                DatabaseUtils.prepareForMigration(db)
        }
    }

    /**
     * Открытие БД: сохраняем ссылку на неё, инициализируем внутреннее состояние и уведомляем колбэки
     */
    override fun onOpen(db: SupportSQLiteDatabase) {
        // Every branch keeps the same order. It stores db on the database object, runs
        // initInternal(db), then calls onOpen on each registered callback in list order. Callbacks
        // therefore see a database whose db field is already set and whose internal state is
        // initialised. When callbacks is null the safe call skips notification without error.
        when (schemaKind) {
            // database is cast three times in this branch, but each cast checks the same object. A
            // mismatched schemaKind therefore fails at the first line, before db is stored or any
            // callback runs.
            SCHEMA_MINDBOX -> {
                (database as MindboxDatabase_Impl).db = db
                (database as MindboxDatabase_Impl).initInternal(db)

                (database as MindboxDatabase_Impl).callbacks?.forEach {
                    it.onOpen(db)
                }
            }
            SCHEMA_MONITORING -> {
                (database as MonitoringDatabase_Impl).db = db
                (database as MonitoringDatabase_Impl).initInternal(db)

                (database as MonitoringDatabase_Impl).callbacks?.forEach {
                    it.onOpen(db)
                }
            }
            // Same sequence for TanukiDatabase_Impl. None of its ten tables declares a foreign
            // key, so foreign key enforcement is not switched on for this connection.
            SCHEMA_TANUKI -> {
                (database as TanukiDatabase_Impl).db = db
                (database as TanukiDatabase_Impl).initInternal(db)

                (database as TanukiDatabase_Impl).callbacks?.forEach {
                    it.onOpen(db)
                }
            }
            else -> {
                (database as WorkDatabase_Impl).db = db
                db.execSQL("PRAGMA foreign_keys = ON")
                (database as WorkDatabase_Impl).initInternal(db)

                (database as WorkDatabase_Impl).callbacks?.forEach {
                    it.onOpen(db)
                }
            }
        }
    }

    /**
     * Создание БД: уведомляем колбэки
     */
    override fun onCreate(db: SupportSQLiteDatabase) {
        // No SQL runs here; the tables come from createTables. This hook only forwards
        // onCreate(db) to each registered callback of the matching database, in list order, and
        // does nothing when callbacks is null. A wrong schemaKind fails on the cast before any
        // callback is called.
        when (schemaKind) {
            SCHEMA_MINDBOX -> (database as MindboxDatabase_Impl)
                .callbacks?.forEach { it.onCreate(db) }

            SCHEMA_MONITORING -> (database as MonitoringDatabase_Impl)
                .callbacks?.forEach { it.onCreate(db) }

            SCHEMA_TANUKI -> (database as TanukiDatabase_Impl)
                .callbacks?.forEach { it.onCreate(db) }

            else -> (database as WorkDatabase_Impl)
                .callbacks?.forEach { it.onCreate(db) }

        }

    }

    /**
     * Создание всех таблиц схемы и room_master_table с актуальным identity_hash
     */
    override fun createTables(db: SupportSQLiteDatabase) {
        // Every statement uses CREATE TABLE or CREATE INDEX IF NOT EXISTS. Running this on a
        // database that already holds a table leaves that table untouched, even if its columns
        // differ from the text here, and only validateSchema reports such a difference. Each
        // branch ends by writing one room_master_table row with a hash literal for that schema.
        // Nothing in this method computes the literal from the statements above.
        when (schemaKind) {
            SCHEMA_MINDBOX -> {
                // configurationId is a plain INTEGER primary key without AUTOINCREMENT, so the row
                // id is whatever the writer supplies. All ten columns are NOT NULL, which matches
                // the true flag on each of the ten entries in validateSchema.
                db.execSQL("CREATE TABLE IF NOT EXISTS `mindbox_configuration_table` (`configurationId` INTEGER NOT NULL, `previousInstallationId` TEXT NOT NULL, `previousDeviceUUID` TEXT NOT NULL, `endpointId` TEXT NOT NULL, `domain` TEXT NOT NULL, `packageName` TEXT NOT NULL, `versionName` TEXT NOT NULL, `versionCode` TEXT NOT NULL, `subscribeCustomerIfCreated` INTEGER NOT NULL, `shouldCreateCustomer` INTEGER NOT NULL, PRIMARY KEY(`configurationId`))")
                // uid uses AUTOINCREMENT, so SQLite hands out increasing ids and does not reuse
                // one after rows are deleted; it also keeps the counter in sqlite_sequence.
                // additionalFields and body are the only nullable columns, matching their false
                // flags in validateSchema.
                db.execSQL("CREATE TABLE IF NOT EXISTS `mindbox_events_table` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventType` TEXT NOT NULL, `transactionId` TEXT NOT NULL, `enqueueTimestamp` INTEGER NOT NULL, `additionalFields` TEXT, `body` TEXT)")
                // dropTables never drops room_master_table. After a destructive rebuild this
                // statement therefore finds the table in place, and only the following insert
                // changes it.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on the fixed id 42 keeps the table at a single row. Running
                // createTables twice replaces the stored identity_hash instead of adding a second
                // row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '00fd6e8c1e516a697ab698be896615e9')")
            }

            SCHEMA_MONITORING -> {
                // timestamp is stored as TEXT, not INTEGER, so any ORDER BY or comparison on it
                // compares strings. id is AUTOINCREMENT, so each log row gets a fresh id that is
                // never reused.
                db.execSQL("CREATE TABLE IF NOT EXISTS `mb_monitoring` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` TEXT NOT NULL, `log` TEXT NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The monitoring schema writes its own hash literal on the same id 42. This is the
                // only room_master_table row in its database because each database file has its
                // own room_master_table.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd8a714418753fef6b4f7ce8daaaf5331')")
            }

            SCHEMA_TANUKI -> {
                // The product table has 47 columns. The ones prefixed with category, from
                // categorycategory_id to categorypath, repeat the nine column names of the
                // category table inside each product row. All of them are nullable here, although
                // category_id, title, alias, brand_id and sort are NOT NULL in category. Besides
                // product_id, only title, product_size_id, value and currency are NOT NULL, so an
                // insert lacking any of them fails.
                db.execSQL("CREATE TABLE IF NOT EXISTS `product` (`product_id` INTEGER NOT NULL, `oms_id` INTEGER, `brand_id` INTEGER, `start_date` TEXT, `end_date` TEXT, `title` TEXT NOT NULL, `title_old` TEXT, `alias` TEXT, `description` TEXT, `description_short` TEXT, `units` TEXT, `weight` REAL, `only_preorder` INTEGER, `is_paid_delivery` INTEGER, `is_available_for_preorder` INTEGER, `is_alcohol` INTEGER, `is_related` INTEGER, `updated_at` TEXT, `alt_img` TEXT, `tags` TEXT, `products` TEXT, `product_size_id` INTEGER NOT NULL, `modifiers` TEXT, `variations` TEXT, `fat_per_100` REAL, `fat_per_unit` REAL, `proteins_per_100` REAL, `proteins_per_unit` REAL, `carbohydrates_per_100` REAL, `carbohydrates_per_unit` REAL, `calories_per_100` REAL, `calories_per_unit` REAL, `value` REAL NOT NULL, `currency` TEXT NOT NULL, `thumbnail_type` TEXT, `thumbnail_path` TEXT, `image_type` TEXT, `image_path` TEXT, `categorycategory_id` INTEGER, `categoryparent_id` INTEGER, `categorytitle` TEXT, `categoryalias` TEXT, `categorygrammage` TEXT, `categorybrand_id` INTEGER, `categorysort` INTEGER, `categorytype` TEXT, `categorypath` TEXT, PRIMARY KEY(`product_id`))")
                // product_tag and promo_tag share every column except promo_dish_count, which only
                // promo_tag has. A column change in one does not carry over to the other.
                db.execSQL("CREATE TABLE IF NOT EXISTS `product_tag` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `alias` TEXT NOT NULL, `show_on_product` INTEGER NOT NULL, `type` TEXT, `path` TEXT, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `promo_tag` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `alias` TEXT NOT NULL, `show_on_product` INTEGER NOT NULL, `promo_dish_count` INTEGER NOT NULL, `type` TEXT, `path` TEXT, PRIMARY KEY(`id`))")
                // parent_id is nullable while brand_id and sort are required. No foreign key links
                // parent_id to category_id, so SQLite does not check that the parent category
                // exists.
                db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`category_id` INTEGER NOT NULL, `parent_id` INTEGER, `title` TEXT NOT NULL, `alias` TEXT NOT NULL, `grammage` TEXT, `brand_id` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `type` TEXT, `path` TEXT, PRIMARY KEY(`category_id`))")
                // menu is a link table whose composite key (category_id, product_id) lets one
                // product appear under several categories but only once in each. It declares no
                // foreign keys, so its rows may name categories or products that are absent from
                // their tables.
                db.execSQL("CREATE TABLE IF NOT EXISTS `menu` (`category_id` INTEGER NOT NULL, `product_id` INTEGER NOT NULL, `brand_id` INTEGER, PRIMARY KEY(`category_id`, `product_id`))")
                // Only id, city_id, title and address are NOT NULL. The opening days mon to sun
                // are seven separate nullable TEXT columns rather than one column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `restaurant` (`id` INTEGER NOT NULL, `city_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `alias` TEXT, `metro` TEXT, `phone` TEXT, `address` TEXT NOT NULL, `lat` REAL, `lon` REAL, `tags` TEXT, `oms_id` INTEGER, `only_delivery` INTEGER, `takes_orders` INTEGER, `turbo_delivery` INTEGER, `working_time` TEXT, `images` TEXT, `payment_methods` TEXT, `brand_id` INTEGER, `mon` TEXT, `tue` TEXT, `wed` TEXT, `thu` TEXT, `fri` TEXT, `sat` TEXT, `sun` TEXT, PRIMARY KEY(`id`))")
                // title and sort are the only required columns besides id. brand_id is nullable
                // here, while it is NOT NULL in category.
                db.execSQL("CREATE TABLE IF NOT EXISTS `banner` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `link` TEXT, `images` TEXT, `brand_id` INTEGER, `sort` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Every column except id is nullable, so a user_address row can be saved with only
                // its id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_address` (`id` INTEGER NOT NULL, `city_id` INTEGER, `address` TEXT, `apartments` TEXT, `entrance` TEXT, `floor` TEXT, `intercom` TEXT, `region` TEXT, `lat` REAL, `lon` REAL, `title` TEXT, PRIMARY KEY(`id`))")
                // allergens, preferences and selectedPreferencesIds are the only NOT NULL columns
                // besides id. Inserting a user row without them raises a NOT NULL constraint
                // error.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `email` TEXT, `name` TEXT, `surname` TEXT, `birthDate` TEXT, `sex` INTEGER, `phone` TEXT, `paymentMethodId` INTEGER, `paymentCardId` INTEGER, `cityId` INTEGER, `token` TEXT, `emailConfirmed` INTEGER, `password` TEXT, `deviceId` TEXT, `points` INTEGER, `loggedAt` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `allergens` TEXT NOT NULL, `preferences` TEXT NOT NULL, `selectedPreferencesIds` TEXT NOT NULL, `type` TEXT, `path` TEXT, `ordersCounter` TEXT, PRIMARY KEY(`id`))")
                // All thirteen columns besides id are nullable TEXT, so a promo row needs nothing
                // but its id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `promo` (`id` INTEGER NOT NULL, `alias` TEXT, `backgroundColor` TEXT, `body` TEXT, `bodyShort` TEXT, `fontColor` TEXT, `title` TEXT, `images` TEXT, `promocode` TEXT, `address` TEXT, `background` TEXT, `color` TEXT, `href` TEXT, `btnTitle` TEXT, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Written last, after all ten tables exist; the hash literal is the one this
                // schema stores under id 42.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '95bc5be97a2e64c76b78570204a5318c')")
            }

            else -> {
                // Dependency is created before WorkSpec even though it references it. SQLite
                // accepts a foreign key to a table that does not exist yet and checks it only when
                // rows are written. Both columns reference WorkSpec.id with CASCADE on update and
                // delete. The composite key lets one work have many prerequisites but forbids
                // repeating the same pair.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                // The two Dependency indexes must also appear in _indicesDependency in
                // validateSchema, under the same names and columns, or validation reports a
                // mismatch.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)")
                // WorkSpec holds 25 columns. input and output are NOT NULL BLOBs, and only
                // input_merger_class_name, required_network_type and content_uri_triggers may be
                // NULL. It declares no foreign keys and is the parent table the other tables
                // reference.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))")
                // The two WorkSpec indexes are listed in _indicesWorkSpec in validateSchema.
                // Dropping or renaming one here without changing that set makes validation fail.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)")
                // The key (tag, work_spec_id) lets one tag mark many works and one work carry many
                // tags. The index on work_spec_id serves lookups from the work side, since
                // work_spec_id is not the leading column of the key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)")
                // work_spec_id alone is the primary key, so each work has at most one system_id
                // row. No separate index is created or expected in validateSchema.
                db.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                // Same shape as WorkTag: one name may cover many works, and the index on
                // work_spec_id serves lookups by work.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)")
                // One progress BLOB per work, keyed by work_spec_id, and the row is removed
                // through CASCADE when its WorkSpec row is deleted while foreign keys are on.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                // Preference stands alone, with no foreign key and no index. key is the primary
                // key and long_value may be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')")
            }
        }
    }

    /**
     * Удаление всех таблиц схемы и уведомление колбэков о деструктивной миграции
     */
    override fun dropTables(db: SupportSQLiteDatabase) {
        // Each branch drops only the tables its createTables branch creates, then calls
        // onDestructiveMigration(db) on every registered callback. room_master_table is kept. DROP
        // TABLE IF EXISTS lets a repeated or half-finished drop succeed on tables that are already
        // gone.
        when (schemaKind) {
            SCHEMA_MINDBOX -> {
                // Both Mindbox tables go before the callbacks run, so onDestructiveMigration sees
                // a database without them.
                db.execSQL("DROP TABLE IF EXISTS `mindbox_configuration_table`")
                db.execSQL("DROP TABLE IF EXISTS `mindbox_events_table`")
                (database as MindboxDatabase_Impl).callbacks?.forEach {
                    it.onDestructiveMigration(db)
                }
            }
            SCHEMA_MONITORING -> {
                // The monitoring schema has one table, so a destructive migration here removes
                // every stored log row.
                db.execSQL("DROP TABLE IF EXISTS `mb_monitoring`")
                (database as MonitoringDatabase_Impl).callbacks?.forEach {
                    it.onDestructiveMigration(db)
                }
            }
            SCHEMA_TANUKI -> {
                // The ten tables are dropped in creation order. None of them has a foreign key, so
                // the order carries no constraint.
                db.execSQL("DROP TABLE IF EXISTS `product`")
                db.execSQL("DROP TABLE IF EXISTS `product_tag`")
                db.execSQL("DROP TABLE IF EXISTS `promo_tag`")
                db.execSQL("DROP TABLE IF EXISTS `category`")
                db.execSQL("DROP TABLE IF EXISTS `menu`")
                db.execSQL("DROP TABLE IF EXISTS `restaurant`")
                db.execSQL("DROP TABLE IF EXISTS `banner`")
                db.execSQL("DROP TABLE IF EXISTS `user_address`")
                db.execSQL("DROP TABLE IF EXISTS `user`")
                db.execSQL("DROP TABLE IF EXISTS `promo`")
                (database as TanukiDatabase_Impl).callbacks?.forEach {
                    it.onDestructiveMigration(db)
                }
            }
            else -> {
                // onOpen turns foreign keys on, and with them on, SQLite runs an implicit DELETE
                // before dropping a table. Dropping WorkSpec therefore cascades into the child
                // tables that still exist (WorkTag, SystemIdInfo, WorkName, WorkProgress) before
                // they are dropped themselves. Dependency goes first, and every statement uses IF
                // EXISTS.
                db.execSQL("DROP TABLE IF EXISTS `Dependency`")
                db.execSQL("DROP TABLE IF EXISTS `WorkSpec`")
                db.execSQL("DROP TABLE IF EXISTS `WorkTag`")
                db.execSQL("DROP TABLE IF EXISTS `SystemIdInfo`")
                db.execSQL("DROP TABLE IF EXISTS `WorkName`")
                db.execSQL("DROP TABLE IF EXISTS `WorkProgress`")
                db.execSQL("DROP TABLE IF EXISTS `Preference`")
                (database as WorkDatabase_Impl).callbacks?.forEach {
                    // Callbacks are told only after all seven WorkManager tables are gone,
                    // matching the order of the other branches.
                    it.onDestructiveMigration(db)
                }
            }
        }
    }

    /**
     * Сверяем схему db с ожидаемой схемой выбранного вида БД
     */
    override fun validateSchema(db: SupportSQLiteDatabase): ValidationResult {
        // Each branch builds the expected TableInfo for one table at a time, from its columns,
        // foreign keys and indices. It reads the live one with TableInfo.read and returns a
        // failing ValidationResult at the first mismatch, so later tables are not read. For
        // example, if product matches but product_tag lacks its path column, the result is false
        // with a message starting product_tag(...) followed by the Expected and Found dumps, and
        // promo_tag onward is never checked. Only when every table matches does the branch return
        // ValidationResult(true, null).
        when (schemaKind) {
            SCHEMA_MINDBOX -> {
                // The 10 is only an initial capacity for the map and happens to equal the column
                // count. Adding a column needs a new entry below, not a change to this number.
                val _columnsMindboxConfigurationTable = HashMap<String, TableInfo.Column>(10)

                // In each TableInfo.Column the first number follows the column's place in the
                // PRIMARY KEY clause: 1 for a single key, 1 and 2 for a composite key, 0 for other
                // columns. The final flag follows NOT NULL in the matching CREATE TABLE. Both must
                // be edited together with the statement in createTables.
                _columnsMindboxConfigurationTable["configurationId"] = TableInfo.Column(1, 1, "configurationId", "INTEGER", null, true)
                _columnsMindboxConfigurationTable["previousInstallationId"] = TableInfo.Column(0, 1, "previousInstallationId", "TEXT", null, true)
                _columnsMindboxConfigurationTable["previousDeviceUUID"] = TableInfo.Column(0, 1, "previousDeviceUUID", "TEXT", null, true)
                _columnsMindboxConfigurationTable["endpointId"] = TableInfo.Column(0, 1, "endpointId", "TEXT", null, true)
                _columnsMindboxConfigurationTable["domain"] = TableInfo.Column(0, 1, "domain", "TEXT", null, true)
                _columnsMindboxConfigurationTable["packageName"] = TableInfo.Column(0, 1, "packageName", "TEXT", null, true)
                _columnsMindboxConfigurationTable["versionName"] = TableInfo.Column(0, 1, "versionName", "TEXT", null, true)
                _columnsMindboxConfigurationTable["versionCode"] = TableInfo.Column(0, 1, "versionCode", "TEXT", null, true)
                _columnsMindboxConfigurationTable["subscribeCustomerIfCreated"] = TableInfo.Column(0, 1, "subscribeCustomerIfCreated", "INTEGER", null, true)
                _columnsMindboxConfigurationTable["shouldCreateCustomer"] = TableInfo.Column(0, 1, "shouldCreateCustomer", "INTEGER", null, true)

                // Empty sets mean this table is expected to have no foreign keys and no indices.
                // An index added to its CREATE statements also needs an entry here.
                val _foreignKeysMindboxConfigurationTable = HashSet<TableInfo.ForeignKey>(0)
                val _indicesMindboxConfigurationTable = HashSet<TableInfo.Index>(0)
                // The expected TableInfo is named after the SQL table, so the name must match the
                // one used in createTables and in TableInfo.read just below.
                val _infoMindboxConfigurationTable = TableInfo("mindbox_configuration_table", _columnsMindboxConfigurationTable, _foreignKeysMindboxConfigurationTable, _indicesMindboxConfigurationTable)
                val _existingMindboxConfigurationTable = TableInfo.read(db, "mindbox_configuration_table")

                // The failure message names the table and its model class, then prints both
                // TableInfo values, so the difference can be read off the log.
                if (! _infoMindboxConfigurationTable.equals(_existingMindboxConfigurationTable)) {
                    return ValidationResult(false, "mindbox_configuration_table(cloud.mindbox.mobile_sdk.models.Configuration).\n"
                            + " Expected:\n" + _infoMindboxConfigurationTable + "\n"
                            + " Found:\n" + _existingMindboxConfigurationTable)
                }

                // The second Mindbox table is reached only when mindbox_configuration_table
                // matched, because the branch has already returned otherwise.
                val _columnsMindboxEventsTable = HashMap<String, TableInfo.Column>(6)

                // uid carries 1 as the sole key column; the AUTOINCREMENT in the DDL has no
                // separate entry here.
                _columnsMindboxEventsTable["uid"] = TableInfo.Column(1, 1, "uid", "INTEGER", null, true)
                _columnsMindboxEventsTable["eventType"] = TableInfo.Column(0, 1, "eventType", "TEXT", null, true)
                _columnsMindboxEventsTable["transactionId"] = TableInfo.Column(0, 1, "transactionId", "TEXT", null, true)
                _columnsMindboxEventsTable["enqueueTimestamp"] = TableInfo.Column(0, 1, "enqueueTimestamp", "INTEGER", null, true)
                // additionalFields and body carry false, matching their nullable columns in the
                // CREATE statement.
                _columnsMindboxEventsTable["additionalFields"] = TableInfo.Column(0, 1, "additionalFields", "TEXT", null, false)
                _columnsMindboxEventsTable["body"] = TableInfo.Column(0, 1, "body", "TEXT", null, false)

                val _foreignKeysMindboxEventsTable = HashSet<TableInfo.ForeignKey>(0)
                val _indicesMindboxEventsTable = HashSet<TableInfo.Index>(0)
                val _infoMindboxEventsTable = TableInfo("mindbox_events_table", _columnsMindboxEventsTable, _foreignKeysMindboxEventsTable, _indicesMindboxEventsTable)
                val _existingMindboxEventsTable = TableInfo.read(db, "mindbox_events_table")

                if (! _infoMindboxEventsTable.equals(_existingMindboxEventsTable)) {
                    return ValidationResult(false, "mindbox_events_table(cloud.mindbox.mobile_sdk.models.Event).\n"
                            + " Expected:\n" + _infoMindboxEventsTable + "\n"
                            + " Found:\n" + _existingMindboxEventsTable)
                }
                // Reached only after both Mindbox tables compared equal.
                return  ValidationResult(true, null)
            }

            SCHEMA_MONITORING -> {
                // The monitoring schema has a single table, so this branch performs exactly one
                // comparison.
                val _columnsMonitoring = HashMap<String, TableInfo.Column>(3)

                _columnsMonitoring["id"] = TableInfo.Column(1, 1, "id", "INTEGER", null, true)
                _columnsMonitoring["timestamp"] = TableInfo.Column(0, 1, "timestamp", "TEXT", null, true)
                _columnsMonitoring["log"] = TableInfo.Column(0, 1, "log", "TEXT", null, true)

                val _foreignKeysMonitoring = HashSet<TableInfo.ForeignKey>(0)
                val _indicesMonitoring = HashSet<TableInfo.Index>(0)
                val _infoMonitoring = TableInfo("mb_monitoring", _columnsMonitoring, _foreignKeysMonitoring, _indicesMonitoring)
                val _existingMonitoring = TableInfo.read(db, "mb_monitoring")

                // Without braces the if guards only the return; the success return below runs only
                // when the single comparison matched.
                if (! _infoMonitoring.equals(_existingMonitoring))
                    return ValidationResult(false, "mb_monitoring(cloud.mindbox.mobile_sdk.monitoring.data.room.entities.MonitoringEntity).\n"
                            + " Expected:\n" + _infoMonitoring + "\n"
                            + " Found:\n" + _existingMonitoring
                    )
                return ValidationResult(true, null)
            }

            // The ten Tanuki tables are checked in the same order as they are created. Each region
            // ends with an early return on mismatch, so the first differing table is the only one
            // reported.
            SCHEMA_TANUKI -> {
                // region [product]
                val _columnsProduct = HashMap<String, TableInfo.Column>(47).apply {
                    // product_id is the only key column. The 47 entries in this map must match the
                    // 47 columns of the product CREATE statement one for one.
                    this["product_id"] = TableInfo.Column(1, 1, "product_id", "INTEGER", null, true)
                    this["oms_id"] = TableInfo.Column(0, 1, "oms_id", "INTEGER", null, false)
                    this["brand_id"] = TableInfo.Column(0, 1, "brand_id", "INTEGER", null, false)
                    this["start_date"] = TableInfo.Column(0, 1, "start_date", "TEXT", null, false)
                    this["end_date"] = TableInfo.Column(0, 1, "end_date", "TEXT", null, false)
                    this["title"] = TableInfo.Column(0, 1, "title", "TEXT", null, true)
                    this["title_old"] = TableInfo.Column(0, 1, "title_old", "TEXT", null, false)
                    this["alias"] = TableInfo.Column(0, 1, "alias", "TEXT", null, false)
                    this["description"] = TableInfo.Column(0, 1, "description", "TEXT", null, false)
                    this["description_short"] = TableInfo.Column(0, 1, "description_short", "TEXT", null, false)
                    this["units"] = TableInfo.Column(0, 1, "units", "TEXT", null, false)
                    this["weight"] = TableInfo.Column(0, 1, "weight", "REAL", null, false)
                    this["only_preorder"] = TableInfo.Column(0, 1, "only_preorder", "INTEGER", null, false)
                    this["is_paid_delivery"] = TableInfo.Column(0, 1, "is_paid_delivery", "INTEGER", null, false)
                    this["is_available_for_preorder"] = TableInfo.Column(0, 1, "is_available_for_preorder", "INTEGER", null, false)
                    this["is_alcohol"] = TableInfo.Column(0, 1, "is_alcohol", "INTEGER", null, false)
                    this["is_related"] = TableInfo.Column(0, 1, "is_related", "INTEGER", null, false)
                    this["updated_at"] = TableInfo.Column(0, 1, "updated_at", "TEXT", null, false)
                    this["alt_img"] = TableInfo.Column(0, 1, "alt_img", "TEXT", null, false)
                    this["tags"] = TableInfo.Column(0, 1, "tags", "TEXT", null, false)
                    this["products"] = TableInfo.Column(0, 1, "products", "TEXT", null, false)
                    // product_size_id is one of the four non-key columns flagged true. Turning it
                    // nullable in the DDL without changing this flag fails validation.
                    this["product_size_id"] = TableInfo.Column(0, 1, "product_size_id", "INTEGER", null, true)
                    this["modifiers"] = TableInfo.Column(0, 1, "modifiers", "TEXT", null, false)
                    this["variations"] = TableInfo.Column(0, 1, "variations", "TEXT", null, false)
                    this["fat_per_100"] = TableInfo.Column(0, 1, "fat_per_100", "REAL", null, false)
                    this["fat_per_unit"] = TableInfo.Column(0, 1, "fat_per_unit", "REAL", null, false)
                    this["proteins_per_100"] = TableInfo.Column(0, 1, "proteins_per_100", "REAL", null, false)
                    this["proteins_per_unit"] = TableInfo.Column(0, 1, "proteins_per_unit", "REAL", null, false)
                    this["carbohydrates_per_100"] = TableInfo.Column(0, 1, "carbohydrates_per_100", "REAL", null, false)
                    this["carbohydrates_per_unit"] = TableInfo.Column(0, 1, "carbohydrates_per_unit", "REAL", null, false)
                    this["calories_per_100"] = TableInfo.Column(0, 1, "calories_per_100", "REAL", null, false)
                    this["calories_per_unit"] = TableInfo.Column(0, 1, "calories_per_unit", "REAL", null, false)
                    this["value"] = TableInfo.Column(0, 1, "value", "REAL", null, true)
                    this["currency"] = TableInfo.Column(0, 1, "currency", "TEXT", null, true)
                    this["thumbnail_type"] = TableInfo.Column(0, 1, "thumbnail_type", "TEXT", null, false)
                    this["thumbnail_path"] = TableInfo.Column(0, 1, "thumbnail_path", "TEXT", null, false)
                    this["image_type"] = TableInfo.Column(0, 1, "image_type", "TEXT", null, false)
                    this["image_path"] = TableInfo.Column(0, 1, "image_path", "TEXT", null, false)
                    // The nine category-prefixed columns all carry false, unlike several of the
                    // same names in the category table itself.
                    this["categorycategory_id"] = TableInfo.Column(0, 1, "categorycategory_id", "INTEGER", null, false)
                    this["categoryparent_id"] = TableInfo.Column(0, 1, "categoryparent_id", "INTEGER", null, false)
                    this["categorytitle"] = TableInfo.Column(0, 1, "categorytitle", "TEXT", null, false)
                    this["categoryalias"] = TableInfo.Column(0, 1, "categoryalias", "TEXT", null, false)
                    this["categorygrammage"] = TableInfo.Column(0, 1, "categorygrammage", "TEXT", null, false)
                    this["categorybrand_id"] = TableInfo.Column(0, 1, "categorybrand_id", "INTEGER", null, false)
                    this["categorysort"] = TableInfo.Column(0, 1, "categorysort", "INTEGER", null, false)
                    this["categorytype"] = TableInfo.Column(0, 1, "categorytype", "TEXT", null, false)
                    this["categorypath"] = TableInfo.Column(0, 1, "categorypath", "TEXT", null, false)
                }
                // product declares no foreign keys or indices, so both expected sets stay empty.
                val _foreignKeysProduct = HashSet<TableInfo.ForeignKey>(0)
                val _indicesProduct = HashSet<TableInfo.Index>(0)
                val _infoProduct = TableInfo(
                    "product",
                    _columnsProduct,
                    _foreignKeysProduct,
                    _indicesProduct
                )
                val _existingProduct = TableInfo.read(
                    db,
                    "product"
                )
                // Because the left side is non-null, != calls equals here, so this is the same
                // comparison as the ! ... equals form used in other branches.
                if (_infoProduct != _existingProduct)
                    return ValidationResult(false, "product(com.dorsaza.tanuki.data.database.entity.ProductEntity).\n"
                            + " Expected:\n" + _infoProduct + "\n"
                            + " Found:\n" + _existingProduct)
                // endregion


                // region [product_tag]
                val _columnsProductTag = HashMap<String, TableInfo.Column>(6).apply {
                    // id is the single key column of product_tag. title, alias and show_on_product
                    // are required, and type and path are nullable.
                    this["id"] = TableInfo.Column(1, 1, "id", "INTEGER", null, true)
                    this["title"] = TableInfo.Column(0, 1, "title", "TEXT", null, true)
                    this["alias"] = TableInfo.Column(0, 1, "alias", "TEXT", null, true)
                    this["show_on_product"] = TableInfo.Column(0, 1, "show_on_product", "INTEGER", null, true)
                    this["type"] = TableInfo.Column(0, 1, "type", "TEXT", null, false)
                    this["path"] = TableInfo.Column(0, 1, "path", "TEXT", null, false)
                }
                val _foreignKeysProductTag = HashSet<TableInfo.ForeignKey>(0)
                val _indicesProductTag = HashSet<TableInfo.Index>(0)
                val _infoProductTag = TableInfo(
                    "product_tag",
                    _columnsProductTag,
                    _foreignKeysProductTag,
                    _indicesProductTag
                )
                val _existingProductTag = TableInfo.read(
                    db,
                    "product_tag"
                )
                if (_infoProductTag != _existingProductTag)
                    return ValidationResult(false, "product_tag(com.dorsaza.tanuki.data.database.entity.ProductTagEntity).\n"
                            + " Expected:\n" + _infoProductTag + "\n"
                            + " Found:\n" + _existingProductTag)
                // endregion


                // region [promo_tag]
                val _columnsPromoTag = HashMap<String, TableInfo.Column>(7).apply {
                    this["id"] = TableInfo.Column(1, 1, "id", "INTEGER", null, true)
                    this["title"] = TableInfo.Column(0, 1, "title", "TEXT", null, true)
                    this["alias"] = TableInfo.Column(0, 1, "alias", "TEXT", null, true)
                    this["show_on_product"] = TableInfo.Column(0, 1, "show_on_product", "INTEGER", null, true)
                    // promo_dish_count is the column that sets promo_tag apart from product_tag.
                    // It is NOT NULL, so it carries true.
                    this["promo_dish_count"] = TableInfo.Column(0, 1, "promo_dish_count", "INTEGER", null, true)
                    this["type"] = TableInfo.Column(0, 1, "type", "TEXT", null, false)
                    this["path"] = TableInfo.Column(0, 1, "path", "TEXT", null, false)
                }
                val _foreignKeysPromoTag = HashSet<TableInfo.ForeignKey>(0)
                val _indicesPromoTag = HashSet<TableInfo.Index>(0)
                val _infoPromoTag = TableInfo(
                    "promo_tag",
                    _columnsPromoTag,
                    _foreignKeysPromoTag,
                    _indicesPromoTag
                )
                val _existingPromoTag = TableInfo.read(
                    db,
                    "promo_tag"
                )
                if (_infoPromoTag != _existingPromoTag)
                    return ValidationResult(false, "promo_tag(com.dorsaza.tanuki.data.database.entity.PromoTagEntity).\n"
                            + " Expected:\n" + _infoPromoTag + "\n"
                            + " Found:\n" + _existingPromoTag)
                // endregion


                // region [category]
                val _columnsCategory = HashMap<String, TableInfo.Column>(9).apply {
                    // category_id is the key, and parent_id and grammage are the nullable
                    // non-text-key columns. These flags mirror the category CREATE statement.
                    this["category_id"] = TableInfo.Column(1, 1, "category_id", "INTEGER", null, true)
                    this["parent_id"] = TableInfo.Column(0, 1, "parent_id", "INTEGER", null, false)
                    this["title"] = TableInfo.Column(0, 1, "title", "TEXT", null, true)
                    this["alias"] = TableInfo.Column(0, 1, "alias", "TEXT", null, true)
                    this["grammage"] = TableInfo.Column(0, 1, "grammage", "TEXT", null, false)
                    this["brand_id"] = TableInfo.Column(0, 1, "brand_id", "INTEGER", null, true)
                    this["sort"] = TableInfo.Column(0, 1, "sort", "INTEGER", null, true)
                    this["type"] = TableInfo.Column(0, 1, "type", "TEXT", null, false)
                    this["path"] = TableInfo.Column(0, 1, "path", "TEXT", null, false)
                }
                val _foreignKeysCategory = HashSet<TableInfo.ForeignKey>(0)
                val _indicesCategory = HashSet<TableInfo.Index>(0)
                val _infoCategory = TableInfo(
                    "category",
                    _columnsCategory,
                    _foreignKeysCategory,
                    _indicesCategory
                )
                val _existingCategory = TableInfo.read(db, "category")
                if (! _infoCategory.equals(_existingCategory))
                    return ValidationResult(false, "category(com.dorsaza.tanuki.data.database.entity.CategoryEntity).\n"
                            + " Expected:\n" + _infoCategory + "\n"
                            + " Found:\n" + _existingCategory)
                // endregion


                // region [menu]
                val _columnsMenu = HashMap<String, TableInfo.Column>(3).apply {
                    // The two key columns carry 1 and 2 in the order of PRIMARY KEY(category_id,
                    // product_id). brand_id is the only other column and is nullable.
                    this["category_id"] = TableInfo.Column(1, 1, "category_id", "INTEGER", null, true)
                    this["product_id"] = TableInfo.Column(2, 1, "product_id", "INTEGER", null, true)
                    this["brand_id"] = TableInfo.Column(0, 1, "brand_id", "INTEGER", null, false)
                }
                val _foreignKeysMenu = HashSet<TableInfo.ForeignKey>(0)
                val _indicesMenu = HashSet<TableInfo.Index>(0)
                val _infoMenu = TableInfo(
                    "menu",
                    _columnsMenu,
                    _foreignKeysMenu,
                    _indicesMenu
                )
                val _existingMenu = TableInfo.read(
                    db,
                    "menu"
                )
                if (_infoMenu != _existingMenu)
                    return ValidationResult(false, "menu(com.dorsaza.tanuki.data.database.entity.CategoryWithProducts).\n"
                            + " Expected:\n" + _infoMenu + "\n"
                            + " Found:\n" + _existingMenu)
                // endregion


                // region [restaurant]
                val _columnsRestaurant = HashMap<String, TableInfo.Column>(25).apply {
                    // Only id, city_id, title and address are flagged true, the same four columns
                    // that are NOT NULL in the restaurant DDL.
                    this["id"] = TableInfo.Column(1, 1, "id", "INTEGER", null, true)
                    this["city_id"] = TableInfo.Column(0, 1, "city_id", "INTEGER", null, true)
                    this["title"] = TableInfo.Column(0, 1, "title", "TEXT", null, true)
                    this["alias"] = TableInfo.Column(0, 1, "alias", "TEXT", null, false)
                    this["metro"] = TableInfo.Column(0, 1, "metro", "TEXT", null, false)
                    this["phone"] = TableInfo.Column(0, 1, "phone", "TEXT", null, false)
                    this["address"] = TableInfo.Column(0, 1, "address", "TEXT", null, true)
                    this["lat"] = TableInfo.Column(0, 1, "lat", "REAL", null, false)
                    this["lon"] = TableInfo.Column(0, 1, "lon", "REAL", null, false)
                    this["tags"] = TableInfo.Column(0, 1, "tags", "TEXT", null, false)
                    this["oms_id"] = TableInfo.Column(0, 1, "oms_id", "INTEGER", null, false)
                    this["only_delivery"] = TableInfo.Column(0, 1, "only_delivery", "INTEGER", null, false)
                    this["takes_orders"] = TableInfo.Column(0, 1, "takes_orders", "INTEGER", null, false)
                    this["turbo_delivery"] = TableInfo.Column(0, 1, "turbo_delivery", "INTEGER", null, false)
                    this["working_time"] = TableInfo.Column(0, 1, "working_time", "TEXT", null, false)
                    this["images"] = TableInfo.Column(0, 1, "images", "TEXT", null, false)
                    this["payment_methods"] = TableInfo.Column(0, 1, "payment_methods", "TEXT", null, false)
                    this["brand_id"] = TableInfo.Column(0, 1, "brand_id", "INTEGER", null, false)
                    this["mon"] = TableInfo.Column(0, 1, "mon", "TEXT", null, false)
                    this["tue"] = TableInfo.Column(0, 1, "tue", "TEXT", null, false)
                    this["wed"] = TableInfo.Column(0, 1, "wed", "TEXT", null, false)
                    this["thu"] = TableInfo.Column(0, 1, "thu", "TEXT", null, false)
                    this["fri"] = TableInfo.Column(0, 1, "fri", "TEXT", null, false)
                    this["sat"] = TableInfo.Column(0, 1, "sat", "TEXT", null, false)
                    this["sun"] = TableInfo.Column(0, 1, "sun", "TEXT", null, false)
                }
                val _foreignKeysRestaurant = HashSet<TableInfo.ForeignKey>(0)
                val _indicesRestaurant = HashSet<TableInfo.Index>(0)
                val _infoRestaurant = TableInfo(
                    "restaurant",
                    _columnsRestaurant,
                    _foreignKeysRestaurant,
                    _indicesRestaurant
                )
                val _existingRestaurant = TableInfo.read(
                    db,
                    "restaurant"
                )
                if (_infoRestaurant != _existingRestaurant)
                    return ValidationResult(false, "restaurant(com.dorsaza.tanuki.data.database.entity.RestaurantEntity).\n"
                            + " Expected:\n" + _infoRestaurant + "\n"
                            + " Found:\n" + _existingRestaurant)
                // endregion

                // region [banner]
                val _columnsBanner = HashMap<String, TableInfo.Column>(6).apply {
                    // banner expects title and sort to be NOT NULL. The other non-key columns
                    // carry false.
                    this["id"] = TableInfo.Column(1, 1, "id", "INTEGER", null, true)
                    this["title"] = TableInfo.Column(0, 1, "title", "TEXT", null, true)
                    this["link"] = TableInfo.Column(0, 1, "link", "TEXT", null, false)
                    this["images"] = TableInfo.Column(0, 1, "images", "TEXT", null, false)
                    this["brand_id"] = TableInfo.Column(0, 1, "brand_id", "INTEGER", null, false)
                    this["sort"] = TableInfo.Column(0, 1, "sort", "INTEGER", null, true)
                }
                val _foreignKeysBanner = HashSet<TableInfo.ForeignKey>(0)
                val _indicesBanner = HashSet<TableInfo.Index>(0)
                val _infoBanner = TableInfo(
                    "banner",
                    _columnsBanner,
                    _foreignKeysBanner,
                    _indicesBanner
                )
                val _existingBanner = TableInfo.read(
                    db,
                    "banner"
                )
                if (_infoBanner != _existingBanner)
                    return ValidationResult(false, "banner(com.dorsaza.tanuki.data.database.entity.BannerEntity).\n"
                            + " Expected:\n" + _infoBanner + "\n"
                            + " Found:\n" + _existingBanner)
                // endregion


                // region [user_address]
                val _columnsUserAddress = HashMap<String, TableInfo.Column>(11).apply {
                    // Every user_address column after id carries false, in line with its
                    // all-nullable DDL.
                    this["id"] = TableInfo.Column(1, 1, "id", "INTEGER", null, true)
                    this["city_id"] = TableInfo.Column(0, 1, "city_id", "INTEGER", null, false)
                    this["address"] = TableInfo.Column(0, 1, "address", "TEXT", null, false)
                    this["apartments"] = TableInfo.Column(0, 1, "apartments", "TEXT", null, false)
                    this["entrance"] = TableInfo.Column(0, 1, "entrance", "TEXT", null, false)
                    this["floor"] = TableInfo.Column(0, 1, "floor", "TEXT", null, false)
                    this["intercom"] = TableInfo.Column(0, 1, "intercom", "TEXT", null, false)
                    this["region"] = TableInfo.Column(0, 1, "region", "TEXT", null, false)
                    this["lat"] = TableInfo.Column(0, 1, "lat", "REAL", null, false)
                    this["lon"] = TableInfo.Column(0, 1, "lon", "REAL", null, false)
                    this["title"] = TableInfo.Column(0, 1, "title", "TEXT", null, false)
                }
                val _foreignKeysUserAddress = HashSet<TableInfo.ForeignKey>(0)
                val _indicesUserAddress = HashSet<TableInfo.Index>(0)
                val _infoUserAddress = TableInfo(
                    "user_address",
                    _columnsUserAddress,
                    _foreignKeysUserAddress,
                    _indicesUserAddress
                )
                val _existingUserAddress = TableInfo.read(
                    db,
                    "user_address"
                )
                if (_infoUserAddress != _existingUserAddress)
                    return ValidationResult(false, "user_address(com.dorsaza.tanuki.data.database.entity.UserAddressEntity).\n"
                            + " Expected:\n" + _infoUserAddress + "\n"
                            + " Found:\n" + _existingUserAddress)
                // endregion


                // region [user]
                val _columnsUser = HashMap<String, TableInfo.Column>(24).apply {
                    // id is the key of user. Its 24 entries must match the 24 columns of the user
                    // CREATE statement.
                    this["id"] = TableInfo.Column(1, 1, "id", "INTEGER", null, true)
                    this["email"] = TableInfo.Column(0, 1, "email", "TEXT", null, false)
                    this["name"] = TableInfo.Column(0, 1, "name", "TEXT", null, false)
                    this["surname"] = TableInfo.Column(0, 1, "surname", "TEXT", null, false)
                    this["birthDate"] = TableInfo.Column(0, 1, "birthDate", "TEXT", null, false)
                    this["sex"] = TableInfo.Column(0, 1, "sex", "INTEGER", null, false)
                    this["phone"] = TableInfo.Column(0, 1, "phone", "TEXT", null, false)
                    this["paymentMethodId"] = TableInfo.Column(0, 1, "paymentMethodId", "INTEGER", null, false)
                    this["paymentCardId"] = TableInfo.Column(0, 1, "paymentCardId", "INTEGER", null, false)
                    this["cityId"] = TableInfo.Column(0, 1, "cityId", "INTEGER", null, false)
                    this["token"] = TableInfo.Column(0, 1, "token", "TEXT", null, false)
                    this["emailConfirmed"] = TableInfo.Column(0, 1, "emailConfirmed", "INTEGER", null, false)
                    this["password"] = TableInfo.Column(0, 1, "password", "TEXT", null, false)
                    this["deviceId"] = TableInfo.Column(0, 1, "deviceId", "TEXT", null, false)
                    this["points"] = TableInfo.Column(0, 1, "points", "INTEGER", null, false)
                    this["loggedAt"] = TableInfo.Column(0, 1, "loggedAt", "TEXT", null, false)
                    this["createdAt"] = TableInfo.Column(0, 1, "createdAt", "TEXT", null, false)
                    this["updatedAt"] = TableInfo.Column(0, 1, "updatedAt", "TEXT", null, false)
                    // allergens, preferences and selectedPreferencesIds are the only non-key user
                    // columns flagged true.
                    this["allergens"] = TableInfo.Column(0, 1, "allergens", "TEXT", null, true)
                    this["preferences"] = TableInfo.Column(0, 1, "preferences", "TEXT", null, true)
                    this["selectedPreferencesIds"] = TableInfo.Column(0, 1, "selectedPreferencesIds", "TEXT", null, true)
                    this["type"] = TableInfo.Column(0, 1, "type", "TEXT", null, false)
                    this["path"] = TableInfo.Column(0, 1, "path", "TEXT", null, false)
                    this["ordersCounter"] = TableInfo.Column(0, 1, "ordersCounter", "TEXT", null, false)
                }
                val _foreignKeysUser = HashSet<TableInfo.ForeignKey>(0)
                val _indicesUser = HashSet<TableInfo.Index>(0)
                val _infoUser = TableInfo(
                    "user",
                    _columnsUser,
                    _foreignKeysUser,
                    _indicesUser
                )
                val _existingUser = TableInfo.read(
                    db,
                    "user"
                )
                if (_infoUser != _existingUser)
                    return ValidationResult(false, "user(com.dorsaza.tanuki.data.database.entity.UserEntity).\n"
                            + " Expected:\n" + _infoUser + "\n"
                            + " Found:\n" + _existingUser)
                // endregion


                // region [promo]
                val _columnsPromo = HashMap<String, TableInfo.Column>(14).apply {
                    // promo expects only id to be NOT NULL. The other thirteen entries carry
                    // false.
                    this["id"] = TableInfo.Column(1, 1, "id", "INTEGER", null, true)
                    this["alias"] = TableInfo.Column(0, 1, "alias", "TEXT", null, false)
                    this["backgroundColor"] = TableInfo.Column(0, 1, "backgroundColor", "TEXT", null, false)
                    this["body"] = TableInfo.Column(0, 1, "body", "TEXT", null, false)
                    this["bodyShort"] = TableInfo.Column(0, 1, "bodyShort", "TEXT", null, false)
                    this["fontColor"] = TableInfo.Column(0, 1, "fontColor", "TEXT", null, false)
                    this["title"] = TableInfo.Column(0, 1, "title", "TEXT", null, false)
                    this["images"] = TableInfo.Column(0, 1, "images", "TEXT", null, false)
                    this["promocode"] = TableInfo.Column(0, 1, "promocode", "TEXT", null, false)
                    this["address"] = TableInfo.Column(0, 1, "address", "TEXT", null, false)
                    this["background"] = TableInfo.Column(0, 1, "background", "TEXT", null, false)
                    this["color"] = TableInfo.Column(0, 1, "color", "TEXT", null, false)
                    this["href"] = TableInfo.Column(0, 1, "href", "TEXT", null, false)
                    this["btnTitle"] = TableInfo.Column(0, 1, "btnTitle", "TEXT", null, false)
                }
                val _foreignKeysPromo = HashSet<TableInfo.ForeignKey>(0)
                val _indicesPromo = HashSet<TableInfo.Index>(0)
                val _infoPromo = TableInfo(
                    "promo",
                    _columnsPromo,
                    _foreignKeysPromo,
                    _indicesPromo
                )
                val _existingPromo = TableInfo.read(
                    db,
                    "promo"
                )
                if (_infoPromo != _existingPromo)
                    return ValidationResult(false, "promo(com.dorsaza.tanuki.data.database.entity.PromoEntity).\n"
                            + " Expected:\n" + _infoPromo + "\n"
                            + " Found:\n" + _existingPromo)
                // endregion


                return ValidationResult(true, null)
            }

            else -> {
                // Dependency's two text columns form the composite key, numbered 1 and 2 in the
                // order of its PRIMARY KEY clause.
                val _columnsDependency = HashMap<String, TableInfo.Column>(2)

                _columnsDependency["work_spec_id"] = TableInfo.Column(1, 1, "work_spec_id", "TEXT", null, true)
                _columnsDependency["prerequisite_id"] = TableInfo.Column(2, 1, "prerequisite_id", "TEXT", null, true)


                // Each ForeignKey gives the parent table, two CASCADE actions, the child column
                // list and the parent column list. The two entries mirror the two FOREIGN KEY
                // clauses of Dependency in createTables, one per referencing column.
                val _foreignKeysDependency = HashSet<TableInfo.ForeignKey>(2)

                _foreignKeysDependency.add(TableInfo.ForeignKey("WorkSpec", "CASCADE", Arrays.asList("work_spec_id"), "CASCADE", Arrays.asList("id")))

                _foreignKeysDependency.add(TableInfo.ForeignKey("WorkSpec", "CASCADE", Arrays.asList("prerequisite_id"), "CASCADE", Arrays.asList("id")))



                // Index entries pair an index name with its column list. Both names must match the
                // CREATE INDEX statements exactly.
                val _indicesDependency = HashSet<TableInfo.Index>(2)

                _indicesDependency.add(TableInfo.Index("index_Dependency_work_spec_id", Arrays.asList("work_spec_id")))

                _indicesDependency.add(TableInfo.Index("index_Dependency_prerequisite_id", Arrays.asList("prerequisite_id")))

                val _infoDependency = TableInfo("Dependency", _columnsDependency, _foreignKeysDependency, _indicesDependency)

                val _existingDependency = TableInfo.read(db, "Dependency")

                // A mismatch in columns, foreign keys or indices all end here with the same kind
                // of message. The first failing table stops the WorkManager validation.
                if (! _infoDependency.equals(_existingDependency)) {

                    return ValidationResult(false, "Dependency(androidx.work.impl.model.Dependency).\n"

                            + " Expected:\n" + _infoDependency + "\n"

                            + " Found:\n" + _existingDependency)

                }

                // WorkSpec's 25 entries mirror its CREATE statement. id is a TEXT key, unlike the
                // INTEGER keys of the other schemas.
                val _columnsWorkSpec = HashMap<String, TableInfo.Column>(25)

                _columnsWorkSpec["id"] = TableInfo.Column(1, 1, "id", "TEXT", null, true)

                _columnsWorkSpec["state"] = TableInfo.Column(0, 1, "state", "INTEGER", null, true)

                _columnsWorkSpec["worker_class_name"] = TableInfo.Column(0, 1, "worker_class_name", "TEXT", null, true)

                _columnsWorkSpec["input_merger_class_name"] = TableInfo.Column(0, 1, "input_merger_class_name", "TEXT", null, false)

                // input and output are NOT NULL BLOBs, so both carry true.
                _columnsWorkSpec["input"] = TableInfo.Column(0, 1, "input", "BLOB", null, true)

                _columnsWorkSpec["output"] = TableInfo.Column(0, 1, "output", "BLOB", null, true)

                _columnsWorkSpec["initial_delay"] = TableInfo.Column(0, 1, "initial_delay", "INTEGER", null, true)

                _columnsWorkSpec["interval_duration"] = TableInfo.Column(0, 1, "interval_duration", "INTEGER", null, true)

                _columnsWorkSpec["flex_duration"] = TableInfo.Column(0, 1, "flex_duration", "INTEGER", null, true)

                _columnsWorkSpec["run_attempt_count"] = TableInfo.Column(0, 1, "run_attempt_count", "INTEGER", null, true)

                _columnsWorkSpec["backoff_policy"] = TableInfo.Column(0, 1, "backoff_policy", "INTEGER", null, true)

                _columnsWorkSpec["backoff_delay_duration"] = TableInfo.Column(0, 1, "backoff_delay_duration", "INTEGER", null, true)

                _columnsWorkSpec["period_start_time"] = TableInfo.Column(0, 1, "period_start_time", "INTEGER", null, true)

                _columnsWorkSpec["minimum_retention_duration"] = TableInfo.Column(0, 1, "minimum_retention_duration", "INTEGER", null, true)

                _columnsWorkSpec["schedule_requested_at"] = TableInfo.Column(0, 1, "schedule_requested_at", "INTEGER", null, true)

                _columnsWorkSpec["run_in_foreground"] = TableInfo.Column(0, 1, "run_in_foreground", "INTEGER", null, true)

                _columnsWorkSpec["out_of_quota_policy"] = TableInfo.Column(0, 1, "out_of_quota_policy", "INTEGER", null, true)

                // required_network_type is one of the three WorkSpec columns flagged false,
                // together with input_merger_class_name and content_uri_triggers.
                _columnsWorkSpec["required_network_type"] = TableInfo.Column(0, 1, "required_network_type", "INTEGER", null, false)

                _columnsWorkSpec["requires_charging"] = TableInfo.Column(0, 1, "requires_charging", "INTEGER", null, true)

                _columnsWorkSpec["requires_device_idle"] = TableInfo.Column(0, 1, "requires_device_idle", "INTEGER", null, true)

                _columnsWorkSpec["requires_battery_not_low"] = TableInfo.Column(0, 1, "requires_battery_not_low", "INTEGER", null, true)

                _columnsWorkSpec["requires_storage_not_low"] = TableInfo.Column(0, 1, "requires_storage_not_low", "INTEGER", null, true)

                _columnsWorkSpec["trigger_content_update_delay"] = TableInfo.Column(0, 1, "trigger_content_update_delay", "INTEGER", null, true)

                _columnsWorkSpec["trigger_max_content_delay"] = TableInfo.Column(0, 1, "trigger_max_content_delay", "INTEGER", null, true)

                _columnsWorkSpec["content_uri_triggers"] = TableInfo.Column(0, 1, "content_uri_triggers", "BLOB", null, false)

                // WorkSpec is the parent of the other WorkManager tables and references none
                // itself, so its foreign key set is empty.
                val _foreignKeysWorkSpec = HashSet<TableInfo.ForeignKey>(0)

                // The two expected indexes match the ones created on schedule_requested_at and
                // period_start_time.
                val _indicesWorkSpec = HashSet<TableInfo.Index>(2)

                _indicesWorkSpec.add(TableInfo.Index("index_WorkSpec_schedule_requested_at", Arrays.asList("schedule_requested_at")))

                _indicesWorkSpec.add(TableInfo.Index("index_WorkSpec_period_start_time", Arrays.asList("period_start_time")))

                val _infoWorkSpec = TableInfo("WorkSpec", _columnsWorkSpec, _foreignKeysWorkSpec, _indicesWorkSpec)

                val _existingWorkSpec = TableInfo.read(db, "WorkSpec")

                if (! _infoWorkSpec.equals(_existingWorkSpec)) {

                    return ValidationResult(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n"

                            + " Expected:\n" + _infoWorkSpec + "\n"

                            + " Found:\n" + _existingWorkSpec)

                }
                // WorkTag's composite key is numbered tag 1, work_spec_id 2, as in PRIMARY
                // KEY(tag, work_spec_id).
                val _columnsWorkTag = HashMap<String, TableInfo.Column>(2)

                _columnsWorkTag["tag"] = TableInfo.Column(1, 1, "tag", "TEXT", null, true)

                _columnsWorkTag["work_spec_id"] = TableInfo.Column(2, 1, "work_spec_id", "TEXT", null, true)

                val _foreignKeysWorkTag = HashSet<TableInfo.ForeignKey>(1)

                // A single CASCADE foreign key from work_spec_id to WorkSpec.id, matching the one
                // FOREIGN KEY clause of WorkTag.
                _foreignKeysWorkTag.add(TableInfo.ForeignKey("WorkSpec", "CASCADE", Arrays.asList("work_spec_id"), "CASCADE", Arrays.asList("id")))

                val _indicesWorkTag = HashSet<TableInfo.Index>(1)

                _indicesWorkTag.add(TableInfo.Index("index_WorkTag_work_spec_id", Arrays.asList("work_spec_id")))

                val _infoWorkTag = TableInfo("WorkTag", _columnsWorkTag, _foreignKeysWorkTag, _indicesWorkTag)

                val _existingWorkTag = TableInfo.read(db, "WorkTag")

                if (! _infoWorkTag.equals(_existingWorkTag)) {

                    return ValidationResult(false, "WorkTag(androidx.work.impl.model.WorkTag).\n"

                            + " Expected:\n" + _infoWorkTag + "\n"

                            + " Found:\n" + _existingWorkTag)

                }
                // SystemIdInfo has one foreign key and no index, since work_spec_id is already its
                // primary key.
                val _columnsSystemIdInfo = HashMap<String, TableInfo.Column>(2)

                _columnsSystemIdInfo["work_spec_id"] = TableInfo.Column(1, 1, "work_spec_id", "TEXT", null, true)

                _columnsSystemIdInfo["system_id"] = TableInfo.Column(0, 1, "system_id", "INTEGER", null, true)

                val _foreignKeysSystemIdInfo = HashSet<TableInfo.ForeignKey>(1)

                _foreignKeysSystemIdInfo.add(TableInfo.ForeignKey("WorkSpec", "CASCADE", Arrays.asList("work_spec_id"), "CASCADE", Arrays.asList("id")))

                val _indicesSystemIdInfo = HashSet<TableInfo.Index>(0)

                val _infoSystemIdInfo = TableInfo("SystemIdInfo", _columnsSystemIdInfo, _foreignKeysSystemIdInfo, _indicesSystemIdInfo)

                val _existingSystemIdInfo = TableInfo.read(db, "SystemIdInfo")

                if (! _infoSystemIdInfo.equals(_existingSystemIdInfo)) {

                    return ValidationResult(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n"

                            + " Expected:\n" + _infoSystemIdInfo + "\n"

                            + " Found:\n" + _existingSystemIdInfo)

                }
                // WorkName mirrors WorkTag: composite key name 1, work_spec_id 2, one CASCADE
                // foreign key and one index on work_spec_id.
                val _columnsWorkName = HashMap<String, TableInfo.Column>(2)

                _columnsWorkName["name"] = TableInfo.Column(1, 1, "name", "TEXT", null, true)

                _columnsWorkName["work_spec_id"] = TableInfo.Column(2, 1, "work_spec_id", "TEXT", null, true)

                val _foreignKeysWorkName = HashSet<TableInfo.ForeignKey>(1)

                _foreignKeysWorkName.add(TableInfo.ForeignKey("WorkSpec", "CASCADE", Arrays.asList("work_spec_id"), "CASCADE", Arrays.asList("id")))

                val _indicesWorkName = HashSet<TableInfo.Index>(1)

                _indicesWorkName.add(TableInfo.Index("index_WorkName_work_spec_id", Arrays.asList("work_spec_id")))

                val _infoWorkName = TableInfo("WorkName", _columnsWorkName, _foreignKeysWorkName, _indicesWorkName)

                val _existingWorkName = TableInfo.read(db, "WorkName")

                if (! _infoWorkName.equals(_existingWorkName)) {

                    return ValidationResult(false, "WorkName(androidx.work.impl.model.WorkName).\n"

                            + " Expected:\n" + _infoWorkName + "\n"

                            + " Found:\n" + _existingWorkName)

                }
                // WorkProgress is keyed by work_spec_id alone, and its progress BLOB is NOT NULL.
                val _columnsWorkProgress = HashMap<String, TableInfo.Column>(2)

                _columnsWorkProgress["work_spec_id"] = TableInfo.Column(1, 1, "work_spec_id", "TEXT", null, true)

                _columnsWorkProgress["progress"] = TableInfo.Column(0, 1, "progress", "BLOB", null, true)

                val _foreignKeysWorkProgress = HashSet<TableInfo.ForeignKey>(1)

                _foreignKeysWorkProgress.add(TableInfo.ForeignKey("WorkSpec", "CASCADE", Arrays.asList("work_spec_id"), "CASCADE", Arrays.asList("id")))

                val _indicesWorkProgress = HashSet<TableInfo.Index>(0)

                val _infoWorkProgress = TableInfo("WorkProgress", _columnsWorkProgress, _foreignKeysWorkProgress, _indicesWorkProgress)

                val _existingWorkProgress = TableInfo.read(db, "WorkProgress")

                if (! _infoWorkProgress.equals(_existingWorkProgress)) {

                    return ValidationResult(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n"

                            + " Expected:\n" + _infoWorkProgress + "\n"

                            + " Found:\n" + _existingWorkProgress)

                }
                // Preference is the last table checked. It expects no foreign keys and no indices,
                // and only long_value is nullable.
                val _columnsPreference = HashMap<String, TableInfo.Column>(2)

                _columnsPreference["key"] = TableInfo.Column(1, 1, "key", "TEXT", null, true)

                _columnsPreference["long_value"] = TableInfo.Column(0, 1, "long_value", "INTEGER", null, false)

                val _foreignKeysPreference = HashSet<TableInfo.ForeignKey>(0)

                val _indicesPreference = HashSet<TableInfo.Index>(0)

                val _infoPreference = TableInfo("Preference", _columnsPreference, _foreignKeysPreference, _indicesPreference)

                val _existingPreference = TableInfo.read(db, "Preference")

                if (! _infoPreference.equals(_existingPreference)) {

                    return ValidationResult(false, "Preference(androidx.work.impl.model.Preference).\n"

                            + " Expected:\n" + _infoPreference + "\n"

                            + " Found:\n" + _existingPreference)

                }
                // Reached only when all seven WorkManager tables, Dependency through Preference,
                // matched their expected TableInfo.
                return ValidationResult(true, null)
            }
        }
    }

    /**
     * The constants are private, so only this class can name them. Callers of the general
     * constructor pass the numbers directly.
     */
    private companion object {
        /**
         * Value taken by the first branch of every when. It is reached only through the general
         * constructor with kind 0.
         */
        const val SCHEMA_MINDBOX = 0
        /**
         * Value for the monitoring schema, likewise reachable only through the general
         * constructor.
         */
        const val SCHEMA_MONITORING = 1
        /**
         * Value for TanukiDatabase_Impl, set by its typed constructor or passed as 2 to the
         * general one.
         */
        const val SCHEMA_TANUKI = 2
        /**
         * Set only by the WorkDatabase_Impl constructor and never tested in a when. Any value
         * outside 0..2 reaches the same else branches.
         */
        const val SCHEMA_WORK = 3
    }
}
