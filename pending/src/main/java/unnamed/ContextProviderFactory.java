/*
 * Builds a ConfiguredContextWrapper from the Context that contextSource gives and the
 * configuration field of the GxService that configSource gives, asking both sources on every
 * createProvider call.
 */
package unnamed;

import android.content.Context;

public final class ContextProviderFactory implements ObjectFactory {

    public final int variant;
    public final ContextSupplierSource contextSource;
    public final GxSupplierSource configSource;

    public ContextProviderFactory(ContextSupplierSource contextSource, GxSupplierSource configSource, int variant) {
        this.variant = variant;
        this.contextSource = contextSource;
        this.configSource = configSource;
    }

    @Override
    public final Object createProvider() {
        // The switch has no effect on the result: cases 0 and 1 and the default, which takes every
        // other variant, run identical steps.
        switch (this.variant) {
            case 0: {
                Context context = this.contextSource.getContext();
                GxService config = this.configSource.getService();
                // A null service would throw NullPointerException when its configuration is read.
                return new ConfiguredContextWrapper(context, config.configuration);
            }
            case 1: {
                Context context = this.contextSource.getContext();
                GxService config = this.configSource.getService();
                return new ConfiguredContextWrapper(context, config.configuration);
            }
            default: {
                Context context = this.contextSource.getContext();
                GxService config = this.configSource.getService();
                return new ConfiguredContextWrapper(context, config.configuration);
            }
        }
    }
}
