/*
 * Implements ProductDao, which declares no methods, and keeps only the database it was given.
 */
package com.dorsaza.tanuki.data.database.dao

import androidx.room.RoomDatabase

class ProductDao_Impl(private val __db: RoomDatabase) : ProductDao
