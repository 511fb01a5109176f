// A stand-in for the Varioqub config SDK, not the SDK: no experiment server is asked; the id is
// made once on this device, and activations are counted.
package com.yandex.varioqub.config;

import java.util.UUID;

public final class Varioqub {
    private static final String ID = UUID.randomUUID().toString();
    public static int activations;

    private Varioqub() {}

    public static String getId() {
        return ID;
    }

    public static void activateConfig() {
        activations++;
    }
}
