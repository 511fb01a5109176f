// A stand-in for the Google Pay service of the device, not the SDK: no wallet can pay here, so it
// answers "not ready to pay", unless a test's own call sets another answer. It records the requests
// that the app hands it.
package com.google.android.gms.wallet;

import java.util.ArrayList;
import java.util.List;

public final class GooglePayStandIn {
    private static volatile boolean readyToPay = false;
    private static final List<String> requests = new ArrayList<>();

    private GooglePayStandIn() {}

    /** Whether a card of the request's methods can pay: no, unless a test said yes. */
    public static synchronized boolean isReadyToPay(IsReadyToPayRequest request) {
        requests.add(request.toJson());
        return readyToPay;
    }

    public static synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** For tests only: the answers that the stand-in gives from now on. */
    public static synchronized void answer(boolean ready) {
        readyToPay = ready;
    }
}
