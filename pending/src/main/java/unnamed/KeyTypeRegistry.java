/*
 * At class load, builds a map from primitive class to factory and throws IllegalArgumentException
 * if a primitive class repeats. It then sets the AES-SIV key type URL and registers a key type
 * manager. Unless the policy allows only FIPS, it also registers a legacy key manager for keyset
 * messages. Any GeneralSecurityException is wrapped in ExceptionInInitializerError, so a failed
 * registration stops the class from loading.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

public abstract class KeyTypeRegistry {
    public static final String TYPE_URL;

    static {
        PrimitiveFactory[] factories = {new PrimitiveFactory(9, DeterministicCipher.class)};
        HashMap map = new HashMap();
        for (int i = 0; i <= 0; i++) {
            PrimitiveFactory factory = factories[i];
            // Each primitive class may appear only once. A second factory for the same class
            // aborts initialization.
            if (map.containsKey(factory.primitiveClass)) {
                String message = HashAndAppendUtil.withPrefix(factory.primitiveClass, "KeyTypeManager constructed with duplicate factories for primitive ");
                throw new IllegalArgumentException(message);
            }
            map.put(factory.primitiveClass, factory);
        }
        Class firstPrimitive = factories[0].primitiveClass;
        Collections.unmodifiableMap(map);
        TYPE_URL = "type.googleapis.com/google.crypto.tink.AesSivKey";
        int version = RegistryVersion.number;
        try {
            KeyManagerRegistry.registerTypeManager(new AesSivKeyManager());
            // The legacy manager is added only when the policy does not restrict to FIPS. In
            // FIPS-only mode just the main manager is registered.
            if (!FipsPolicy.onlyFips()) {
                PrimitiveFactory[] legacyFactories = {new PrimitiveFactory(9, DeterministicCipher.class)};
                KeyManagerRegistry.registerKeyManager(new LegacyKeyManager(KeysetMessage.class, legacyFactories, 8));
            }
        } catch (GeneralSecurityException e) {
            // Wrapping the checked exception makes the class fail to initialize, and TYPE_URL is
            // never readable after a failed registration.
            throw new ExceptionInInitializerError(e);
        }
    }
}
