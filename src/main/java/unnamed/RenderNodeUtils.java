/*
 * Static helper that drops a RenderNode's recorded display list through discardDisplayList.
 */
package unnamed;

import android.graphics.RenderNode;

public abstract class RenderNodeUtils {
    public static void discard(RenderNode renderNode) {
        renderNode.discardDisplayList();
    }
}
