/*
 * Helpers for CityResponse lists and titles; Java callers reach them through the class
 * AddressResponseKt.
 */
@file:JvmName("AddressResponseKt")

package com.dorsaza.tanuki.data.network.model.response

/**
 * Matches the title exactly and case-sensitively, and returns the first match, or null on no match
 * or an empty list.
 */
fun List<CityResponse>.findCity(city: String): CityResponse? = this.find { it.title == city }

/**
 * Turns a null title into an empty string so callers can show or compare it without null checks.
 */
fun CityResponse.getTitleOrEmpty(): String = this.title ?: ""
