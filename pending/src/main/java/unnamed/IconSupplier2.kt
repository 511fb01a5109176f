/*
 * Maps a fixed integer code to one value that is produced on demand through a single no-argument
 * function. The value can be a vector icon assembled path by path, a shared object held in some
 * class, a value read from a lazily held settings or view-state holder, a location provider backed
 * by the HMS fused location client, Unit, null, or an exception. The code is set at construction
 * and never changes, so an instance always takes the same branch. Each icon branch follows the
 * same order: create a JG0 builder with a name and 24-unit sizes, create a brush for each path,
 * add the paths with JG0.b, and return builder.c(). Code 0xa, and any code outside 0x0..0x1c,
 * throws IllegalStateException instead of returning a value.
 */
package unnamed

import com.huawei.hms.location.LocationServices
import com.dorsaza.tanuki.core.application.App

/**
 * Factory whose [iconKind] selects what [invoke] returns: a vector icon, a default value
 * or a provider instance.
 */
class IconSupplier2(@JvmField val iconKind: Int) : Function0<Any?> {

    /**
     * Ignores the key it is given and fixes the code to 0xc. Every instance made this way builds
     * the HMS location provider when invoked, and two instances made with different keys behave
     * the same.
     */
    constructor(locationProviderKey: LocationProviderKey) : this(0xc)

