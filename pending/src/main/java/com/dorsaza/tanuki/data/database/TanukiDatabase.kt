package com.dorsaza.tanuki.data.database

import unnamed.ApiDescriptor
import unnamed.Builder
import unnamed.ComponentHolder
import unnamed.RoomDatabase
import unnamed.RootStates

abstract class TanukiDatabase : RoomDatabase() {
    abstract fun productDao(): RootStates

    abstract fun menuDao(): Builder

    abstract fun userAddressDao(): ApiDescriptor

    abstract fun promoDao(): ComponentHolder

    companion object {
        @JvmField
        @Volatile
        var INSTANCE: TanukiDatabase? = null
    }
}
