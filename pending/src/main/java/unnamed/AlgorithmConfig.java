/*
 * Exposes one FIPS policy constant that selects the compatibility mode requiring BoringCrypto.
 */
package unnamed;

public final class AlgorithmConfig implements FipsPolicy {

  public static final FipsCompatibility boringCryptoMode = FipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO;
}
