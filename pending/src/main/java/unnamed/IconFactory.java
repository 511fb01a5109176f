/*
 * Turns one integer, fixed at construction, into a value on each call to invoke. Indexes 0 to 17
 * each have their own case, and any other index yields a new FallbackValue. Most cases build a
 * vector image in the same way: create an IconBuilder, build each shape's node list with a
 * PathBuilder or as a hand-filled ArrayList, pass each list to IconBuilder.addPath with a new
 * SolidColorBrush, and end with build. Cases 10, 15, 16 and 17 call the private builder methods,
 * which follow the same steps. The other cases return Unit, wrap or create other objects, always
 * throw, or post an update request through a handler held in a static field of UiHelpers2.
 */
package unnamed;

import android.util.Log;

import com.google.android.play.core.install.InstallException;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Creates a vector icon or another value, chosen by the index given at construction.
public final class IconFactory implements Function0 {

    /**
     * Selects which case invoke runs. It is final and set only in the constructor, so one instance
     * takes the same case on every call. Values outside 0 to 17, negatives included, reach the
     * default case.
     */
    public final int index;

    /**
     * The value is stored unchecked. An out-of-range index causes no error here; it only sends
     * invoke to its default case.
     */
    public IconFactory(int i) {
        this.index = i;
    }

    /**
     * Builds the 24 by 24 image named Flag.Uzbekistan with eighteen addPath calls: seventeen
     * filled shapes, then one frame path added last. Builders, brushes and node lists are all
     * created inside the method, so each call allocates new ones and keeps nothing afterwards.
     */
    private final Object buildUzbekistanFlag() {
        // Every IconBuilder in this class ends with the same four arguments (0L, 0, false, 224).
        // Only the name and the four size values change, and case 2 is the one image that uses 20
        // instead of 24. A new image can copy the trailing arguments unchanged.
        IconBuilder builder = new IconBuilder("Flag.Uzbekistan", 24, 24, 24.0f, 24.0f, 0L, 0, false, 224);
        // Color2.of takes the colour as a packed long. Each path below builds its own
        // SolidColorBrush, even where the long is the same as the one before.
        SolidColorBrush fill = new SolidColorBrush(Color2.of(4280202554L));
        EmptyNodeList emptyPath = VectorDefaults.emptyPath;
        // Lower band: x 1.5 to 22.5, y 13.875 to 19.875. The straight right edge stops at y
        // 16.275, and two cubic curves round each lower corner over 3.6 units (22.5 − 18.9
        // horizontally, 19.875 − 16.275 vertically).
        PathBuilder path = new PathBuilder(1);
        path.moveTo(1.5f, 13.875f);
        path.horizontalLineTo(22.5f);
        path.verticalLineTo(16.275f);
        path.curveTo(22.5f, 17.535f, 22.5f, 18.165f, 22.255f, 18.646f);
        path.curveTo(22.039f, 19.07f, 21.695f, 19.414f, 21.271f, 19.63f);
        path.curveTo(20.79f, 19.875f, 20.16f, 19.875f, 18.9f, 19.875f);
        path.horizontalLineTo(5.1f);
        path.curveTo(3.84f, 19.875f, 3.21f, 19.875f, 2.729f, 19.63f);
        path.curveTo(2.305f, 19.414f, 1.961f, 19.07f, 1.745f, 18.646f);
        path.curveTo(1.5f, 18.165f, 1.5f, 17.535f, 1.5f, 16.275f);
        path.verticalLineTo(13.875f);
        path.close();
        // addPath takes the builder, the node list read from path.nodes, the integer 0, the brush
        // and 1.0f, then null, 0.0f and 0. The same argument pattern repeats for most filled paths
        // below.
        IconBuilder.addPath(builder, path.nodes, 0, fill, 1.0f, null, 0.0f, 0);

        // Upper band: the lower band mirrored to y 4.125 to 10.125, with the upper corners rounded
        // over the same 3.6 units. Its first point, y 7.725, is 4.125 + 3.6.
        SolidColorBrush fill1 = new SolidColorBrush(Color2.of(4278229429L));
        // PathBuilderFactory.startAt takes the place of the new PathBuilder(1) plus moveTo used
        // for the first band. The path closes by returning to this same point with
        // verticalLineTo(7.725).
        PathBuilder path1 = PathBuilderFactory.startAt(1.5f, 7.725f);
        path1.curveTo(1.5f, 6.465f, 1.5f, 5.835f, 1.745f, 5.354f);
        path1.curveTo(1.961f, 4.93f, 2.305f, 4.586f, 2.729f, 4.37f);
        path1.curveTo(3.21f, 4.125f, 3.84f, 4.125f, 5.1f, 4.125f);
        path1.horizontalLineTo(18.9f);
        path1.curveTo(20.16f, 4.125f, 20.79f, 4.125f, 21.271f, 4.37f);
        path1.curveTo(21.695f, 4.586f, 22.039f, 4.93f, 22.255f, 5.354f);
        path1.curveTo(22.5f, 5.835f, 22.5f, 6.465f, 22.5f, 7.725f);
        path1.verticalLineTo(10.125f);
        path1.horizontalLineTo(1.5f);
        path1.verticalLineTo(7.725f);
        path1.close();
        IconBuilder.addPath(builder, path1.nodes, 0, fill1, 1.0f, null, 0.0f, 0);

        // The middle stripe, from y 9.0 to 15.0, is written as node objects added straight to an
        // ArrayList instead of through PathBuilder calls. Like the other hand-built lists here, it
        // starts with a MoveTo and ends with Close.INSTANCE.
        SolidColorBrush fill2 = new SolidColorBrush(Color2.of(4291694886L));
        // The 32 passed to ArrayList is only its starting capacity. It does not cap how many nodes
        // the list can hold.
        ArrayList arrayList3 = new ArrayList(32);
        arrayList3.add(new MoveTo(1.5f, 9.0f));
        arrayList3.add(new HorizontalLineTo(22.5f));
        arrayList3.add(new HorizontalLineNode(15.0f));
        arrayList3.add(new HorizontalLineTo(1.5f));
        arrayList3.add(new HorizontalLineNode(9.0f));
        arrayList3.add(Close.INSTANCE);
        IconBuilder.addPath(builder, arrayList3, 0, fill2, 1.0f, null, 0.0f, 0);

        // A second stripe inside the first, from y 9.375 to 14.625. It leaves a margin of 0.375 of
        // the previous stripe on each side (9.375 − 9.0 and 15.0 − 14.625).
        SolidColorBrush fill3 = new SolidColorBrush(Color2.of(4294967295L));
        ArrayList arrayList4 = new ArrayList(32);
        arrayList4.add(new MoveTo(1.5f, 9.375f));
        arrayList4.add(new HorizontalLineTo(22.5f));
        arrayList4.add(new HorizontalLineNode(14.625f));
        arrayList4.add(new HorizontalLineTo(1.5f));
        arrayList4.add(new HorizontalLineNode(9.375f));
        arrayList4.add(Close.INSTANCE);
        IconBuilder.addPath(builder, arrayList4, 0, fill3, 1.0f, null, 0.0f, 0);

        // A crescent in the upper left, spanning x 3.75 to 5.854 and y 4.875 to 8.625. The outer
        // arc runs round the left from (5.854, 8.599) to (5.854, 4.901). The inner arc comes back
        // through x 4.351, so the filled area is the strip between the two arcs.
        SolidColorBrush fill4 = new SolidColorBrush(Color2.of(4294967295L));
        ArrayList arrayList5 = new ArrayList(32);
        arrayList5.add(new MoveTo(5.854f, 8.599f));
        arrayList5.add(new CurveTo(5.756f, 8.616f, 5.656f, 8.625f, 5.554f, 8.625f));
        arrayList5.add(new CurveTo(4.557f, 8.625f, 3.75f, 7.785f, 3.75f, 6.75f));
        arrayList5.add(new CurveTo(3.75f, 5.714f, 4.557f, 4.875f, 5.554f, 4.875f));
        arrayList5.add(new CurveTo(5.656f, 4.875f, 5.756f, 4.884f, 5.854f, 4.901f));
        arrayList5.add(new CurveTo(5.001f, 5.05f, 4.351f, 5.821f, 4.351f, 6.75f));
        arrayList5.add(new CurveTo(4.351f, 7.679f, 5.001f, 8.45f, 5.854f, 8.599f));
        arrayList5.add(Close.INSTANCE);
        IconBuilder.addPath(builder, arrayList5, 0, fill4, 1.0f, null, 0.0f, 0);

        // Twelve small star outlines follow, built the same way. startWithLine supplies the first
        // two vertices, eight lineTo calls add the rest, and the last lineTo returns to the first
        // vertex before close, giving ten vertices in all. The tips sit in three rows at y 4.875,
        // 6.375 and 7.875, holding 3, 4 and 5 stars. Neighbouring stars are about 1.443 apart,
        // with tips at x 6.618, 8.061, 9.504, 10.946 and 12.389.
        SolidColorBrush fill5 = new SolidColorBrush(Color2.of(4294967295L));
        PathBuilder path2 = StringUtils.startWithLine(10.809f, 5.338f, 10.586f, 5.161f);
        path2.lineTo(10.861f, 5.161f);
        path2.lineTo(10.946f, 4.875f);
        path2.lineTo(11.032f, 5.161f);
        path2.lineTo(11.307f, 5.161f);
        path2.lineTo(11.084f, 5.338f);
        path2.lineTo(11.17f, 5.625f);
        path2.lineTo(10.946f, 5.448f);
        path2.lineTo(10.723f, 5.625f);
        path2.lineTo(10.809f, 5.338f);
        path2.close();
        IconBuilder.addPath(builder, path2.nodes, 0, fill5, 1.0f, null, 0.0f, 0);

        // Top row: the same star moved about 1.443 to the left (10.809 → 9.366, tip 10.946 →
        // 9.504), with every y value unchanged.
        SolidColorBrush fill6 = new SolidColorBrush(Color2.of(4294967295L));
        PathBuilder path3 = StringUtils.startWithLine(9.366f, 5.338f, 9.143f, 5.161f);
        path3.lineTo(9.418f, 5.161f);
        path3.lineTo(9.504f, 4.875f);
        path3.lineTo(9.589f, 5.161f);
        path3.lineTo(9.864f, 5.161f);
        path3.lineTo(9.641f, 5.338f);
        path3.lineTo(9.727f, 5.625f);
        path3.lineTo(9.504f, 5.448f);
        path3.lineTo(9.281f, 5.625f);
        path3.lineTo(9.366f, 5.338f);
        path3.close();
        IconBuilder.addPath(builder, path3.nodes, 0, fill6, 1.0f, null, 0.0f, 0);

        // Middle row: the first star moved down by exactly 1.5 (5.338 → 6.838, tip 4.875 → 6.375).
        SolidColorBrush fill7 = new SolidColorBrush(Color2.of(4294967295L));
        PathBuilder path4 = StringUtils.startWithLine(10.809f, 6.838f, 10.586f, 6.661f);
        path4.lineTo(10.861f, 6.661f);
        path4.lineTo(10.946f, 6.375f);
        path4.lineTo(11.032f, 6.661f);
        path4.lineTo(11.307f, 6.661f);
        path4.lineTo(11.084f, 6.838f);
        path4.lineTo(11.17f, 7.125f);
        path4.lineTo(10.946f, 6.948f);
        path4.lineTo(10.723f, 7.125f);
        path4.lineTo(10.809f, 6.838f);
        path4.close();
        IconBuilder.addPath(builder, path4.nodes, 0, fill7, 1.0f, null, 0.0f, 0);

        // Bottom row, a further 1.5 lower. The bottom-row stars use new PathBuilder with moveTo
        // and horizontalLineTo instead of startWithLine. They end up with the same vertices,
        // because the horizontal edges keep y at 8.161 just as the lineTo calls of the other rows
        // keep y fixed.
        SolidColorBrush fill8 = new SolidColorBrush(Color2.of(4294967295L));
        PathBuilder path5 = new PathBuilder(1);
        path5.moveTo(10.809f, 8.338f);
        path5.lineTo(10.586f, 8.161f);
        path5.horizontalLineTo(10.861f);
        path5.lineTo(10.946f, 7.875f);
        path5.lineTo(11.032f, 8.161f);
        path5.horizontalLineTo(11.307f);
        path5.lineTo(11.084f, 8.338f);
        path5.lineTo(11.17f, 8.625f);
        path5.lineTo(10.946f, 8.448f);
        path5.lineTo(10.723f, 8.625f);
        path5.lineTo(10.809f, 8.338f);
        path5.close();
        IconBuilder.addPath(builder, path5.nodes, 0, fill8, 1.0f, null, 0.0f, 0);

        // Middle row, tip at x 9.504, one step left of the star at 10.946.
        SolidColorBrush fill9 = new SolidColorBrush(Color2.of(4294967295L));
        PathBuilder path6 = StringUtils.startWithLine(9.366f, 6.838f, 9.143f, 6.661f);
        path6.lineTo(9.418f, 6.661f);
        path6.lineTo(9.504f, 6.375f);
        path6.lineTo(9.589f, 6.661f);
        path6.lineTo(9.864f, 6.661f);
        path6.lineTo(9.641f, 6.838f);
        path6.lineTo(9.727f, 7.125f);
        path6.lineTo(9.504f, 6.948f);
        path6.lineTo(9.281f, 7.125f);
        path6.lineTo(9.366f, 6.838f);
        path6.close();
        IconBuilder.addPath(builder, path6.nodes, 0, fill9, 1.0f, null, 0.0f, 0);

        // Bottom row, tip at x 9.504.
        SolidColorBrush fill10 = new SolidColorBrush(Color2.of(4294967295L));
        PathBuilder path7 = new PathBuilder(1);
        path7.moveTo(9.366f, 8.338f);
        path7.lineTo(9.143f, 8.161f);
        path7.horizontalLineTo(9.418f);
        path7.lineTo(9.504f, 7.875f);
        path7.lineTo(9.589f, 8.161f);
        path7.horizontalLineTo(9.864f);
        path7.lineTo(9.641f, 8.338f);
        path7.lineTo(9.727f, 8.625f);
        path7.lineTo(9.504f, 8.448f);
        path7.lineTo(9.281f, 8.625f);
        path7.lineTo(9.366f, 8.338f);
        path7.close();
        IconBuilder.addPath(builder, path7.nodes, 0, fill10, 1.0f, null, 0.0f, 0);

        // Middle row, tip at x 8.061, the leftmost star of that row. The middle row therefore
        // spans tips from 8.061 to 12.389.
        SolidColorBrush fill11 = new SolidColorBrush(Color2.of(4294967295L));
        PathBuilder path8 = StringUtils.startWithLine(7.923f, 6.838f, 7.7f, 6.661f);
        path8.lineTo(7.976f, 6.661f);
        path8.lineTo(8.061f, 6.375f);
        path8.lineTo(8.146f, 6.661f);
        path8.lineTo(8.421f, 6.661f);
        path8.lineTo(8.198f, 6.838f);
        path8.lineTo(8.284f, 7.125f);
        path8.lineTo(8.061f, 6.948f);
        path8.lineTo(7.838f, 7.125f);
        path8.lineTo(7.923f, 6.838f);
        path8.close();
        IconBuilder.addPath(builder, path8.nodes, 0, fill11, 1.0f, null, 0.0f, 0);

        // Bottom row, tip at x 8.061.
        SolidColorBrush fill12 = new SolidColorBrush(Color2.of(4294967295L));
        PathBuilder path9 = new PathBuilder(1);
        path9.moveTo(7.923f, 8.338f);
        path9.lineTo(7.7f, 8.161f);
        path9.horizontalLineTo(7.976f);
        path9.lineTo(8.061f, 7.875f);
        path9.lineTo(8.146f, 8.161f);
        path9.horizontalLineTo(8.421f);
        path9.lineTo(8.198f, 8.338f);
        path9.lineTo(8.284f, 8.625f);
        path9.lineTo(8.061f, 8.448f);
        path9.lineTo(7.838f, 8.625f);
        path9.lineTo(7.923f, 8.338f);
        path9.close();
        IconBuilder.addPath(builder, path9.nodes, 0, fill12, 1.0f, null, 0.0f, 0);

        // The star at x 6.618 appears only in the bottom row, which gives that row its fifth star.
        SolidColorBrush fill13 = new SolidColorBrush(Color2.of(4294967295L));
        PathBuilder path10 = new PathBuilder(1);
        path10.moveTo(6.48f, 8.338f);
        path10.lineTo(6.257f, 8.161f);
        path10.horizontalLineTo(6.533f);
        path10.lineTo(6.618f, 7.875f);
        path10.lineTo(6.703f, 8.161f);
        path10.horizontalLineTo(6.979f);
        path10.lineTo(6.756f, 8.338f);
        path10.lineTo(6.841f, 8.625f);
        path10.lineTo(6.618f, 8.448f);
        path10.lineTo(6.395f, 8.625f);
        path10.lineTo(6.48f, 8.338f);
        path10.close();
        IconBuilder.addPath(builder, path10.nodes, 0, fill13, 1.0f, null, 0.0f, 0);

        // Right-hand column, tip at x 12.389, top row. With the two stars below it, every row ends
        // at the same x.
        SolidColorBrush fill14 = new SolidColorBrush(Color2.of(4294967295L));
        PathBuilder path11 = StringUtils.startWithLine(12.252f, 5.338f, 12.029f, 5.161f);
        path11.lineTo(12.304f, 5.161f);
        path11.lineTo(12.389f, 4.875f);
        path11.lineTo(12.474f, 5.161f);
        path11.lineTo(12.75f, 5.161f);
        path11.lineTo(12.527f, 5.338f);
        path11.lineTo(12.612f, 5.625f);
        path11.lineTo(12.389f, 5.448f);
        path11.lineTo(12.166f, 5.625f);
        path11.lineTo(12.252f, 5.338f);
        path11.close();
        IconBuilder.addPath(builder, path11.nodes, 0, fill14, 1.0f, null, 0.0f, 0);

        // Middle row of the right-hand column, 1.5 below the previous star.
        SolidColorBrush fill15 = new SolidColorBrush(Color2.of(4294967295L));
        PathBuilder path12 = StringUtils.startWithLine(12.252f, 6.838f, 12.029f, 6.661f);
        path12.lineTo(12.304f, 6.661f);
        path12.lineTo(12.389f, 6.375f);
        path12.lineTo(12.474f, 6.661f);
        path12.lineTo(12.75f, 6.661f);
        path12.lineTo(12.527f, 6.838f);
        path12.lineTo(12.612f, 7.125f);
        path12.lineTo(12.389f, 6.948f);
        path12.lineTo(12.166f, 7.125f);
        path12.lineTo(12.252f, 6.838f);
        path12.close();
        IconBuilder.addPath(builder, path12.nodes, 0, fill15, 1.0f, null, 0.0f, 0);

        // Bottom row of the right-hand column. This is the last star, so all three rows end here.
        SolidColorBrush fill16 = new SolidColorBrush(Color2.of(4294967295L));
        PathBuilder path13 = new PathBuilder(1);
        path13.moveTo(12.252f, 8.338f);
        path13.lineTo(12.029f, 8.161f);
        path13.horizontalLineTo(12.304f);
        path13.lineTo(12.389f, 7.875f);
        path13.lineTo(12.474f, 8.161f);
        path13.horizontalLineTo(12.75f);
        path13.lineTo(12.527f, 8.338f);
        path13.lineTo(12.612f, 8.625f);
        path13.lineTo(12.389f, 8.448f);
        path13.lineTo(12.166f, 8.625f);
        path13.lineTo(12.252f, 8.338f);
        path13.close();
        IconBuilder.addPath(builder, path13.nodes, 0, fill16, 1.0f, null, 0.0f, 0);

        // Frame path with two closed contours. The first is an inner rounded rectangle inset to x
        // 1.95 to 22.05 and y 4.575 to 19.425. The second is the outer outline, x 1.5 to 22.5 and
        // y 4.125 to 19.875, the same edges the bands use. The gap between them is 0.45 on every
        // side. This is the only path in the method that receives 1 instead of 0 as the third
        // addPath argument and 0.32f instead of 1.0f as the fifth.
        SolidColorBrush fill17 = new SolidColorBrush(Color2.of(4278190080L));
        PathBuilder path14 = new PathBuilder(1);
        path14.moveTo(1.95f, 7.725f);
        path14.verticalLineTo(16.275f);
        path14.curveTo(1.95f, 16.913f, 1.95f, 17.364f, 1.979f, 17.716f);
        path14.curveTo(2.008f, 18.063f, 2.061f, 18.275f, 2.146f, 18.442f);
        path14.curveTo(2.319f, 18.781f, 2.594f, 19.056f, 2.933f, 19.229f);
        path14.curveTo(3.099f, 19.314f, 3.311f, 19.368f, 3.659f, 19.396f);
        path14.curveTo(4.011f, 19.425f, 4.463f, 19.425f, 5.1f, 19.425f);
        path14.horizontalLineTo(18.9f);
        path14.curveTo(19.538f, 19.425f, 19.989f, 19.425f, 20.341f, 19.396f);
        path14.curveTo(20.688f, 19.368f, 20.9f, 19.314f, 21.067f, 19.229f);
        path14.curveTo(21.406f, 19.056f, 21.681f, 18.781f, 21.854f, 18.442f);
        path14.curveTo(21.939f, 18.275f, 21.993f, 18.063f, 22.021f, 17.716f);
        path14.curveTo(22.05f, 17.364f, 22.05f, 16.913f, 22.05f, 16.275f);
        path14.verticalLineTo(7.725f);
        path14.curveTo(22.05f, 7.088f, 22.05f, 6.636f, 22.021f, 6.284f);
        path14.curveTo(21.993f, 5.936f, 21.939f, 5.724f, 21.854f, 5.558f);
        path14.curveTo(21.681f, 5.219f, 21.406f, 4.944f, 21.067f, 4.771f);
        path14.curveTo(20.9f, 4.686f, 20.688f, 4.633f, 20.341f, 4.604f);
        path14.curveTo(19.989f, 4.575f, 19.538f, 4.575f, 18.9f, 4.575f);
        path14.horizontalLineTo(5.1f);
        path14.curveTo(4.463f, 4.575f, 4.011f, 4.575f, 3.659f, 4.604f);
        path14.curveTo(3.311f, 4.633f, 3.099f, 4.686f, 2.933f, 4.771f);
        path14.curveTo(2.594f, 4.944f, 2.319f, 5.219f, 2.146f, 5.558f);
        path14.curveTo(2.061f, 5.724f, 2.008f, 5.936f, 1.979f, 6.284f);
        path14.curveTo(1.95f, 6.636f, 1.95f, 7.088f, 1.95f, 7.725f);
        path14.close();
        // The moveTo after close starts a separate contour rather than continuing the inner one.
        // Its points repeat the band corners exactly, for example (2.729, 4.37) and (21.271,
        // 19.63), so the frame lines up with the bands.
        path14.moveTo(2.729f, 4.37f);
        path14.curveTo(3.21f, 4.125f, 3.84f, 4.125f, 5.1f, 4.125f);
        path14.horizontalLineTo(18.9f);
        path14.curveTo(20.16f, 4.125f, 20.79f, 4.125f, 21.271f, 4.37f);
        path14.curveTo(21.695f, 4.586f, 22.039f, 4.93f, 22.255f, 5.354f);
        path14.curveTo(22.5f, 5.835f, 22.5f, 6.465f, 22.5f, 7.725f);
        path14.verticalLineTo(16.275f);
        path14.curveTo(22.5f, 17.535f, 22.5f, 18.165f, 22.255f, 18.646f);
        path14.curveTo(22.039f, 19.07f, 21.695f, 19.414f, 21.271f, 19.63f);
        path14.curveTo(20.79f, 19.875f, 20.16f, 19.875f, 18.9f, 19.875f);
        path14.horizontalLineTo(5.1f);
        path14.curveTo(3.84f, 19.875f, 3.21f, 19.875f, 2.729f, 19.63f);
        path14.curveTo(2.305f, 19.414f, 1.961f, 19.07f, 1.745f, 18.646f);
        path14.curveTo(1.5f, 18.165f, 1.5f, 17.535f, 1.5f, 16.275f);
        path14.verticalLineTo(7.725f);
        path14.curveTo(1.5f, 6.465f, 1.5f, 5.835f, 1.745f, 5.354f);
        path14.curveTo(1.961f, 4.93f, 2.305f, 4.586f, 2.729f, 4.37f);
        path14.close();
        IconBuilder.addPath(builder, path14.nodes, 1, fill17, 0.32f, null, 0.0f, 0);

        // build runs once, after every addPath call, and its result is returned as a plain Object.
        return builder.build();
    }

