/*
 * Pairs a tag string with its value, giving value equality and copy.
 */
package ru.dgis.sdk.directory

data class Attribute(val tag: String, val value: String) {
    companion object
}
