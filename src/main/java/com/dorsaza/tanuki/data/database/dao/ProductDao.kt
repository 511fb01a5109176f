package com.dorsaza.tanuki.data.database.dao

/** The stored products; nothing in the app reads or writes them through it yet. */
interface ProductDao
