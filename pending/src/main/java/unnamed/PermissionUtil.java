/*
 * Checks whether the app holds a runtime permission, logging the reason whenever the answer is no,
 * and exposes a request code fixed at class load.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public abstract class PermissionUtil {
    public static final int requestCodeBase;

    static {
        int i;
        if (Integer.parseInt("100") == 200) {
            i = 10102;
        } else {
            i = 10803;
        }
        requestCodeBase = i;
    }

    public static boolean hasSelfPermission(Context context, String str) {
        String str2;
        if (context == null || TextUtils.isEmpty(str)) {
            str2 = "hasSelfPermission failed because of context or permission is null";
        } else {
            // 0 is PackageManager.PERMISSION_GRANTED; a denied permission falls through to a log
            // line that names it.
            if (context.checkSelfPermission(str) == 0) {
                return true;
            }
            str2 = "do not hasSelfPermission ".concat(str);
        }
        LogUtils.log("PermissionUtil", str2);
        return false;
    }
}
