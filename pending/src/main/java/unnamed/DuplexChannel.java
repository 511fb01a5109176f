/*
 * Combines ChannelSource and DialogSetting into one type and adds no members.
 */
package unnamed;

public interface DuplexChannel extends ChannelSource, DialogSetting {
}
