/*
 * Holds a single static ApiDescriptor named "Wallet.API", built once at class initialization from
 * a client builder and an encoding strategy.
 */
package unnamed;

public abstract class WalletApiHolder
{
    public static final ApiDescriptor WALLET_API;

    static
    {
        EncodingStrategy encodingStrategy = new EncodingStrategy(1);
        ApiClientBuilder clientBuilder = new ApiClientBuilder(7);
        WALLET_API = new ApiDescriptor("Wallet.API", clientBuilder, encodingStrategy);
    }
}
