package com.dorsaza.tanuki.data.database

import androidx.room.RoomDatabase
import com.dorsaza.tanuki.data.database.dao.MenuDao
import com.dorsaza.tanuki.data.database.dao.ProductDao as RootStates
import com.dorsaza.tanuki.data.database.dao.PromoDao as ComponentHolder
import com.dorsaza.tanuki.data.database.dao.UserAddressDao as ApiDescriptor

abstract class TanukiDatabase : RoomDatabase() {
    abstract fun productDao(): RootStates

    abstract fun menuDao(): MenuDao

    abstract fun userAddressDao(): ApiDescriptor

    abstract fun promoDao(): ComponentHolder

    companion object {
        @JvmField
        @Volatile
        var INSTANCE: TanukiDatabase? = null
    }
}
