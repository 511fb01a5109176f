package ru.dgis.sdk

/** Marks SDK members that are not settled yet; callers opt in. */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class TableAlleyFeature
