/*
 * Filter value with a single work-time criterion, which may be null.
 */
package ru.dgis.sdk.directory

data class DirectoryFilter (
        val workTime: WorkTimeFilter?) {
    companion object
}
