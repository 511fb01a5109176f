// Stand-in for the outside chat SDK (ru.webim.android.sdk), not the SDK: builds a session whose chat
// server is the backend stand-in, found by the app's base-URL setting.
package ru.webim.android.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.UUID;

public final class Webim {
    public enum PushSystem { FCM, HPK, NONE }

    private Webim() {}

    public static SessionBuilder newSessionBuilder() {
        return new SessionBuilder();
    }

    public static final class SessionBuilder {
        public enum WebimLogVerbosityLevel { VERBOSE, DEBUG, INFO, WARNING, ERROR }

        private Context context;
        private String accountName;
        private String location;
        private String visitorFieldsJson;
        private String pushToken;
        private PushSystem pushSystem = PushSystem.NONE;

        public SessionBuilder setContext(Context context) { this.context = context; return this; }
        public SessionBuilder setAccountName(String accountName) { this.accountName = accountName; return this; }
        public SessionBuilder setLocation(String location) { this.location = location; return this; }
        public SessionBuilder setPushSystem(PushSystem pushSystem) { this.pushSystem = pushSystem; return this; }
        public SessionBuilder setPushToken(String pushToken) { this.pushToken = pushToken; return this; }
        public SessionBuilder setVisitorFieldsJson(String json) { this.visitorFieldsJson = json; return this; }
        public SessionBuilder setLoggerEntities(WebimLogEntity... entities) { return this; }
        public SessionBuilder setLogger(Object logger, WebimLogVerbosityLevel level) { return this; }

        /** The visitor is the user of the visitor fields, else this device's anonymous visitor. */
        public WebimSession build() {
            if (context == null || accountName == null || location == null) throw new IllegalStateException("context, account and location are required");
            SharedPreferences sdk = context.getSharedPreferences("webim_stub", Context.MODE_PRIVATE);
            String visitor = null;
            if (visitorFieldsJson != null) {
                JsonObject fields = JsonParser.parseString(visitorFieldsJson).getAsJsonObject();
                if (fields.has("id")) visitor = "user-" + fields.get("id").getAsString();
            }
            if (visitor == null) {
                visitor = sdk.getString("visitor", null);
                if (visitor == null) {
                    visitor = "anon-" + UUID.randomUUID();
                    sdk.edit().putString("visitor", visitor).apply();
                }
            }
            String base = context.getSharedPreferences("tanuki_settings", Context.MODE_PRIVATE).getString("base_url", null);
            if (base == null) throw new IllegalStateException("no chat server: the app's base URL is not set");
            return new WebimSession(new MessageStream(base, visitor, pushSystem == PushSystem.NONE ? null : pushToken));
        }
    }
}
