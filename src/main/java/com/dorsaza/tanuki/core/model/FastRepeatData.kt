/*
 * Marker interface with no members, implemented by FastRepeatCounterProducts.
 */
package com.dorsaza.tanuki.core.model

interface FastRepeatData
