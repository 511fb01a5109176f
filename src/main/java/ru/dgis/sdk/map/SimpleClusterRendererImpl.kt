/*
 * Implements SimpleClusterRenderer on a native object, getting each cluster's appearance options
 * from native code.
 */
package ru.dgis.sdk.map

import ru.dgis.sdk.NativeObject

private class SimpleClusterRendererImpl(nativePtr: Long) : NativeObject(nativePtr), SimpleClusterRenderer {
    external override fun renderCluster(cluster: SimpleClusterObject): SimpleClusterOptions

    companion object
}