    /**
     * Dispatches on iconKind with a single when and caches nothing, so each call repeats the
     * branch's work. Icon branches build a new builder and new paths, 0xc creates a new provider
     * and location client, and 0xf takes a new snapshot. The return type is Any? because the
     * branches yield unrelated types, including Unit and null, so callers cast the result to the
     * type their code expects.
     */
    override fun invoke(): Any? {
        // These two values are the first two size arguments only in the inline icon branches. The
        // four private builders pass literal 24.0f, so changing these values does not resize
        // FourSquares, Globe, Home or Info.
        val defaultWidth = 24.0f
        val defaultHeight = 24.0f
        // The valid codes run from 0x0 to 0x1c (0 to 28) with no gaps. A code such as 29 or -1
        // reaches the else branch and throws.
        return when (iconKind) {
            0x0 -> {
                // The builder name is followed by 24 and 24 for the size and then 24 and 24 again.
                // The path coordinates below stay inside that 24-unit square; for this icon they
                // run from x 2.0 to 22.0.
                val builder = JG0("Action.FavoriteOutline", defaultWidth, defaultHeight, 24.0f, 24.0f, 0L, 0, false, 224)
                // A new brush is made for every path, always from the same constant. As a result,
                // every path of every icon in this class gets identical paint arguments.
                val brush = lV1(MQ0.e(4278190080L))
                val vectorDefaults = Jg2.a
                // This path has an outer contour and then an inner contour starting at (16.266,
                // 5.8). At y 9.717 the outer edge reaches x 2.0 and 22.0, while the inner edge
                // reaches 3.8 and 20.2. That leaves a band 1.8 units wide on each side.
                val path = LinePathOutlines.startWithLine(12.111f, 5.7f, 11.994f, 5.813f)
                path.f(11.872f, 5.695f)
                path.b(10.663f, 4.576f, 9.275f, 4.0f, 7.734f, 4.0f)
                path.b(4.577f, 4.0f, 2.0f, 6.56f, 2.0f, 9.717f)
                path.b(2.0f, 12.805f, 3.127f, 14.269f, 8.182f, 18.263f)
                path.f(10.87f, 20.361f)
                // The lowest stretch of the outer contour runs from x 11.535 to 12.465, symmetric
                // about x 12, and reaches y 20.878.
                path.b(11.535f, 20.878f, 12.465f, 20.878f, 13.13f, 20.361f)
                path.f(16.427f, 17.778f)
                path.b(20.965f, 14.144f, 22.0f, 12.676f, 22.0f, 9.717f)
                path.b(22.0f, 6.56f, 19.423f, 4.0f, 16.266f, 4.0f)
                path.b(14.691f, 4.034f, 13.264f, 4.62f, 12.111f, 5.7f)
                path.a()
                path.g(16.266f, 5.8f)
                path.b(18.431f, 5.8f, 20.2f, 7.557f, 20.2f, 9.717f)
                path.b(20.144f, 13.019f, 17.034f, 15.01f, 14.686f, 16.863f)
                path.f(12.023f, 18.941f)
                path.b(12.009f, 18.951f, 11.991f, 18.951f, 11.977f, 18.941f)
                path.f(9.613f, 17.098f)
                path.b(7.196f, 15.185f, 3.8f, 13.14f, 3.8f, 9.717f)
                path.b(3.8f, 7.557f, 5.569f, 5.8f, 7.734f, 5.8f)
                path.b(9.067f, 5.8f, 10.241f, 6.418f, 11.304f, 7.715f)
                path.b(11.666f, 8.158f, 12.344f, 8.154f, 12.702f, 7.708f)
                path.b(13.739f, 6.416f, 14.909f, 5.8f, 16.266f, 5.8f)
                path.a()
                // The third argument here is 0, as it is for Forward, GiftFilled, Gift, Globe and
                // Info. Filter, Flag, FourSquares and Home pass 1. Keep each icon's value when you
                // edit its paths, because it reaches the builder together with the contours.
                JG0.b(builder, path.a, 0, brush, 1.0f, null, 0.0f, 0)
                // This call comes once per branch, after the last JG0.b call, and its result is
                // what the branch returns.
                builder.c()
            }

            0x1 -> {
                // Does no work and returns Unit. Codes 0x3 and 0x1a also end in Unit.
                Unit
            }

            0x2 -> {
                // Two paths, each a horizontal bar 1.8 units tall with a round knob. The first bar
                // spans y 7.1 to 8.9 with its knob centred at (9, 8). The second spans y 15.1 to
                // 16.9 with its knob at (15, 16). Each knob's outer edge is 2.9 from its centre
                // (for example, y 5.1 to 10.9), and its inner contour is 1.1 from the centre.
                val builder = JG0("Action.Filter", defaultWidth, defaultHeight, 24.0f, 24.0f, 0L, 0, false, 224)
                val brush = lV1(MQ0.e(4278190080L))
                val vectorDefaults = Jg2.a
                // The first bar's outer contour starts where the knob meets the bar at x 6.242,
                // goes round the knob, runs right to x 20.9, and then returns along the left stub
                // to x 3.1.
                val path = PathOutlines.startAt(6.242f, 8.9f)
                path.b(6.621f, 10.061f, 7.713f, 10.9f, 9.0f, 10.9f)
                path.b(10.288f, 10.9f, 11.379f, 10.061f, 11.758f, 8.9f)
                path.b(14.505f, 8.9f, 17.253f, 8.9f, 20.0f, 8.9f)
                path.b(20.497f, 8.9f, 20.9f, 8.497f, 20.9f, 8.0f)
                path.b(20.9f, 7.503f, 20.497f, 7.1f, 20.0f, 7.1f)
                path.b(17.253f, 7.1f, 14.505f, 7.1f, 11.758f, 7.1f)
                path.b(11.748f, 7.07f, 11.761f, 7.11f, 11.758f, 7.1f)
                path.b(11.379f, 5.939f, 10.288f, 5.1f, 9.0f, 5.1f)
                path.b(7.713f, 5.1f, 6.621f, 5.939f, 6.242f, 7.1f)
                path.b(5.495f, 7.1f, 4.748f, 7.1f, 4.0f, 7.1f)
                path.b(3.503f, 7.1f, 3.1f, 7.503f, 3.1f, 8.0f)
                path.b(3.1f, 8.497f, 3.503f, 8.9f, 4.0f, 8.9f)
                path.b(4.748f, 8.9f, 5.495f, 8.9f, 6.242f, 8.9f)
                path.a()
                path.g(9.0f, 6.9f)
                path.b(8.393f, 6.9f, 7.9f, 7.393f, 7.9f, 8.0f)
                path.b(7.9f, 8.608f, 8.393f, 9.1f, 9.0f, 9.1f)
                path.b(9.608f, 9.1f, 10.1f, 8.608f, 10.1f, 8.0f)
                path.b(10.1f, 7.393f, 9.608f, 6.9f, 9.0f, 6.9f)
                path.a()
                JG0.b(builder, path.a, 1, brush, 1.0f, null, 0.0f, 0)
                // The second bar gets its own brush and path object. It is built the same way as
                // the first, and both are passed with 1 as the third argument.
                val brush2 = lV1(MQ0.e(4278190080L))
                val path2 = PathOutlines.startAt(3.1f, 16.0f)
                path2.b(3.1f, 15.503f, 3.503f, 15.1f, 4.0f, 15.1f)
                path2.b(6.748f, 15.1f, 9.495f, 15.1f, 12.243f, 15.1f)
                path2.b(12.621f, 13.939f, 13.713f, 13.1f, 15.0f, 13.1f)
                path2.b(16.288f, 13.1f, 17.379f, 13.939f, 17.758f, 15.1f)
                path2.b(17.758f, 15.1f, 19.479f, 15.1f, 20.0f, 15.1f)
                path2.b(20.497f, 15.1f, 20.9f, 15.503f, 20.9f, 16.0f)
                path2.b(20.9f, 16.497f, 20.497f, 16.9f, 20.0f, 16.9f)
                path2.b(19.778f, 16.9f, 17.758f, 16.9f, 17.758f, 16.9f)
                path2.b(17.379f, 18.061f, 16.288f, 18.9f, 15.0f, 18.9f)
                path2.b(13.713f, 18.9f, 12.621f, 18.061f, 12.243f, 16.9f)
                path2.b(9.495f, 16.9f, 6.748f, 16.9f, 4.0f, 16.9f)
                path2.b(3.503f, 16.9f, 3.1f, 16.497f, 3.1f, 16.0f)
                path2.a()
                path2.g(13.9f, 16.0f)
                path2.b(13.9f, 15.393f, 14.393f, 14.9f, 15.0f, 14.9f)
                path2.b(15.608f, 14.9f, 16.1f, 15.393f, 16.1f, 16.0f)
                path2.b(16.1f, 16.608f, 15.608f, 17.1f, 15.0f, 17.1f)
                path2.b(14.393f, 17.1f, 13.9f, 16.608f, 13.9f, 16.0f)
                path2.a()
                JG0.b(builder, path2.a, 1, brush2, 1.0f, null, 0.0f, 0)
                builder.c()
            }

            // Returns Unit, as codes 0x1 and 0x1a do.
            0x3 -> {
                val key = LocationProviderKeys.DEFAULT
                Unit
            }

            0x4 -> {
                // A single path with two contours. The outer one includes a base bar from x 3.445
                // to 8.353 and y 20.0 to 21.835. The inner one starts at (6.766, 12.102) and ends
                // back at (6.766, 12.102). Single-value calls such as path.e(8.486) carry only one
                // coordinate, so check which axis the neighbouring calls use before you edit them.
                val builder = JG0("Other.Flag", defaultWidth, defaultHeight, 24.0f, 24.0f, 0L, 0, false, 224)
                val brush = lV1(MQ0.e(4278190080L))
                val vectorDefaults = Jg2.a
                // The first call takes two coordinate pairs, (4.842, 20.0) and (4.842, 2.591),
                // which share one x value. The contour then rises to its top near y 1.629.
                val path = LinePathOutlines.startWithLine(4.842f, 20.0f, 4.842f, 2.591f)
                path.b(4.842f, 2.06f, 5.272f, 1.629f, 5.804f, 1.629f)
                path.b(6.335f, 1.629f, 6.765f, 2.06f, 6.765f, 2.591f)
                path.f(6.765f, 3.392f)
                path.e(8.486f)
                path.b(10.376f, 3.392f, 11.388f, 3.754f, 12.316f, 4.085f)
                path.b(13.1f, 4.365f, 13.823f, 4.624f, 14.964f, 4.624f)
                path.b(16.233f, 4.624f, 17.66f, 4.117f, 18.755f, 3.619f)
                path.b(19.301f, 3.372f, 19.573f, 3.248f, 19.737f, 3.244f)
                path.b(20.088f, 3.236f, 20.353f, 3.407f, 20.491f, 3.729f)
                path.b(20.555f, 3.88f, 20.555f, 4.156f, 20.555f, 4.707f)
                path.h(12.616f)
                path.b(20.555f, 13.178f, 20.4f, 13.548f, 19.876f, 13.827f)
                path.b(18.993f, 14.297f, 17.285f, 15.0f, 14.964f, 15.0f)
                path.b(13.22f, 15.0f, 12.472f, 14.725f, 11.725f, 14.451f)
                path.b(10.977f, 14.176f, 10.23f, 13.902f, 8.486f, 13.902f)
                path.e(6.766f)
                path.f(6.766f, 20.0f)
                path.e(7.436f)
                path.b(7.943f, 20.0f, 8.353f, 20.411f, 8.353f, 20.918f)
                path.b(8.353f, 21.424f, 7.943f, 21.835f, 7.436f, 21.835f)
                path.f(4.362f, 21.835f)
                path.b(3.856f, 21.835f, 3.445f, 21.424f, 3.445f, 20.918f)
                path.b(3.445f, 20.411f, 3.856f, 20.0f, 4.362f, 20.0f)
                path.e(4.842f)
                path.a()
                path.g(6.766f, 12.102f)
                path.e(8.486f)
                path.b(10.546f, 12.102f, 11.51f, 12.454f, 12.4f, 12.781f)
                path.b(12.995f, 13.0f, 13.537f, 13.2f, 14.964f, 13.2f)
                path.b(16.435f, 13.2f, 17.603f, 12.864f, 18.386f, 12.541f)
                path.b(18.662f, 12.427f, 18.755f, 12.282f, 18.755f, 11.973f)
                path.h(5.577f)
                path.b(17.674f, 6.009f, 16.304f, 6.424f, 14.964f, 6.424f)
                path.b(13.501f, 6.424f, 12.516f, 6.07f, 11.719f, 5.783f)
                path.b(10.662f, 5.404f, 9.615f, 5.192f, 8.486f, 5.192f)
                path.e(6.765f)
                path.f(6.766f, 12.102f)
                path.a()
                JG0.b(builder, path.a, 1, brush, 1.0f, null, 0.0f, 0)
                builder.c()
            }

            0x5 -> {
                // A single contour that reaches its rightmost x, about 18.1, at y 12. Its ends run
                // back to x near 7.9 around y 3 and y 21. Every y offset is mirrored about y 12:
                // for example, 4.707 and 19.293 both lie 7.293 from 12.
                val builder = JG0("Navigation.Forward", defaultWidth, defaultHeight, 24.0f, 24.0f, 0L, 0, false, 224)
                val brush = lV1(MQ0.e(4278190080L))
                val vectorDefaults = Jg2.a
                val path = LinePathOutlines.startWithLine(15.586f, 12.0f, 8.293f, 4.707f)
                path.b(7.902f, 4.317f, 7.902f, 3.683f, 8.293f, 3.293f)
                path.b(8.683f, 2.902f, 9.317f, 2.902f, 9.707f, 3.293f)
                path.f(17.707f, 11.293f)
                path.b(18.098f, 11.683f, 18.098f, 12.317f, 17.707f, 12.707f)
                path.f(9.707f, 20.707f)
                path.b(9.317f, 21.098f, 8.683f, 21.098f, 8.293f, 20.707f)
                path.b(7.902f, 20.317f, 7.902f, 19.683f, 8.293f, 19.293f)
                path.f(15.586f, 12.0f)
                path.a()
                JG0.b(builder, path.a, 0, brush, 1.0f, null, 0.0f, 0)
                builder.c()
            }

            0x6 -> {
                // The four larger icons live in private helpers. Each helper creates its own
                // builder with literal sizes and returns builder.c() directly.
                buildFourSquaresIcon()
            }

            0x7 -> {
                // Unlike the other icons, this one fills raw node lists itself instead of using
                // PathOutlines. Each list starts with a bn1 node and ends with the shared Xm1.c
                // object, and each is passed to JG0.b with 0. That gives five separate paths, each
                // with its own brush.
                val builder = JG0("Other.GiftFilled", defaultWidth, defaultHeight, 24.0f, 24.0f, 0L, 0, false, 224)
                val brush = lV1(MQ0.e(4278190080L))
                val vectorDefaults = Jg2.a
                // The initial capacity of 32 is only a sizing hint. Each list here holds at most
                // eight nodes, so none of them grows.
                val nodes = ArrayList<Any>(32)
                nodes.add(bn1(12.291f, 7.621f))
                nodes.add(Ym1(17.549f, 7.584f, 18.871f, 3.89f, 17.3f, 2.319f))
                nodes.add(Ym1(15.738f, 0.757f, 12.079f, 1.82f, 12.0f, 7.0f))
                nodes.add(Ym1(11.92f, 1.82f, 8.262f, 0.757f, 6.7f, 2.319f))
                nodes.add(Ym1(5.1f, 3.919f, 6.5f, 7.719f, 12.0f, 7.619f))
                nodes.add(an1(12.291f, 7.621f))
                // This single object, read once, ends all five node lists.
                val close = Xm1.c
                nodes.add(close)
                JG0.b(builder, nodes, 0, brush, 1.0f, null, 0.0f, 0)
                val brush2 = lV1(MQ0.e(4278190080L))
                val nodes2 = ArrayList<Any>(32)
                // The second list's coordinates stay between 13 and 21, and the third list's
                // between 5 and 21. The last two lists cover the band from 8 to 13 on the right
                // and on the left.
                nodes2.add(bn1(19.0f, 17.795f))
                nodes2.add(on1(15.0f))
                nodes2.add(Zm1(13.0f))
                nodes2.add(on1(21.0f))
                nodes2.add(Zm1(15.795f))
                nodes2.add(Ym1(17.869f, 21.0f, 19.0f, 19.973f, 19.0f, 17.795f))
                nodes2.add(close)
                JG0.b(builder, nodes2, 0, brush2, 1.0f, null, 0.0f, 0)
                val brush3 = lV1(MQ0.e(4278190080L))
                val nodes3 = ArrayList<Any>(32)
                nodes3.add(bn1(11.0f, 21.0f))
                nodes3.add(on1(15.0f))
                nodes3.add(Zm1(5.0f))
                nodes3.add(on1(17.795f))
                nodes3.add(Ym1(5.015f, 19.806f, 6.166f, 21.0f, 8.205f, 21.0f))
                nodes3.add(Zm1(11.0f))
                nodes3.add(close)
                JG0.b(builder, nodes3, 0, brush3, 1.0f, null, 0.0f, 0)
                val brush4 = lV1(MQ0.e(4278190080L))
                val nodes4 = ArrayList<Any>(32)
                nodes4.add(bn1(21.0f, 10.316f))
                nodes4.add(Ym1(21.0f, 8.918f, 20.132f, 8.0f, 18.684f, 8.0f))
                nodes4.add(Zm1(13.0f))
                nodes4.add(on1(13.0f))
                nodes4.add(Zm1(19.718f))
                nodes4.add(Ym1(20.589f, 13.0f, 21.0f, 12.547f, 21.0f, 11.718f))
                nodes4.add(on1(10.316f))
                nodes4.add(close)
                JG0.b(builder, nodes4, 0, brush4, 1.0f, null, 0.0f, 0)
                val brush5 = lV1(MQ0.e(4278190080L))
                val nodes5 = ArrayList<Any>(32)
                nodes5.add(bn1(11.0f, 13.0f))
                nodes5.add(on1(8.0f))
                nodes5.add(Zm1(5.316f))
                nodes5.add(Ym1(3.87f, 8.029f, 3.0f, 8.903f, 3.0f, 10.316f))
                nodes5.add(on1(11.718f))
                nodes5.add(Ym1(3.012f, 12.547f, 3.41f, 13.0f, 4.282f, 13.0f))
                nodes5.add(Zm1(11.0f))
                nodes5.add(close)
                JG0.b(builder, nodes5, 0, brush5, 1.0f, null, 0.0f, 0)
                builder.c()
            }

            0x8 -> {
                // One path holds six contours: the outer outline and five inner contours, each
                // beginning with path.g at (11.1, 15), (18.2, 15), (18, 8.8), (6, 8.8), (7.676,
                // 3.556) and (16.327, 3.556). Inner contours on the left stop at x 11.1 and those
                // on the right start at 12.9. That leaves a strip 1.8 units wide down the middle.
                val builder = JG0("Other.Gift", defaultWidth, defaultHeight, 24.0f, 24.0f, 0L, 0, false, 224)
                val brush = lV1(MQ0.e(4278190080L))
                val vectorDefaults = Jg2.a
                val path = PathOutlines.startAt(12.002f, 3.609f)
                path.b(13.412f, 1.07f, 16.077f, 0.76f, 17.6f, 2.283f)
                path.b(18.844f, 3.527f, 18.865f, 5.536f, 17.452f, 7.001f)
                path.f(18.0f, 7.0f)
                path.b(20.209f, 7.0f, 22.0f, 8.791f, 22.0f, 11.0f)
                path.h(11.429f)
                path.b(22.0f, 12.436f, 21.861f, 12.976f, 21.599f, 13.465f)
                path.b(21.26f, 14.1f, 20.725f, 14.558f, 20.002f, 14.8f)
                path.f(20.0f, 16.872f)
                path.b(20.0f, 18.655f, 19.814f, 19.302f, 19.466f, 19.954f)
                path.b(19.117f, 20.605f, 18.605f, 21.117f, 17.954f, 21.466f)
                path.b(17.302f, 21.814f, 16.655f, 22.0f, 14.872f, 22.0f)
                path.e(9.128f)
                path.b(7.345f, 22.0f, 6.698f, 21.814f, 6.046f, 21.466f)
                path.b(5.394f, 21.117f, 4.883f, 20.605f, 4.534f, 19.954f)
                path.b(4.186f, 19.302f, 4.0f, 18.655f, 4.0f, 16.872f)
                path.f(3.999f, 14.801f)
                path.b(3.276f, 14.558f, 2.741f, 14.101f, 2.401f, 13.465f)
                path.b(2.161f, 13.017f, 2.024f, 12.526f, 2.003f, 11.672f)
                path.f(2.0f, 11.0f)
                path.b(2.0f, 8.791f, 3.791f, 7.0f, 6.0f, 7.0f)
                path.f(6.551f, 7.001f)
                path.b(5.138f, 5.536f, 5.159f, 3.527f, 6.403f, 2.283f)
                path.b(7.928f, 0.759f, 10.595f, 1.07f, 12.002f, 3.609f)
                path.a()
                // The lower-left inner contour spans x 5.799 to 11.1 and y 15.0 to 20.199. The
                // lower-right contour mirrors it from x 12.9 to 18.2.
                path.g(11.1f, 15.0f)
                path.e(5.799f)
                path.f(5.801f, 17.115f)
                path.b(5.814f, 17.788f, 5.796f, 18.496f, 6.122f, 19.105f)
                path.b(6.67f, 20.131f, 7.846f, 20.19f, 8.884f, 20.199f)
                path.e(11.1f)
                path.h(15.0f)
                path.a()
                path.g(18.2f, 15.0f)
                path.e(12.9f)
                path.h(20.199f)
                path.e(15.116f)
                path.b(16.153f, 20.179f, 17.329f, 20.132f, 17.878f, 19.105f)
                path.b(18.101f, 18.688f, 18.189f, 18.28f, 18.199f, 17.115f)
                path.f(18.2f, 15.0f)
                path.a()
                path.g(18.0f, 8.8f)
                path.b(16.313f, 8.8f, 12.901f, 8.801f, 12.901f, 8.801f)
                path.f(12.9f, 13.199f)
                path.e(18.524f)
                path.b(19.069f, 13.195f, 19.724f, 13.156f, 20.012f, 12.616f)
                path.b(20.129f, 12.397f, 20.188f, 12.152f, 20.198f, 11.618f)
                path.f(20.2f, 11.0f)
                path.b(20.2f, 9.785f, 19.215f, 8.8f, 18.0f, 8.8f)
                path.a()
                path.g(6.0f, 8.8f)
                path.b(4.785f, 8.8f, 3.8f, 9.785f, 3.8f, 11.0f)
                path.f(3.802f, 11.618f)
                path.b(3.812f, 12.152f, 3.871f, 12.397f, 3.988f, 12.616f)
                path.b(4.276f, 13.155f, 4.928f, 13.194f, 5.473f, 13.199f)
                path.f(11.1f, 13.199f)
                path.f(11.101f, 8.801f)
                path.b(11.101f, 8.801f, 7.687f, 8.8f, 6.0f, 8.8f)
                path.a()
                // The two small contours near the top start at x 7.676 and 16.327. Each ends at x
                // 11.103 or 12.9 close to y 6.998, just above the middle band, which begins at y
                // 8.8.
                path.g(7.676f, 3.556f)
                path.b(6.607f, 4.625f, 7.599f, 6.632f, 10.849f, 6.974f)
                path.b(10.942f, 6.983f, 11.103f, 6.998f, 11.103f, 6.998f)
                path.b(10.843f, 3.538f, 8.874f, 2.357f, 7.676f, 3.556f)
                path.a()
                path.g(16.327f, 3.556f)
                path.b(15.129f, 2.357f, 13.16f, 3.538f, 12.9f, 6.998f)
                path.b(12.9f, 6.998f, 13.07f, 6.982f, 13.155f, 6.974f)
                path.b(16.404f, 6.632f, 17.396f, 4.625f, 16.327f, 3.556f)
                path.a()
                JG0.b(builder, path.a, 0, brush, 1.0f, null, 0.0f, 0)
                builder.c()
            }

            0x9 -> {
                // Delegates to the globe helper, which builds one path with nine contours.
                buildGlobeIcon()
            }

            0xa -> {
                // Always throws IllegalStateException; nothing is built first.
                throw IllegalStateException("LocalGradient is not provided")
            }

            0xb -> {
                buildHomeIcon()
            }

            0xc -> {
                val app = App.instance
                // Each call creates a new HmsLocationProvider and a new fused location client from
                // HMS LocationServices. Both use the application context from AppContextProvider,
                // and getApp() is called separately for each argument. The secondary constructor
                // selects this branch.
                HmsLocationProvider(
                    AppContextProvider.getApp().applicationContext,
                    LocationServices.getFusedLocationProviderClient(
                        AppContextProvider.getApp().applicationContext
                    )
                )
            }

            0xd -> {
                // Codes 0xd and 0xe construct a new object on each call, so results from two calls
                // are never the same instance.
                BlurTransformation()
            }

            0xe -> {
                DefaultLocalValue()
            }

            // Casts the holder's lazy value to SettingsStoreHolder; any other type throws
            // ClassCastException. The result is settingsStore.snapshot(), called anew on every
            // invoke.
            0xf -> {
                (SettingsLocals.settingsStoreHolderLazy.value as SettingsStoreHolder).settingsStore.snapshot()
            }

            // Uses the same cast pattern as 0xf, but returns the cast ViewState object itself with
            // no snapshot call. A value of another type throws ClassCastException.
            0x10 -> {
                ViewStateLocals.viewStateLazy.value as ViewState
            }

            // Returns DefaultStyle.INSTANCE, the same object on every call.
            0x11 -> {
                val holder = StyleLocals.holder
                DefaultStyle.INSTANCE
            }

            0x12 -> {
                buildInfoIcon()
            }

            // Returns a null literal, the only branch written to do so. A caller that casts the
            // result to a non-null type fails here.
            0x13 -> {
                val holder = SessionLocals.holder
                null
            }

            // Codes 0x14 to 0x18 each return field b of a different class unchanged, with no
            // construction and no cast.
            0x14 -> {
                IO0.b
            }

            0x15 -> {
                uO0.b
            }

            0x16 -> {
                pO0.b
            }

            0x17 -> {
                AO0.b
            }

            0x18 -> {
                WN0.b
            }

            0x19 -> {
                // Returns whatever KazakhstanFlag.buildFlag() produces. Nothing is added to its
                // result here.
                KazakhstanFlag.buildFlag()
            }

            0x1a -> {
                Unit
            }

            // Codes 0x1b and 0x1c return existing INSTANCE objects, so every call yields the same
            // object.
            0x1b -> {
                val holder = FallbackLocals.holder
                FallbackValue.INSTANCE
            }

            0x1c -> {
                AsyncImageStateMapper.INSTANCE
            }

            else -> {
                // error() throws IllegalStateException with this message for every code not
                // listed. An out-of-range iconKind is accepted at construction and fails only when
                // invoke runs.
                error("CompositionLocal LocalLifecycleOwner not present")
            }
        }
    }

