package ru.mellelor.android.sdk.impl.items.responses;

import unnamed.SerializedKey;

public class LocationSettingsResponse
        extends ErrorResponse
{
    /**
     * Holds the "locationSettings" value as is, without a typed model.
     */
    @SerializedKey("locationSettings")
    private Object rawLocationSettings;

    public Object getRawLocationSettings()
    {
        return rawLocationSettings;
    }
}
