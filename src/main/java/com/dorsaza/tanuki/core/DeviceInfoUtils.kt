package com.dorsaza.tanuki.core

import com.dorsaza.tanuki.core.model.DeviceParamsModel
import unnamed.SdkInitializer

/** The device parameters that the splash loaded: the SDKs start with the backend's keys. */
object DeviceInfoUtils {
    fun saveDeviceParams(model: DeviceParamsModel) = SdkInitializer.init(model.sdkInitParams)
}
