/*
 * Room database declaring four DAO accessors that a concrete subclass supplies. INSTANCE is a
 * volatile shared slot, so one database object can be published across threads.
 */
package com.dorsaza.tanuki.data.database

import androidx.room.RoomDatabase
import com.dorsaza.tanuki.data.database.dao.MenuDao
import com.dorsaza.tanuki.data.database.dao.ProductDao
import com.dorsaza.tanuki.data.database.dao.PromoDao
import com.dorsaza.tanuki.data.database.dao.UserAddressDao

abstract class TanukiDatabase : RoomDatabase() {
    abstract fun productDao(): ProductDao

    abstract fun menuDao(): MenuDao

    abstract fun userAddressDao(): UserAddressDao

    abstract fun promoDao(): PromoDao

    companion object {
        @JvmField
        @Volatile
        var INSTANCE: TanukiDatabase? = null
    }
}
