// A stand-in for the Google Pay service of the device, not the SDK: no wallet can pay here, so it
// answers "not ready to pay", and its payment sheet answers closed (unpaid), unless a test's own call
// sets another answer. It records the requests that the app hands it.
package com.google.android.gms.wallet;

import java.util.ArrayList;
import java.util.List;

public final class GooglePayStandIn {
    private static volatile boolean readyToPay = false;
    private static final List<String> requests = new ArrayList<>();
    private static final List<String> payments = new ArrayList<>();
    private static String paymentAnswer = null;

    private GooglePayStandIn() {}

    /** Whether a card of the request's methods can pay: no, unless a test said yes. */
    public static synchronized boolean isReadyToPay(IsReadyToPayRequest request) {
        requests.add(request.toJson());
        return readyToPay;
    }

    /** The payment sheet for the request: the payment's data, or null (the sheet closed unpaid) unless a test set one. */
    public static synchronized PaymentData loadPaymentData(PaymentDataRequest request) {
        payments.add(request.toJson());
        String answer = paymentAnswer;
        paymentAnswer = null;
        return answer == null ? null : new PaymentData(answer);
    }

    public static synchronized List<String> payments() {
        return new ArrayList<>(payments);
    }

    /** For tests only: the payment data (Google Pay's JSON) that the next payment sheet answers. */
    public static synchronized void answerNextPayment(String json) {
        paymentAnswer = json;
    }

    public static synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** For tests only: the answers that the stand-in gives from now on. */
    public static synchronized void answer(boolean ready) {
        readyToPay = ready;
    }
}
