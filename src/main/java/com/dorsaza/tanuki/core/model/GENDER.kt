/*
 * Gender choices with numeric ids, where NOT_SELECTED has id 0.
 */
package com.dorsaza.tanuki.core.model

enum class GENDER(val id: Int) {
    MALE(1),
    FEMALE(2),
    NOT_SELECTED(0)
}
