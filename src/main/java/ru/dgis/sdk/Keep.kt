package ru.dgis.sdk

/** Marks what the native engine reaches by name, so that a shrinker keeps it. */
@Retention(AnnotationRetention.BINARY)
annotation class Keep
