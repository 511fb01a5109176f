/*
 * Enumerates the HTTP header names used by requests, and each constant carries its exact wire
 * string through getValue. The spellings differ in letter case, which is harmless because HTTP
 * compares header names case-insensitively.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum HttpHeader {
    Accept("Accept"),
    Authorization("Authorization"),
    Connection("Connection"),
    ContentType("Content-Type"),
    OAuthToken("X-Oauth-Token"),
    RequestId("X-Request-Id"),
    ServiceToken("X-Service-Token"),
    SessionId("x-pay-session-id"),
    FormId("x-pay-form-id"),
    UserAgent("User-Agent"),
    Platform("x-yandex-pay-platform"),
    PlatformSdk("X-SDK-Platform"),
    SdkVersion("X-SDK-Version"),
    LibVersion("x-yandex-pay-sdk-version"),
    AppVersion("x-yandex-pay-app-version"),
    MerchantId("X-Merchant-Id");

    /**
     * Built once during class initialization from values(), so the entries follow declaration
     * order.
     */
    private static final EnumEntryList $ENTRIES = RelationTextFormatter.entriesOf(values());
    @NotNull
    private final String value;

    HttpHeader(String str) {
        this.value = str;
    }

    @NotNull
    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
