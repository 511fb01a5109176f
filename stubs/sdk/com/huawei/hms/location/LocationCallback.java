// A stand-in for Huawei location's callback type, not the SDK.
package com.huawei.hms.location;

public abstract class LocationCallback {}
