/*
 * A callable reference with six arguments, the last of them Serializable, that returns an Object.
 */
package unnamed;

import java.io.Serializable;

public interface SextFunction extends CallableReference {
    Object apply(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Serializable arg6);
}
