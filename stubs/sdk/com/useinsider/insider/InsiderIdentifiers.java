// A stand-in for the Insider SDK's user identifiers, not the SDK.
package com.useinsider.insider;

import java.util.LinkedHashMap;
import java.util.Map;

public final class InsiderIdentifiers {
    private final Map<String, String> ids = new LinkedHashMap<>();

    public InsiderIdentifiers addUserID(String userID) {
        ids.put("userID", userID);
        return this;
    }

    public InsiderIdentifiers addEmail(String email) {
        ids.put("email", email);
        return this;
    }

    public InsiderIdentifiers addPhoneNumber(String phoneNumber) {
        ids.put("phoneNumber", phoneNumber);
        return this;
    }

    @Override
    public String toString() {
        return ids.toString();
    }
}
