/*
 * Returns the single MapWrapperSerializer.INSTANCE as its type serializer.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class OrderResponseSerializerHolder {
	@NotNull
	public final TypeSerializer serializer() {
		return MapWrapperSerializer.INSTANCE;
	}
}
