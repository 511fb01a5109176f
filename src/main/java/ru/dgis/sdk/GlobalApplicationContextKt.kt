/*
 * Reading this before it is assigned throws UninitializedPropertyAccessException.
 */
@file:JvmName("GlobalApplicationContextKt")

package ru.dgis.sdk

public lateinit var globalApplicationContext: android.content.Context