    /**
     * Builds a 24 by 24 brand image from one path holding two contours. The first is a rounded
     * square from 3 to 21 on both axes. The second is a glyph made of lines and curves between x
     * 6.0 and 18.0 and y 8.5 and 16.0.
     */
    private final Object buildVkBrand() {
        IconBuilder builder = new IconBuilder("Brand.Vk", 24, 24, 24.0f, 24.0f, 0L, 0, false, 224);
        SolidColorBrush fill = new SolidColorBrush(Color2.of(4278220799L));
        EmptyNodeList emptyPath = VectorDefaults.emptyPath;
        // Rounded square: each straight edge is only 0.72 long (11.64 to 12.36), and the rest of
        // each side is curve. The path both starts and closes at the corner point (4.265, 4.265).
        PathBuilder path = PathBuilderFactory.startAt(4.265f, 4.265f);
        path.curveTo(3.0f, 5.531f, 3.0f, 7.567f, 3.0f, 11.64f);
        path.verticalLineTo(12.36f);
        path.curveTo(3.0f, 16.433f, 3.0f, 18.469f, 4.265f, 19.735f);
        path.curveTo(5.531f, 21.0f, 7.567f, 21.0f, 11.64f, 21.0f);
        path.horizontalLineTo(12.36f);
        path.curveTo(16.433f, 21.0f, 18.469f, 21.0f, 19.735f, 19.735f);
        path.curveTo(21.0f, 18.469f, 21.0f, 16.433f, 21.0f, 12.36f);
        path.verticalLineTo(11.64f);
        path.curveTo(21.0f, 7.567f, 21.0f, 5.531f, 19.735f, 4.265f);
        path.curveTo(18.469f, 3.0f, 16.433f, 3.0f, 12.36f, 3.0f);
        path.horizontalLineTo(11.64f);
        path.curveTo(7.567f, 3.0f, 5.531f, 3.0f, 4.265f, 4.265f);
        path.close();
        // The glyph contour starts at (6.0, 8.5) and returns there with horizontalLineTo(6.0)
        // before close. Because it sits in the same path as the square, both contours go to
        // addPath together, with 1 as the third argument.
        path.moveTo(6.0f, 8.5f);
        path.curveTo(6.096f, 13.182f, 8.556f, 16.0f, 12.609f, 16.0f);
        path.horizontalLineTo(12.845f);
        path.verticalLineTo(13.321f);
        path.curveTo(14.321f, 13.471f, 15.422f, 14.575f, 15.871f, 16.0f);
        path.horizontalLineTo(18.0f);
        path.curveTo(17.423f, 13.868f, 15.925f, 12.689f, 14.995f, 12.239f);
        path.curveTo(15.925f, 11.682f, 17.241f, 10.332f, 17.551f, 8.5f);
        path.horizontalLineTo(15.614f);
        path.curveTo(15.208f, 9.99f, 13.999f, 11.34f, 12.844f, 11.468f);
        path.verticalLineTo(8.5f);
        path.horizontalLineTo(10.876f);
        path.verticalLineTo(13.697f);
        path.curveTo(9.679f, 13.397f, 8.117f, 11.939f, 8.053f, 8.5f);
        path.horizontalLineTo(6.0f);
        path.close();
        IconBuilder.addPath(builder, path.nodes, 1, fill, 1.0f, null, 0.0f, 0);

        return builder.build();
    }

