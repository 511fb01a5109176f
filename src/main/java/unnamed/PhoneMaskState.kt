package unnamed

/** The device parameters that carry the phone masks. */
typealias PhoneMaskState = com.dorsaza.tanuki.core.model.DeviceParamsModel
