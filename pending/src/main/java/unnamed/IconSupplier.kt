/*
 * Turns a fixed integer selector into one value per call: for most selectors a 24 by 24 vector
 * icon, otherwise Unit, a FetchConfig, ProviderValues.DEFAULT or a list of pairs built from
 * service loader targets. Every icon is made the same way. A VectorIconBuilder is created with a
 * name and sizes. Each shape is traced as move, line and cubic curve steps through PathFactory,
 * SegmentPathFactory, PathNodeBuilder or a literal node list, then handed to
 * VectorIconBuilder.addPath with its own SolidBrush, and build() returns the result. The two list
 * selectors read the ServiceLoaderHolder values, sort a copy and map each target to a pair. The
 * class keeps no state besides selector.
 */
package unnamed

import com.dorsaza.tanuki.ui.view.ProgressButtonView
import kotlin.reflect.KClass

/**
 * The selector is fixed at construction and picks one branch of invoke. Nothing is cached, so each
 * call runs its branch again and rebuilds the icon or list from scratch.
 */
class IconSupplier(val selector: Int) : () -> Any? {

    /**
     * This uses the same head and shoulder geometry as the 0x10 Profile icon. The difference is
     * that the outer ring is cut away at the top right and a separate badge circle is added last.
     */
    private fun profileNotificationIcon(): Any? {
        // Both width and height come from this one value, alongside the literal 24.0f pair, and
        // every coordinate traced below stays inside the 0 to 24 square, reaching at most 21.9 in
        // this icon.
        val defaultSize = 24f
        // The builder receives paths in the order addPath is called: the ring and shoulder first,
        // then the head, then the badge. build() at the end turns that sequence into the returned
        // icon.
        val builder = VectorIconBuilder("Other.ProfileNotification", defaultSize, defaultSize, 24.0f, 24.0f, 0L, 0, false, 224)
        val fill = SolidBrush(ColorValues.fromArgb(4278190080L))
        val defaults = VectorDefaults.DEFAULT
        // The outer ring has radius 9.9 around (12, 12), spanning 2.1 to 21.9, with its inner edge
        // at radius 8.1, spanning 3.9 to 20.1, which makes a band 1.8 wide. Between (17.379,
        // 3.688) and (21.336, 8.699) the outline bends inward instead of finishing the arc,
        // leaving the gap where the badge sits.
        val path = PathFactory.startAt(2.1f, 12.0f)
        // First quarter of the outer circle, from the left point (2.1, 12) up to the top (12,
        // 2.1). The control points sit 9.9 × 0.5523 ≈ 5.467 from the ends, which gives 12 - 5.467
        // = 6.533.
        path.curveTo(2.1f, 6.533f, 6.533f, 2.1f, 12.0f, 2.1f)
        path.curveTo(13.983f, 2.1f, 15.831f, 2.683f, 17.379f, 3.688f)
        // This short curve crosses the band inward. Its start (17.379, 3.688) is on the outer
        // edge, 5.379² + 8.312² ≈ 98.0 ≈ 9.9², and its end (16.232, 5.092) is on the inner edge,
        // 4.232² + 6.908² ≈ 65.6 ≈ 8.1².
        path.curveTo(16.874f, 4.034f, 16.473f, 4.521f, 16.232f, 5.092f)
        // From here the contour runs back along the inner edge in the opposite sense, through the
        // top (12, 3.9) and the left point (3.9, 12). The ring band and its notch are therefore
        // one closed outline rather than two separate circles.
        path.curveTo(15.001f, 4.336f, 13.551f, 3.9f, 12.0f, 3.9f)
        path.curveTo(7.526f, 3.9f, 3.9f, 7.526f, 3.9f, 12.0f)
        path.curveTo(3.9f, 14.199f, 4.775f, 16.191f, 6.197f, 17.652f)
        // The inner edge stops at (6.197, 17.652), and this curve and the next rise through (12,
        // 15.5) to (17.803, 17.652). This neckline closes off the inner area above it, so
        // everything below it down to the outer circle stays inside the contour.
        path.curveTo(7.755f, 16.311f, 9.784f, 15.5f, 12.0f, 15.5f)
        path.curveTo(14.217f, 15.5f, 16.245f, 16.311f, 17.803f, 17.652f)
        path.curveTo(19.225f, 16.191f, 20.1f, 14.199f, 20.1f, 12.0f)
        path.curveTo(20.1f, 11.123f, 19.961f, 10.28f, 19.704f, 9.489f)
        // Second crossing, outward from (19.704, 9.489) on the inner edge to (21.336, 8.699) on
        // the outer edge. All four crossing points lie 3.2 from the badge centre (19.184, 6.331).
        // For this end 2.152² + 2.368² ≈ 10.24 ≈ 3.2², so the radius 2 badge has 1.2 of clearance
        // to the ring.
        path.curveTo(20.327f, 9.387f, 20.889f, 9.106f, 21.336f, 8.699f)
        path.curveTo(21.701f, 9.731f, 21.9f, 10.842f, 21.9f, 12.0f)
        // Eighth-circle step: (19, 19) is the 45 degree point, since 12 + 9.9 × 0.7071 ≈ 19.0. The
        // outline goes on through (12, 21.9) and (5, 19) and ends exactly at the start point (2.1,
        // 12), so close() adds no visible segment.
        path.curveTo(21.9f, 14.733f, 20.791f, 17.21f, 19.0f, 19.0f)
        path.curveTo(17.21f, 20.791f, 14.734f, 21.9f, 12.0f, 21.9f)
        path.curveTo(9.267f, 21.9f, 6.79f, 20.791f, 5.0f, 19.0f)
        path.curveTo(3.209f, 17.21f, 2.1f, 14.733f, 2.1f, 12.0f)
        path.close()
        // The shoulder shape under the head spans x 7.618 to 16.382 and reaches down to y 20.1,
        // the inner edge of the ring.
        path.moveTo(12.0f, 17.3f)
        // The shoulder's top at y 17.3 sits 1.8 below the neckline at 15.5, the same width as the
        // ring band. The whole shoulder lies inside the region closed by the first contour. It is
        // traced top, right, bottom, left.
        path.curveTo(13.654f, 17.3f, 15.175f, 17.865f, 16.382f, 18.813f)
        path.curveTo(15.119f, 19.628f, 13.615f, 20.1f, 12.0f, 20.1f)
        path.curveTo(10.385f, 20.1f, 8.881f, 19.628f, 7.618f, 18.813f)
        path.curveTo(8.825f, 17.865f, 10.346f, 17.3f, 12.0f, 17.3f)
        path.close()
        // The ring contour and the shoulder go into a single addPath call, with 1 as the third
        // argument, where the badge below passes 0.
        VectorIconBuilder.addPath(builder, path.nodes, 1, fill, 1.0f, null, 0.0f, 0)
        val fill1 = SolidBrush(ColorValues.fromArgb(4278190080L))
        // The head is a circle of radius 3.5 around (12, 10.5) with a hole of radius 1.7. Each
        // quarter arc puts its control points about 0.552 of the radius from the ends: 3.5 × 0.552
        // ≈ 1.933, hence 10.067 and 13.933, and 1.7 × 0.552 ≈ 0.939, hence 11.061 and 12.939.
        val path1 = PathFactory.startAt(12.0f, 7.0f)
        path1.curveTo(10.067f, 7.0f, 8.5f, 8.567f, 8.5f, 10.5f)
        path1.curveTo(8.5f, 12.433f, 10.067f, 14.0f, 12.0f, 14.0f)
        path1.curveTo(13.933f, 14.0f, 15.5f, 12.433f, 15.5f, 10.5f)
        path1.curveTo(15.5f, 8.567f, 13.933f, 7.0f, 12.0f, 7.0f)
        path1.close()
        // The hole is traced left, top, right, bottom, the opposite turning direction to the outer
        // circle above, which goes top, left, bottom, right.
        path1.moveTo(10.3f, 10.5f)
        path1.curveTo(10.3f, 9.561f, 11.061f, 8.8f, 12.0f, 8.8f)
        path1.curveTo(12.939f, 8.8f, 13.7f, 9.561f, 13.7f, 10.5f)
        path1.curveTo(13.7f, 11.439f, 12.939f, 12.2f, 12.0f, 12.2f)
        path1.curveTo(11.061f, 12.2f, 10.3f, 11.439f, 10.3f, 10.5f)
        path1.close()
        VectorIconBuilder.addPath(builder, path1.nodes, 1, fill1, 1.0f, null, 0.0f, 0)
        val fill2 = SolidBrush(ColorValues.fromArgb(4293205784L))
        // The badge is a circle of radius 2 around (19.184, 6.331), spanning 17.184 to 21.184, so
        // it fits the gap left in the ring. Its control offset is 2 × 0.552 ≈ 1.104, as in 20.288
        // and 18.079. It is the only path in this icon with a different fill colour value.
        val nodes = arrayListOf(
            MoveToNode(21.184f, 6.331f),
            CurveToNode(21.184f, 5.227f, 20.288f, 4.331f, 19.184f, 4.331f),
            CurveToNode(18.079f, 4.331f, 17.184f, 5.227f, 17.184f, 6.331f),
            CurveToNode(17.184f, 7.436f, 18.079f, 8.331f, 19.184f, 8.331f),
            CurveToNode(20.288f, 8.331f, 21.184f, 7.436f, 21.184f, 6.331f),
            CloseNode.INSTANCE
        )
        // The badge centre is 9.15 from the ring centre, from 7.184² + 5.669² ≈ 83.75. That falls
        // between the ring's 8.1 and 9.9 edges, so the badge sits in the notch and not beyond the
        // ring. It is the last shape added to the builder.
        VectorIconBuilder.addPath(builder, nodes, 0, fill2, 1.0f, null, 0.0f, 0)
        return builder.build()
    }

