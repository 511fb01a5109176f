/*
 * Wraps a ConfigImpl, exposes it as the config, and reads one integer option through getProperty.
 */
package unnamed;

public final class ConfigHolder3 implements ConfigAware, ConfigProvider, ConfigDelegate {
   public final ConfigImpl config;

   public ConfigHolder3(ConfigImpl config) {
      this.config = config;
   }

   @Override
   public final Config2 getConfig() {
      return this.config;
   }

   @Override
   public final int getIntegerOption() {
      // Unboxes the value; a null or non-Integer property throws.
      return (Integer)this.getProperty(ConfigKeys.INTEGER_OPTION);
   }
}
