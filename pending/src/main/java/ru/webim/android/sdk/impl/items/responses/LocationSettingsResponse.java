/*
 * Gson-mapped response that adds the "locationSettings" JSON field, kept as an untyped object, to
 * ErrorResponse.
 */
package ru.webim.android.sdk.impl.items.responses;

import com.google.gson.annotations.SerializedName;

public class LocationSettingsResponse
        extends ErrorResponse
{
    @SerializedName("locationSettings")
    private Object rawLocationSettings;

    public Object getRawLocationSettings()
    {
        return rawLocationSettings;
    }
}
