/*
 * An IOException that carries only a message. It has a fixed serialVersionUID so that its
 * serialized form stays stable.
 */
package unnamed;

import java.io.IOException;

public final class ConfigIoException extends IOException {
    private static final long serialVersionUID = -4338378848813561757L;

    public ConfigIoException(String message) {
        super(message);
    }
}
