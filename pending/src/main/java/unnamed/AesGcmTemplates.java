/*
 * Builds, once at class load, the registration objects for Tink's AES-GCM key type, and maps a
 * key's output prefix type to its prefix variant. The template registration and the template
 * serialization registration share one key-bytes object made from the same type URL.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class AesGcmTemplates {

    public static final KeyManagerRegistration aesGcmKeyManager;
    public static final KeyTemplateRegistration aesGcmKeyTemplate;
    public static final SerializationRegistration aesGcmSerialization;
    public static final KeyTemplateSerializationRegistration aesGcmKeyTemplateSerialization;

    static {
        var keyBytes = KeyBytesFactory.fromTypeUrl("type.googleapis.com/google.crypto.tink.AesGcmKey");
        aesGcmKeyManager = new KeyManagerRegistration(AesGcmKeyManager.class);
        aesGcmKeyTemplate = new KeyTemplateRegistration(keyBytes);
        aesGcmSerialization = new SerializationRegistration(AesGcmKeySerializer.class);
        aesGcmKeyTemplateSerialization = new KeyTemplateSerializationRegistration(keyBytes,
                new MultiModeHandler(9));
    }

    public static PrefixKind toVariant(final KeyPrefix prefix) throws GeneralSecurityException {
        // LEGACY and CRUNCHY both map to CRUNCHY_V0; any prefix not listed here raises
        // GeneralSecurityException naming its number instead of returning a value.
        switch (prefix) {
            case TINK:
                return PrefixKind.TINK_V0;
            case LEGACY:
            case CRUNCHY:
                return PrefixKind.CRUNCHY_V0;
            case RAW:
                return PrefixKind.NO_PREFIX_V0;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefix.getNumber());
        }
    }

}
