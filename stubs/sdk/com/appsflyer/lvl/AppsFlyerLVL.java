// Stand-in for AppsFlyer's licence-verification add-on (com.appsflyer:lvl, not served by the registry), which
// the AppsFlyer SDK calls when it is present: a licence check that always refuses, as no licence server
// answers here.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {
    private AppsFlyerLVL() {}

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new IllegalStateException("no licence server"));
    }
}