    /**
     * The icon has four corner brackets, two squares with square holes, and small dots and bars,
     * all within 1.396 to 22.604. Each bracket arm is 1.928 thick, from 1.396 to 3.324, and ends
     * in a round cap of radius 0.964.
     */
    private fun qrcodeIcon(): Any? {
        val defaultSize = 24f
        val builder = VectorIconBuilder("Action.Qrcode", defaultSize, defaultSize, 24.0f, 24.0f, 0L, 0, false, 224)
        val fill = SolidBrush(ColorValues.fromArgb(4278190080L))
        val defaults = VectorDefaults.DEFAULT
        // Top-left bracket, traced from its inner corner. The outer corner bends with radius 2.892
        // (4.288 - 1.396) and the inner one with 0.964 (4.288 - 3.324), so both corners share a
        // centre. The outer control offset is 2.892 × 0.552 ≈ 1.597, which gives 2.691.
        val path = PathFactory.startAt(3.324f, 4.288f)
        path.curveTo(3.324f, 3.756f, 3.756f, 3.324f, 4.288f, 3.324f)
        path.horizontalLineTo(6.216f)
        path.curveTo(6.749f, 3.324f, 7.18f, 2.892f, 7.18f, 2.36f)
        path.curveTo(7.18f, 1.828f, 6.749f, 1.396f, 6.216f, 1.396f)
        path.horizontalLineTo(4.288f)
        path.curveTo(2.691f, 1.396f, 1.396f, 2.691f, 1.396f, 4.288f)
        path.verticalLineTo(6.216f)
        path.curveTo(1.396f, 6.748f, 1.828f, 7.18f, 2.36f, 7.18f)
        path.curveTo(2.893f, 7.18f, 3.324f, 6.748f, 3.324f, 6.216f)
        path.verticalLineTo(4.288f)
        path.close()
        // Every path in this icon is handed over through nodeList(), where the other icons pass
        // nodes or a literal list.
        VectorIconBuilder.addPath(builder, path.nodeList(), 0, fill, 1.0f, null, 0.0f, 0)
        val fill1 = SolidBrush(ColorValues.fromArgb(4278190080L))
        // Top-right bracket, the top-left one mirrored about x = 12. Each x value pairs with 24
        // minus itself, so 1.396 becomes 22.604 and 7.18 becomes 16.82, while the y values are
        // unchanged.
        val path1 = PathFactory.startAt(17.784f, 1.396f)
        path1.curveTo(17.251f, 1.396f, 16.82f, 1.828f, 16.82f, 2.36f)
        path1.curveTo(16.82f, 2.892f, 17.251f, 3.324f, 17.784f, 3.324f)
        path1.horizontalLineTo(19.712f)
        path1.curveTo(20.244f, 3.324f, 20.676f, 3.756f, 20.676f, 4.288f)
        path1.verticalLineTo(6.216f)
        path1.curveTo(20.676f, 6.748f, 21.107f, 7.18f, 21.64f, 7.18f)
        path1.curveTo(22.172f, 7.18f, 22.604f, 6.748f, 22.604f, 6.216f)
        path1.verticalLineTo(4.288f)
        path1.curveTo(22.604f, 2.691f, 21.309f, 1.396f, 19.712f, 1.396f)
        path1.horizontalLineTo(17.784f)
        path1.close()
        VectorIconBuilder.addPath(builder, path1.nodeList(), 0, fill1, 1.0f, null, 0.0f, 0)
        val fill2 = SolidBrush(ColorValues.fromArgb(4278190080L))
        // Bottom-left bracket, the top-left one mirrored about y = 12 in the same way, so 1.396
        // becomes 22.604 and 7.18 becomes 16.82 in y.
        val path2 = PathFactory.startAt(3.324f, 17.784f)
        path2.curveTo(3.324f, 17.251f, 2.893f, 16.82f, 2.36f, 16.82f)
        path2.curveTo(1.828f, 16.82f, 1.396f, 17.251f, 1.396f, 17.784f)
        path2.verticalLineTo(19.712f)
        path2.curveTo(1.396f, 21.309f, 2.691f, 22.604f, 4.288f, 22.604f)
        path2.horizontalLineTo(6.216f)
        path2.curveTo(6.749f, 22.604f, 7.18f, 22.172f, 7.18f, 21.639f)
        path2.curveTo(7.18f, 21.107f, 6.749f, 20.676f, 6.216f, 20.676f)
        path2.horizontalLineTo(4.288f)
        path2.curveTo(3.756f, 20.676f, 3.324f, 20.244f, 3.324f, 19.712f)
        path2.verticalLineTo(17.784f)
        path2.close()
        VectorIconBuilder.addPath(builder, path2.nodeList(), 0, fill2, 1.0f, null, 0.0f, 0)
        val fill3 = SolidBrush(ColorValues.fromArgb(4278190080L))
        // Bottom-right bracket, mirrored in both x and y, so it matches the top-left one turned
        // through the centre (12, 12).
        val path3 = PathFactory.startAt(22.604f, 17.784f)
        path3.curveTo(22.604f, 17.251f, 22.172f, 16.82f, 21.64f, 16.82f)
        path3.curveTo(21.107f, 16.82f, 20.676f, 17.251f, 20.676f, 17.784f)
        path3.verticalLineTo(19.712f)
        path3.curveTo(20.676f, 20.244f, 20.244f, 20.676f, 19.712f, 20.676f)
        path3.horizontalLineTo(17.784f)
        path3.curveTo(17.251f, 20.676f, 16.82f, 21.107f, 16.82f, 21.639f)
        path3.curveTo(16.82f, 22.172f, 17.251f, 22.604f, 17.784f, 22.604f)
        path3.horizontalLineTo(19.712f)
        path3.curveTo(21.309f, 22.604f, 22.604f, 21.309f, 22.604f, 19.712f)
        path3.verticalLineTo(17.784f)
        path3.close()
        VectorIconBuilder.addPath(builder, path3.nodeList(), 0, fill3, 1.0f, null, 0.0f, 0)
        val fill4 = SolidBrush(ColorValues.fromArgb(4278190080L))
        // This square spans 5.141 to 11.154 with a hole from 6.783 to 9.512. path5 repeats the
        // same shape shifted by (7.703, 7.706), landing at 12.844 to 18.857, so editing one square
        // means editing the other to keep them matching.
        val path4 = PathFactory.startAt(5.141f, 8.147f)
        path4.curveTo(5.141f, 7.209f, 5.141f, 6.74f, 5.295f, 6.37f)
        path4.curveTo(5.498f, 5.884f, 5.885f, 5.497f, 6.371f, 5.294f)
        path4.curveTo(6.74f, 5.14f, 7.209f, 5.14f, 8.147f, 5.14f)
        path4.curveTo(9.085f, 5.14f, 9.554f, 5.14f, 9.924f, 5.294f)
        path4.curveTo(10.41f, 5.497f, 10.797f, 5.884f, 11.0f, 6.37f)
        path4.curveTo(11.154f, 6.74f, 11.154f, 7.209f, 11.154f, 8.147f)
        path4.curveTo(11.154f, 9.085f, 11.154f, 9.554f, 11.0f, 9.923f)
        path4.curveTo(10.797f, 10.409f, 10.41f, 10.796f, 9.924f, 10.999f)
        path4.curveTo(9.554f, 11.153f, 9.085f, 11.153f, 8.147f, 11.153f)
        path4.curveTo(7.209f, 11.153f, 6.74f, 11.153f, 6.371f, 10.999f)
        path4.curveTo(5.885f, 10.796f, 5.498f, 10.409f, 5.295f, 9.923f)
        path4.curveTo(5.141f, 9.554f, 5.141f, 9.085f, 5.141f, 8.147f)
        path4.close()
        // The hole starts 1.642 in from each side: 6.783 - 5.141 = 1.642 and 11.154 - 9.512 =
        // 1.642, so the frame is the same width all round. Like the outer edge it is traced left,
        // top, right, bottom, the same turning direction.
        path4.moveTo(6.783f, 7.868f)
        path4.curveTo(6.783f, 7.488f, 6.783f, 7.298f, 6.857f, 7.152f)
        path4.curveTo(6.922f, 7.025f, 7.026f, 6.921f, 7.154f, 6.856f)
        path4.curveTo(7.299f, 6.782f, 7.489f, 6.782f, 7.869f, 6.782f)
        path4.horizontalLineTo(8.425f)
        path4.curveTo(8.806f, 6.782f, 8.996f, 6.782f, 9.141f, 6.856f)
        path4.curveTo(9.269f, 6.921f, 9.373f, 7.025f, 9.438f, 7.152f)
        path4.curveTo(9.512f, 7.298f, 9.512f, 7.488f, 9.512f, 7.868f)
        path4.verticalLineTo(8.424f)
        path4.curveTo(9.512f, 8.804f, 9.512f, 8.995f, 9.438f, 9.14f)
        path4.curveTo(9.373f, 9.268f, 9.269f, 9.371f, 9.141f, 9.436f)
        path4.curveTo(8.996f, 9.51f, 8.806f, 9.51f, 8.425f, 9.51f)
        path4.horizontalLineTo(7.869f)
        path4.curveTo(7.489f, 9.51f, 7.299f, 9.51f, 7.154f, 9.436f)
        path4.curveTo(7.026f, 9.371f, 6.922f, 9.268f, 6.857f, 9.14f)
        path4.curveTo(6.783f, 8.995f, 6.783f, 8.804f, 6.783f, 8.424f)
        path4.verticalLineTo(7.868f)
        path4.close()
        // The two framed squares are the only paths in this icon added with 1 as the third
        // argument. The brackets, dots, bar and T all pass 0.
        VectorIconBuilder.addPath(builder, path4.nodeList(), 1, fill4, 1.0f, null, 0.0f, 0)
        val fill5 = SolidBrush(ColorValues.fromArgb(4278190080L))
        // The centre moves from about (8.148, 8.147) in path4 to (15.85, 15.853) here, and every
        // other coordinate moves by the same amounts.
        val path5 = PathFactory.startAt(12.844f, 15.853f)
        path5.curveTo(12.844f, 14.915f, 12.844f, 14.446f, 12.998f, 14.076f)
        path5.curveTo(13.201f, 13.59f, 13.587f, 13.203f, 14.074f, 13.0f)
        path5.curveTo(14.443f, 12.846f, 14.912f, 12.846f, 15.85f, 12.846f)
        path5.curveTo(16.788f, 12.846f, 17.257f, 12.846f, 17.627f, 13.0f)
        path5.curveTo(18.113f, 13.203f, 18.5f, 13.59f, 18.702f, 14.076f)
        path5.curveTo(18.857f, 14.446f, 18.857f, 14.915f, 18.857f, 15.853f)
        path5.curveTo(18.857f, 16.791f, 18.857f, 17.26f, 18.702f, 17.629f)
        path5.curveTo(18.5f, 18.115f, 18.113f, 18.502f, 17.627f, 18.705f)
        path5.curveTo(17.257f, 18.859f, 16.788f, 18.859f, 15.85f, 18.859f)
        path5.curveTo(14.912f, 18.859f, 14.443f, 18.859f, 14.074f, 18.705f)
        path5.curveTo(13.587f, 18.502f, 13.201f, 18.115f, 12.998f, 17.629f)
        path5.curveTo(12.844f, 17.26f, 12.844f, 16.791f, 12.844f, 15.853f)
        path5.close()
        path5.moveTo(14.486f, 15.574f)
        path5.curveTo(14.486f, 15.194f, 14.486f, 15.004f, 14.56f, 14.858f)
        path5.curveTo(14.625f, 14.731f, 14.729f, 14.627f, 14.857f, 14.562f)
        path5.curveTo(15.002f, 14.488f, 15.192f, 14.488f, 15.572f, 14.488f)
        path5.horizontalLineTo(16.128f)
        path5.curveTo(16.508f, 14.488f, 16.699f, 14.488f, 16.844f, 14.562f)
        path5.curveTo(16.972f, 14.627f, 17.076f, 14.731f, 17.141f, 14.858f)
        path5.curveTo(17.215f, 15.004f, 17.215f, 15.194f, 17.215f, 15.574f)
        path5.verticalLineTo(16.13f)
        path5.curveTo(17.215f, 16.51f, 17.215f, 16.701f, 17.141f, 16.846f)
        path5.curveTo(17.076f, 16.974f, 16.972f, 17.077f, 16.844f, 17.142f)
        path5.curveTo(16.699f, 17.217f, 16.508f, 17.217f, 16.128f, 17.217f)
        path5.horizontalLineTo(15.572f)
        path5.curveTo(15.192f, 17.217f, 15.002f, 17.217f, 14.857f, 17.142f)
        path5.curveTo(14.729f, 17.077f, 14.625f, 16.974f, 14.56f, 16.846f)
        path5.curveTo(14.486f, 16.701f, 14.486f, 16.51f, 14.486f, 16.13f)
        path5.verticalLineTo(15.574f)
        path5.close()
        VectorIconBuilder.addPath(builder, path5.nodeList(), 1, fill5, 1.0f, null, 0.0f, 0)
        val fill6 = SolidBrush(ColorValues.fromArgb(4278190080L))
        // A dot 1.877 across, from x 12.844 to 14.721 and y 5.252 to 7.129, centred on (13.783,
        // 6.191). Its left edge lines up with the lower square's left edge at 12.844.
        val path6 = PathFactory.startAt(12.877f, 5.715f)
        path6.curveTo(12.844f, 5.816f, 12.844f, 5.941f, 12.844f, 6.191f)
        path6.curveTo(12.844f, 6.441f, 12.844f, 6.566f, 12.877f, 6.667f)
        path6.curveTo(12.943f, 6.87f, 13.103f, 7.03f, 13.306f, 7.096f)
        path6.curveTo(13.408f, 7.129f, 13.533f, 7.129f, 13.783f, 7.129f)
        path6.curveTo(14.032f, 7.129f, 14.157f, 7.129f, 14.259f, 7.096f)
        path6.curveTo(14.462f, 7.03f, 14.622f, 6.87f, 14.688f, 6.667f)
        path6.curveTo(14.721f, 6.566f, 14.721f, 6.441f, 14.721f, 6.191f)
        path6.curveTo(14.721f, 5.941f, 14.721f, 5.816f, 14.688f, 5.715f)
        path6.curveTo(14.622f, 5.511f, 14.462f, 5.351f, 14.259f, 5.285f)
        path6.curveTo(14.157f, 5.252f, 14.032f, 5.252f, 13.783f, 5.252f)
        path6.curveTo(13.533f, 5.252f, 13.408f, 5.252f, 13.306f, 5.285f)
        path6.curveTo(13.103f, 5.351f, 12.943f, 5.511f, 12.877f, 5.715f)
        path6.close()
        VectorIconBuilder.addPath(builder, path6.nodeList(), 0, fill6, 1.0f, null, 0.0f, 0)
        val fill7 = SolidBrush(ColorValues.fromArgb(4278190080L))
        // A second dot of the same size directly below, centred on (13.783, 10.096). Its bottom at
        // 11.035 matches the bottom of the vertical bar.
        val path7 = PathFactory.startAt(12.844f, 10.096f)
        path7.curveTo(12.844f, 9.846f, 12.844f, 9.721f, 12.877f, 9.62f)
        path7.curveTo(12.943f, 9.416f, 13.103f, 9.256f, 13.307f, 9.19f)
        path7.curveTo(13.408f, 9.157f, 13.533f, 9.157f, 13.783f, 9.157f)
        path7.curveTo(14.033f, 9.157f, 14.158f, 9.157f, 14.259f, 9.19f)
        path7.curveTo(14.463f, 9.256f, 14.623f, 9.416f, 14.689f, 9.62f)
        path7.curveTo(14.722f, 9.721f, 14.722f, 9.846f, 14.722f, 10.096f)
        path7.curveTo(14.722f, 10.346f, 14.722f, 10.471f, 14.689f, 10.572f)
        path7.curveTo(14.623f, 10.776f, 14.463f, 10.936f, 14.259f, 11.002f)
        path7.curveTo(14.158f, 11.035f, 14.033f, 11.035f, 13.783f, 11.035f)
        path7.curveTo(13.533f, 11.035f, 13.408f, 11.035f, 13.307f, 11.002f)
        path7.curveTo(13.103f, 10.936f, 12.943f, 10.776f, 12.877f, 10.572f)
        path7.curveTo(12.844f, 10.471f, 12.844f, 10.346f, 12.844f, 10.096f)
        path7.close()
        VectorIconBuilder.addPath(builder, path7.nodeList(), 0, fill7, 1.0f, null, 0.0f, 0)
        val fill8 = SolidBrush(ColorValues.fromArgb(4278190080L))
        // A smaller dot, 1.526 across from 14.979 to 16.505, centred on (15.742, 8.147). Its
        // centre y equals the upper square's centre y, and it sits between the two dots on its
        // left and the bar on its right.
        val path8 = PathFactory.startAt(14.979f, 8.147f)
        path8.curveTo(14.979f, 7.944f, 14.979f, 7.842f, 15.006f, 7.76f)
        path8.curveTo(15.06f, 7.594f, 15.19f, 7.465f, 15.355f, 7.411f)
        path8.curveTo(15.438f, 7.384f, 15.539f, 7.384f, 15.742f, 7.384f)
        path8.curveTo(15.945f, 7.384f, 16.047f, 7.384f, 16.129f, 7.411f)
        path8.curveTo(16.294f, 7.465f, 16.424f, 7.594f, 16.478f, 7.76f)
        path8.curveTo(16.505f, 7.842f, 16.505f, 7.944f, 16.505f, 8.147f)
        path8.curveTo(16.505f, 8.35f, 16.505f, 8.451f, 16.478f, 8.533f)
        path8.curveTo(16.424f, 8.699f, 16.294f, 8.829f, 16.129f, 8.882f)
        path8.curveTo(16.047f, 8.909f, 15.945f, 8.909f, 15.742f, 8.909f)
        path8.curveTo(15.539f, 8.909f, 15.438f, 8.909f, 15.355f, 8.882f)
        path8.curveTo(15.19f, 8.829f, 15.06f, 8.699f, 15.006f, 8.533f)
        path8.curveTo(14.979f, 8.451f, 14.979f, 8.35f, 14.979f, 8.147f)
        path8.close()
        VectorIconBuilder.addPath(builder, path8.nodeList(), 0, fill8, 1.0f, null, 0.0f, 0)
        val fill9 = SolidBrush(ColorValues.fromArgb(4278190080L))
        // Bottom-left dot, 1.966 across from 5.141 to 7.107, centred on (6.124, 18.109). Its left
        // edge is the upper square's left edge at 5.141.
        val path9 = PathFactory.startAt(5.625f, 19.057f)
        path9.curveTo(5.731f, 19.092f, 5.862f, 19.092f, 6.124f, 19.092f)
        path9.curveTo(6.385f, 19.092f, 6.516f, 19.092f, 6.622f, 19.057f)
        path9.curveTo(6.836f, 18.988f, 7.003f, 18.821f, 7.072f, 18.607f)
        path9.curveTo(7.107f, 18.501f, 7.107f, 18.371f, 7.107f, 18.109f)
        path9.curveTo(7.107f, 17.847f, 7.107f, 17.716f, 7.072f, 17.611f)
        path9.curveTo(7.003f, 17.397f, 6.836f, 17.23f, 6.622f, 17.16f)
        path9.curveTo(6.516f, 17.126f, 6.385f, 17.126f, 6.124f, 17.126f)
        path9.curveTo(5.862f, 17.126f, 5.731f, 17.126f, 5.625f, 17.16f)
        path9.curveTo(5.412f, 17.23f, 5.245f, 17.397f, 5.175f, 17.611f)
        path9.curveTo(5.141f, 17.716f, 5.141f, 17.847f, 5.141f, 18.109f)
        path9.curveTo(5.141f, 18.371f, 5.141f, 18.501f, 5.175f, 18.607f)
        path9.curveTo(5.245f, 18.821f, 5.412f, 18.988f, 5.625f, 19.057f)
        path9.close()
        VectorIconBuilder.addPath(builder, path9.nodeList(), 0, fill9, 1.0f, null, 0.0f, 0)
        val fill10 = SolidBrush(ColorValues.fromArgb(4278190080L))
        // Its neighbour to the right, 1.97 across from 8.955 to 10.925, centred on (9.94, 18.107),
        // with the same bottom at 19.092.
        val path10 = PathFactory.startAt(9.94f, 19.092f)
        path10.curveTo(9.677f, 19.092f, 9.546f, 19.092f, 9.44f, 19.057f)
        path10.curveTo(9.226f, 18.988f, 9.059f, 18.82f, 8.989f, 18.606f)
        path10.curveTo(8.955f, 18.5f, 8.955f, 18.369f, 8.955f, 18.107f)
        path10.curveTo(8.955f, 17.844f, 8.955f, 17.713f, 8.989f, 17.607f)
        path10.curveTo(9.059f, 17.393f, 9.226f, 17.226f, 9.44f, 17.156f)
        path10.curveTo(9.546f, 17.122f, 9.677f, 17.122f, 9.94f, 17.122f)
        path10.curveTo(10.202f, 17.122f, 10.333f, 17.122f, 10.439f, 17.156f)
        path10.curveTo(10.653f, 17.226f, 10.821f, 17.393f, 10.89f, 17.607f)
        path10.curveTo(10.925f, 17.713f, 10.925f, 17.844f, 10.925f, 18.107f)
        path10.curveTo(10.925f, 18.369f, 10.925f, 18.5f, 10.89f, 18.606f)
        path10.curveTo(10.821f, 18.82f, 10.653f, 18.988f, 10.439f, 19.057f)
        path10.curveTo(10.333f, 19.092f, 10.202f, 19.092f, 9.94f, 19.092f)
        path10.close()
        VectorIconBuilder.addPath(builder, path10.nodeList(), 0, fill10, 1.0f, null, 0.0f, 0)
        val fill11 = SolidBrush(ColorValues.fromArgb(4278190080L))
        // The vertical bar is 1.636 wide, from 17.219 to 18.855, and runs from y 5.254 to 11.035
        // with rounded ends.
        val path11 = SegmentPathFactory.startSegment(17.219f, 6.072f, 17.219f, 6.04f)
        // The bar's centre line is x 18.037, which is (17.219 + 18.855) / 2, and each rounded end
        // has a radius of about 0.818, half the 1.636 width. The closing verticalLineTo returns to
        // (17.219, 6.072), the first coordinate pair passed to startSegment.
        path11.curveTo(17.227f, 5.609f, 17.574f, 5.262f, 18.005f, 5.254f)
        // Two straight steps of 0.032 on either side of the centre line, 18.005 to 18.037 to
        // 18.069, join the two rounding curves at the top. The same pattern repeats at the bottom
        // and on the T's crossbar ends.
        path11.lineTo(18.037f, 5.254f)
        path11.lineTo(18.069f, 5.254f)
        path11.curveTo(18.5f, 5.262f, 18.847f, 5.609f, 18.855f, 6.04f)
        path11.lineTo(18.855f, 6.072f)
        path11.verticalLineTo(10.217f)
        path11.lineTo(18.855f, 10.249f)
        path11.curveTo(18.847f, 10.68f, 18.5f, 11.027f, 18.069f, 11.035f)
        path11.lineTo(18.037f, 11.035f)
        path11.lineTo(18.005f, 11.035f)
        path11.curveTo(17.574f, 11.027f, 17.227f, 10.68f, 17.219f, 10.249f)
        path11.lineTo(17.219f, 10.217f)
        path11.verticalLineTo(6.072f)
        path11.close()
        VectorIconBuilder.addPath(builder, path11.nodeList(), 0, fill11, 1.0f, null, 0.0f, 0)
        val fill12 = SolidBrush(ColorValues.fromArgb(4278190080L))
        // This T shape has a crossbar from x 5.136 to 10.917 at y 13.078 to 14.714. Its stem runs
        // from 7.117 to 8.937 and hangs down to y 16.742.
        val path12 = SegmentPathFactory.startSegment(5.954f, 14.714f, 5.922f, 14.714f)
        // The crossbar is 1.636 tall (14.714 - 13.078), the same as the bar's width. Its centre x,
        // (5.136 + 10.917) / 2 ≈ 8.027, matches the stem's (7.117 + 8.937) / 2 = 8.027. The
        // closing horizontalLineTo returns to (5.954, 14.714), the first pair passed to
        // startSegment.
        path12.curveTo(5.491f, 14.707f, 5.144f, 14.359f, 5.136f, 13.929f)
        path12.lineTo(5.136f, 13.896f)
        path12.lineTo(5.136f, 13.864f)
        path12.curveTo(5.144f, 13.433f, 5.491f, 13.086f, 5.922f, 13.078f)
        path12.lineTo(5.954f, 13.078f)
        path12.horizontalLineTo(10.099f)
        path12.lineTo(10.132f, 13.078f)
        path12.curveTo(10.562f, 13.086f, 10.909f, 13.433f, 10.917f, 13.864f)
        path12.lineTo(10.917f, 13.896f)
        path12.lineTo(10.917f, 13.929f)
        path12.curveTo(10.909f, 14.359f, 10.562f, 14.707f, 10.132f, 14.714f)
        path12.lineTo(10.099f, 14.714f)
        path12.horizontalLineTo(8.937f)
        // The stem is 1.82 wide (8.937 - 7.117), a little more than the crossbar's 1.636 height.
        // Its rounded foot, of radius about 0.91 since 16.742 - 15.833 ≈ 0.909, ends at y 16.742.
        path12.verticalLineTo(15.833f)
        path12.curveTo(8.937f, 15.851f, 8.937f, 15.861f, 8.936f, 15.868f)
        path12.curveTo(8.928f, 16.347f, 8.542f, 16.734f, 8.063f, 16.742f)
        path12.curveTo(8.058f, 16.742f, 8.052f, 16.742f, 8.045f, 16.742f)
        path12.curveTo(8.04f, 16.742f, 8.034f, 16.742f, 8.027f, 16.742f)
        path12.curveTo(8.008f, 16.742f, 7.999f, 16.742f, 7.991f, 16.742f)
        path12.curveTo(7.512f, 16.734f, 7.125f, 16.347f, 7.117f, 15.868f)
        path12.curveTo(7.117f, 15.861f, 7.117f, 15.851f, 7.117f, 15.833f)
        path12.verticalLineTo(14.714f)
        path12.horizontalLineTo(5.954f)
        path12.close()
        VectorIconBuilder.addPath(builder, path12.nodeList(), 0, fill12, 1.0f, null, 0.0f, 0)
        return builder.build()
    }

