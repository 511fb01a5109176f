/*
 * Keeps one shared RouterTaskHandler, built with a null argument when the class loads.
 */
package unnamed;

import com.huawei.location.router.RouterTaskHandler;

public abstract class RouterTaskHolder {
    public static final RouterTaskHandler routerTaskHandler = new RouterTaskHandler(null);
}