    /**
     * Builds four paths, each an 8-unit square outline around a 4-unit square hole. The outer
     * squares span 3 to 11 and 13 to 21 on each axis, leaving a 2-unit gap between them. The holes
     * span 5 to 9 and 15 to 19, so each ring is 2 units thick. Each path has its own brush and
     * passes 1 as the third JG0.b argument.
     */
    private fun buildFourSquaresIcon(): Any {
        val iconBuilder = JG0("Sorting.FourSquares", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224)
        val brush = lV1(MQ0.e(4278190080L))
        val vectorDefaults = Jg2.a
        // The outer contour starts at the middle of the top edge, (7, 3), and each corner is eased
        // between points such as 9.635 and 10.727 instead of meeting at a sharp point.
        val path = PathOutlines.startAt(7.0f, 3.0f)
        path.b(8.4f, 3.0f, 9.1f, 3.0f, 9.635f, 3.272f)
        path.b(10.105f, 3.512f, 10.488f, 3.895f, 10.727f, 4.365f)
        path.b(11.0f, 4.9f, 11.0f, 5.6f, 11.0f, 7.0f)
        path.b(11.0f, 8.4f, 11.0f, 9.1f, 10.727f, 9.635f)
        path.b(10.488f, 10.105f, 10.105f, 10.488f, 9.635f, 10.727f)
        path.b(9.1f, 11.0f, 8.4f, 11.0f, 7.0f, 11.0f)
        path.b(5.6f, 11.0f, 4.9f, 11.0f, 4.365f, 10.727f)
        path.b(3.895f, 10.488f, 3.512f, 10.105f, 3.272f, 9.635f)
        path.b(3.0f, 9.1f, 3.0f, 8.4f, 3.0f, 7.0f)
        path.b(3.0f, 5.6f, 3.0f, 4.9f, 3.272f, 4.365f)
        path.b(3.512f, 3.895f, 3.895f, 3.512f, 4.365f, 3.272f)
        path.b(4.9f, 3.0f, 5.6f, 3.0f, 7.0f, 3.0f)
        path.a()
        path.g(5.0f, 7.0f)
        path.b(5.0f, 6.267f, 5.002f, 5.837f, 5.027f, 5.521f)
        path.b(5.054f, 5.199f, 5.175f, 5.056f, 5.521f, 5.027f)
        path.b(5.837f, 5.002f, 6.267f, 5.0f, 7.0f, 5.0f)
        path.b(7.733f, 5.0f, 8.163f, 5.002f, 8.479f, 5.027f)
        path.b(8.825f, 5.056f, 8.946f, 5.199f, 8.973f, 5.521f)
        path.b(8.998f, 5.837f, 9.0f, 6.267f, 9.0f, 7.0f)
        path.b(9.0f, 7.733f, 8.998f, 8.163f, 8.973f, 8.479f)
        path.b(8.944f, 8.825f, 8.801f, 8.946f, 8.479f, 8.973f)
        path.b(8.163f, 8.998f, 7.733f, 9.0f, 7.0f, 9.0f)
        path.b(6.267f, 9.0f, 5.837f, 8.998f, 5.521f, 8.973f)
        path.b(5.175f, 8.944f, 5.054f, 8.801f, 5.027f, 8.479f)
        path.b(5.002f, 8.163f, 5.0f, 7.733f, 5.0f, 7.0f)
        path.a()
        JG0.b(iconBuilder, path.a, 1, brush, 1.0f, null, 0.0f, 0)
        val brush2 = lV1(MQ0.e(4278190080L))
        val path2 = PathOutlines.startAt(7.0f, 13.0f)
        path2.b(8.4f, 13.0f, 9.1f, 13.0f, 9.635f, 13.273f)
        path2.b(10.105f, 13.512f, 10.488f, 13.895f, 10.727f, 14.365f)
        path2.b(11.0f, 14.9f, 11.0f, 15.6f, 11.0f, 17.0f)
        path2.b(11.0f, 18.4f, 11.0f, 19.1f, 10.727f, 19.635f)
        path2.b(10.488f, 20.105f, 10.105f, 20.488f, 9.635f, 20.728f)
        path2.b(9.1f, 21.0f, 8.4f, 21.0f, 7.0f, 21.0f)
        path2.b(5.6f, 21.0f, 4.9f, 21.0f, 4.365f, 20.728f)
        path2.b(3.895f, 20.488f, 3.512f, 20.105f, 3.272f, 19.635f)
        path2.b(3.0f, 19.1f, 3.0f, 18.4f, 3.0f, 17.0f)
        path2.b(3.0f, 15.6f, 3.0f, 14.9f, 3.272f, 14.365f)
        path2.b(3.512f, 13.895f, 3.895f, 13.512f, 4.365f, 13.273f)
        path2.b(4.9f, 13.0f, 5.6f, 13.0f, 7.0f, 13.0f)
        path2.a()
        path2.g(5.0f, 17.0f)
        path2.b(5.0f, 16.267f, 5.002f, 15.837f, 5.027f, 15.521f)
        path2.b(5.054f, 15.199f, 5.175f, 15.056f, 5.521f, 15.027f)
        path2.b(5.837f, 15.002f, 6.267f, 15.0f, 7.0f, 15.0f)
        path2.b(7.733f, 15.0f, 8.163f, 15.002f, 8.479f, 15.027f)
        path2.b(8.825f, 15.056f, 8.946f, 15.199f, 8.973f, 15.521f)
        path2.b(8.998f, 15.837f, 9.0f, 16.267f, 9.0f, 17.0f)
        path2.b(9.0f, 17.733f, 8.998f, 18.163f, 8.973f, 18.479f)
        path2.b(8.944f, 18.824f, 8.801f, 18.946f, 8.479f, 18.973f)
        path2.b(8.163f, 18.998f, 7.733f, 19.0f, 7.0f, 19.0f)
        path2.b(6.267f, 19.0f, 5.837f, 18.998f, 5.521f, 18.973f)
        path2.b(5.175f, 18.944f, 5.054f, 18.801f, 5.027f, 18.479f)
        path2.b(5.002f, 18.163f, 5.0f, 17.733f, 5.0f, 17.0f)
        path2.a()
        JG0.b(iconBuilder, path2.a, 1, brush2, 1.0f, null, 0.0f, 0)
        val brush3 = lV1(MQ0.e(4278190080L))
        // Unlike the other three paths, this one starts at a corner point, (19.635, 3.272), and
        // runs both of its contours in the opposite direction. Keep that start point and direction
        // if you edit the coordinates.
        val path3 = PathOutlines.startAt(19.635f, 3.272f)
        path3.b(19.1f, 3.0f, 18.4f, 3.0f, 17.0f, 3.0f)
        path3.b(15.6f, 3.0f, 14.9f, 3.0f, 14.365f, 3.272f)
        path3.b(13.895f, 3.512f, 13.512f, 3.895f, 13.273f, 4.365f)
        path3.b(13.0f, 4.9f, 13.0f, 5.6f, 13.0f, 7.0f)
        path3.b(13.0f, 8.4f, 13.0f, 9.1f, 13.273f, 9.635f)
        path3.b(13.512f, 10.105f, 13.895f, 10.488f, 14.365f, 10.727f)
        path3.b(14.9f, 11.0f, 15.6f, 11.0f, 17.0f, 11.0f)
        path3.b(18.4f, 11.0f, 19.1f, 11.0f, 19.635f, 10.727f)
        path3.b(20.105f, 10.488f, 20.488f, 10.105f, 20.728f, 9.635f)
        path3.b(21.0f, 9.1f, 21.0f, 8.4f, 21.0f, 7.0f)
        path3.b(21.0f, 5.6f, 21.0f, 4.9f, 20.728f, 4.365f)
        path3.b(20.488f, 3.895f, 20.105f, 3.512f, 19.635f, 3.272f)
        path3.a()
        path3.g(15.027f, 5.521f)
        path3.b(15.002f, 5.837f, 15.0f, 6.267f, 15.0f, 7.0f)
        path3.b(15.0f, 7.733f, 15.002f, 8.163f, 15.027f, 8.479f)
        path3.b(15.054f, 8.801f, 15.175f, 8.944f, 15.521f, 8.973f)
        path3.b(15.837f, 8.998f, 16.267f, 9.0f, 17.0f, 9.0f)
        path3.b(17.733f, 9.0f, 18.163f, 8.998f, 18.479f, 8.973f)
        path3.b(18.801f, 8.946f, 18.944f, 8.825f, 18.973f, 8.479f)
        path3.b(18.998f, 8.163f, 19.0f, 7.733f, 19.0f, 7.0f)
        path3.b(19.0f, 6.267f, 18.998f, 5.837f, 18.973f, 5.521f)
        path3.b(18.946f, 5.199f, 18.824f, 5.056f, 18.479f, 5.027f)
        path3.b(18.163f, 5.002f, 17.733f, 5.0f, 17.0f, 5.0f)
        path3.b(16.267f, 5.0f, 15.837f, 5.002f, 15.521f, 5.027f)
        path3.b(15.175f, 5.056f, 15.054f, 5.199f, 15.027f, 5.521f)
        path3.a()
        JG0.b(iconBuilder, path3.a, 1, brush3, 1.0f, null, 0.0f, 0)
        val brush4 = lV1(MQ0.e(4278190080L))
        val path4 = PathOutlines.startAt(17.0f, 13.0f)
        path4.b(18.4f, 13.0f, 19.1f, 13.0f, 19.635f, 13.273f)
        path4.b(20.105f, 13.512f, 20.488f, 13.895f, 20.728f, 14.365f)
        path4.b(21.0f, 14.9f, 21.0f, 15.6f, 21.0f, 17.0f)
        path4.b(21.0f, 18.4f, 21.0f, 19.1f, 20.728f, 19.635f)
        path4.b(20.488f, 20.105f, 20.105f, 20.488f, 19.635f, 20.728f)
        path4.b(19.1f, 21.0f, 18.4f, 21.0f, 17.0f, 21.0f)
        path4.b(15.6f, 21.0f, 14.9f, 21.0f, 14.365f, 20.728f)
        path4.b(13.895f, 20.488f, 13.512f, 20.105f, 13.273f, 19.635f)
        path4.b(13.0f, 19.1f, 13.0f, 18.4f, 13.0f, 17.0f)
        path4.b(13.0f, 15.6f, 13.0f, 14.9f, 13.273f, 14.365f)
        path4.b(13.512f, 13.895f, 13.895f, 13.512f, 14.365f, 13.273f)
        path4.b(14.9f, 13.0f, 15.6f, 13.0f, 17.0f, 13.0f)
        path4.a()
        path4.g(15.0f, 17.0f)
        path4.b(15.0f, 16.267f, 15.002f, 15.837f, 15.027f, 15.521f)
        path4.b(15.054f, 15.199f, 15.175f, 15.056f, 15.521f, 15.027f)
        path4.b(15.837f, 15.002f, 16.267f, 15.0f, 17.0f, 15.0f)
        path4.b(17.733f, 15.0f, 18.163f, 15.002f, 18.479f, 15.027f)
        path4.b(18.824f, 15.056f, 18.946f, 15.199f, 18.973f, 15.521f)
        path4.b(18.998f, 15.837f, 19.0f, 16.267f, 19.0f, 17.0f)
        path4.b(19.0f, 17.733f, 18.998f, 18.163f, 18.973f, 18.479f)
        path4.b(18.944f, 18.824f, 18.801f, 18.946f, 18.479f, 18.973f)
        path4.b(18.163f, 18.998f, 17.733f, 19.0f, 17.0f, 19.0f)
        path4.b(16.267f, 19.0f, 15.837f, 18.998f, 15.521f, 18.973f)
        path4.b(15.175f, 18.944f, 15.054f, 18.801f, 15.027f, 18.479f)
        path4.b(15.002f, 18.163f, 15.0f, 17.733f, 15.0f, 17.0f)
        path4.a()
        JG0.b(iconBuilder, path4.a, 1, brush4, 1.0f, null, 0.0f, 0)
        // Returns builder.c() after all four JG0.b calls, the same final step the inline branches
        // use.
        return iconBuilder.c()
    }