    /**
     * Builds the 24 by 24 image named Other.Wallet with four addPath calls. The first adds a small
     * rounded rectangle and the second a three-contour outline. The third and fourth repeat the
     * first two node for node, with equal brushes and arguments, so changing one shape means
     * changing both copies to keep them matched.
     */
    private final Object buildWalletIcon() {
        IconBuilder builder = new IconBuilder("Other.Wallet", 24, 24, 24.0f, 24.0f, 0L, 0, false, 224);
        SolidColorBrush fill = new SolidColorBrush(Color2.of(4278190080L));
        EmptyNodeList emptyPath = VectorDefaults.emptyPath;
        // Small rounded rectangle, 2.095 wide (15.914 − 13.819) and 1.799 high (12.861 − 11.062),
        // with curved corners and a short straight part on each vertical side.
        PathBuilder path = PathBuilderFactory.startAt(14.343f, 11.062f);
        path.curveTo(14.054f, 11.062f, 13.819f, 11.331f, 13.819f, 11.662f);
        path.lineTo(13.819f, 12.275f);
        path.curveTo(13.826f, 12.6f, 14.058f, 12.861f, 14.343f, 12.861f);
        path.horizontalLineTo(15.39f);
        path.curveTo(15.675f, 12.861f, 15.907f, 12.6f, 15.913f, 12.275f);
        path.lineTo(15.914f, 11.662f);
        path.curveTo(15.914f, 11.331f, 15.679f, 11.062f, 15.39f, 11.062f);
        path.horizontalLineTo(14.343f);
        path.close();
        IconBuilder.addPath(builder, path.nodes, 0, fill, 1.0f, null, 0.0f, 0);

        SolidColorBrush fill1 = new SolidColorBrush(Color2.of(4278190080L));
        // First contour: the outer body, from x 2.939 to 21.786 and y 3.607 to 20.393. Between y
        // 8.346 and 15.654 the right side steps out from x 19.918 to 21.786, forming a tab.
        PathBuilder path1 = PathBuilderFactory.startAt(19.492f, 5.791f);
        path1.curveTo(19.804f, 6.403f, 19.892f, 7.15f, 19.918f, 8.346f);
        path1.curveTo(20.627f, 8.407f, 21.236f, 8.757f, 21.568f, 9.409f);
        path1.curveTo(21.786f, 9.837f, 21.786f, 10.397f, 21.786f, 11.517f);
        path1.verticalLineTo(12.483f);
        path1.curveTo(21.786f, 13.603f, 21.786f, 14.163f, 21.568f, 14.591f);
        path1.curveTo(21.236f, 15.243f, 20.627f, 15.593f, 19.918f, 15.654f);
        path1.curveTo(19.892f, 16.85f, 19.804f, 17.597f, 19.492f, 18.209f);
        path1.curveTo(19.108f, 18.962f, 18.496f, 19.574f, 17.744f, 19.957f);
        path1.curveTo(16.888f, 20.393f, 15.768f, 20.393f, 13.528f, 20.393f);
        path1.horizontalLineTo(9.339f);
        path1.curveTo(7.099f, 20.393f, 5.979f, 20.393f, 5.123f, 19.957f);
        path1.curveTo(4.371f, 19.574f, 3.759f, 18.962f, 3.375f, 18.209f);
        path1.curveTo(2.939f, 17.354f, 2.939f, 16.233f, 2.939f, 13.993f);
        path1.verticalLineTo(10.007f);
        path1.curveTo(2.939f, 7.767f, 2.939f, 6.647f, 3.375f, 5.791f);
        path1.curveTo(3.759f, 5.038f, 4.371f, 4.426f, 5.123f, 4.043f);
        path1.curveTo(5.979f, 3.607f, 7.099f, 3.607f, 9.339f, 3.607f);
        path1.horizontalLineTo(13.528f);
        path1.curveTo(15.768f, 3.607f, 16.888f, 3.607f, 17.744f, 4.043f);
        path1.curveTo(18.496f, 4.426f, 19.108f, 5.038f, 19.492f, 5.791f);
        path1.close();
        // Second contour: the inner edge of the body, inset to x 4.739 and y 5.407 to 18.593,
        // leaving a 1.8 wall (4.739 − 2.939 and 5.407 − 3.607). At y 8.317 and 15.683 its right
        // side turns inward to x 11.029, around the pocket.
        path1.moveTo(9.339f, 5.407f);
        path1.horizontalLineTo(13.528f);
        path1.curveTo(14.677f, 5.407f, 15.432f, 5.408f, 16.008f, 5.455f);
        path1.curveTo(16.564f, 5.501f, 16.795f, 5.579f, 16.927f, 5.647f);
        path1.curveTo(18.007f, 6.197f, 18.091f, 7.23f, 18.117f, 8.317f);
        path1.horizontalLineTo(14.229f);
        path1.curveTo(13.093f, 8.317f, 11.84f, 8.246f, 11.247f, 9.409f);
        path1.curveTo(11.029f, 9.837f, 11.029f, 10.397f, 11.029f, 11.517f);
        path1.verticalLineTo(12.483f);
        path1.curveTo(11.029f, 13.603f, 11.029f, 14.163f, 11.247f, 14.591f);
        path1.curveTo(11.84f, 15.754f, 13.093f, 15.683f, 14.229f, 15.683f);
        path1.horizontalLineTo(18.117f);
        path1.curveTo(18.092f, 16.729f, 17.974f, 17.82f, 16.927f, 18.353f);
        path1.curveTo(16.795f, 18.42f, 16.564f, 18.499f, 16.008f, 18.545f);
        path1.curveTo(15.432f, 18.592f, 14.677f, 18.593f, 13.528f, 18.593f);
        path1.horizontalLineTo(9.339f);
        path1.curveTo(8.19f, 18.593f, 7.436f, 18.592f, 6.859f, 18.545f);
        path1.curveTo(5.674f, 18.448f, 4.889f, 17.713f, 4.788f, 16.474f);
        path1.curveTo(4.741f, 15.897f, 4.739f, 15.143f, 4.739f, 13.993f);
        path1.verticalLineTo(10.007f);
        path1.curveTo(4.739f, 8.857f, 4.741f, 8.103f, 4.788f, 7.526f);
        path1.curveTo(4.889f, 6.287f, 5.674f, 5.552f, 6.859f, 5.455f);
        path1.curveTo(7.436f, 5.408f, 8.19f, 5.407f, 9.339f, 5.407f);
        path1.close();
        // Third contour: the pocket's inner edge, from x 12.54 to 20.223 and y 9.839 to 14.131.
        // The small rectangle from the first path lies inside this area.
        path1.moveTo(20.223f, 11.119f);
        path1.curveTo(20.223f, 10.671f, 20.223f, 10.447f, 20.136f, 10.276f);
        path1.curveTo(19.899f, 9.81f, 19.398f, 9.839f, 18.943f, 9.839f);
        path1.lineTo(13.819f, 9.839f);
        path1.curveTo(13.365f, 9.839f, 12.864f, 9.81f, 12.627f, 10.276f);
        path1.curveTo(12.54f, 10.447f, 12.54f, 10.671f, 12.54f, 11.119f);
        path1.verticalLineTo(12.851f);
        path1.curveTo(12.54f, 13.299f, 12.54f, 13.523f, 12.627f, 13.694f);
        path1.curveTo(12.864f, 14.16f, 13.365f, 14.131f, 13.819f, 14.131f);
        path1.lineTo(18.943f, 14.131f);
        path1.curveTo(19.398f, 14.131f, 19.899f, 14.16f, 20.136f, 13.694f);
        path1.curveTo(20.223f, 13.523f, 20.223f, 13.299f, 20.223f, 12.851f);
        path1.verticalLineTo(11.119f);
        path1.close();
        IconBuilder.addPath(builder, path1.nodes, 1, fill1, 1.0f, null, 0.0f, 0);

        SolidColorBrush fill2 = new SolidColorBrush(Color2.of(4278190080L));
        // Second copy of the small rectangle, with the same nodes as the first path.
        PathBuilder path2 = PathBuilderFactory.startAt(14.343f, 11.062f);
        path2.curveTo(14.054f, 11.062f, 13.819f, 11.331f, 13.819f, 11.662f);
        path2.lineTo(13.819f, 12.275f);
        path2.curveTo(13.826f, 12.6f, 14.058f, 12.861f, 14.343f, 12.861f);
        path2.horizontalLineTo(15.39f);
        path2.curveTo(15.675f, 12.861f, 15.907f, 12.6f, 15.913f, 12.275f);
        path2.lineTo(15.914f, 11.662f);
        path2.curveTo(15.914f, 11.331f, 15.679f, 11.062f, 15.39f, 11.062f);
        path2.horizontalLineTo(14.343f);
        path2.close();
        IconBuilder.addPath(builder, path2.nodes, 0, fill2, 1.0f, null, 0.0f, 0);

        SolidColorBrush fill3 = new SolidColorBrush(Color2.of(4278190080L));
        // Second copy of the three-contour outline, again with 1 as the third addPath argument.
        PathBuilder path3 = PathBuilderFactory.startAt(19.492f, 5.791f);
        path3.curveTo(19.804f, 6.403f, 19.892f, 7.15f, 19.918f, 8.346f);
        path3.curveTo(20.627f, 8.407f, 21.236f, 8.757f, 21.568f, 9.409f);
        path3.curveTo(21.786f, 9.837f, 21.786f, 10.397f, 21.786f, 11.517f);
        path3.verticalLineTo(12.483f);
        path3.curveTo(21.786f, 13.603f, 21.786f, 14.163f, 21.568f, 14.591f);
        path3.curveTo(21.236f, 15.243f, 20.627f, 15.593f, 19.918f, 15.654f);
        path3.curveTo(19.892f, 16.85f, 19.804f, 17.597f, 19.492f, 18.209f);
        path3.curveTo(19.108f, 18.962f, 18.496f, 19.574f, 17.744f, 19.957f);
        path3.curveTo(16.888f, 20.393f, 15.768f, 20.393f, 13.528f, 20.393f);
        path3.horizontalLineTo(9.339f);
        path3.curveTo(7.099f, 20.393f, 5.979f, 20.393f, 5.123f, 19.957f);
        path3.curveTo(4.371f, 19.574f, 3.759f, 18.962f, 3.375f, 18.209f);
        path3.curveTo(2.939f, 17.354f, 2.939f, 16.233f, 2.939f, 13.993f);
        path3.verticalLineTo(10.007f);
        path3.curveTo(2.939f, 7.767f, 2.939f, 6.647f, 3.375f, 5.791f);
        path3.curveTo(3.759f, 5.038f, 4.371f, 4.426f, 5.123f, 4.043f);
        path3.curveTo(5.979f, 3.607f, 7.099f, 3.607f, 9.339f, 3.607f);
        path3.horizontalLineTo(13.528f);
        path3.curveTo(15.768f, 3.607f, 16.888f, 3.607f, 17.744f, 4.043f);
        path3.curveTo(18.496f, 4.426f, 19.108f, 5.038f, 19.492f, 5.791f);
        path3.close();
        path3.moveTo(9.339f, 5.407f);
        path3.horizontalLineTo(13.528f);
        path3.curveTo(14.677f, 5.407f, 15.432f, 5.408f, 16.008f, 5.455f);
        path3.curveTo(16.564f, 5.501f, 16.795f, 5.579f, 16.927f, 5.647f);
        path3.curveTo(18.007f, 6.197f, 18.091f, 7.23f, 18.117f, 8.317f);
        path3.horizontalLineTo(14.229f);
        path3.curveTo(13.093f, 8.317f, 11.84f, 8.246f, 11.247f, 9.409f);
        path3.curveTo(11.029f, 9.837f, 11.029f, 10.397f, 11.029f, 11.517f);
        path3.verticalLineTo(12.483f);
        path3.curveTo(11.029f, 13.603f, 11.029f, 14.163f, 11.247f, 14.591f);
        path3.curveTo(11.84f, 15.754f, 13.093f, 15.683f, 14.229f, 15.683f);
        path3.horizontalLineTo(18.117f);
        path3.curveTo(18.092f, 16.729f, 17.974f, 17.82f, 16.927f, 18.353f);
        path3.curveTo(16.795f, 18.42f, 16.564f, 18.499f, 16.008f, 18.545f);
        path3.curveTo(15.432f, 18.592f, 14.677f, 18.593f, 13.528f, 18.593f);
        path3.horizontalLineTo(9.339f);
        path3.curveTo(8.19f, 18.593f, 7.436f, 18.592f, 6.859f, 18.545f);
        path3.curveTo(5.674f, 18.448f, 4.889f, 17.713f, 4.788f, 16.474f);
        path3.curveTo(4.741f, 15.897f, 4.739f, 15.143f, 4.739f, 13.993f);
        path3.verticalLineTo(10.007f);
        path3.curveTo(4.739f, 8.857f, 4.741f, 8.103f, 4.788f, 7.526f);
        path3.curveTo(4.889f, 6.287f, 5.674f, 5.552f, 6.859f, 5.455f);
        path3.curveTo(7.436f, 5.408f, 8.19f, 5.407f, 9.339f, 5.407f);
        path3.close();
        path3.moveTo(20.223f, 11.119f);
        path3.curveTo(20.223f, 10.671f, 20.223f, 10.447f, 20.136f, 10.276f);
        path3.curveTo(19.899f, 9.81f, 19.398f, 9.839f, 18.943f, 9.839f);
        path3.lineTo(13.819f, 9.839f);
        path3.curveTo(13.365f, 9.839f, 12.864f, 9.81f, 12.627f, 10.276f);
        path3.curveTo(12.54f, 10.447f, 12.54f, 10.671f, 12.54f, 11.119f);
        path3.verticalLineTo(12.851f);
        path3.curveTo(12.54f, 13.299f, 12.54f, 13.523f, 12.627f, 13.694f);
        path3.curveTo(12.864f, 14.16f, 13.365f, 14.131f, 13.819f, 14.131f);
        path3.lineTo(18.943f, 14.131f);
        path3.curveTo(19.398f, 14.131f, 19.899f, 14.16f, 20.136f, 13.694f);
        path3.curveTo(20.223f, 13.523f, 20.223f, 13.299f, 20.223f, 12.851f);
        path3.verticalLineTo(11.119f);
        path3.close();
        IconBuilder.addPath(builder, path3.nodes, 1, fill3, 1.0f, null, 0.0f, 0);

        // The finished image is returned. Nothing built here is kept once the method returns.
        return builder.build();
    }

