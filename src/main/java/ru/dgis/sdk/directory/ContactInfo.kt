/*
 * Immutable record for one contact entry, where only comment may be null.
 */
package ru.dgis.sdk.directory

data class ContactInfo (
        val type: String,
        val displayText: String,
        val value: String,
        val comment: String?) {
    companion object
}