    /**
     * These are the same two rings as RadioOff (0x18) plus a filled disc of radius 7 inside them.
     */
    private fun radioOnIcon(): Any? {
        val defaultSize = 24f
        val builder = VectorIconBuilder("Action.RadioOn", defaultSize, defaultSize, 24.0f, 24.0f, 0L, 0, false, 224)
        val fill = SolidBrush(ColorValues.fromArgb(4278190080L))
        val defaults = VectorDefaults.DEFAULT
        // The path holds three nested circles around (12, 12) with radii 11, 9 and 7. The control
        // offset for radius 11 is 11 × 0.5523 ≈ 6.075, giving 18.075 and 5.925. For radius 7 it is
        // 7 × 0.5523 ≈ 3.866, giving 15.866 and 8.134.
        val path = PathFactory.startAt(12.0f, 1.0f)
        path.curveTo(18.075f, 1.0f, 23.0f, 5.925f, 23.0f, 12.0f)
        path.curveTo(23.0f, 18.075f, 18.075f, 23.0f, 12.0f, 23.0f)
        path.curveTo(5.925f, 23.0f, 1.0f, 18.075f, 1.0f, 12.0f)
        path.curveTo(1.0f, 5.925f, 5.925f, 1.0f, 12.0f, 1.0f)
        path.close()
        // The subpaths alternate direction. The outer circle runs top, right, bottom, left, this
        // one top, left, bottom, right, and the innermost one top, right again. Between radius 9
        // and 7 there is a gap 2 wide, the same as the ring's own width.
        path.moveTo(12.0f, 3.0f)
        path.curveTo(7.029f, 3.0f, 3.0f, 7.029f, 3.0f, 12.0f)
        path.curveTo(3.0f, 16.971f, 7.029f, 21.0f, 12.0f, 21.0f)
        path.curveTo(16.971f, 21.0f, 21.0f, 16.971f, 21.0f, 12.0f)
        path.curveTo(21.0f, 7.029f, 16.971f, 3.0f, 12.0f, 3.0f)
        path.close()
        path.moveTo(12.0f, 5.0f)
        path.curveTo(15.866f, 5.0f, 19.0f, 8.134f, 19.0f, 12.0f)
        path.curveTo(19.0f, 15.866f, 15.866f, 19.0f, 12.0f, 19.0f)
        path.curveTo(8.134f, 19.0f, 5.0f, 15.866f, 5.0f, 12.0f)
        path.curveTo(5.0f, 8.134f, 8.134f, 5.0f, 12.0f, 5.0f)
        path.close()
        // All three circles go in with one addPath call, with 0 as the third argument, as in the
        // RadioOff branch.
        VectorIconBuilder.addPath(builder, path.nodes, 0, fill, 1.0f, null, 0.0f, 0)
        return builder.build()
    }