    /**
     * Builds the 24 by 24 image named Other.Warning from three paths: a rounded triangle outline,
     * a vertical bar and a dot.
     */
    private final Object buildWarningIcon() {
        IconBuilder builder = new IconBuilder("Other.Warning", 24, 24, 24.0f, 24.0f, 0L, 0, false, 224);
        SolidColorBrush fill = new SolidColorBrush(Color2.of(4278190080L));
        EmptyNodeList emptyPath = VectorDefaults.emptyPath;
        // Outer triangle, with a rounded top between x 9.489 and 14.512 and its base at y 20.747.
        // After it comes an inner triangle whose base is at y 18.948, about 1.8 higher. Both
        // contours share one path, passed with 1 as the third addPath argument.
        PathBuilder path = PathBuilderFactory.startAt(9.489f, 4.398f);
        path.curveTo(10.605f, 2.464f, 13.395f, 2.464f, 14.512f, 4.398f);
        path.lineTo(21.44f, 16.397f);
        path.curveTo(22.556f, 18.331f, 21.161f, 20.747f, 18.928f, 20.747f);
        path.horizontalLineTo(5.072f);
        path.curveTo(2.839f, 20.747f, 1.444f, 18.331f, 2.56f, 16.397f);
        path.lineTo(9.489f, 4.398f);
        path.close();
        // The inner contour starts at (12.953, 5.298) just below the outer apex and follows the
        // outer shape at a fixed inset, with its base corners rounded by curves like the outer
        // ones.
        path.moveTo(12.953f, 5.298f);
        path.curveTo(12.529f, 4.564f, 11.471f, 4.564f, 11.047f, 5.298f);
        path.lineTo(4.119f, 17.298f);
        path.curveTo(3.696f, 18.031f, 4.225f, 18.948f, 5.072f, 18.948f);
        path.horizontalLineTo(18.928f);
        path.curveTo(19.775f, 18.948f, 20.304f, 18.031f, 19.881f, 17.298f);
        path.lineTo(12.953f, 5.298f);
        path.close();
        IconBuilder.addPath(builder, path.nodes, 1, fill, 1.0f, null, 0.0f, 0);

        SolidColorBrush fill1 = new SolidColorBrush(Color2.of(4278190080L));
        // The bar is a capsule centred on x 12.0 and 1.8 wide (11.1 to 12.9), running from y 7.848
        // to 14.347. LineToSegment nodes form its straight sides, and curves round both ends.
        ArrayList arrayList25 = new ArrayList(32);
        arrayList25.add(new MoveTo(12.0f, 7.848f));
        arrayList25.add(new CurveTo(12.497f, 7.848f, 12.9f, 8.222f, 12.9f, 8.683f));
        arrayList25.add(new LineToSegment(12.9f, 13.512f));
        arrayList25.add(new CurveTo(12.9f, 13.973f, 12.497f, 14.347f, 12.0f, 14.347f));
        arrayList25.add(new CurveTo(11.503f, 14.347f, 11.1f, 13.973f, 11.1f, 13.512f));
        arrayList25.add(new LineToSegment(11.1f, 8.683f));
        arrayList25.add(new CurveTo(11.1f, 8.222f, 11.503f, 7.848f, 12.0f, 7.848f));
        arrayList25.add(Close.INSTANCE);
        IconBuilder.addPath(builder, arrayList25, 1, fill1, 1.0f, null, 0.0f, 0);

        // The dot is a circle of radius 1.0 centred at (12.0, 16.347), made of four curves. Its
        // top, at 15.347, lies exactly 1.0 below the bar's lower end at 14.347.
        SolidColorBrush fill2 = new SolidColorBrush(Color2.of(4278190080L));
        ArrayList arrayList26 = new ArrayList(32);
        arrayList26.add(new MoveTo(13.0f, 16.347f));
        arrayList26.add(new CurveTo(13.0f, 16.9f, 12.552f, 17.347f, 12.0f, 17.347f));
        arrayList26.add(new CurveTo(11.448f, 17.347f, 11.0f, 16.9f, 11.0f, 16.347f));
        arrayList26.add(new CurveTo(11.0f, 15.795f, 11.448f, 15.347f, 12.0f, 15.347f));
        arrayList26.add(new CurveTo(12.552f, 15.347f, 13.0f, 15.795f, 13.0f, 16.347f));
        arrayList26.add(Close.INSTANCE);
        IconBuilder.addPath(builder, arrayList26, 0, fill2, 1.0f, null, 0.0f, 0);

        return builder.build();
    }

