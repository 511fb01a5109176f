package com.dorsaza.tanuki.core.model

import com.dorsaza.tanuki.data.network.model.response.deviceparams.AppUpdateAvailable
import com.dorsaza.tanuki.data.network.model.response.deviceparams.Services

/**
 * Содержит параметры устройства
 */
data class DeviceParamsModel(
	val appVersionPattern: String?,
	val apiVersion: String?,
	val googlePay: String?,
	val message: String?,
	val imagesUrl: String?,
	val unknownCardImage: String?,
	val appUpdateAvailable: AppUpdateAvailable?,
	val appConfig: AppConfig?,
	val services: Services?,
	val realtimeRemoteConfig: Boolean,
	val sdkInitParams: SdkInitParams,
)
