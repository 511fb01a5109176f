/*
 * Declares a batch write of user addresses; no read method is declared.
 */
package com.dorsaza.tanuki.data.database.dao

import com.dorsaza.tanuki.data.database.entity.UserAddressEntity

interface UserAddressDao {
    fun insertAll(addresses: List<UserAddressEntity>)
}