    /**
     * Runs the case chosen by index. The result is built fresh on every call and nothing is
     * cached, so each image case returns a new object each time.
     */
    @Override
    public final Object invoke() {
        int i = this.index;
        return switch (i) {
            // Indexes 0, 1 and 7 do no work and return only Unit, Kotlin's no-result value, so the
            // call simply returns.
            case 0 -> {
                yield Unit.INSTANCE;
            }
            case 1 -> {
                yield Unit.INSTANCE;
            }
            case 2 -> {
                // The only 20 by 20 image. The steps run in this order: addPath with an empty list
                // and null in both brush positions, then addGroup, then the outlined shape, then
                // clearGroup, then build. The shape path is therefore added between addGroup and
                // clearGroup.
                IconBuilder builder = new IconBuilder("Borders.TopLeft", 20, 20, 20.0f, 20.0f, 0L, 0, false, 224);
                EmptyNodeList emptyPath = VectorDefaults.emptyPath;
                IconBuilder.addPath(builder, new ArrayList(32), 0, null, 1.0f, null, 0.0f, 0);

                // The group gets an empty name, the float arguments 0, 0, 0, 1, 1, 0, 0, and the
                // emptyPath value from VectorDefaults as its last argument.
                builder.addGroup("", 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, emptyPath);

                // The brush goes into the sixth addPath argument, followed by 3.0f and 1. The
                // filled images put null and 0.0f in those places, and here the fourth argument is
                // null instead.
                SolidColorBrush stroke = new SolidColorBrush(Color2.of(4293651435L));
                ArrayList arrayList21 = new ArrayList(32);
                // A rounded-square outline: straight runs between 8.0 and 32.0, joined by four
                // ArcTo nodes with both radii 6.5. Each arc ends 6.5 along both axes from where
                // the previous run stopped, for example from (32.0, 1.5) to (38.5, 8.0).
                arrayList21.add(new MoveTo(8.0f, 1.5f));
                arrayList21.add(new HorizontalLineTo(32.0f));
                arrayList21.add(new ArcTo(6.5f, 6.5f, 0.0f, false, true, 38.5f, 8.0f));
                arrayList21.add(new HorizontalLineNode(32.0f));
                arrayList21.add(new ArcTo(6.5f, 6.5f, 0.0f, false, true, 32.0f, 38.5f));
                arrayList21.add(new HorizontalLineTo(8.0f));
                arrayList21.add(new ArcTo(6.5f, 6.5f, 0.0f, false, true, 1.5f, 32.0f));
                arrayList21.add(new HorizontalLineNode(8.0f));
                arrayList21.add(new ArcTo(6.5f, 6.5f, 0.0f, false, true, 8.0f, 1.5f));
                arrayList21.add(Close.INSTANCE);
                IconBuilder.addPath(builder, arrayList21, 0, null, 1.0f, stroke, 3.0f, 1);

                builder.clearGroup();

                yield builder.build();
            }
            case 3 -> {
                // Wraps a new IndexedFunction(17) in a ValueHolder and calls initialize before
                // yielding it. The caller therefore receives a holder on which initialize has
                // already run.
                ValueHolder holder = new ValueHolder(new IndexedFunction(17));
                holder.initialize();
                yield holder;
            }
            case 4 -> {
                // Image named Sorting.TwoRectangles: two rounded bars of the same shape, each with
                // an inner cutout. The bottom bar is the top bar moved down by 10.
                IconBuilder builder = new IconBuilder("Sorting.TwoRectangles", 24, 24, 24.0f, 24.0f, 0L, 0, false,
                    224);

                SolidColorBrush fill = new SolidColorBrush(Color2.of(4278190080L));
                EmptyNodeList emptyPath = VectorDefaults.emptyPath;

                // Outer edge of the top bar. The long edges bow by 0.013 (y 3.0 at the ends, 3.013
                // at the control points), and the short ends are rounded between x 3.0 and 21.0.
                PathBuilder path33 = PathBuilderFactory.startAt(17.987f, 3.0f);
                path33.curveTo(14.329f, 3.013f, 9.671f, 3.013f, 6.013f, 3.0f);
                path33.curveTo(4.929f, 2.997f, 3.779f, 2.993f, 3.218f, 4.093f);
                path33.curveTo(3.0f, 4.521f, 3.0f, 5.081f, 3.0f, 6.201f);
                path33.verticalLineTo(7.801f);
                path33.curveTo(3.0f, 8.921f, 3.0f, 9.481f, 3.218f, 9.909f);
                path33.curveTo(3.779f, 11.009f, 4.929f, 11.005f, 6.013f, 11.001f);
                path33.curveTo(9.671f, 10.989f, 14.329f, 10.989f, 17.987f, 11.001f);
                path33.curveTo(19.071f, 11.005f, 20.222f, 11.009f, 20.782f, 9.909f);
                path33.curveTo(21.0f, 9.481f, 21.0f, 8.921f, 21.0f, 7.801f);
                path33.verticalLineTo(6.201f);
                path33.curveTo(21.0f, 5.081f, 21.0f, 4.521f, 20.782f, 4.093f);
                path33.curveTo(20.222f, 2.993f, 19.071f, 2.997f, 17.987f, 3.0f);
                path33.close();
                // Inner cutout of the top bar, at x 5.023 to 18.977 and y 5.024 to 8.978. That is
                // an inset of 2.023 from each side and about 2.0 from the top and bottom (5.024 −
                // 3.0).
                path33.moveTo(5.023f, 8.338f);
                path33.curveTo(5.023f, 8.515f, 5.002f, 8.717f, 5.134f, 8.854f);
                path33.curveTo(5.272f, 8.998f, 5.479f, 8.978f, 5.663f, 8.978f);
                path33.horizontalLineTo(18.337f);
                path33.curveTo(18.517f, 8.978f, 18.722f, 8.999f, 18.86f, 8.861f);
                path33.curveTo(18.998f, 8.723f, 18.977f, 8.518f, 18.977f, 8.338f);
                path33.verticalLineTo(5.664f);
                path33.curveTo(18.977f, 5.48f, 18.998f, 5.273f, 18.854f, 5.135f);
                path33.curveTo(18.716f, 5.003f, 18.514f, 5.024f, 18.337f, 5.024f);
                path33.lineTo(5.663f, 5.024f);
                path33.curveTo(5.482f, 5.024f, 5.276f, 5.003f, 5.139f, 5.142f);
                path33.curveTo(5.002f, 5.28f, 5.023f, 5.484f, 5.023f, 5.664f);
                path33.lineTo(5.023f, 8.338f);
                path33.close();
                IconBuilder.addPath(builder, path33.nodes, 1, fill, 1.0f, null, 0.0f, 0);

                SolidColorBrush fill1 = new SolidColorBrush(Color2.of(4278190080L));
                // Bottom bar: its y values are the top bar's plus 10, give or take 0.001 (3.0 →
                // 13.0, 11.001 → 21.0).
                PathBuilder path34 = PathBuilderFactory.startAt(17.987f, 13.0f);
                path34.curveTo(14.329f, 13.012f, 9.671f, 13.012f, 6.013f, 13.0f);
                path34.curveTo(4.929f, 12.996f, 3.779f, 12.992f, 3.218f, 14.092f);
                path34.curveTo(3.0f, 14.52f, 3.0f, 15.08f, 3.0f, 16.2f);
                path34.verticalLineTo(17.8f);
                path34.curveTo(3.0f, 18.92f, 3.0f, 19.48f, 3.218f, 19.908f);
                path34.curveTo(3.779f, 21.008f, 4.929f, 21.004f, 6.013f, 21.0f);
                path34.curveTo(9.671f, 20.988f, 14.329f, 20.988f, 17.987f, 21.0f);
                path34.curveTo(19.071f, 21.004f, 20.222f, 21.008f, 20.782f, 19.908f);
                path34.curveTo(21.0f, 19.48f, 21.0f, 18.92f, 21.0f, 17.8f);
                path34.verticalLineTo(16.2f);
                path34.curveTo(21.0f, 15.08f, 21.0f, 14.52f, 20.782f, 14.092f);
                path34.curveTo(20.222f, 12.992f, 19.071f, 12.996f, 17.987f, 13.0f);
                path34.close();
                // Inner cutout of the bottom bar, 10 below its counterpart in the top bar.
                path34.moveTo(5.023f, 18.337f);
                path34.curveTo(5.023f, 18.514f, 5.002f, 18.716f, 5.134f, 18.854f);
                path34.curveTo(5.272f, 18.998f, 5.479f, 18.977f, 5.663f, 18.977f);
                path34.horizontalLineTo(18.337f);
                path34.curveTo(18.515f, 18.977f, 18.718f, 18.998f, 18.856f, 18.864f);
                path34.curveTo(18.998f, 18.726f, 18.977f, 18.52f, 18.977f, 18.337f);
                path34.verticalLineTo(15.663f);
                path34.curveTo(18.977f, 15.483f, 18.998f, 15.278f, 18.86f, 15.14f);
                path34.curveTo(18.722f, 15.002f, 18.517f, 15.023f, 18.337f, 15.023f);
                path34.lineTo(5.663f, 15.023f);
                path34.curveTo(5.481f, 15.023f, 5.276f, 15.002f, 5.138f, 15.142f);
                path34.curveTo(5.002f, 15.28f, 5.023f, 15.484f, 5.023f, 15.663f);
                path34.lineTo(5.023f, 18.337f);
                path34.close();
                IconBuilder.addPath(builder, path34.nodes, 1, fill1, 1.0f, null, 0.0f, 0);

                yield builder.build();
            }
            case 5 -> {
                // Index 5 never returns a value: every call throws IllegalStateException with this
                // message, so any caller using this index must expect the exception.
                throw new IllegalStateException("LocalTypography is not provided");
            }
            case 6 -> {
                // Reads the static handler from UiHelpers2. If it is null, the whole update block
                // is skipped and Unit is still returned, so a missing handler does nothing.
                AppUpdateHandler cachedHandler = UiHelpers2.cachedHandler;

                if (cachedHandler != null) {
                    // The context's package name is read first, because both the log line and the
                    // completion request below use it.
                    String packageName = cachedHandler.context.getPackageName();
                    AppUpdateService manager = cachedHandler.manager;
                    PlayServiceConnection iApp = manager.connection;
                    // With no connection, no request is posted. An error is logged if the PlayCore
                    // tag allows Android level 6 (Log.ERROR), and a failed task holding
                    // InstallException(-9) is created but never stored or returned.
                    if (iApp == null) {
                        Object[] objArr = {-9};
                        PlayCoreLogger logger = AppUpdateService.logger;
                        // The isLoggable check comes before format, so the message string is built
                        // only when that tag is enabled at that level.
                        if (Log.isLoggable("PlayCore", 6)) {
                            io.sentry.config.a.k("PlayCore", PlayCoreLogger.format(logger.tag, "onError(%d)", objArr));
                        }
                        TaskFactory.forException(new InstallException(-9));
                    } else {
                        // When a connection exists, the completeUpdate call is logged with the
                        // package name before any work is queued.
                        Object[] objArr2 = {packageName};
                        AppUpdateService.logger.info("completeUpdate(%s)", objArr2);
                        // One DownloadResult is passed as both middle arguments of both runnables,
                        // so the two runnables share that same object.
                        DownloadResult taskCompletionSource = new DownloadResult();
                        // The inner runnable holds the service, the package name and a last
                        // argument of 1. The outer runnable holds the connection, the inner
                        // runnable and a last argument of 2.
                        UpdateRunnable completeTask = new UpdateRunnable(manager, taskCompletionSource, taskCompletionSource, packageName, 1);
                        UpdateRunnable postedTask = new UpdateRunnable(iApp, taskCompletionSource, taskCompletionSource, completeTask, 2);
                        // post queues only the outer runnable on the connection's handler. The
                        // DownloadResult is a local variable that is not returned, so this call
                        // gives no way to see the outcome.
                        iApp.getHandler().post(postedTask);
                    }
                }
                yield Unit.INSTANCE;
            }
            case 7 -> {
                yield Unit.INSTANCE;
            }
            case 8 -> {
                // Image named Other.Users: one path with seven contours (a single-contour right
                // body, an outer and an inner contour for the left body, and an outer and an inner
                // circle for each head), passed with 0 as the third addPath argument.
                IconBuilder builder = new IconBuilder("Other.Users", 24, 24, 24.0f, 24.0f, 0L, 0, false, 224);
                SolidColorBrush fill = new SolidColorBrush(Color2.of(4278190080L));
                EmptyNodeList emptyPath = VectorDefaults.emptyPath;
                // The right body is one closed outline that already includes its inner edge,
                // through (21.54, 17.776) and back to (16.733, 15.029). Unlike the left body, it
                // has no separate inner contour.
                PathBuilder path35 = PathBuilderFactory.startAt(16.733f, 13.325f);
                path35.curveTo(20.224f, 13.325f, 23.264f, 14.564f, 23.264f, 17.355f);
                path35.curveTo(23.264f, 18.826f, 22.655f, 19.478f, 21.41f, 19.478f);
                path35.lineTo(16.113f, 19.478f);
                path35.curveTo(15.599f, 19.478f, 15.236f, 18.957f, 15.337f, 18.452f);
                path35.curveTo(15.408f, 18.099f, 15.705f, 17.774f, 16.066f, 17.774f);
                path35.curveTo(18.205f, 17.775f, 21.54f, 17.776f, 21.54f, 17.776f);
                path35.curveTo(21.54f, 17.776f, 21.561f, 17.495f, 21.561f, 17.355f);
                path35.curveTo(21.561f, 15.924f, 19.367f, 15.029f, 16.733f, 15.029f);
                path35.curveTo(16.286f, 15.029f, 15.852f, 15.055f, 15.439f, 15.105f);
                path35.curveTo(15.122f, 15.143f, 14.814f, 14.992f, 14.635f, 14.728f);
                path35.curveTo(14.302f, 14.24f, 14.477f, 13.501f, 15.063f, 13.427f);
                path35.curveTo(15.6f, 13.359f, 16.16f, 13.325f, 16.733f, 13.325f);
                path35.close();
                // Outer outline of the left body, spanning x 0.735 to 13.798 and y 13.325 to
                // 19.478.
                path35.moveTo(7.267f, 13.325f);
                path35.curveTo(10.758f, 13.325f, 13.798f, 14.564f, 13.798f, 17.355f);
                path35.curveTo(13.798f, 18.826f, 13.189f, 19.478f, 11.944f, 19.478f);
                path35.horizontalLineTo(2.59f);
                path35.curveTo(1.345f, 19.478f, 0.735f, 18.826f, 0.735f, 17.355f);
                path35.curveTo(0.735f, 14.564f, 3.775f, 13.325f, 7.267f, 13.325f);
                path35.close();
                // Inner edge of the left body, from y 15.029 down to 17.776. The band left at the
                // top is 1.704 thick (15.029 − 13.325).
                path35.moveTo(7.267f, 15.029f);
                path35.curveTo(4.633f, 15.029f, 2.439f, 15.924f, 2.439f, 17.355f);
                path35.curveTo(2.439f, 17.496f, 2.458f, 17.776f, 2.458f, 17.776f);
                path35.horizontalLineTo(12.074f);
                path35.curveTo(12.074f, 17.776f, 12.095f, 17.495f, 12.095f, 17.355f);
                path35.curveTo(12.095f, 15.924f, 9.9f, 15.029f, 7.267f, 15.029f);
                path35.close();
                // Outer head circles of radius 3.928 around (16.733, 8.45) and (7.267, 8.45); for
                // example 20.661 − 16.733 = 3.928.
                path35.moveTo(16.733f, 4.522f);
                path35.curveTo(18.903f, 4.522f, 20.661f, 6.28f, 20.661f, 8.45f);
                path35.curveTo(20.661f, 10.62f, 18.903f, 12.379f, 16.733f, 12.379f);
                path35.curveTo(14.563f, 12.379f, 12.804f, 10.62f, 12.804f, 8.45f);
                path35.curveTo(12.804f, 6.28f, 14.563f, 4.522f, 16.733f, 4.522f);
                path35.close();
                path35.moveTo(7.267f, 4.522f);
                path35.curveTo(9.437f, 4.522f, 11.195f, 6.28f, 11.195f, 8.45f);
                path35.curveTo(11.195f, 10.62f, 9.437f, 12.379f, 7.267f, 12.379f);
                path35.curveTo(5.097f, 12.379f, 3.339f, 10.62f, 3.339f, 8.45f);
                path35.curveTo(3.339f, 6.28f, 5.097f, 4.522f, 7.267f, 4.522f);
                path35.close();
                // Inner head circles of radius 2.224 (18.957 − 16.733). Each ring is therefore
                // 1.704 thick, the same as the body band.
                path35.moveTo(16.733f, 6.226f);
                path35.curveTo(15.504f, 6.226f, 14.508f, 7.221f, 14.508f, 8.45f);
                path35.curveTo(14.508f, 9.679f, 15.504f, 10.675f, 16.733f, 10.675f);
                path35.curveTo(17.962f, 10.675f, 18.957f, 9.679f, 18.957f, 8.45f);
                path35.curveTo(18.957f, 7.221f, 17.962f, 6.226f, 16.733f, 6.226f);
                path35.close();
                path35.moveTo(7.267f, 6.226f);
                path35.curveTo(6.038f, 6.226f, 5.042f, 7.221f, 5.042f, 8.45f);
                path35.curveTo(5.042f, 9.679f, 6.038f, 10.675f, 7.267f, 10.675f);
                path35.curveTo(8.496f, 10.675f, 9.491f, 9.679f, 9.491f, 8.45f);
                path35.curveTo(9.491f, 7.221f, 8.496f, 6.226f, 7.267f, 6.226f);
                path35.close();
                IconBuilder.addPath(builder, path35.nodes, 0, fill, 1.0f, null, 0.0f, 0);
                yield builder.build();
            }
            case 9 -> {
                // Index 9 builds a new DiskCacheBuilder and sets only its directory before calling
                // build. Every other setting keeps whatever default the builder has.
                DiskCacheBuilder diskCache = new DiskCacheBuilder();
                // The directory is the subfolder coil3_disk_cache inside
                // FileSystemDefaults.SYSTEM_TEMPORARY_DIRECTORY, resolved fresh on each call.
                diskCache.directory = FileSystemDefaults.SYSTEM_TEMPORARY_DIRECTORY
                    .resolve("coil3_disk_cache");
                yield diskCache.build();
            }
            // Index 10 calls a private builder method. The other images are built inline, except
            // those for indexes 15 to 17.
            case 10 -> buildUzbekistanFlag();
            case 11 -> {
                // Image named Action.ViewClose: an eye outline cut by a diagonal slash, in two
                // filled paths, both passed with 1 as the third addPath argument.
                IconBuilder builder = new IconBuilder("Action.ViewClose", 24, 24, 24.0f, 24.0f, 0L, 0, false, 224);
                SolidColorBrush fill = new SolidColorBrush(Color2.of(4278190080L));
                EmptyNodeList emptyPath = VectorDefaults.emptyPath;
                // Upper-right piece of the eye outline, a strip about 1.8 thick (6.41 − 4.613). It
                // runs from (11.593, 6.41) over the top, round the right end at x 22.4, and stops
                // at about (19.894, 15.114), where both ends are rounded by curves.
                PathBuilder path36 = PathBuilderFactory.startAt(11.593f, 6.41f);
                path36.curveTo(11.097f, 6.436f, 10.674f, 6.054f, 10.648f, 5.558f);
                path36.curveTo(10.623f, 5.061f, 11.005f, 4.638f, 11.501f, 4.613f);
                path36.curveTo(16.853f, 4.339f, 22.4f, 8.738f, 22.4f, 12.0f);
                path36.curveTo(22.4f, 12.94f, 21.936f, 13.981f, 21.158f, 14.966f);
                path36.curveTo(20.85f, 15.356f, 20.284f, 15.422f, 19.894f, 15.114f);
                path36.curveTo(19.504f, 14.806f, 19.437f, 14.24f, 19.746f, 13.85f);
                path36.curveTo(20.155f, 13.331f, 20.6f, 12.682f, 20.6f, 12.0f);
                path36.curveTo(20.6f, 11.688f, 20.462f, 11.179f, 20.015f, 10.517f);
                path36.curveTo(19.579f, 9.872f, 18.918f, 9.186f, 18.074f, 8.557f);
                path36.curveTo(16.239f, 7.188f, 13.905f, 6.292f, 11.593f, 6.41f);
                path36.close();
                IconBuilder.addPath(builder, path36.nodes, 1, fill, 1.0f, null, 0.0f, 0);

                SolidColorBrush fill1 = new SolidColorBrush(Color2.of(4278190080L));
                // Second path: the lower-left part of the eye joined in one contour with the
                // slash. The slash runs between (5.364, 4.364) and (20.136, 19.136) and has
                // rounded caps made of two curves each.
                PathBuilder path37 = PathBuilderFactory.startAt(12.0f, 19.4f);
                path37.curveTo(13.967f, 19.4f, 15.93f, 18.793f, 17.604f, 17.877f);
                path37.lineTo(18.864f, 19.136f);
                path37.curveTo(19.215f, 19.488f, 19.785f, 19.488f, 20.136f, 19.136f);
                path37.curveTo(20.488f, 18.785f, 20.488f, 18.215f, 20.136f, 17.864f);
                path37.lineTo(6.636f, 4.364f);
                path37.curveTo(6.285f, 4.012f, 5.715f, 4.012f, 5.364f, 4.364f);
                path37.curveTo(5.012f, 4.715f, 5.012f, 5.285f, 5.364f, 5.636f);
                path37.lineTo(6.048f, 6.32f);
                path37.curveTo(5.629f, 6.566f, 5.228f, 6.832f, 4.85f, 7.114f);
                path37.curveTo(2.9f, 8.569f, 1.6f, 10.419f, 1.6f, 12.0f);
                path37.curveTo(1.6f, 15.161f, 6.8f, 19.4f, 12.0f, 19.4f);
                path37.close();
                // The part of a radius 1.6 pupil circle around (12, 12) that lies on one side of
                // the slash, cut along the line from (12.987, 13.26) to (10.74, 11.013).
                path37.moveTo(10.4f, 12.0f);
                path37.curveTo(10.4f, 12.884f, 11.116f, 13.6f, 12.0f, 13.6f);
                path37.curveTo(12.372f, 13.6f, 12.715f, 13.473f, 12.987f, 13.26f);
                path37.lineTo(10.74f, 11.013f);
                path37.curveTo(10.527f, 11.285f, 10.4f, 11.628f, 10.4f, 12.0f);
                path37.close();
                // The remaining ring and inner eye edge, cut where they meet the slash, between
                // (9.463, 9.736) and (7.37, 7.643), and between (16.269, 16.542) and (14.264,
                // 14.537).
                path37.moveTo(12.0f, 15.4f);
                path37.curveTo(10.122f, 15.4f, 8.6f, 13.878f, 8.6f, 12.0f);
                path37.curveTo(8.6f, 11.13f, 8.927f, 10.337f, 9.463f, 9.736f);
                path37.lineTo(7.37f, 7.643f);
                path37.curveTo(6.857f, 7.916f, 6.372f, 8.224f, 5.926f, 8.557f);
                path37.curveTo(5.082f, 9.186f, 4.421f, 9.872f, 3.985f, 10.517f);
                path37.curveTo(3.539f, 11.179f, 3.4f, 11.688f, 3.4f, 12.0f);
                path37.curveTo(3.4f, 12.312f, 3.539f, 12.821f, 3.985f, 13.483f);
                path37.curveTo(4.421f, 14.128f, 5.082f, 14.814f, 5.926f, 15.443f);
                path37.curveTo(7.631f, 16.715f, 9.862f, 17.6f, 12.0f, 17.6f);
                path37.curveTo(13.439f, 17.6f, 14.925f, 17.199f, 16.269f, 16.542f);
                path37.lineTo(14.264f, 14.537f);
                path37.curveTo(13.663f, 15.073f, 12.87f, 15.4f, 12.0f, 15.4f);
                path37.close();
                IconBuilder.addPath(builder, path37.nodes, 1, fill1, 1.0f, null, 0.0f, 0);

                yield builder.build();
            }
            // Index 12 returns whatever ApplicationScopeHolder.create returns. Whether that is a
            // new object on each call depends on create.
            case 12 -> ApplicationScopeHolder.create();
            case 13 -> {
                // Image named Action.ViewOpen: one path with four contours, passed with 0 as the
                // third addPath argument. The two eye outlines reach x 1.6 and 22.4 outside and x
                // 3.4 and 20.6 inside, a wall 1.8 thick. The two pupil circles around (12, 12)
                // have radii 3.4 (15.4 − 12) and 1.6 (13.6 − 12).
                IconBuilder builder = new IconBuilder("Action.ViewOpen", 24, 24, 24.0f, 24.0f, 0L, 0, false, 224);
                SolidColorBrush fill = new SolidColorBrush(Color2.of(4278190080L));
                EmptyNodeList emptyPath = VectorDefaults.emptyPath;
                PathBuilder path38 = PathBuilderFactory.startAt(12.0f, 4.6f);
                path38.curveTo(17.2f, 4.6f, 22.4f, 8.837f, 22.4f, 12.0f);
                path38.curveTo(22.4f, 15.163f, 17.2f, 19.4f, 12.0f, 19.4f);
                path38.curveTo(6.8f, 19.4f, 1.6f, 15.163f, 1.6f, 12.0f);
                path38.curveTo(1.6f, 8.837f, 6.8f, 4.6f, 12.0f, 4.6f);
                path38.close();
                path38.moveTo(12.0f, 6.4f);
                path38.curveTo(7.723f, 6.4f, 3.4f, 9.922f, 3.4f, 12.0f);
                path38.curveTo(3.4f, 14.078f, 7.723f, 17.6f, 12.0f, 17.6f);
                path38.curveTo(16.278f, 17.6f, 20.6f, 14.078f, 20.6f, 12.0f);
                path38.curveTo(20.6f, 9.922f, 16.278f, 6.4f, 12.0f, 6.4f);
                path38.close();
                path38.moveTo(12.0f, 8.6f);
                path38.curveTo(13.878f, 8.6f, 15.4f, 10.122f, 15.4f, 12.0f);
                path38.curveTo(15.4f, 13.878f, 13.878f, 15.4f, 12.0f, 15.4f);
                path38.curveTo(10.122f, 15.4f, 8.6f, 13.878f, 8.6f, 12.0f);
                path38.curveTo(8.6f, 10.122f, 10.122f, 8.6f, 12.0f, 8.6f);
                path38.close();
                path38.moveTo(12.0f, 10.4f);
                path38.curveTo(11.116f, 10.4f, 10.4f, 11.116f, 10.4f, 12.0f);
                path38.curveTo(10.4f, 12.884f, 11.116f, 13.6f, 12.0f, 13.6f);
                path38.curveTo(12.884f, 13.6f, 13.6f, 12.884f, 13.6f, 12.0f);
                path38.curveTo(13.6f, 11.116f, 12.884f, 10.4f, 12.0f, 10.4f);
                path38.close();
                IconBuilder.addPath(builder, path38.nodes, 0, fill, 1.0f, null, 0.0f, 0);
                yield builder.build();
            }
            case 14 -> {
                // Brand image with four filled paths, each built with its own brush from the same
                // colour value. They span x 11.402 to 15.538, x 3.2 to 9.491, x 9.166 to 11.414
                // and x 15.232 to 20.153, all between y 9.25 and 14.75.
                IconBuilder builder = new IconBuilder("Brand.Visa", 24, 24, 24.0f, 24.0f, 0L, 0, false, 224);
                SolidColorBrush fill = new SolidColorBrush(Color2.of(4280300669L));
                EmptyNodeList emptyPath = VectorDefaults.emptyPath;

                // startWithLine sets the opening point (15.538, 9.482) and a first straight edge
                // to (15.34, 10.623). The last curve returns to the opening point before close.
                PathBuilder p35 = StringUtils.startWithLine(15.538f, 9.482f, 15.34f, 10.623f);
                p35.curveTo(14.748f, 10.297f, 13.401f, 10.219f, 13.401f, 10.82f);
                p35.curveTo(13.401f, 11.421f, 15.332f, 11.549f, 15.332f, 12.931f);
                p35.curveTo(15.332f, 14.261f, 13.907f, 14.75f, 12.963f, 14.75f);
                p35.curveTo(12.019f, 14.75f, 11.402f, 14.45f, 11.402f, 14.45f);
                p35.lineTo(11.608f, 13.257f);
                p35.curveTo(12.174f, 13.712f, 13.89f, 13.84f, 13.89f, 13.12f);
                p35.curveTo(13.89f, 12.399f, 11.977f, 12.382f, 11.977f, 11.009f);
                p35.curveTo(11.977f, 9.55f, 13.607f, 9.25f, 14.293f, 9.25f);
                p35.curveTo(14.928f, 9.25f, 15.538f, 9.482f, 15.538f, 9.482f);
                p35.close();
                IconBuilder.addPath(builder, p35.nodes, 0, fill, 1.0f, null, 0.0f, 0);

                SolidColorBrush fill1 = new SolidColorBrush(Color2.of(4280300669L));
                // This outline starts at (6.683, 13.0), goes up to y 9.345, runs along the
                // baseline at y 14.658, and returns to (6.683, 13.0) at the end.
                PathBuilder p36 = new PathBuilder(1);
                p36.moveTo(6.683f, 13.0f);
                p36.lineTo(8.002f, 9.345f);
                p36.horizontalLineTo(9.491f);
                p36.lineTo(7.29f, 14.658f);
                p36.horizontalLineTo(5.849f);
                p36.lineTo(4.647f, 10.042f);
                p36.curveTo(3.867f, 9.574f, 3.2f, 9.435f, 3.2f, 9.435f);
                p36.lineTo(3.226f, 9.345f);
                p36.horizontalLineTo(5.406f);
                p36.curveTo(6.006f, 9.345f, 6.062f, 9.824f, 6.062f, 9.824f);
                p36.lineTo(6.683f, 13.0f);
                p36.close();
                IconBuilder.addPath(builder, p36.nodes, 0, fill1, 1.0f, null, 0.0f, 0);

                SolidColorBrush fill2 = new SolidColorBrush(Color2.of(4280300669L));
                // Hand-built parallelogram: its bottom edge runs from 9.166 to 10.55 at y 14.658
                // and its top edge from 10.031 to 11.414 at y 9.345, joined by LineToSegment
                // diagonals.
                ArrayList arrayList33 = new ArrayList(32);
                arrayList33.add(new MoveTo(9.166f, 14.658f));
                arrayList33.add(new HorizontalLineTo(10.55f));
                arrayList33.add(new LineToSegment(11.414f, 9.345f));
                arrayList33.add(new HorizontalLineTo(10.031f));
                arrayList33.add(new LineToSegment(9.166f, 14.658f));
                arrayList33.add(Close.INSTANCE);
                IconBuilder.addPath(builder, arrayList33, 0, fill2, 1.0f, null, 0.0f, 0);

                SolidColorBrush fill3 = new SolidColorBrush(Color2.of(4280300669L));
                // Outer outline of the rightmost shape, spanning x 15.232 to 20.153 with its lower
                // edge at y 14.658.
                PathBuilder p37 = new PathBuilder(1);
                p37.moveTo(18.883f, 14.658f);
                p37.horizontalLineTo(20.153f);
                p37.lineTo(19.046f, 9.345f);
                p37.horizontalLineTo(17.934f);
                p37.curveTo(17.42f, 9.345f, 17.295f, 9.741f, 17.295f, 9.741f);
                p37.lineTo(15.232f, 14.658f);
                p37.horizontalLineTo(16.674f);
                p37.lineTo(16.962f, 13.869f);
                p37.horizontalLineTo(18.721f);
                p37.lineTo(18.883f, 14.658f);
                p37.close();
                // A triangular contour inside the outer outline, with corners (18.088, 10.79),
                // (17.361, 12.779) and (18.497, 12.779). This path is the only one of the four
                // given 1 as the third addPath argument.
                p37.moveTo(18.088f, 10.79f);
                p37.lineTo(17.361f, 12.779f);
                p37.horizontalLineTo(18.497f);
                p37.lineTo(18.088f, 10.79f);
                p37.close();
                IconBuilder.addPath(builder, p37.nodes, 1, fill3, 1.0f, null, 0.0f, 0);

                yield builder.build();
            }
            // Indexes 15, 16 and 17 build their images in the private methods above.
            case 15 -> buildVkBrand();
            case 16 -> buildWalletIcon();
            case 17 -> buildWarningIcon();
            // Any other index, negatives included, yields a new FallbackValue instead of throwing.
            default -> {
                yield new FallbackValue();
            }
        };
    }
}