    /**
     * Builds the Recent icon from two paths in order: the hand, added with 0 as the third addPath
     * argument, and the ring, added with 1. The ring centres on (12, 12) while the hand's vertical
     * part centres on x 11.5.
     */
    private fun recentIcon(): Any? {
        val defaultSize = 24f
        val builder = VectorIconBuilder("Other.Recent", defaultSize, defaultSize, 24.0f, 24.0f, 0L, 0, false, 224)
        val fill = SolidBrush(ColorValues.fromArgb(4278190080L))
        val defaults = VectorDefaults.DEFAULT
        // The clock hand is drawn first and the ring second. The hand is 1.8 wide, from x 10.6 to
        // 12.4, rises to y 7.1, then runs diagonally down to about (16.3, 14.3).
        val path = PathFactory.startAt(12.4f, 8.0f)
        // The top of the hand is a half circle of radius 0.9 around (11.5, 8): 12.4 - 11.5 = 0.9
        // and 8.0 - 7.1 = 0.9.
        path.curveTo(12.4f, 7.503f, 11.997f, 7.1f, 11.5f, 7.1f)
        path.curveTo(11.003f, 7.1f, 10.6f, 7.503f, 10.6f, 8.0f)
        path.verticalLineTo(12.5f)
        path.curveTo(10.6f, 12.875f, 10.833f, 13.211f, 11.184f, 13.343f)
        // The diagonal drops 1.5 over 4 in x, from (11.184, 13.343) to (15.184, 14.843), a slope
        // of 0.375. The return edge from (15.816, 13.157) to (12.4, 11.876) has slope 1.281 /
        // 3.416 ≈ 0.375 too, so the hand keeps one width.
        path.lineTo(15.184f, 14.843f)
        // These two curves form the rounded tip through (16.343, 14.316). Its end points (15.184,
        // 14.843) and (15.816, 13.157) are √(0.632² + 1.686²) ≈ 1.8 apart, the width of the hand.
        path.curveTo(15.649f, 15.017f, 16.168f, 14.781f, 16.343f, 14.316f)
        path.curveTo(16.517f, 13.851f, 16.281f, 13.332f, 15.816f, 13.157f)
        path.lineTo(12.4f, 11.876f)
        path.verticalLineTo(8.0f)
        path.close()
        VectorIconBuilder.addPath(builder, path.nodes, 0, fill, 1.0f, null, 0.0f, 0)
        val fill1 = SolidBrush(ColorValues.fromArgb(4278190080L))
        // This ring has radius 9.9 outside and 8.1 inside, around (12, 12). The control offset is
        // 9.9 × 0.5523 ≈ 5.468, hence 6.532 and 17.468, matching the ring in the profile icons.
        val path1 = PathFactory.startAt(12.0f, 2.1f)
        path1.curveTo(6.532f, 2.1f, 2.1f, 6.532f, 2.1f, 12.0f)
        path1.curveTo(2.1f, 17.468f, 6.532f, 21.9f, 12.0f, 21.9f)
        path1.curveTo(17.468f, 21.9f, 21.9f, 17.468f, 21.9f, 12.0f)
        path1.curveTo(21.9f, 6.532f, 17.468f, 2.1f, 12.0f, 2.1f)
        path1.close()
        // The inner edge runs left, top, right, bottom, opposite to the outer edge's top, left,
        // bottom, right order.
        path1.moveTo(3.9f, 12.0f)
        path1.curveTo(3.9f, 7.526f, 7.527f, 3.9f, 12.0f, 3.9f)
        path1.curveTo(16.474f, 3.9f, 20.1f, 7.526f, 20.1f, 12.0f)
        path1.curveTo(20.1f, 16.473f, 16.474f, 20.1f, 12.0f, 20.1f)
        path1.curveTo(7.527f, 20.1f, 3.9f, 16.473f, 3.9f, 12.0f)
        path1.close()
        VectorIconBuilder.addPath(builder, path1.nodes, 1, fill1, 1.0f, null, 0.0f, 0)
        return builder.build()
    }

