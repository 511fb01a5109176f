/*
 * Abstract base that stores a key class and leaves creating, parsing, deriving and validating
 * keys, and making public keys, to subclasses. Both template maps default to Collections.emptyMap,
 * which is immutable, so a subclass that offers templates must override them. Of the two, only
 * defaultKeyTemplates may throw.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.Map;

public abstract class KeyFormatHandler {
  public final Class keyClass;

  public KeyFormatHandler(Class keyClass) {
    this.keyClass = keyClass;
  }

  public Map keyTemplates()  {
    return Collections.emptyMap();
  }

  public Map defaultKeyTemplates() throws GeneralSecurityException {
    return Collections.emptyMap();
  }

  public abstract ProtoMessage createKey(ProtoMessage keyFormat);

  public abstract ProtoMessage parseKey(SerializedBytes serializedKeyFormat)
      throws InvalidProtocolBufferException;

  public abstract KeyMessage createPublicKey(KeyMessage key)
      throws GeneralSecurityException;

  public abstract KeyMessage deriveKey(KeyFormatData serializedKeyFormat);

  public abstract void validateKey(ProtoMessage key)
      throws GeneralSecurityException;

  public abstract void validatePublicKey(KeyMessage key)
      throws GeneralSecurityException;
}