    /**
     * Builds one path with nine contours. The outer circle spans 2 to 22 on both axes. The
     * remaining contours each start at a path.g point; one of them is the band from x 9.66 to
     * 14.34 between y 10 and 14. The path is passed with 0 as the third JG0.b argument.
     */
    private fun buildGlobeIcon(): Any {
        val iconBuilder = JG0("Other.Globe", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224)
        val brush = lV1(MQ0.e(4278190080L))
        val vectorDefaults = Jg2.a
        // The outer circle is centred at x 11.99, while the inner contours are laid out
        // symmetrically about x 12. For example, 10.09 and 13.91 are both 1.91 from 12.
        val path = PathOutlines.startAt(11.99f, 2.0f)
        path.b(6.47f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
        path.b(2.0f, 17.52f, 6.47f, 22.0f, 11.99f, 22.0f)
        path.b(17.52f, 22.0f, 22.0f, 17.52f, 22.0f, 12.0f)
        path.b(22.0f, 6.48f, 17.52f, 2.0f, 11.99f, 2.0f)
        path.a()
        path.g(18.92f, 8.0f)
        path.e(15.97f)
        path.b(15.65f, 6.75f, 15.19f, 5.55f, 14.59f, 4.44f)
        path.b(16.43f, 5.07f, 17.96f, 6.35f, 18.92f, 8.0f)
        path.a()
        path.g(12.0f, 4.04f)
        path.b(12.83f, 5.24f, 13.48f, 6.57f, 13.91f, 8.0f)
        path.e(10.09f)
        path.b(10.52f, 6.57f, 11.17f, 5.24f, 12.0f, 4.04f)
        path.a()
        path.g(4.26f, 14.0f)
        path.b(3.929f, 12.674f, 3.929f, 11.326f, 4.26f, 10.0f)
        path.e(7.64f)
        path.b(7.477f, 11.342f, 7.477f, 12.658f, 7.64f, 14.0f)
        path.e(4.26f)
        path.a()
        path.g(5.08f, 16.0f)
        path.e(8.03f)
        path.b(8.35f, 17.25f, 8.81f, 18.45f, 9.41f, 19.56f)
        path.b(7.57f, 18.93f, 6.04f, 17.66f, 5.08f, 16.0f)
        path.a()
        path.g(8.03f, 8.0f)
        path.e(5.08f)
        path.b(6.04f, 6.34f, 7.57f, 5.07f, 9.41f, 4.44f)
        path.b(8.81f, 5.55f, 8.35f, 6.75f, 8.03f, 8.0f)
        path.a()
        path.g(12.0f, 19.96f)
        path.b(11.17f, 18.76f, 10.52f, 17.43f, 10.09f, 16.0f)
        path.e(13.91f)
        path.b(13.48f, 17.43f, 12.83f, 18.76f, 12.0f, 19.96f)
        path.a()
        path.g(14.34f, 14.0f)
        path.e(9.66f)
        path.b(9.476f, 12.654f, 9.474f, 11.346f, 9.66f, 10.0f)
        path.e(14.34f)
        path.b(14.526f, 11.346f, 14.524f, 12.654f, 14.34f, 14.0f)
        path.a()
        path.g(14.59f, 19.56f)
        path.b(15.19f, 18.45f, 15.65f, 17.25f, 15.97f, 16.0f)
        path.e(18.92f)
        path.b(17.96f, 17.65f, 16.43f, 18.93f, 14.59f, 19.56f)
        path.a()
        path.g(16.36f, 14.0f)
        path.b(16.523f, 12.658f, 16.523f, 11.342f, 16.36f, 10.0f)
        path.e(19.74f)
        path.b(20.071f, 11.326f, 20.071f, 12.674f, 19.74f, 14.0f)
        path.e(16.36f)
        path.a()
        JG0.b(iconBuilder, path.a, 0, brush, 1.0f, null, 0.0f, 0)
        return iconBuilder.c()
    }

    /**
     * Builds one path with two contours: an inner one starting at (11.597, 4.501) and an outer one
     * starting at (13.569, 3.129) that spans x 3.1 to 20.9. Each contour leaves an opening topped
     * by an arc centred at x 12. The inner contour's arc runs from 9.1 to 14.9 (radius 2.9), and
     * the outer contour's from 10.9 to 13.1 (radius 1.1).
     */
    private fun buildHomeIcon(): Any {
        val iconBuilder = JG0("Other.Home", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224)
        val brush = lV1(MQ0.e(4278190080L))
        val vectorDefaults = Jg2.a
        val path = PathOutlines.startAt(11.597f, 4.501f)
        path.b(11.44f, 4.634f, 11.247f, 4.826f, 10.939f, 5.133f)
        path.f(5.574f, 10.499f)
        path.b(5.198f, 10.875f, 5.117f, 10.964f, 5.062f, 11.054f)
        path.b(4.863f, 11.379f, 4.9f, 11.758f, 4.9f, 12.125f)
        path.h(17.1f)
        path.b(4.9f, 17.535f, 4.901f, 17.807f, 4.918f, 18.012f)
        path.b(4.945f, 18.349f, 5.131f, 18.553f, 5.488f, 18.583f)
        path.b(5.693f, 18.599f, 5.965f, 18.6f, 6.4f, 18.6f)
        path.e(9.1f)
        path.h(15.4f)
        path.b(9.1f, 13.798f, 10.399f, 12.5f, 12.0f, 12.5f)
        path.b(13.602f, 12.5f, 14.9f, 13.798f, 14.9f, 15.4f)
        path.h(18.6f)
        path.e(17.6f)
        path.b(18.035f, 18.6f, 18.307f, 18.599f, 18.512f, 18.583f)
        path.b(18.87f, 18.553f, 19.055f, 18.349f, 19.083f, 18.012f)
        path.b(19.1f, 17.807f, 19.1f, 17.535f, 19.1f, 17.1f)
        path.h(12.125f)
        path.b(19.1f, 11.758f, 19.137f, 11.379f, 18.938f, 11.054f)
        path.b(18.883f, 10.964f, 18.803f, 10.875f, 18.427f, 10.499f)
        path.f(13.061f, 5.133f)
        path.b(12.753f, 4.826f, 12.561f, 4.634f, 12.404f, 4.501f)
        path.b(12.146f, 4.282f, 11.87f, 4.269f, 11.597f, 4.501f)
        path.a()
        path.g(13.569f, 3.129f)
        path.b(13.788f, 3.315f, 14.033f, 3.56f, 14.31f, 3.837f)
        path.f(19.699f, 9.226f)
        path.b(20.207f, 9.734f, 20.649f, 10.237f, 20.82f, 10.951f)
        path.b(20.906f, 11.309f, 20.9f, 11.679f, 20.9f, 12.125f)
        path.h(17.133f)
        path.b(20.9f, 17.525f, 20.9f, 17.871f, 20.877f, 18.159f)
        path.b(20.777f, 19.379f, 19.856f, 20.279f, 18.659f, 20.377f)
        path.b(18.372f, 20.4f, 18.025f, 20.4f, 17.633f, 20.4f)
        path.e(14.189f)
        path.b(13.588f, 20.4f, 13.1f, 19.913f, 13.1f, 19.311f)
        path.h(15.4f)
        path.b(13.1f, 14.792f, 12.608f, 14.3f, 12.0f, 14.3f)
        path.b(11.393f, 14.3f, 10.9f, 14.792f, 10.9f, 15.4f)
        path.h(19.311f)
        path.b(10.9f, 19.913f, 10.413f, 20.4f, 9.812f, 20.4f)
        path.e(6.367f)
        path.b(5.975f, 20.4f, 5.629f, 20.4f, 5.342f, 20.377f)
        path.b(4.121f, 20.277f, 3.221f, 19.356f, 3.124f, 18.159f)
        path.b(3.1f, 17.871f, 3.1f, 17.525f, 3.1f, 17.133f)
        path.f(3.1f, 12.125f)
        path.b(3.1f, 11.679f, 3.094f, 11.309f, 3.18f, 10.951f)
        path.b(3.347f, 10.256f, 3.807f, 9.72f, 4.301f, 9.226f)
        path.f(9.69f, 3.837f)
        path.b(9.967f, 3.56f, 10.212f, 3.315f, 10.432f, 3.129f)
        path.b(11.366f, 2.336f, 12.653f, 2.351f, 13.569f, 3.129f)
        path.a()
        // Passes 1 as the third JG0.b argument, as Filter, Flag and FourSquares do.
        JG0.b(iconBuilder, path.a, 1, brush, 1.0f, null, 0.0f, 0)
        return iconBuilder.c()
    }

    /**
     * Builds one path with four contours. A ring lies between radius 8.105 (inner circle, 3.895 to
     * 20.105) and radius 10 (outer circle, 2 to 22), so it is 1.895 thick. A dot is centred at
     * (12, 8.312) with radius 1.316, and a stem 1.894 wide runs from y 11.02 to 17.259. The path
     * is passed with 0.
     */
    private fun buildInfoIcon(): Any {
        val iconBuilder = JG0("Other.Info", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224)
        val brush = lV1(MQ0.e(4278190080L))
        val vectorDefaults = Jg2.a
        // The inner circle is traced before the outer one, the reverse of the order in the globe
        // helper.
        val path = PathOutlines.startAt(12.0f, 20.105f)
        path.b(16.476f, 20.105f, 20.105f, 16.476f, 20.105f, 12.0f)
        path.b(20.105f, 7.524f, 16.476f, 3.895f, 12.0f, 3.895f)
        path.b(7.524f, 3.895f, 3.895f, 7.524f, 3.895f, 12.0f)
        path.b(3.895f, 16.476f, 7.524f, 20.105f, 12.0f, 20.105f)
        path.a()
        path.g(12.0f, 22.0f)
        path.b(6.477f, 22.0f, 2.0f, 17.523f, 2.0f, 12.0f)
        path.b(2.0f, 6.477f, 6.477f, 2.0f, 12.0f, 2.0f)
        path.b(17.523f, 2.0f, 22.0f, 6.477f, 22.0f, 12.0f)
        path.b(22.0f, 17.523f, 17.523f, 22.0f, 12.0f, 22.0f)
        path.a()
        path.g(12.0f, 9.628f)
        path.b(11.273f, 9.628f, 10.684f, 9.039f, 10.684f, 8.312f)
        path.b(10.684f, 7.585f, 11.273f, 6.996f, 12.0f, 6.996f)
        path.b(12.727f, 6.996f, 13.316f, 7.585f, 13.316f, 8.312f)
        path.b(13.316f, 9.039f, 12.727f, 9.628f, 12.0f, 9.628f)
        path.a()
        // The stem starts at the left end of its rounded top, at y 12.0. Its sides run at x 11.053
        // and 12.947, which puts it 0.947 either side of x 12.
        path.g(11.053f, 12.0f)
        path.b(11.053f, 11.459f, 11.477f, 11.02f, 12.0f, 11.02f)
        path.b(12.523f, 11.02f, 12.947f, 11.459f, 12.947f, 12.0f)
        path.h(16.279f)
        path.b(12.947f, 16.82f, 12.523f, 17.259f, 12.0f, 17.259f)
        path.b(11.477f, 17.259f, 11.053f, 16.82f, 11.053f, 16.279f)
        path.h(12.0f)
        path.a()
        JG0.b(iconBuilder, path.a, 0, brush, 1.0f, null, 0.0f, 0)
        return iconBuilder.c()
    }
}
