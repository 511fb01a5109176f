package com.dorsaza.tanuki.core.utils

import android.content.Context
import android.os.Build
import android.provider.Settings

/** This device as the server is told about it. */
class DeviceParams(private val context: Context) {
    val model: String get() = Build.MODEL
    val osVersion: String get() = Build.VERSION.RELEASE
    val deviceId: String? get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}
