/*
 * Converts an output prefix type into a CMAC variant and, at class load, builds four shared
 * serializer and parser objects for CMAC parameters and keys. Both parsers are given the same
 * AES-CMAC type URL bytes, so parameters and keys are read under one key type.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class CmacRegistry {
    public static final ParametersSerializer CMAC_KEY_TEMPLATE;
    public static final ParametersParser CMAC_KEY_MANAGER;
    public static final KeySerializer CMAC_PRIMITIVE_FACTORY;
    public static final KeyParser CMAC_KEY_CREATOR;

    /**
     * RAW is the one prefix whose variant name differs, mapping to NO_PREFIX. Any other value
     * outside the four cases throws, and the message carries the prefix's numeric value rather
     * than its name.
     */
    public static CmacVariant convertPrefix(OutputPrefixType prefix) throws GeneralSecurityException {
        switch (prefix) {
            case TINK:
                return CmacVariant.TINK;
            case CRUNCHY:
                return CmacVariant.CRUNCHY;
            case LEGACY:
                return CmacVariant.LEGACY;
            case RAW:
                return CmacVariant.NO_PREFIX;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefix.getNumber());
        }
    }

    static {
        // The type URL bytes are built once and shared by both parsers below, so the two always
        // agree on the key type they accept.
        KeyBytes typeUrlBytes = AsciiBytes.fromPrintable("type.googleapis.com/google.crypto.tink.AesCmacKey");
        CMAC_KEY_TEMPLATE = new ParametersSerializer(CmacParameters.class);
        CMAC_KEY_MANAGER = new ParametersParser(typeUrlBytes);
        CMAC_PRIMITIVE_FACTORY = new KeySerializer(CmacKey.class);
        CMAC_KEY_CREATOR = new KeyParser(typeUrlBytes, new MultiModeHandler(7));
    }
}