    override fun invoke(): Any? {
        // Results differ in type by selector: a vector icon, Unit, FetchConfig(),
        // ProviderValues.DEFAULT or a list. A caller must know which selector it built with before
        // using the result. Every value not listed falls to the Refresh icon in the else branch,
        // including 0x1D and above and any negative selector.
        return when (selector) {
            // Selectors 0x0, 0x1, 0x3 to 0xA, 0x12 and 0x13 do no work and return Unit.
            0x0 -> Unit
            0x1 -> Unit
            // A new FetchConfig is constructed on each call with this selector; nothing is kept
            // from one call to the next.
            0x2 -> FetchConfig()
            0x3 -> Unit
            0x4 -> Unit
            0x5 -> Unit
            0x6 -> Unit
            0x7 -> Unit
            0x8 -> Unit
            0x9 -> Unit
            0xA -> Unit
            0xB -> {
                val defaultSize = 24f
                // The first subpath is the outer contour of the handset. The second, starting at
                // (9.346, 5.475), is its inner contour, so only a band between them is filled.
                val builder = VectorIconBuilder("Other.Phone", defaultSize, defaultSize, 24.0f, 24.0f, 0L, 0, false, 224)
                val fill = SolidBrush(ColorValues.fromArgb(4278190080L))
                val defaults = VectorDefaults.DEFAULT
                // The outer contour passes through (10.788, 10.988) and (12.534, 12.753), where it
                // narrows between the upper-left lobe, ending at (10.725, 4.321), and the
                // lower-right lobe, reaching (19.892, 19.049).
                val path = PathFactory.startAt(4.495f, 3.623f)
                path.curveTo(1.575f, 6.836f, 3.134f, 11.809f, 7.423f, 16.117f)
                path.curveTo(11.621f, 20.334f, 16.817f, 21.911f, 19.892f, 19.049f)
                path.curveTo(21.574f, 17.484f, 21.326f, 14.712f, 19.248f, 12.86f)
                path.curveTo(17.369f, 11.263f, 14.416f, 10.987f, 12.534f, 12.753f)
                path.curveTo(11.9f, 12.22f, 11.323f, 11.621f, 10.788f, 10.988f)
                path.curveTo(12.476f, 9.293f, 12.422f, 6.349f, 10.725f, 4.321f)
                path.curveTo(8.84f, 2.069f, 5.981f, 1.989f, 4.495f, 3.623f)
                path.close()
                path.moveTo(9.346f, 5.475f)
                path.curveTo(10.405f, 6.74f, 10.546f, 8.756f, 9.297f, 9.934f)
                path.curveTo(8.668f, 10.5f, 8.053f, 10.834f, 10.328f, 13.148f)
                path.curveTo(12.783f, 15.644f, 13.089f, 14.768f, 13.728f, 14.099f)
                path.curveTo(14.733f, 13.09f, 16.699f, 12.997f, 18.052f, 14.202f)
                path.curveTo(19.547f, 15.534f, 19.385f, 17.066f, 18.668f, 17.733f)
                path.curveTo(16.449f, 19.798f, 12.2f, 18.368f, 8.697f, 14.849f)
                path.curveTo(5.194f, 11.33f, 3.64f, 7.237f, 5.825f, 4.832f)
                path.curveTo(6.333f, 4.274f, 7.924f, 3.775f, 9.346f, 5.475f)
                path.close()
                // Both contours go in with one addPath call, with 0 as the third argument.
                VectorIconBuilder.addPath(builder, path.nodes, 0, fill, 1.0f, null, 0.0f, 0)
                builder.build()
            }
            0xC -> {
                val defaultSize = 24f
                val builder = VectorIconBuilder("Other.Picture", defaultSize, defaultSize, 24.0f, 24.0f, 0L, 0, false, 224)
                val fill = SolidBrush(ColorValues.fromArgb(4278190080L))
                val defaults = VectorDefaults.DEFAULT
                // This dot is a circle of radius 1.5 around (9, 9), with control offset 1.5 ×
                // 0.552 ≈ 0.828.
                val nodes = arrayListOf(
                    MoveToNode(9.0f, 10.5f),
                    CurveToNode(9.828f, 10.5f, 10.5f, 9.828f, 10.5f, 9.0f),
                    CurveToNode(10.5f, 8.172f, 9.828f, 7.5f, 9.0f, 7.5f),
                    CurveToNode(8.172f, 7.5f, 7.5f, 8.172f, 7.5f, 9.0f),
                    CurveToNode(7.5f, 9.828f, 8.172f, 10.5f, 9.0f, 10.5f),
                    CloseNode.INSTANCE
                )
                // The dot is added first with 0 as the third argument. The frame path that follows
                // is added with 1, so the builder holds the dot ahead of the frame.
                VectorIconBuilder.addPath(builder, nodes, 0, fill, 1.0f, null, 0.0f, 0)
                val fill1 = SolidBrush(ColorValues.fromArgb(4278190080L))
                // The frame is the square from 3 to 21 with rounded corners, and its hole runs
                // from 4.8 to 19.2, leaving a 1.8 border. The inner contour dips at (4.856,
                // 16.852) and (19.2, 12.908) to make room for the shape along the bottom.
                val path = PathNodeBuilder(1)
                // This path starts from PathNodeBuilder(1) and an explicit moveTo, unlike the
                // other icons, which begin with PathFactory.startAt or a literal node list.
                path.moveTo(9.462f, 3.0f)
                path.horizontalLineTo(14.538f)
                // The outer outline is symmetric about both x = 12 and y = 12: 9.462 + 14.538 = 24
                // and 7.128 + 16.872 = 24. Each straight side runs from 9.462 to 14.538 before the
                // corner curves take over.
                path.curveTo(15.486f, 3.0f, 16.252f, 3.0f, 16.872f, 3.051f)
                path.curveTo(18.434f, 3.178f, 19.792f, 3.972f, 20.52f, 5.402f)
                path.curveTo(20.787f, 5.925f, 20.897f, 6.489f, 20.949f, 7.128f)
                path.curveTo(21.0f, 7.748f, 21.0f, 8.514f, 21.0f, 9.462f)
                path.verticalLineTo(14.538f)
                path.curveTo(21.0f, 15.486f, 21.0f, 16.252f, 20.949f, 16.872f)
                path.curveTo(20.897f, 17.511f, 20.787f, 18.075f, 20.52f, 18.598f)
                path.curveTo(20.099f, 19.426f, 19.426f, 20.099f, 18.598f, 20.52f)
                path.curveTo(18.075f, 20.787f, 17.511f, 20.897f, 16.872f, 20.949f)
                path.curveTo(16.252f, 21.0f, 15.486f, 21.0f, 14.538f, 21.0f)
                path.horizontalLineTo(9.462f)
                path.curveTo(8.514f, 21.0f, 7.748f, 21.0f, 7.128f, 20.949f)
                path.curveTo(6.489f, 20.897f, 5.925f, 20.787f, 5.402f, 20.52f)
                path.curveTo(4.575f, 20.099f, 3.901f, 19.426f, 3.48f, 18.598f)
                path.curveTo(3.213f, 18.075f, 3.103f, 17.511f, 3.051f, 16.872f)
                path.curveTo(3.0f, 16.252f, 3.0f, 15.486f, 3.0f, 14.538f)
                path.verticalLineTo(9.462f)
                path.curveTo(3.0f, 8.514f, 3.0f, 7.748f, 3.051f, 7.128f)
                path.curveTo(3.103f, 6.489f, 3.213f, 5.925f, 3.48f, 5.402f)
                path.curveTo(4.208f, 3.972f, 5.566f, 3.178f, 7.128f, 3.051f)
                path.curveTo(7.748f, 3.0f, 8.514f, 3.0f, 9.462f, 3.0f)
                path.close()
                path.moveTo(7.274f, 4.845f)
                path.curveTo(6.328f, 4.922f, 5.532f, 5.34f, 5.083f, 6.22f)
                path.curveTo(4.968f, 6.446f, 4.888f, 6.747f, 4.845f, 7.274f)
                path.curveTo(4.801f, 7.813f, 4.8f, 8.505f, 4.8f, 9.5f)
                path.verticalLineTo(14.5f)
                path.curveTo(4.8f, 15.282f, 4.778f, 16.072f, 4.856f, 16.852f)
                // This diagonal and the bottom subpath's edge from (5.693, 18.561) to (9.001,
                // 15.253) both have slope -1. As lines x + y = 21.708 and x + y = 24.254 they are
                // (24.254 - 21.708) / √2 ≈ 1.8 apart, the frame's own border width.
                path.lineTo(7.749f, 13.959f)
                path.curveTo(7.929f, 13.778f, 8.101f, 13.606f, 8.258f, 13.474f)
                path.curveTo(8.993f, 12.85f, 10.022f, 12.862f, 10.743f, 13.479f)
                path.curveTo(11.19f, 13.861f, 11.589f, 14.307f, 12.003f, 14.725f)
                // Same check on the next falling edge: here x + y ≈ 26.727, and the bottom
                // subpath's edge from (12.637, 16.636) to (16.015, 13.258) has x + y = 29.273,
                // again 1.8 apart.
                path.lineTo(14.763f, 11.964f)
                path.curveTo(15.104f, 11.623f, 15.451f, 11.25f, 15.923f, 11.097f)
                path.curveTo(16.304f, 10.973f, 16.715f, 10.973f, 17.097f, 11.097f)
                path.curveTo(17.568f, 11.25f, 17.916f, 11.623f, 18.257f, 11.964f)
                // The rising edge meets the side at (19.2, 12.908), where y - x = -6.292. For the
                // bottom subpath's edge from (17.005, 13.258) to (19.198, 15.451) it is -3.747,
                // which again puts the two edges 1.8 apart.
                path.lineTo(19.2f, 12.908f)
                path.verticalLineTo(9.5f)
                path.curveTo(19.2f, 8.505f, 19.199f, 7.813f, 19.155f, 7.274f)
                path.curveTo(19.112f, 6.747f, 19.032f, 6.446f, 18.917f, 6.22f)
                path.curveTo(18.468f, 5.34f, 17.672f, 4.922f, 16.726f, 4.845f)
                path.curveTo(16.187f, 4.801f, 15.495f, 4.8f, 14.5f, 4.8f)
                path.horizontalLineTo(9.5f)
                path.curveTo(8.505f, 4.8f, 7.813f, 4.801f, 7.274f, 4.845f)
                path.close()
                // The bottom subpath has two peaks, near (9.5, 15) and (16.5, 13). It follows the
                // frame's inner edge from (5.693, 18.561) round to (19.198, 15.451).
                path.moveTo(5.693f, 18.561f)
                path.lineTo(9.001f, 15.253f)
                // Short curves such as this one, from (9.001, 15.253) to (9.993, 15.255), round
                // each peak off instead of letting the two straight edges meet in a point.
                path.curveTo(9.465f, 14.789f, 9.515f, 14.773f, 9.993f, 15.255f)
                path.lineTo(11.361f, 16.634f)
                path.curveTo(11.53f, 16.804f, 11.759f, 16.899f, 11.998f, 16.9f)
                path.curveTo(12.238f, 16.9f, 12.467f, 16.806f, 12.637f, 16.636f)
                path.lineTo(16.015f, 13.258f)
                path.curveTo(16.477f, 12.796f, 16.527f, 12.78f, 17.005f, 13.258f)
                path.lineTo(19.198f, 15.451f)
                path.curveTo(19.194f, 15.967f, 19.184f, 16.378f, 19.155f, 16.726f)
                path.curveTo(19.044f, 18.084f, 18.133f, 19.04f, 16.726f, 19.155f)
                path.curveTo(16.187f, 19.199f, 15.495f, 19.2f, 14.5f, 19.2f)
                path.horizontalLineTo(9.5f)
                path.curveTo(8.505f, 19.2f, 7.813f, 19.199f, 7.274f, 19.155f)
                path.curveTo(6.675f, 19.106f, 6.15f, 18.959f, 5.693f, 18.561f)
                path.close()
                VectorIconBuilder.addPath(builder, path.nodes, 1, fill1, 1.0f, null, 0.0f, 0)
                builder.build()
            }
            0xD -> {
                val defaultSize = 24f
                val builder = VectorIconBuilder("Other.PlaceFilled", defaultSize, defaultSize, 24.0f, 24.0f, 0L, 0, false, 224)
                val fill = SolidBrush(ColorValues.fromArgb(4278190080L))
                val defaults = VectorDefaults.DEFAULT
                // The pin body is 14 wide, from 5 to 19, with its top at y 2.5 and its tip near y
                // 22. The hole is a circle of radius 2.5 around (12, 9.497).
                val path = PathFactory.startAt(5.0f, 9.497f)
                // The upper half of the outline is a half circle of radius 7 around (12, 9.497),
                // the same centre as the hole: 19 - 12 = 7 and 9.497 - 2.5 ≈ 7. The tip's end
                // points (10.795, 21.406) and (13.205, 21.406) mirror each other about x = 12.
                path.curveTo(5.0f, 12.225f, 6.932f, 16.195f, 10.795f, 21.406f)
                path.curveTo(11.387f, 22.204f, 12.622f, 22.192f, 13.205f, 21.406f)
                path.curveTo(17.068f, 16.195f, 19.0f, 12.225f, 19.0f, 9.497f)
                path.curveTo(19.0f, 5.629f, 15.87f, 2.5f, 12.0f, 2.5f)
                path.curveTo(8.13f, 2.5f, 5.0f, 5.629f, 5.0f, 9.497f)
                path.close()
                // The hole is traced left, top, right, bottom, against the outline's left, bottom,
                // right, top order. The whole path is added with 0 as the third argument.
                path.moveTo(9.5f, 9.497f)
                path.curveTo(9.5f, 8.118f, 10.62f, 6.998f, 12.0f, 6.998f)
                path.curveTo(13.38f, 6.998f, 14.5f, 8.118f, 14.5f, 9.497f)
                path.curveTo(14.5f, 10.876f, 13.38f, 11.996f, 12.0f, 11.996f)
                path.curveTo(10.62f, 11.996f, 9.5f, 10.876f, 9.5f, 9.497f)
                path.close()
                VectorIconBuilder.addPath(builder, path.nodes, 0, fill, 1.0f, null, 0.0f, 0)
                builder.build()
            }
            0xE -> {
                val defaultSize = 24f
                val builder = VectorIconBuilder("Other.PlaceOutline", defaultSize, defaultSize, 24.0f, 24.0f, 0L, 0, false, 224)
                val fill = SolidBrush(ColorValues.fromArgb(4278190080L))
                val defaults = VectorDefaults.DEFAULT
                // This ring has radius 3.5 with a hole of radius 1.7 around (12, 9.5). It is the
                // profile head geometry moved up by 1.
                val path = PathFactory.startAt(12.0f, 13.0f)
                path.curveTo(13.933f, 13.0f, 15.5f, 11.433f, 15.5f, 9.5f)
                path.curveTo(15.5f, 7.567f, 13.933f, 6.0f, 12.0f, 6.0f)
                path.curveTo(10.067f, 6.0f, 8.5f, 7.567f, 8.5f, 9.5f)
                path.curveTo(8.5f, 11.433f, 10.067f, 13.0f, 12.0f, 13.0f)
                path.close()
                // The hole runs bottom, right, top, left, the same turning direction as the outer
                // circle above, and the path is added with 1 as the third argument.
                path.moveTo(12.0f, 11.2f)
                path.curveTo(12.939f, 11.2f, 13.7f, 10.439f, 13.7f, 9.5f)
                path.curveTo(13.7f, 8.561f, 12.939f, 7.8f, 12.0f, 7.8f)
                path.curveTo(11.061f, 7.8f, 10.3f, 8.561f, 10.3f, 9.5f)
                path.curveTo(10.3f, 10.439f, 11.061f, 11.2f, 12.0f, 11.2f)
                path.close()
                VectorIconBuilder.addPath(builder, path.nodes, 1, fill, 1.0f, null, 0.0f, 0)
                val fill1 = SolidBrush(ColorValues.fromArgb(4278190080L))
                // The pin outline is 1.8 thick, running from 4.243 to 19.757 outside and from
                // 6.043 to 17.957 inside. The tip narrows to the points (11.185, 19.709) and
                // (12.818, 19.705).
                val path1 = PathFactory.startAt(4.243f, 9.77f)
                // The top is a half circle of about 7.76 around (12, 9.77): 19.757 - 12 = 7.757
                // and 9.77 - 2.0 = 7.77.
                path1.curveTo(4.243f, 5.48f, 7.715f, 2.0f, 12.0f, 2.0f)
                path1.curveTo(16.286f, 2.0f, 19.757f, 5.48f, 19.757f, 9.77f)
                path1.curveTo(19.757f, 12.903f, 17.783f, 16.622f, 14.193f, 20.868f)
                path1.curveTo(13.07f, 22.195f, 10.939f, 22.206f, 9.808f, 20.868f)
                path1.curveTo(7.243f, 17.781f, 4.243f, 13.991f, 4.243f, 9.77f)
                path1.close()
                // The inner contour starts at the tip and runs right, top, left, opposite to the
                // outer contour's left, top, right, tip order. The head ring added above is
                // centred 0.27 higher, at y 9.5 against 9.77.
                path1.moveTo(11.185f, 19.709f)
                path1.curveTo(11.608f, 20.205f, 12.401f, 20.199f, 12.818f, 19.705f)
                path1.curveTo(16.364f, 15.514f, 17.957f, 12.222f, 17.957f, 9.77f)
                path1.curveTo(17.957f, 6.471f, 15.289f, 3.8f, 12.0f, 3.8f)
                path1.curveTo(8.712f, 3.8f, 6.043f, 6.471f, 6.043f, 9.77f)
                path1.curveTo(6.043f, 12.222f, 7.637f, 15.514f, 11.182f, 19.705f)
                path1.lineTo(11.185f, 19.709f)
                path1.close()
                VectorIconBuilder.addPath(builder, path1.nodes, 1, fill1, 1.0f, null, 0.0f, 0)
                builder.build()
            }
            0xF -> {
                // The value read here is never used, and the branch returns ProviderValues.DEFAULT
                // whatever it holds. The read still runs on every call, ahead of the return.
                val registry = ProviderLocals.current
                ProviderValues.DEFAULT
            }
            0x10 -> {
                val defaultSize = 24f
                val builder = VectorIconBuilder("Other.Profile", defaultSize, defaultSize, 24.0f, 24.0f, 0L, 0, false, 224)
                val fill = SolidBrush(ColorValues.fromArgb(4278190080L))
                val defaults = VectorDefaults.DEFAULT
                // The head ring drawn here is repeated as the last two subpaths of path1 with
                // identical coordinates. A change to the head has to be made in both paths, or the
                // two copies will no longer line up.
                val path = PathFactory.startAt(12.0f, 8.8f)
                path.curveTo(11.061f, 8.8f, 10.3f, 9.561f, 10.3f, 10.5f)
                path.curveTo(10.3f, 11.439f, 11.061f, 12.2f, 12.0f, 12.2f)
                path.curveTo(12.939f, 12.2f, 13.7f, 11.439f, 13.7f, 10.5f)
                path.curveTo(13.7f, 9.561f, 12.939f, 8.8f, 12.0f, 8.8f)
                path.close()
                path.moveTo(8.5f, 10.5f)
                path.curveTo(8.5f, 8.567f, 10.067f, 7.0f, 12.0f, 7.0f)
                path.curveTo(13.933f, 7.0f, 15.5f, 8.567f, 15.5f, 10.5f)
                path.curveTo(15.5f, 12.433f, 13.933f, 14.0f, 12.0f, 14.0f)
                path.curveTo(10.067f, 14.0f, 8.5f, 12.433f, 8.5f, 10.5f)
                path.close()
                VectorIconBuilder.addPath(builder, path.nodes, 1, fill, 1.0f, null, 0.0f, 0)
                val fill1 = SolidBrush(ColorValues.fromArgb(4278190080L))
                // path1 carries five subpaths: the outer circle of radius 9.9, the shoulder, the
                // inner edge with its neckline, and the head ring's outer and inner circles.
                // Moving inward, a point in the ring band lies inside one of them, the face area
                // inside two, the head ring inside three and the head hole inside four. A shoulder
                // point lies inside two.
                val path1 = PathFactory.startAt(12.0f, 2.1f)
                path1.curveTo(6.533f, 2.1f, 2.1f, 6.533f, 2.1f, 12.0f)
                path1.curveTo(2.1f, 14.733f, 3.209f, 17.21f, 5.0f, 19.0f)
                path1.curveTo(6.79f, 20.791f, 9.267f, 21.9f, 12.0f, 21.9f)
                path1.curveTo(14.734f, 21.9f, 17.21f, 20.791f, 19.0f, 19.0f)
                path1.curveTo(20.791f, 17.21f, 21.9f, 14.733f, 21.9f, 12.0f)
                path1.curveTo(21.9f, 6.533f, 17.467f, 2.1f, 12.0f, 2.1f)
                path1.close()
                // These shoulder coordinates match profileNotificationIcon's shoulder but run the
                // other way round, starting from (16.382, 18.813) and going top, left, bottom,
                // right.
                path1.moveTo(16.382f, 18.813f)
                path1.curveTo(15.175f, 17.865f, 13.654f, 17.3f, 12.0f, 17.3f)
                path1.curveTo(10.346f, 17.3f, 8.825f, 17.865f, 7.618f, 18.813f)
                path1.curveTo(8.881f, 19.628f, 10.385f, 20.1f, 12.0f, 20.1f)
                path1.curveTo(13.615f, 20.1f, 15.119f, 19.628f, 16.382f, 18.813f)
                path1.close()
                // Here the inner edge is a loop of its own, closed by the neckline through (12,
                // 15.5). In profileNotificationIcon it is spliced into the outer contour instead.
                path1.moveTo(12.0f, 3.9f)
                path1.curveTo(16.474f, 3.9f, 20.1f, 7.526f, 20.1f, 12.0f)
                path1.curveTo(20.1f, 14.199f, 19.225f, 16.191f, 17.803f, 17.652f)
                path1.curveTo(16.245f, 16.311f, 14.217f, 15.5f, 12.0f, 15.5f)
                path1.curveTo(9.784f, 15.5f, 7.755f, 16.311f, 6.197f, 17.652f)
                path1.curveTo(4.775f, 16.191f, 3.9f, 14.199f, 3.9f, 12.0f)
                path1.curveTo(3.9f, 7.526f, 7.526f, 3.9f, 12.0f, 3.9f)
                path1.close()
                path1.moveTo(8.5f, 10.5f)
                path1.curveTo(8.5f, 8.567f, 10.067f, 7.0f, 12.0f, 7.0f)
                path1.curveTo(13.933f, 7.0f, 15.5f, 8.567f, 15.5f, 10.5f)
                path1.curveTo(15.5f, 12.433f, 13.933f, 14.0f, 12.0f, 14.0f)
                path1.curveTo(10.067f, 14.0f, 8.5f, 12.433f, 8.5f, 10.5f)
                path1.close()
                path1.moveTo(12.0f, 8.8f)
                path1.curveTo(11.061f, 8.8f, 10.3f, 9.561f, 10.3f, 10.5f)
                path1.curveTo(10.3f, 11.439f, 11.061f, 12.2f, 12.0f, 12.2f)
                path1.curveTo(12.939f, 12.2f, 13.7f, 11.439f, 13.7f, 10.5f)
                path1.curveTo(13.7f, 9.561f, 12.939f, 8.8f, 12.0f, 8.8f)
                path1.close()
                VectorIconBuilder.addPath(builder, path1.nodes, 1, fill1, 1.0f, null, 0.0f, 0)
                builder.build()
            }
            // The notification variant keeps the ring and shoulder in one path and the head in a
            // second, and adds the badge as a third.
            0x11 -> profileNotificationIcon()
            0x12 -> Unit
            0x13 -> Unit
            0x14 -> {
                // The property list is read and dropped. Selectors 0x14, 0x15 and 0x16 behave
                // identically and always yield Unit.
                val properties = ProgressButtonView.delegatedProperties
                Unit
            }
            0x15 -> {
                val properties = ProgressButtonView.delegatedProperties
                Unit
            }
            0x16 -> {
                val properties = ProgressButtonView.delegatedProperties
                Unit
            }
            0x17 -> qrcodeIcon()
            0x18 -> {
                val defaultSize = 24f
                val builder = VectorIconBuilder("Action.RadioOff", defaultSize, defaultSize, 24.0f, 24.0f, 0L, 0, false, 224)
                val fill = SolidBrush(ColorValues.fromArgb(4278190080L))
                val defaults = VectorDefaults.DEFAULT
                // An outer circle of radius 11 and an inner circle of radius 9 around (12, 12)
                // leave a ring 2 units wide. The inner control offset is 9 × 0.5523 ≈ 4.971,
                // giving 16.971 and 7.029.
                val path = PathFactory.startAt(12.0f, 1.0f)
                path.curveTo(18.075f, 1.0f, 23.0f, 5.925f, 23.0f, 12.0f)
                path.curveTo(23.0f, 18.075f, 18.075f, 23.0f, 12.0f, 23.0f)
                path.curveTo(5.925f, 23.0f, 1.0f, 18.075f, 1.0f, 12.0f)
                path.curveTo(1.0f, 5.925f, 5.925f, 1.0f, 12.0f, 1.0f)
                path.close()
                // The outer circle runs top, right, bottom, left and this inner one top, left,
                // bottom, right. These coordinates repeat radioOnIcon's first two subpaths
                // exactly, so a change to one icon's rings has to be copied to the other to keep
                // the pair matching.
                path.moveTo(12.0f, 3.0f)
                path.curveTo(7.029f, 3.0f, 3.0f, 7.029f, 3.0f, 12.0f)
                path.curveTo(3.0f, 16.971f, 7.029f, 21.0f, 12.0f, 21.0f)
                path.curveTo(16.971f, 21.0f, 21.0f, 16.971f, 21.0f, 12.0f)
                path.curveTo(21.0f, 7.029f, 16.971f, 3.0f, 12.0f, 3.0f)
                path.close()
                VectorIconBuilder.addPath(builder, path.nodes, 0, fill, 1.0f, null, 0.0f, 0)
                builder.build()
            }
            0x19 -> radioOnIcon()
            0x1A -> {
                // A value that is not a List throws at this cast, as in the keyer branch.
                // sortedWith returns a new, stable-sorted list, so targets the comparator ranks
                // equal keep their source order in the result.
                val sorted = (ServiceLoaderHolder.fetcherTargets.value as List<Any?>).sortedWith(SortComparator(16))
                val mapped = ArrayList<Pair<FetcherFactory, KClass<*>>>()
                // The size is read once from the sorted copy, a local list that nothing else
                // holds, so the loop bound cannot change while the loop runs.
                val size = (sorted as Collection<*>).size
                for (i in 0 until size) {
                    // Only the cast is checked; factory and type are fixed for every target.
                    val target = sorted[i] as FetcherServiceLoaderTarget<Any>
                    // A fresh FetcherFactory around a fresh FetcherCreator(29) is constructed for
                    // each target, so no two pairs share a factory object.
                    val factory = FetcherFactory(FetcherCreator(29))
                    var pair: Pair<FetcherFactory, KClass<*>>? = null
                    val type: KClass<*>? = FetchedResource::class
                    // A class literal is never null, so this test always passes and every target
                    // adds exactly one pair. The result therefore has the same length and order as
                    // the sorted list, and an empty target list gives an empty result.
                    if (type != null) {
                        pair = Pair(factory, type)
                    }
                    if (pair != null) {
                        mapped.add(pair)
                    }
                }
                mapped
            }
            0x1B -> {
                // The cast requires the holder's value to be a List. Any other value, or null,
                // throws here instead of being treated as empty. sortedWith builds a new list, so
                // the holder's own list keeps its order.
                val sorted = (ServiceLoaderHolder.keyerTargets.value as List<Any?>).sortedWith(SortComparator(17))
                val mapped = ArrayList<Any>()
                val size = (sorted as Collection<*>).size
                // Each target with both a keyer and a type adds one pair, in sorted order.
                for (i in 0 until size) {
                    // As in the fetcher branch, erasure means only the KeyerServiceLoaderTarget
                    // class is checked, and a mismatch throws before any list is returned.
                    val target = sorted[i] as KeyerServiceLoaderTarget<Any>
                    // factory() and type() are both called for every target before the null test,
                    // so type() still runs when factory() returns null. A target with null for
                    // either is skipped, so the result can be shorter than the sorted list, down
                    // to empty.
                    val keyer = target.factory()
                    val type = target.type()
                    if (keyer != null && type != null) {
                        mapped.add(Pair(keyer, type))
                    }
                }
                mapped
            }
            0x1C -> recentIcon()
            else -> {
                val defaultSize = 24f
                // The arrowhead at the top spans x 10.274 to 14.226 and points right. From
                // (11.449, 6.825) an arc sweeps round clockwise and stops at (18.533, 8.383),
                // leaving the upper right open.
                val builder = VectorIconBuilder("Action.Refresh", defaultSize, defaultSize, 24.0f, 24.0f, 0L, 0, false, 224)
                val fill = SolidBrush(ColorValues.fromArgb(4278190080L))
                val defaults = VectorDefaults.DEFAULT
                // The chevron starts at (10.274, 4.042) and climbs to (11.528, 2.753). From there
                // it runs to the tip, rounded from (14.226, 5.355) to (14.226, 6.645) around y 6,
                // and comes back to (11.528, 9.247).
                val path = PathFactory.startAt(10.274f, 4.042f)
                path.curveTo(9.917f, 3.697f, 9.908f, 3.129f, 10.254f, 2.773f)
                path.curveTo(10.6f, 2.417f, 11.171f, 2.408f, 11.528f, 2.753f)
                path.lineTo(14.226f, 5.355f)
                path.curveTo(14.586f, 5.703f, 14.586f, 6.297f, 14.226f, 6.645f)
                path.lineTo(11.528f, 9.247f)
                path.curveTo(11.171f, 9.592f, 10.6f, 9.583f, 10.254f, 9.227f)
                path.curveTo(9.908f, 8.871f, 9.917f, 8.303f, 10.274f, 7.958f)
                path.lineTo(11.449f, 6.825f)
                // The arc is a band between two circles around (12, 13). Its inner edge has radius
                // 6.2: this curve's end (6.204, 10.798) gives 5.796² + 2.202² ≈ 38.44 ≈ 6.2², and
                // the start (11.449, 6.825) gives the same.
                path.curveTo(9.112f, 7.033f, 7.039f, 8.6f, 6.204f, 10.798f)
                path.curveTo(5.16f, 13.546f, 6.248f, 16.74f, 8.751f, 18.281f)
                path.curveTo(9.98f, 19.037f, 11.434f, 19.34f, 12.863f, 19.14f)
                path.curveTo(15.774f, 18.73f, 18.049f, 16.239f, 18.193f, 13.303f)
                // (17.063, 9.422) is where the inner edge ends, with 5.063² + 3.578² ≈ 38.44. The
                // next two curves make a rounded end through (17.279, 8.167) onto the outer edge
                // at (18.533, 8.383), where 6.533² + 4.617² ≈ 64.0 = 8².
                path.curveTo(18.26f, 11.918f, 17.862f, 10.552f, 17.063f, 9.422f)
                path.curveTo(16.777f, 9.016f, 16.873f, 8.454f, 17.279f, 8.167f)
                path.curveTo(17.685f, 7.881f, 18.247f, 7.977f, 18.533f, 8.383f)
                // The outer edge has radius 8.0 around the same centre, for example (19.99,
                // 13.391) gives 7.99² + 0.391² ≈ 64.0, so the band is 8.0 - 6.2 = 1.8 wide.
                path.curveTo(19.564f, 9.841f, 20.078f, 11.604f, 19.99f, 13.391f)
                path.curveTo(19.805f, 17.179f, 16.87f, 20.394f, 13.113f, 20.922f)
                path.curveTo(11.27f, 21.181f, 9.394f, 20.789f, 7.808f, 19.814f)
                path.curveTo(4.578f, 17.826f, 3.175f, 13.705f, 4.521f, 10.159f)
                path.curveTo(5.6f, 7.319f, 8.279f, 5.296f, 11.299f, 5.031f)
                // The outer edge ends at (11.299, 5.031), where 0.701² + 7.969² ≈ 64.0. This
                // straight segment joins it back to the chevron's starting point, so arrowhead and
                // arc form one contour added with 0 as the third argument.
                path.lineTo(10.274f, 4.042f)
                path.close()
                VectorIconBuilder.addPath(builder, path.nodes, 0, fill, 1.0f, null, 0.0f, 0)
                builder.build()
            }
        }
    }
}
