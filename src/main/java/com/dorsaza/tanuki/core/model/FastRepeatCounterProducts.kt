/*
 * Fast-repeat payload carrying a product count, zero unless given.
 */
package com.dorsaza.tanuki.core.model

class FastRepeatCounterProducts(
    val count: Int = 0
) : FastRepeatData
