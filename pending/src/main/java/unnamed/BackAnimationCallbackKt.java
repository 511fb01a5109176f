/*
 * Factory that bundles a Unit-returning callback, a back event source and a callback scope into a
 * BackAnimationCallbackImpl, which it hands out as the platform's OnBackAnimationCallback type.
 */
package unnamed;

import android.window.OnBackAnimationCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public abstract class BackAnimationCallbackKt {
    @NotNull
    public static final OnBackAnimationCallback createBackCallback(@NotNull Function0<Unit> function0, @NotNull BackEventSource eventSource, @NotNull CallbackScope scope) {
        return new BackAnimationCallbackImpl(function0, eventSource, scope);
    }
}
