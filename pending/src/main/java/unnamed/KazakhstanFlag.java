/*
 * Produces a vector icon named "Flag.Kazakhstan" on a 24 by 24 viewport by appending filled paths
 * to one IconBuilder and building it at the end. Each call to buildFlag creates its own builder
 * and brushes, then adds paths in a fixed order: a rounded-rectangle background, a thin band
 * tracing that rectangle's edge, an elliptical disc ringed by 32 pointed shapes, three freeform
 * shapes below and beside the disc, and a tall ornament near the left edge. Because the builder is
 * local, calls share nothing; the only class-level state is the flagLazy holder, set once at class
 * initialization.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * Declared abstract and given only static members, so it is never instantiated directly and serves
 * as a holder for the icon field and its builder method.
 */
public abstract class KazakhstanFlag {
    /**
     * Created once when the class is initialized, through LazyValues.lazy with LazyMode.NONE and
     * an IconLoader. Its declared type is Object, so any reader has to cast the value it
     * retrieves; the field is final and is never reassigned.
     */
    public static final Object flagLazy = LazyValues.lazy(LazyMode.NONE, new IconLoader(25));

    // Builds the 24x24 Kazakhstan flag icon from filled vector paths.
    public static final VectorIcon buildFlag() {
        // Used for both size arguments below. The int literal widens to 24.0f, which equals the
        // 24.0f viewport width and height, so one size unit maps to one viewport unit and every
        // coordinate in this method can be read directly as a position on a 24 by 24 grid.
        float f = 24;
        // One builder collects every path added in this method, and nothing is produced until
        // build is called at the end. The remaining constructor arguments (0L, 0, false, 224) are
        // passed as fixed literals and are not varied anywhere in this class.
        IconBuilder iconBuilder = new IconBuilder("Flag.Kazakhstan", f, f, 24.0f, 24.0f, 0L, 0, false, 224);
        // Fill for the background only. Colors are packed ARGB longs converted by
        // ColorUtils.fromArgb; this value appears nowhere else in the method, while the edge band
        // and all later shapes use two other values.
        SolidColorBrush brush = new SolidColorBrush(ColorUtils.fromArgb(4278234050L));
        EmptyNodeList emptyList = VectorDefaults.emptyPath;
        // The background outline starts midway through the top-left corner rather than on a
        // straight edge, so the last curve before close() finishes that corner. The shape spans x
        // 1.5 to 22.5 and y 4.125 to 19.875, a 21 by 15.75 box (ratio 4:3) centred on (12, 12):
        // for example 2.729 + 21.271 = 24 and 4.125 + 19.875 = 24.
        VectorPathBuilder m = PathBuilderFactory.startAt(2.729f, 4.37f);
        // Each corner is made of three cubic segments rather than one arc. The top-left corner
        // runs from (1.5, 7.725) through (1.745, 5.353) and (2.729, 4.37) to (5.1, 4.125), so
        // every corner uses up 3.6 units along both edges (5.1 − 1.5 and 7.725 − 4.125).
        m.curveTo(3.21f, 4.125f, 3.84f, 4.125f, 5.1f, 4.125f);
        // Straight top edge between the corner regions: 18.9 − 5.1 = 13.8 units, which with two
        // 3.6-unit corners gives the full width of 21.
        m.horizontalLineTo(18.9f);
        // Top-right corner, the reflection of the top-left one across x = 12: 21.271 pairs with
        // 2.729 and 22.255 with 1.745, each pair summing to 24.
        m.curveTo(20.16f, 4.125f, 20.79f, 4.125f, 21.271f, 4.37f);
        m.curveTo(21.695f, 4.586f, 22.039f, 4.93f, 22.255f, 5.353f);
        m.curveTo(22.5f, 5.834f, 22.5f, 6.465f, 22.5f, 7.725f);
        // Straight right edge from 7.725 to 16.275, 8.55 units, which with two 3.6-unit corners
        // makes up the full height of 15.75.
        m.verticalLineTo(16.275f);
        // Bottom-right corner, the reflection of the top-right one across y = 12: 18.646 pairs
        // with 5.353 and 19.875 with 4.125, each pair summing to 24 within 0.001.
        m.curveTo(22.5f, 17.535f, 22.5f, 18.165f, 22.255f, 18.646f);
        m.curveTo(22.039f, 19.069f, 21.695f, 19.414f, 21.271f, 19.629f);
        m.curveTo(20.79f, 19.875f, 20.16f, 19.875f, 18.9f, 19.875f);
        m.horizontalLineTo(5.1f);
        // Bottom-left corner, completing the four-fold symmetry of the outline about the point
        // (12, 12).
        m.curveTo(3.84f, 19.875f, 3.21f, 19.875f, 2.729f, 19.629f);
        m.curveTo(2.305f, 19.414f, 1.961f, 19.069f, 1.745f, 18.646f);
        m.curveTo(1.5f, 18.165f, 1.5f, 17.535f, 1.5f, 16.275f);
        m.verticalLineTo(7.725f);
        m.curveTo(1.5f, 6.465f, 1.5f, 5.834f, 1.745f, 5.353f);
        m.curveTo(1.961f, 4.93f, 2.305f, 4.586f, 2.729f, 4.37f);
        // Closing returns to (2.729, 4.37), where the path began, which completes the top-left
        // corner opened by the first curve.
        m.close();
        Unit unit = Unit.INSTANCE;
        // Adds the background first, so every later path is appended after it. The third argument
        // is 1 here, as it is for the band and for the two paths that contain more than one
        // contour; the single-contour shapes further down pass 0.
        IconBuilder.addPath(iconBuilder, m.getNodes(), 1, brush, 1.0f, null, 0.0f, 0);
        // Brush for the thin band traced along the background's edge. Its addPath call is the only
        // one in the method that passes 0.32, rather than 1.0f, in the position right after the
        // brush.
        SolidColorBrush brush2 = new SolidColorBrush(ColorUtils.fromArgb(4278190080L));
        // Unlike the background, which starts through PathBuilderFactory.startAt, this builder is
        // created directly and each of its two contours is opened by its own moveTo.
        VectorPathBuilder pathBuilder = new VectorPathBuilder(1);
        // First contour of the band: a rounded rectangle inset 0.45 on every side from the
        // background, with x 1.95 to 22.05 and y 4.575 to 19.425 (1.5 + 0.45 = 1.95, 4.125 + 0.45
        // = 4.575). It runs down the left edge first, opposite in direction to the outer contour
        // added next, so under either usual fill rule the pair encloses only the 0.45-wide strip
        // between them.
        pathBuilder.moveTo(1.95f, 7.725f);
        pathBuilder.verticalLineTo(16.275f);
        // Inner corners still end at the same points along the edges as the outer ones (y 16.275,
        // x 5.1), but because the edges are inset they span only 3.15 units, since 5.1 − 1.95 =
        // 3.15, giving a slightly tighter curve.
        pathBuilder.curveTo(1.95f, 16.913f, 1.95f, 17.364f, 1.979f, 17.716f);
        pathBuilder.curveTo(2.008f, 18.064f, 2.061f, 18.276f, 2.146f, 18.442f);
        pathBuilder.curveTo(2.319f, 18.781f, 2.594f, 19.057f, 2.933f, 19.229f);
        pathBuilder.curveTo(3.099f, 19.314f, 3.311f, 19.368f, 3.659f, 19.396f);
        pathBuilder.curveTo(4.011f, 19.425f, 4.463f, 19.425f, 5.1f, 19.425f);
        // Bottom inner edge runs rightward at y 19.425, 0.45 above the background's bottom at
        // 19.875.
        pathBuilder.horizontalLineTo(18.9f);
        pathBuilder.curveTo(19.538f, 19.425f, 19.989f, 19.425f, 20.341f, 19.396f);
        pathBuilder.curveTo(20.688f, 19.368f, 20.9f, 19.314f, 21.067f, 19.229f);
        pathBuilder.curveTo(21.406f, 19.057f, 21.681f, 18.781f, 21.854f, 18.442f);
        pathBuilder.curveTo(21.939f, 18.276f, 21.993f, 18.064f, 22.021f, 17.716f);
        pathBuilder.curveTo(22.05f, 17.364f, 22.05f, 16.913f, 22.05f, 16.275f);
        // Right inner edge runs upward at x 22.05, 0.45 inside the background's right edge at
        // 22.5.
        pathBuilder.verticalLineTo(7.725f);
        pathBuilder.curveTo(22.05f, 7.088f, 22.05f, 6.637f, 22.021f, 6.284f);
        pathBuilder.curveTo(21.993f, 5.937f, 21.939f, 5.725f, 21.854f, 5.558f);
        pathBuilder.curveTo(21.681f, 5.219f, 21.406f, 4.944f, 21.067f, 4.772f);
        pathBuilder.curveTo(20.9f, 4.687f, 20.688f, 4.633f, 20.341f, 4.605f);
        pathBuilder.curveTo(19.989f, 4.576f, 19.538f, 4.575f, 18.9f, 4.575f);
        pathBuilder.horizontalLineTo(5.1f);
        pathBuilder.curveTo(4.463f, 4.575f, 4.011f, 4.576f, 3.659f, 4.605f);
        pathBuilder.curveTo(3.311f, 4.633f, 3.099f, 4.687f, 2.933f, 4.772f);
        pathBuilder.curveTo(2.594f, 4.944f, 2.319f, 5.219f, 2.146f, 5.558f);
        pathBuilder.curveTo(2.061f, 5.725f, 2.008f, 5.937f, 1.979f, 6.284f);
        pathBuilder.curveTo(1.95f, 6.637f, 1.95f, 7.088f, 1.95f, 7.725f);
        // Closing returns to (1.95, 7.725). The same builder then opens a second contour, so both
        // contours reach addPath as one node list and are filled together.
        pathBuilder.close();
        // Second contour: the background outline again, matching it to within 0.001 in a few
        // coordinates (4.371 here against 4.37 there). It runs rightward across the top first, the
        // opposite direction to the inner contour.
        pathBuilder.moveTo(2.729f, 4.371f);
        pathBuilder.curveTo(3.21f, 4.125f, 3.84f, 4.125f, 5.1f, 4.125f);
        pathBuilder.horizontalLineTo(18.9f);
        pathBuilder.curveTo(20.16f, 4.125f, 20.79f, 4.125f, 21.271f, 4.371f);
        pathBuilder.curveTo(21.695f, 4.586f, 22.039f, 4.931f, 22.255f, 5.354f);
        pathBuilder.curveTo(22.5f, 5.835f, 22.5f, 6.465f, 22.5f, 7.725f);
        pathBuilder.verticalLineTo(16.275f);
        pathBuilder.curveTo(22.5f, 17.535f, 22.5f, 18.166f, 22.255f, 18.647f);
        pathBuilder.curveTo(22.039f, 19.07f, 21.695f, 19.414f, 21.271f, 19.63f);
        pathBuilder.curveTo(20.79f, 19.875f, 20.16f, 19.875f, 18.9f, 19.875f);
        pathBuilder.horizontalLineTo(5.1f);
        pathBuilder.curveTo(3.84f, 19.875f, 3.21f, 19.875f, 2.729f, 19.63f);
        pathBuilder.curveTo(2.305f, 19.414f, 1.961f, 19.07f, 1.745f, 18.647f);
        pathBuilder.curveTo(1.5f, 18.166f, 1.5f, 17.535f, 1.5f, 16.275f);
        pathBuilder.verticalLineTo(7.725f);
        pathBuilder.curveTo(1.5f, 6.465f, 1.5f, 5.835f, 1.745f, 5.354f);
        pathBuilder.curveTo(1.961f, 4.931f, 2.305f, 4.586f, 2.729f, 4.371f);
        pathBuilder.close();
        // Adds the band after the background with 0.32 in the position after the brush, the only
        // call in the method with a value other than 1.0f there.
        IconBuilder.addPath(iconBuilder, pathBuilder.getNodes(), 1, brush2, 0.32f, null, 0.0f, 0);
        // From here on every brush wraps the same ARGB value, 4294962221L. Each path still
        // receives its own SolidColorBrush instance, so changing this color means changing every
        // one of the remaining brush constructions.
        SolidColorBrush brush3 = new SolidColorBrush(ColorUtils.fromArgb(4294962221L));
        // Node list for the first pointed shape. Its capacity of 32 exceeds the six nodes added
        // (one move, four curves, one close), so the list never grows; every later small shape
        // repeats this pattern exactly.
        ArrayList moveTo = new ArrayList<>(32);
        // Upward pointed shape above the disc. It starts at its rounded base (12.755, 8.419),
        // 0.295 above the disc's top at 8.714, and reaches its tip at (12.755, 7.5); it is 0.37
        // wide, from x 12.57 to 12.94.
        moveTo.add(new MoveToNode(12.755f, 8.419f));
        moveTo.add(new CurveToNode(12.89f, 8.417f, 12.94f, 8.337f, 12.94f, 8.241f));
        // The tip is given as both the second control point and the end point of this curve, and
        // again as the first control point of the next, so the tangent vanishes there and the
        // outline meets in a sharp point instead of a rounded end. Every pointed shape around the
        // disc builds its tip this way.
        moveTo.add(new CurveToNode(12.94f, 8.112f, 12.755f, 7.5f, 12.755f, 7.5f));
        moveTo.add(new CurveToNode(12.755f, 7.5f, 12.57f, 8.112f, 12.57f, 8.241f));
        moveTo.add(new CurveToNode(12.57f, 8.337f, 12.62f, 8.419f, 12.755f, 8.419f));
        // CloseNode is reached through its INSTANCE field, so this one object ends this list and
        // each of the later small-shape lists.
        CloseNode close = CloseNode.INSTANCE;
        moveTo.add(close);
        // Single-contour shapes pass 0 as the third argument, unlike the background, the band and
        // the two multi-contour paths, which pass 1.
        IconBuilder.addPath(iconBuilder, moveTo, 0, brush3, 1.0f, null, 0.0f, 0);
        SolidColorBrush brush4 = new SolidColorBrush(ColorUtils.fromArgb(4294962221L));
        ArrayList moveTo2 = new ArrayList<>(32);
        // The disc: an ellipse centred at (12.755, 10.877), 0.755 right of the background's centre
        // line x = 12. Its horizontal radius is 15.02 − 12.755 = 2.265 and its vertical radius
        // 13.04 − 10.877 = 2.163, so it is about 4.7% wider than tall. The contour starts at the
        // bottom point and passes the right, top and left points in turn.
        moveTo2.add(new MoveToNode(12.755f, 13.04f));
        // Each quarter is one cubic whose control points lie 0.552 of the radius from its end
        // points, the usual constant for approximating a quarter arc with a cubic: 14.006 − 12.755
        // = 1.251 and 1.251 / 2.265 ≈ 0.552 horizontally; 12.071 − 10.877 = 1.194 and 1.194 /
        // 2.163 ≈ 0.552 vertically.
        moveTo2.add(new CurveToNode(14.006f, 13.04f, 15.02f, 12.071f, 15.02f, 10.877f));
        moveTo2.add(new CurveToNode(15.02f, 9.682f, 14.006f, 8.714f, 12.755f, 8.714f));
        moveTo2.add(new CurveToNode(11.504f, 8.714f, 10.49f, 9.682f, 10.49f, 10.877f));
        moveTo2.add(new CurveToNode(10.49f, 12.071f, 11.504f, 13.04f, 12.755f, 13.04f));
        moveTo2.add(close);
        IconBuilder.addPath(iconBuilder, moveTo2, 0, brush4, 1.0f, null, 0.0f, 0);
        SolidColorBrush brush5 = new SolidColorBrush(ColorUtils.fromArgb(4294962221L));
        ArrayList moveTo3 = new ArrayList<>(32);
        // Rightward pointed shape: its base starts at x 15.329, 0.309 beyond the disc's right edge
        // at 15.02, and its tip lies at (16.292, 10.877), on the disc's horizontal centre line.
        moveTo3.add(new MoveToNode(15.516f, 11.054f));
        moveTo3.add(new CurveToNode(15.415f, 11.054f, 15.331f, 11.005f, 15.329f, 10.877f));
        moveTo3.add(new CurveToNode(15.329f, 10.748f, 15.415f, 10.7f, 15.516f, 10.7f));
        // Tip reach here is 16.292 − 12.755 = 3.537, against 3.377 for the vertical shapes (10.877
        // − 7.5). The ratio 3.537 / 3.377 ≈ 1.047 equals the disc's own 2.265 / 2.163, so every
        // tip lies on one ellipse stretched exactly like the disc, with semi-axes 3.537 and 3.377.
        moveTo3.add(new CurveToNode(15.651f, 10.7f, 16.292f, 10.877f, 16.292f, 10.877f));
        moveTo3.add(new CurveToNode(16.292f, 10.877f, 15.651f, 11.054f, 15.516f, 11.054f));
        moveTo3.add(close);
        IconBuilder.addPath(iconBuilder, moveTo3, 0, brush5, 1.0f, null, 0.0f, 0);
        SolidColorBrush brush6 = new SolidColorBrush(ColorUtils.fromArgb(4294962221L));
        ArrayList moveTo4 = new ArrayList<>(32);
        // Downward pointed shape, the mirror of the upward one across y = 10.877: its tip at
        // 14.254 lies 3.377 below the centre just as 7.5 lies 3.377 above, and its base at 13.335
        // mirrors 8.419.
        moveTo4.add(new MoveToNode(12.755f, 13.335f));
        moveTo4.add(new CurveToNode(12.62f, 13.336f, 12.57f, 13.417f, 12.57f, 13.513f));
        moveTo4.add(new CurveToNode(12.57f, 13.642f, 12.755f, 14.254f, 12.755f, 14.254f));
        moveTo4.add(new CurveToNode(12.755f, 14.254f, 12.94f, 13.642f, 12.94f, 13.513f));
        moveTo4.add(new CurveToNode(12.94f, 13.417f, 12.89f, 13.335f, 12.755f, 13.335f));
        moveTo4.add(close);
        IconBuilder.addPath(iconBuilder, moveTo4, 0, brush6, 1.0f, null, 0.0f, 0);
        SolidColorBrush brush7 = new SolidColorBrush(ColorUtils.fromArgb(4294962221L));
        ArrayList moveTo5 = new ArrayList<>(32);
        // Leftward pointed shape, the mirror of the rightward one across x = 12.755: its tip sits
        // at 12.755 − 3.537 = 9.218.
        moveTo5.add(new MoveToNode(9.995f, 10.7f));
        moveTo5.add(new CurveToNode(10.095f, 10.7f, 10.18f, 10.748f, 10.181f, 10.877f));
        moveTo5.add(new CurveToNode(10.181f, 11.005f, 10.095f, 11.054f, 9.995f, 11.054f));
        moveTo5.add(new CurveToNode(9.86f, 11.054f, 9.218f, 10.877f, 9.218f, 10.877f));
        moveTo5.add(new CurveToNode(9.218f, 10.877f, 9.86f, 10.7f, 9.995f, 10.7f));
        moveTo5.add(close);
        IconBuilder.addPath(iconBuilder, moveTo5, 0, brush7, 1.0f, null, 0.0f, 0);
        SolidColorBrush brush8 = new SolidColorBrush(ColorUtils.fromArgb(4294962221L));
        ArrayList moveTo6 = new ArrayList<>(32);
        // Shape between the upward and diagonal ones. Dividing its tip offset (1.353, −3.12) by
        // the tip ellipse's semi-axes gives 1.353 / 3.537 ≈ 0.383 and 3.12 / 3.377 ≈ 0.924, the
        // sine and cosine of 22.5°, so the tip sits 22.5° clockwise from straight up. Each of the
        // 32 shapes has its tip at a different multiple of 11.25° measured this way, since 360 /
        // 11.25 = 32.
        moveTo6.add(new MoveToNode(13.74f, 8.606f));
        moveTo6.add(new CurveToNode(13.865f, 8.654f, 13.944f, 8.598f, 13.983f, 8.509f));
        moveTo6.add(new CurveToNode(14.034f, 8.39f, 14.108f, 7.757f, 14.108f, 7.757f));
        moveTo6.add(new CurveToNode(14.108f, 7.757f, 13.692f, 8.255f, 13.64f, 8.374f));
        moveTo6.add(new CurveToNode(13.602f, 8.463f, 13.616f, 8.557f, 13.74f, 8.606f));
        moveTo6.add(close);
        IconBuilder.addPath(iconBuilder, moveTo6, 0, brush8, 1.0f, null, 0.0f, 0);
        SolidColorBrush brush9 = new SolidColorBrush(ColorUtils.fromArgb(4294962221L));
        ArrayList moveTo7 = new ArrayList<>(32);
        // Tip (16.022, 12.169): normalised offsets 3.267 / 3.537 ≈ 0.924 across and 1.292 / 3.377
        // ≈ 0.383 down place it at 112.5°, just below the rightward shape.
        moveTo7.add(new MoveToNode(15.234f, 12.049f));
        moveTo7.add(new CurveToNode(15.141f, 12.012f, 15.083f, 11.937f, 15.133f, 11.817f));
        moveTo7.add(new CurveToNode(15.184f, 11.698f, 15.283f, 11.685f, 15.376f, 11.722f));
        moveTo7.add(new CurveToNode(15.501f, 11.771f, 16.022f, 12.169f, 16.022f, 12.169f));
        moveTo7.add(new CurveToNode(16.022f, 12.169f, 15.359f, 12.098f, 15.234f, 12.049f));
        moveTo7.add(close);
        IconBuilder.addPath(iconBuilder, moveTo7, 0, brush9, 1.0f, null, 0.0f, 0);
        SolidColorBrush brush10 = new SolidColorBrush(ColorUtils.fromArgb(4294962221L));
        ArrayList moveTo8 = new ArrayList<>(32);
        // Point reflection of the 22.5° shape through the disc centre: 2 × 12.755 − 14.108 ≈
        // 11.401 and 2 × 10.877 − 7.757 = 13.997, so this tip sits at 202.5°.
        moveTo8.add(new MoveToNode(11.77f, 13.148f));
        moveTo8.add(new CurveToNode(11.645f, 13.1f, 11.566f, 13.156f, 11.527f, 13.245f));
        moveTo8.add(new CurveToNode(11.476f, 13.363f, 11.401f, 13.997f, 11.401f, 13.997f));
        moveTo8.add(new CurveToNode(11.401f, 13.997f, 11.818f, 13.499f, 11.869f, 13.38f));
        moveTo8.add(new CurveToNode(11.908f, 13.291f, 11.894f, 13.197f, 11.77f, 13.148f));
        moveTo8.add(close);
        IconBuilder.addPath(iconBuilder, moveTo8, 0, brush10, 1.0f, null, 0.0f, 0);
        SolidColorBrush brush11 = new SolidColorBrush(ColorUtils.fromArgb(4294962221L));
        ArrayList moveTo9 = new ArrayList<>(32);
        // Point reflection of the 112.5° shape through the centre: 2 × 12.755 − 16.022 = 9.488 and
        // 2 × 10.877 − 12.169 ≈ 9.584, putting the tip at 292.5°.
        moveTo9.add(new MoveToNode(10.275f, 9.705f));
        moveTo9.add(new CurveToNode(10.369f, 9.741f, 10.427f, 9.817f, 10.377f, 9.936f));
        moveTo9.add(new CurveToNode(10.326f, 10.055f, 10.227f, 10.068f, 10.134f, 10.031f));
        moveTo9.add(new CurveToNode(10.009f, 9.982f, 9.488f, 9.584f, 9.488f, 9.584f));
        moveTo9.add(new CurveToNode(9.488f, 9.584f, 10.151f, 9.655f, 10.275f, 9.705f));
        moveTo9.add(close);
        IconBuilder.addPath(iconBuilder, moveTo9, 0, brush11, 1.0f, null, 0.0f, 0);
        SolidColorBrush brush12 = new SolidColorBrush(ColorUtils.fromArgb(4294962221L));
        ArrayList moveTo10 = new ArrayList<>(32);
        // Diagonal toward the upper right, tip (15.256, 8.489). Offsets 2.501 / 3.537 ≈ 0.707 and
        // 2.388 / 3.377 ≈ 0.707 give 45°; the next three shapes flip the signs of these offsets to
        // place the other diagonals at 135°, 225° and 315°.
        moveTo10.add(new MoveToNode(14.575f, 9.139f));
        moveTo10.add(new CurveToNode(14.672f, 9.229f, 14.767f, 9.206f, 14.838f, 9.138f));
        moveTo10.add(new CurveToNode(14.934f, 9.047f, 15.256f, 8.489f, 15.256f, 8.489f));
        moveTo10.add(new CurveToNode(15.256f, 8.489f, 14.672f, 8.797f, 14.576f, 8.888f));
        moveTo10.add(new CurveToNode(14.505f, 8.956f, 14.48f, 9.048f, 14.575f, 9.139f));
        moveTo10.add(close);
        IconBuilder.addPath(iconBuilder, moveTo10, 0, brush12, 1.0f, null, 0.0f, 0);
        SolidColorBrush brush13 = new SolidColorBrush(ColorUtils.fromArgb(4294962221L));
        ArrayList moveTo11 = new ArrayList<>(32);
        // Lower-right diagonal at 135°: same x as the 45° tip and y 13.265 = 10.877 + 2.388.
        moveTo11.add(new MoveToNode(14.576f, 12.866f));
        moveTo11.add(new CurveToNode(14.505f, 12.798f, 14.481f, 12.707f, 14.575f, 12.615f));
        moveTo11.add(new CurveToNode(14.67f, 12.524f, 14.767f, 12.548f, 14.838f, 12.616f));
        moveTo11.add(new CurveToNode(14.933f, 12.707f, 15.256f, 13.265f, 15.256f, 13.265f));
        moveTo11.add(new CurveToNode(15.256f, 13.265f, 14.671f, 12.957f, 14.576f, 12.866f));
        moveTo11.add(close);
        IconBuilder.addPath(iconBuilder, moveTo11, 0, brush13, 1.0f, null, 0.0f, 0);
        SolidColorBrush brush14 = new SolidColorBrush(ColorUtils.fromArgb(4294962221L));
        ArrayList moveTo12 = new ArrayList<>(32);
        // Lower-left diagonal at 225°: x 10.254 = 12.755 − 2.501 and y 13.265.
        moveTo12.add(new MoveToNode(10.935f, 12.615f));
        moveTo12.add(new CurveToNode(10.839f, 12.525f, 10.743f, 12.548f, 10.672f, 12.616f));
        moveTo12.add(new CurveToNode(10.577f, 12.707f, 10.254f, 13.265f, 10.254f, 13.265f));
        moveTo12.add(new CurveToNode(10.254f, 13.265f, 10.839f, 12.957f, 10.934f, 12.866f));
        moveTo12.add(new CurveToNode(11.005f, 12.798f, 11.03f, 12.706f, 10.935f, 12.615f));
        moveTo12.add(close);
        IconBuilder.addPath(iconBuilder, moveTo12, 0, brush14, 1.0f, null, 0.0f, 0);
        SolidColorBrush brush15 = new SolidColorBrush(ColorUtils.fromArgb(4294962221L));
        ArrayList moveTo13 = new ArrayList<>(32);
        // Upper-left diagonal at 315°, completing the four diagonals; with the four axis shapes
        // that makes eight of the 32 positions.
        moveTo13.add(new MoveToNode(10.934f, 8.888f));
        moveTo13.add(new CurveToNode(11.005f, 8.956f, 11.029f, 9.047f, 10.935f, 9.139f));
        moveTo13.add(new CurveToNode(10.84f, 9.23f, 10.743f, 9.206f, 10.672f, 9.138f));
        moveTo13.add(new CurveToNode(10.577f, 9.047f, 10.254f, 8.489f, 10.254f, 8.489f));
        moveTo13.add(new CurveToNode(10.254f, 8.489f, 10.839f, 8.797f, 10.934f, 8.888f));
        moveTo13.add(close);
        IconBuilder.addPath(iconBuilder, moveTo13, 0, brush15, 1.0f, null, 0.0f, 0);
        SolidColorBrush brush16 = new SolidColorBrush(ColorUtils.fromArgb(4294962221L));
        ArrayList moveTo14 = new ArrayList<>(32);
        // Tip (16.022, 9.584) normalises to 0.924 across and 0.383 up, so it sits at 67.5°, the
        // mirror of the 112.5° shape across the horizontal centre line.
        moveTo14.add(new MoveToNode(15.133f, 9.936f));
        moveTo14.add(new CurveToNode(15.186f, 10.054f, 15.283f, 10.068f, 15.376f, 10.031f));
        moveTo14.add(new CurveToNode(15.501f, 9.982f, 16.022f, 9.584f, 16.022f, 9.584f));
        moveTo14.add(new CurveToNode(16.022f, 9.584f, 15.359f, 9.655f, 15.235f, 9.705f));
        moveTo14.add(new CurveToNode(15.141f, 9.742f, 15.081f, 9.818f, 15.133f, 9.936f));
        moveTo14.add(close);
        IconBuilder.addPath(iconBuilder, moveTo14, 0, brush16, 1.0f, null, 0.0f, 0);
        SolidColorBrush brush17 = new SolidColorBrush(ColorUtils.fromArgb(4294962221L));
        ArrayList moveTo15 = new ArrayList<>(32);
        // Tip (14.108, 13.997) is the 22.5° tip reflected across y = 10.877, placing this shape at
        // 157.5°.
        moveTo15.add(new MoveToNode(13.64f, 13.38f));
        moveTo15.add(new CurveToNode(13.602f, 13.291f, 13.616f, 13.198f, 13.74f, 13.148f));
        moveTo15.add(new CurveToNode(13.864f, 13.098f, 13.944f, 13.156f, 13.982f, 13.245f));
        moveTo15.add(new CurveToNode(14.034f, 13.364f, 14.108f, 13.997f, 14.108f, 13.997f));
        moveTo15.add(new CurveToNode(14.108f, 13.997f, 13.692f, 13.499f, 13.64f, 13.38f));
        moveTo15.add(close);
        IconBuilder.addPath(iconBuilder, moveTo15, 0, brush17, 1.0f, null, 0.0f, 0);
        SolidColorBrush brush18 = new SolidColorBrush(ColorUtils.fromArgb(4294962221L));
        ArrayList moveTo16 = new ArrayList<>(32);
        // Tip (9.487, 12.169) is the 67.5° tip reflected through the centre, placing this shape at
        // 247.5°.
        moveTo16.add(new MoveToNode(10.377f, 11.817f));
        moveTo16.add(new CurveToNode(10.324f, 11.699f, 10.227f, 11.685f, 10.134f, 11.722f));
        moveTo16.add(new CurveToNode(10.009f, 11.771f, 9.487f, 12.169f, 9.487f, 12.169f));
        moveTo16.add(new CurveToNode(9.487f, 12.169f, 10.151f, 12.098f, 10.275f, 12.049f));
        moveTo16.add(new CurveToNode(10.368f, 12.012f, 10.429f, 11.936f, 10.377f, 11.817f));
        moveTo16.add(close);
        IconBuilder.addPath(iconBuilder, moveTo16, 0, brush18, 1.0f, null, 0.0f, 0);
        SolidColorBrush brush19 = new SolidColorBrush(ColorUtils.fromArgb(4294962221L));
        ArrayList moveTo17 = new ArrayList<>(32);
        // Tip (11.401, 7.757) is the 22.5° tip reflected across x = 12.755, at 337.5°; with it all
        // sixteen multiples of 22.5° are filled.
        moveTo17.add(new MoveToNode(11.87f, 8.374f));
        moveTo17.add(new CurveToNode(11.908f, 8.463f, 11.894f, 8.555f, 11.77f, 8.606f));
        moveTo17.add(new CurveToNode(11.646f, 8.655f, 11.566f, 8.598f, 11.527f, 8.509f));
        moveTo17.add(new CurveToNode(11.476f, 8.39f, 11.401f, 7.757f, 11.401f, 7.757f));
        moveTo17.add(new CurveToNode(11.401f, 7.757f, 11.818f, 8.255f, 11.87f, 8.374f));
        moveTo17.add(close);
        IconBuilder.addPath(iconBuilder, moveTo17, 0, brush19, 1.0f, null, 0.0f, 0);
        SolidColorBrush brush20 = new SolidColorBrush(ColorUtils.fromArgb(4294962221L));
        ArrayList moveTo18 = new ArrayList<>(32);
        // From here the shapes fill the odd multiples of 11.25°. This tip (13.445, 7.564) gives
        // 0.69 / 3.537 ≈ 0.195 and 3.313 / 3.377 ≈ 0.981, the sine and cosine of 11.25°, halfway
        // between the upward shape and the 22.5° one.
        moveTo18.add(new MoveToNode(13.257f, 8.466f));
        moveTo18.add(new CurveToNode(13.39f, 8.49f, 13.455f, 8.42f, 13.475f, 8.326f));
        moveTo18.add(new CurveToNode(13.502f, 8.2f, 13.445f, 7.564f, 13.445f, 7.564f));
        moveTo18.add(new CurveToNode(13.445f, 7.564f, 13.138f, 8.131f, 13.112f, 8.257f));
        moveTo18.add(new CurveToNode(13.092f, 8.351f, 13.125f, 8.441f, 13.257f, 8.466f));
        moveTo18.add(close);
        IconBuilder.addPath(iconBuilder, moveTo18, 0, brush20, 1.0f, null, 0.0f, 0);
        SolidColorBrush brush21 = new SolidColorBrush(ColorUtils.fromArgb(4294962221L));
        ArrayList moveTo19 = new ArrayList<>(32);
        // Tip (16.224, 11.536): 3.469 / 3.537 ≈ 0.981 across and 0.659 / 3.377 ≈ 0.195 down, so
        // 101.25°.
        moveTo19.add(new MoveToNode(15.427f, 11.564f));
        moveTo19.add(new CurveToNode(15.327f, 11.546f, 15.255f, 11.483f, 15.279f, 11.356f));
        moveTo19.add(new CurveToNode(15.306f, 11.23f, 15.4f, 11.199f, 15.499f, 11.218f));
        moveTo19.add(new CurveToNode(15.631f, 11.243f, 16.224f, 11.536f, 16.224f, 11.536f));
        moveTo19.add(new CurveToNode(16.224f, 11.536f, 15.559f, 11.59f, 15.427f, 11.564f));
        moveTo19.add(close);
        IconBuilder.addPath(iconBuilder, moveTo19, 0, brush21, 1.0f, null, 0.0f, 0);
        SolidColorBrush brush22 = new SolidColorBrush(ColorUtils.fromArgb(4294962221L));
        ArrayList moveTo20 = new ArrayList<>(32);
        // Tip (12.065, 14.189) at 191.25°, the point reflection of the 11.25° tip: 2 × 12.755 −
        // 13.445 = 12.065.
        moveTo20.add(new MoveToNode(12.253f, 13.288f));
        moveTo20.add(new CurveToNode(12.12f, 13.264f, 12.054f, 13.333f, 12.035f, 13.428f));
        moveTo20.add(new CurveToNode(12.008f, 13.554f, 12.065f, 14.189f, 12.065f, 14.189f));
        moveTo20.add(new CurveToNode(12.065f, 14.189f, 12.372f, 13.623f, 12.398f, 13.497f));
        moveTo20.add(new CurveToNode(12.418f, 13.402f, 12.385f, 13.313f, 12.253f, 13.288f));
        moveTo20.add(close);
        IconBuilder.addPath(iconBuilder, moveTo20, 0, brush22, 1.0f, null, 0.0f, 0);
        SolidColorBrush brush23 = new SolidColorBrush(ColorUtils.fromArgb(4294962221L));
        ArrayList moveTo21 = new ArrayList<>(32);
        // Tip (9.286, 10.218) at 281.25°, the point reflection of the 101.25° tip.
        moveTo21.add(new MoveToNode(10.083f, 10.189f));
        moveTo21.add(new CurveToNode(10.182f, 10.208f, 10.255f, 10.271f, 10.231f, 10.397f));
        moveTo21.add(new CurveToNode(10.204f, 10.523f, 10.11f, 10.555f, 10.011f, 10.536f));
        moveTo21.add(new CurveToNode(9.879f, 10.511f, 9.286f, 10.218f, 9.286f, 10.218f));
        moveTo21.add(new CurveToNode(9.286f, 10.218f, 9.951f, 10.164f, 10.083f, 10.189f));
        moveTo21.add(close);
        IconBuilder.addPath(iconBuilder, moveTo21, 0, brush23, 1.0f, null, 0.0f, 0);
        SolidColorBrush brush24 = new SolidColorBrush(ColorUtils.fromArgb(4294962221L));
        ArrayList moveTo22 = new ArrayList<>(32);
        // Tip (14.72, 8.069): 1.965 / 3.537 ≈ 0.556 across and 2.808 / 3.377 ≈ 0.832 up, the sine
        // and cosine of 33.75°.
        moveTo22.add(new MoveToNode(14.185f, 8.833f));
        moveTo22.add(new CurveToNode(14.298f, 8.903f, 14.387f, 8.863f, 14.443f, 8.783f));
        moveTo22.add(new CurveToNode(14.518f, 8.676f, 14.72f, 8.069f, 14.72f, 8.069f));
        moveTo22.add(new CurveToNode(14.72f, 8.069f, 14.21f, 8.48f, 14.135f, 8.587f));
        moveTo22.add(new CurveToNode(14.079f, 8.667f, 14.073f, 8.762f, 14.185f, 8.833f));
        moveTo22.add(close);
        IconBuilder.addPath(iconBuilder, moveTo22, 0, brush24, 1.0f, null, 0.0f, 0);
        SolidColorBrush brush25 = new SolidColorBrush(ColorUtils.fromArgb(4294962221L));
        ArrayList moveTo23 = new ArrayList<>(32);
        // Tip (15.696, 12.753) at 123.75°; its offsets (0.832, 0.556) are those of the 33.75° tip
        // swapped.
        moveTo23.add(new MoveToNode(14.948f, 12.488f));
        moveTo23.add(new CurveToNode(14.864f, 12.435f, 14.822f, 12.35f, 14.895f, 12.242f));
        moveTo23.add(new CurveToNode(14.97f, 12.135f, 15.069f, 12.141f, 15.153f, 12.194f));
        moveTo23.add(new CurveToNode(15.265f, 12.266f, 15.696f, 12.753f, 15.696f, 12.753f));
        moveTo23.add(new CurveToNode(15.696f, 12.753f, 15.06f, 12.56f, 14.948f, 12.488f));
        moveTo23.add(close);
        IconBuilder.addPath(iconBuilder, moveTo23, 0, brush25, 1.0f, null, 0.0f, 0);
        SolidColorBrush brush26 = new SolidColorBrush(ColorUtils.fromArgb(4294962221L));
        ArrayList moveTo24 = new ArrayList<>(32);
        // Tip (10.79, 13.685) at 213.75°, the point reflection of the 33.75° tip.
        moveTo24.add(new MoveToNode(11.325f, 12.92f));
        moveTo24.add(new CurveToNode(11.212f, 12.85f, 11.123f, 12.89f, 11.067f, 12.97f));
        moveTo24.add(new CurveToNode(10.993f, 13.078f, 10.79f, 13.685f, 10.79f, 13.685f));
        moveTo24.add(new CurveToNode(10.79f, 13.685f, 11.3f, 13.274f, 11.375f, 13.167f));
        moveTo24.add(new CurveToNode(11.431f, 13.087f, 11.437f, 12.992f, 11.325f, 12.92f));
        moveTo24.add(close);
        IconBuilder.addPath(iconBuilder, moveTo24, 0, brush26, 1.0f, null, 0.0f, 0);
        SolidColorBrush brush27 = new SolidColorBrush(ColorUtils.fromArgb(4294962221L));
        ArrayList moveTo25 = new ArrayList<>(32);
        // Tip (9.815, 9.0) at 303.75°, the point reflection of the 123.75° tip.
        moveTo25.add(new MoveToNode(10.563f, 9.265f));
        moveTo25.add(new CurveToNode(10.647f, 9.319f, 10.689f, 9.403f, 10.615f, 9.511f));
        moveTo25.add(new CurveToNode(10.54f, 9.618f, 10.441f, 9.613f, 10.357f, 9.559f));
        moveTo25.add(new CurveToNode(10.245f, 9.488f, 9.815f, 9.0f, 9.815f, 9.0f));
        moveTo25.add(new CurveToNode(9.815f, 9.0f, 10.451f, 9.194f, 10.563f, 9.265f));
        moveTo25.add(close);
        IconBuilder.addPath(iconBuilder, moveTo25, 0, brush27, 1.0f, null, 0.0f, 0);
        SolidColorBrush brush28 = new SolidColorBrush(ColorUtils.fromArgb(4294962221L));
        ArrayList moveTo26 = new ArrayList<>(32);
        // Tip (15.696, 9.001) at 56.25°, the 123.75° tip reflected across y = 10.877.
        moveTo26.add(new MoveToNode(14.895f, 9.511f));
        moveTo26.add(new CurveToNode(14.971f, 9.617f, 15.069f, 9.613f, 15.153f, 9.559f));
        moveTo26.add(new CurveToNode(15.265f, 9.488f, 15.696f, 9.001f, 15.696f, 9.001f));
        moveTo26.add(new CurveToNode(15.696f, 9.001f, 15.059f, 9.194f, 14.948f, 9.265f));
        moveTo26.add(new CurveToNode(14.863f, 9.319f, 14.82f, 9.405f, 14.895f, 9.511f));
        moveTo26.add(close);
        IconBuilder.addPath(iconBuilder, moveTo26, 0, brush28, 1.0f, null, 0.0f, 0);
        SolidColorBrush brush29 = new SolidColorBrush(ColorUtils.fromArgb(4294962221L));
        ArrayList moveTo27 = new ArrayList<>(32);
        // Tip (14.72, 13.685) at 146.25°, the 33.75° tip reflected across y = 10.877.
        moveTo27.add(new MoveToNode(14.135f, 13.167f));
        moveTo27.add(new CurveToNode(14.079f, 13.087f, 14.074f, 12.993f, 14.185f, 12.92f));
        moveTo27.add(new CurveToNode(14.297f, 12.849f, 14.387f, 12.89f, 14.443f, 12.971f));
        moveTo27.add(new CurveToNode(14.518f, 13.078f, 14.72f, 13.685f, 14.72f, 13.685f));
        moveTo27.add(new CurveToNode(14.72f, 13.685f, 14.21f, 13.274f, 14.135f, 13.167f));
        moveTo27.add(close);
        IconBuilder.addPath(iconBuilder, moveTo27, 0, brush29, 1.0f, null, 0.0f, 0);
        SolidColorBrush brush30 = new SolidColorBrush(ColorUtils.fromArgb(4294962221L));
        ArrayList moveTo28 = new ArrayList<>(32);
        // Tip (9.814, 12.753) at 236.25°, the point reflection of the 56.25° tip.
        moveTo28.add(new MoveToNode(10.615f, 12.242f));
        moveTo28.add(new CurveToNode(10.539f, 12.136f, 10.441f, 12.141f, 10.357f, 12.194f));
        moveTo28.add(new CurveToNode(10.245f, 12.266f, 9.814f, 12.753f, 9.814f, 12.753f));
        moveTo28.add(new CurveToNode(9.814f, 12.753f, 10.45f, 12.56f, 10.562f, 12.488f));
        moveTo28.add(new CurveToNode(10.646f, 12.435f, 10.69f, 12.349f, 10.615f, 12.242f));
        moveTo28.add(close);
        IconBuilder.addPath(iconBuilder, moveTo28, 0, brush30, 1.0f, null, 0.0f, 0);
        SolidColorBrush brush31 = new SolidColorBrush(ColorUtils.fromArgb(4294962221L));
        ArrayList moveTo29 = new ArrayList<>(32);
        // Tip (10.79, 8.069) at 326.25°, the 33.75° tip reflected across x = 12.755.
        moveTo29.add(new MoveToNode(11.375f, 8.587f));
        moveTo29.add(new CurveToNode(11.432f, 8.667f, 11.436f, 8.761f, 11.325f, 8.833f));
        moveTo29.add(new CurveToNode(11.213f, 8.905f, 11.124f, 8.863f, 11.068f, 8.783f));
        moveTo29.add(new CurveToNode(10.993f, 8.676f, 10.79f, 8.069f, 10.79f, 8.069f));
        moveTo29.add(new CurveToNode(10.79f, 8.069f, 11.301f, 8.48f, 11.375f, 8.587f));
        moveTo29.add(close);
        IconBuilder.addPath(iconBuilder, moveTo29, 0, brush31, 1.0f, null, 0.0f, 0);
        SolidColorBrush brush32 = new SolidColorBrush(ColorUtils.fromArgb(4294962221L));
        ArrayList moveTo30 = new ArrayList<>(32);
        // Tip (16.224, 10.218) at 78.75°, the 101.25° tip reflected across y = 10.877.
        moveTo30.add(new MoveToNode(15.279f, 10.397f));
        moveTo30.add(new CurveToNode(15.307f, 10.523f, 15.4f, 10.555f, 15.499f, 10.536f));
        moveTo30.add(new CurveToNode(15.631f, 10.511f, 16.224f, 10.218f, 16.224f, 10.218f));
        moveTo30.add(new CurveToNode(16.224f, 10.218f, 15.559f, 10.164f, 15.427f, 10.189f));
        moveTo30.add(new CurveToNode(15.328f, 10.208f, 15.253f, 10.271f, 15.279f, 10.397f));
        moveTo30.add(close);
        IconBuilder.addPath(iconBuilder, moveTo30, 0, brush32, 1.0f, null, 0.0f, 0);
        SolidColorBrush brush33 = new SolidColorBrush(ColorUtils.fromArgb(4294962221L));
        ArrayList moveTo31 = new ArrayList<>(32);
        // Tip (13.445, 14.189) at 168.75°, the 11.25° tip reflected across y = 10.877.
        moveTo31.add(new MoveToNode(13.112f, 13.497f));
        moveTo31.add(new CurveToNode(13.092f, 13.402f, 13.125f, 13.314f, 13.257f, 13.287f));
        moveTo31.add(new CurveToNode(13.389f, 13.262f, 13.455f, 13.333f, 13.475f, 13.428f));
        moveTo31.add(new CurveToNode(13.501f, 13.554f, 13.445f, 14.189f, 13.445f, 14.189f));
        moveTo31.add(new CurveToNode(13.445f, 14.189f, 13.138f, 13.623f, 13.112f, 13.497f));
        moveTo31.add(close);
        IconBuilder.addPath(iconBuilder, moveTo31, 0, brush33, 1.0f, null, 0.0f, 0);
        SolidColorBrush brush34 = new SolidColorBrush(ColorUtils.fromArgb(4294962221L));
        ArrayList moveTo32 = new ArrayList<>(32);
        // Tip (9.286, 11.536) at 258.75°, the point reflection of the 78.75° tip.
        moveTo32.add(new MoveToNode(10.231f, 11.356f));
        moveTo32.add(new CurveToNode(10.203f, 11.231f, 10.111f, 11.199f, 10.012f, 11.218f));
        moveTo32.add(new CurveToNode(9.879f, 11.243f, 9.286f, 11.536f, 9.286f, 11.536f));
        moveTo32.add(new CurveToNode(9.286f, 11.536f, 9.952f, 11.59f, 10.084f, 11.564f));
        moveTo32.add(new CurveToNode(10.183f, 11.546f, 10.257f, 11.482f, 10.231f, 11.356f));
        moveTo32.add(close);
        IconBuilder.addPath(iconBuilder, moveTo32, 0, brush34, 1.0f, null, 0.0f, 0);
        SolidColorBrush brush35 = new SolidColorBrush(ColorUtils.fromArgb(4294962221L));
        ArrayList moveTo33 = new ArrayList<>(32);
        // Tip (12.065, 7.564) at 348.75°, the 11.25° tip reflected across x = 12.755; this is the
        // last of the 32 positions.
        moveTo33.add(new MoveToNode(12.398f, 8.257f));
        moveTo33.add(new CurveToNode(12.418f, 8.351f, 12.385f, 8.439f, 12.253f, 8.466f));
        moveTo33.add(new CurveToNode(12.121f, 8.491f, 12.054f, 8.42f, 12.035f, 8.326f));
        moveTo33.add(new CurveToNode(12.009f, 8.2f, 12.065f, 7.564f, 12.065f, 7.564f));
        moveTo33.add(new CurveToNode(12.065f, 7.564f, 12.372f, 8.131f, 12.398f, 8.257f));
        moveTo33.add(close);
        IconBuilder.addPath(iconBuilder, moveTo33, 0, brush35, 1.0f, null, 0.0f, 0);
        SolidColorBrush brush36 = new SolidColorBrush(ColorUtils.fromArgb(4294962221L));
        // Freeform shape below the disc, x about 12.01 to 15.64 and y about 15.58 to 16.51, drawn
        // as one closed contour of cubic segments that starts and ends at (14.747, 16.076).
        VectorPathBuilder m7 = PathBuilderFactory.startAt(14.747f, 16.076f);
        m7.curveTo(14.816f, 16.121f, 14.887f, 16.166f, 14.972f, 16.117f);
        m7.curveTo(15.026f, 16.08f, 15.034f, 16.015f, 15.041f, 15.953f);
        m7.curveTo(15.044f, 15.931f, 15.046f, 15.909f, 15.051f, 15.889f);
        m7.curveTo(15.037f, 15.808f, 15.07f, 15.834f, 15.117f, 15.871f);
        m7.curveTo(15.155f, 15.9f, 15.2f, 15.936f, 15.238f, 15.931f);
        // Rightmost reach of this shape, about x 15.64 near (15.606, 15.665); from here the
        // outline heads back left along its upper edge near y 15.6.
        m7.curveTo(15.416f, 15.989f, 15.637f, 15.856f, 15.606f, 15.665f);
        m7.curveTo(15.439f, 15.66f, 15.273f, 15.642f, 15.107f, 15.625f);
        m7.curveTo(14.866f, 15.601f, 14.625f, 15.576f, 14.382f, 15.586f);
        m7.curveTo(14.29f, 15.595f, 14.196f, 15.58f, 14.207f, 15.684f);
        m7.curveTo(14.199f, 15.724f, 14.151f, 15.738f, 14.111f, 15.75f);
        m7.curveTo(14.068f, 15.762f, 14.034f, 15.772f, 14.059f, 15.808f);
        m7.curveTo(14.116f, 15.896f, 13.957f, 15.951f, 13.891f, 15.989f);
        m7.curveTo(13.636f, 16.08f, 13.367f, 16.078f, 13.097f, 16.076f);
        m7.curveTo(12.936f, 16.075f, 12.776f, 16.074f, 12.618f, 16.093f);
        // Leftmost reach, x 12.011 at y 16.457; from here the outline runs back rightward along a
        // lower edge that steps up and down between about y 16.23 and 16.51 before returning to
        // the start.
        m7.curveTo(12.373f, 16.113f, 12.081f, 16.202f, 12.011f, 16.457f);
        m7.curveTo(12.151f, 16.493f, 12.274f, 16.412f, 12.389f, 16.336f);
        m7.curveTo(12.421f, 16.315f, 12.452f, 16.294f, 12.483f, 16.276f);
        m7.curveTo(12.502f, 16.286f, 12.499f, 16.32f, 12.495f, 16.36f);
        m7.curveTo(12.491f, 16.41f, 12.486f, 16.47f, 12.523f, 16.499f);
        m7.curveTo(12.642f, 16.49f, 12.724f, 16.384f, 12.795f, 16.292f);
        m7.curveTo(12.808f, 16.276f, 12.82f, 16.26f, 12.832f, 16.246f);
        m7.curveTo(12.866f, 16.284f, 12.857f, 16.332f, 12.849f, 16.378f);
        m7.curveTo(12.84f, 16.423f, 12.832f, 16.466f, 12.862f, 16.499f);
        m7.curveTo(12.966f, 16.508f, 13.03f, 16.436f, 13.094f, 16.364f);
        m7.curveTo(13.128f, 16.325f, 13.163f, 16.287f, 13.203f, 16.261f);
        m7.curveTo(13.242f, 16.255f, 13.233f, 16.297f, 13.223f, 16.345f);
        m7.curveTo(13.213f, 16.393f, 13.201f, 16.447f, 13.231f, 16.47f);
        m7.curveTo(13.341f, 16.514f, 13.455f, 16.44f, 13.49f, 16.338f);
        m7.curveTo(13.542f, 16.194f, 13.589f, 16.301f, 13.609f, 16.391f);
        m7.curveTo(13.673f, 16.493f, 13.797f, 16.397f, 13.843f, 16.329f);
        m7.curveTo(13.9f, 16.19f, 13.956f, 16.312f, 14.03f, 16.37f);
        m7.curveTo(14.137f, 16.386f, 14.194f, 16.31f, 14.25f, 16.234f);
        m7.curveTo(14.277f, 16.199f, 14.303f, 16.163f, 14.334f, 16.138f);
        m7.curveTo(14.327f, 16.225f, 14.426f, 16.338f, 14.508f, 16.25f);
        m7.curveTo(14.539f, 16.222f, 14.558f, 16.18f, 14.576f, 16.139f);
        m7.curveTo(14.596f, 16.092f, 14.616f, 16.046f, 14.656f, 16.026f);
        m7.curveTo(14.686f, 16.037f, 14.717f, 16.057f, 14.747f, 16.076f);
        m7.close();
        // One contour only, so it passes 0 in the third position like the pointed shapes.
        IconBuilder.addPath(iconBuilder, m7.getNodes(), 0, brush36, 1.0f, null, 0.0f, 0);
        SolidColorBrush brush37 = new SolidColorBrush(ColorUtils.fromArgb(4294962221L));
        // Freeform shape to the right of and below the disc, spanning x about 11.30 to 18.00 and y
        // about 11.20 to 16.06. Its outer contour starts at (11.632, 15.734) and is followed by a
        // small second contour, which is why its addPath call passes 1 in the third position like
        // the other multi-contour paths.
        VectorPathBuilder m8 = PathBuilderFactory.startAt(11.632f, 15.734f);
        m8.curveTo(11.585f, 15.762f, 11.538f, 15.777f, 11.481f, 15.728f);
        m8.curveTo(11.481f, 15.705f, 11.483f, 15.682f, 11.494f, 15.661f);
        m8.curveTo(11.58f, 15.554f, 11.714f, 15.512f, 11.847f, 15.469f);
        m8.curveTo(11.912f, 15.449f, 11.976f, 15.428f, 12.035f, 15.4f);
        m8.curveTo(12.285f, 15.324f, 12.454f, 15.143f, 12.623f, 14.962f);
        m8.curveTo(12.723f, 14.855f, 12.823f, 14.748f, 12.94f, 14.662f);
        m8.curveTo(13.07f, 14.618f, 13.218f, 14.634f, 13.354f, 14.606f);
        m8.curveTo(13.86f, 14.535f, 14.358f, 14.38f, 14.803f, 14.14f);
        // Longest sweep of the outline, from (14.803, 14.14) up to (16.739, 11.619) through
        // control points (15.776, 13.604) and (16.52, 12.678), carrying the edge from below the
        // disc up past its right side.
        m8.curveTo(15.776f, 13.604f, 16.52f, 12.678f, 16.739f, 11.619f);
        m8.curveTo(16.715f, 11.512f, 16.898f, 11.466f, 16.925f, 11.574f);
        m8.curveTo(16.971f, 11.771f, 16.931f, 11.973f, 16.892f, 12.171f);
        m8.curveTo(16.882f, 12.217f, 16.874f, 12.262f, 16.866f, 12.307f);
        m8.curveTo(17.005f, 12.114f, 17.064f, 11.887f, 17.123f, 11.662f);
        m8.curveTo(17.143f, 11.585f, 17.163f, 11.508f, 17.186f, 11.433f);
        m8.curveTo(17.228f, 11.36f, 17.204f, 11.217f, 17.304f, 11.2f);
        // Top of the right-hand extent at (17.45, 11.403). Its counterpart in the left-hand shape
        // is (8.049, 11.411), and 17.45 + 8.049 ≈ 25.5 = 2 × 12.75, so the two shapes sit roughly
        // symmetrically about the disc's vertical centre line.
        m8.curveTo(17.431f, 11.183f, 17.45f, 11.314f, 17.45f, 11.403f);
        m8.curveTo(17.445f, 11.835f, 17.232f, 12.234f, 17.026f, 12.609f);
        m8.curveTo(17.187f, 12.483f, 17.302f, 12.318f, 17.418f, 12.154f);
        m8.curveTo(17.472f, 12.078f, 17.525f, 12.002f, 17.583f, 11.93f);
        m8.curveTo(17.637f, 11.831f, 17.768f, 11.755f, 17.873f, 11.838f);
        m8.curveTo(17.938f, 11.946f, 17.818f, 12.062f, 17.774f, 12.159f);
        m8.curveTo(17.566f, 12.485f, 17.328f, 12.8f, 17.039f, 13.065f);
        m8.curveTo(17.34f, 12.93f, 17.553f, 12.675f, 17.788f, 12.458f);
        // Outermost point to the right, x 17.999 at y 12.493; the left-hand shape's outermost
        // point is (7.501, 12.497), and 7.501 + 17.999 = 25.5.
        m8.curveTo(17.834f, 12.373f, 18.012f, 12.385f, 17.999f, 12.493f);
        m8.curveTo(17.749f, 12.868f, 17.401f, 13.176f, 17.035f, 13.447f);
        m8.curveTo(17.156f, 13.482f, 17.26f, 13.42f, 17.362f, 13.358f);
        m8.curveTo(17.416f, 13.325f, 17.471f, 13.292f, 17.527f, 13.274f);
        m8.curveTo(17.651f, 13.217f, 17.598f, 13.377f, 17.559f, 13.431f);
        m8.curveTo(17.446f, 13.595f, 17.271f, 13.697f, 17.096f, 13.798f);
        m8.curveTo(17.017f, 13.844f, 16.939f, 13.889f, 16.866f, 13.94f);
        m8.curveTo(16.73f, 13.988f, 16.785f, 14.043f, 16.906f, 14.023f);
        m8.curveTo(16.965f, 14.021f, 17.167f, 13.991f, 17.078f, 14.085f);
        m8.curveTo(16.96f, 14.169f, 16.818f, 14.205f, 16.676f, 14.24f);
        m8.curveTo(16.586f, 14.263f, 16.495f, 14.286f, 16.41f, 14.322f);
        m8.curveTo(16.471f, 14.342f, 16.537f, 14.343f, 16.602f, 14.343f);
        m8.curveTo(16.674f, 14.343f, 16.746f, 14.344f, 16.809f, 14.372f);
        m8.curveTo(16.701f, 14.452f, 16.565f, 14.478f, 16.431f, 14.503f);
        m8.curveTo(16.383f, 14.513f, 16.334f, 14.522f, 16.288f, 14.534f);
        m8.curveTo(16.149f, 14.547f, 16.14f, 14.582f, 16.284f, 14.593f);
        m8.curveTo(16.344f, 14.608f, 16.506f, 14.59f, 16.501f, 14.654f);
        m8.curveTo(16.416f, 14.681f, 16.326f, 14.691f, 16.235f, 14.7f);
        m8.curveTo(16.105f, 14.713f, 15.976f, 14.727f, 15.863f, 14.793f);
        m8.curveTo(15.873f, 14.84f, 16.01f, 14.868f, 16.075f, 14.894f);
        m8.curveTo(16.212f, 14.938f, 15.967f, 14.995f, 15.921f, 15.047f);
        m8.curveTo(15.568f, 15.262f, 15.142f, 15.335f, 14.729f, 15.305f);
        m8.curveTo(15.06f, 15.273f, 15.368f, 15.135f, 15.632f, 14.945f);
        m8.curveTo(15.742f, 14.909f, 15.708f, 14.808f, 15.68f, 14.724f);
        m8.curveTo(15.773f, 14.732f, 15.886f, 14.715f, 15.939f, 14.639f);
        m8.curveTo(15.799f, 14.563f, 15.91f, 14.519f, 16.015f, 14.496f);
        m8.curveTo(16.069f, 14.477f, 16.212f, 14.421f, 16.114f, 14.363f);
        m8.curveTo(16.124f, 14.302f, 16.191f, 14.275f, 16.255f, 14.249f);
        m8.curveTo(16.284f, 14.238f, 16.313f, 14.226f, 16.335f, 14.212f);
        m8.curveTo(16.467f, 14.167f, 16.452f, 14.141f, 16.323f, 14.119f);
        m8.curveTo(16.407f, 14.048f, 16.504f, 13.995f, 16.6f, 13.942f);
        m8.curveTo(16.664f, 13.907f, 16.727f, 13.872f, 16.788f, 13.833f);
        m8.curveTo(16.884f, 13.788f, 16.759f, 13.77f, 16.678f, 13.757f);
        m8.curveTo(16.659f, 13.755f, 16.642f, 13.752f, 16.631f, 13.75f);
        m8.curveTo(16.657f, 13.723f, 16.689f, 13.697f, 16.721f, 13.671f);
        m8.curveTo(16.816f, 13.593f, 16.917f, 13.512f, 16.892f, 13.385f);
        m8.curveTo(16.84f, 13.383f, 16.792f, 13.398f, 16.744f, 13.414f);
        m8.curveTo(16.7f, 13.428f, 16.656f, 13.442f, 16.61f, 13.443f);
        m8.curveTo(16.73f, 13.328f, 16.829f, 13.181f, 16.84f, 13.016f);
        m8.curveTo(16.694f, 12.985f, 16.54f, 13.024f, 16.412f, 13.091f);
        m8.curveTo(16.14f, 13.245f, 15.91f, 13.47f, 15.741f, 13.725f);
        m8.curveTo(15.709f, 13.811f, 15.671f, 13.889f, 15.572f, 13.918f);
        m8.curveTo(15.456f, 13.979f, 15.334f, 14.035f, 15.212f, 14.09f);
        m8.curveTo(14.868f, 14.246f, 14.52f, 14.403f, 14.291f, 14.703f);
        m8.curveTo(14.094f, 14.756f, 13.891f, 14.779f, 13.689f, 14.803f);
        m8.curveTo(13.472f, 14.829f, 13.254f, 14.854f, 13.044f, 14.915f);
        m8.curveTo(12.883f, 14.946f, 12.766f, 15.047f, 12.65f, 15.148f);
        m8.curveTo(12.615f, 15.178f, 12.581f, 15.208f, 12.545f, 15.236f);
        m8.curveTo(12.314f, 15.391f, 12.08f, 15.545f, 11.817f, 15.646f);
        m8.curveTo(11.856f, 15.694f, 11.833f, 15.777f, 11.773f, 15.801f);
        m8.curveTo(11.82f, 15.791f, 11.862f, 15.747f, 11.862f, 15.691f);
        m8.curveTo(11.862f, 15.677f, 11.859f, 15.663f, 11.856f, 15.649f);
        // One of only three straight segments in this path: an 0.084-unit step from (11.856,
        // 15.649) to (11.94, 15.639).
        m8.lineTo(11.94f, 15.639f);
        m8.curveTo(12.019f, 15.627f, 12.095f, 15.601f, 12.174f, 15.59f);
        m8.curveTo(12.231f, 15.573f, 12.29f, 15.565f, 12.351f, 15.562f);
        m8.curveTo(12.33f, 15.577f, 12.309f, 15.593f, 12.288f, 15.608f);
        m8.curveTo(12.251f, 15.637f, 12.213f, 15.665f, 12.174f, 15.691f);
        m8.curveTo(12.208f, 15.699f, 12.242f, 15.706f, 12.277f, 15.711f);
        m8.curveTo(12.263f, 15.726f, 12.249f, 15.741f, 12.235f, 15.756f);
        m8.curveTo(12.205f, 15.789f, 12.174f, 15.821f, 12.147f, 15.857f);
        m8.curveTo(12.202f, 15.878f, 12.261f, 15.889f, 12.32f, 15.885f);
        m8.curveTo(12.353f, 15.883f, 12.387f, 15.875f, 12.42f, 15.865f);
        m8.curveTo(12.441f, 15.843f, 12.462f, 15.863f, 12.484f, 15.872f);
        m8.curveTo(12.552f, 15.898f, 12.625f, 15.903f, 12.697f, 15.909f);
        m8.curveTo(12.715f, 15.91f, 12.733f, 15.912f, 12.75f, 15.913f);
        // Straight run along y 15.913 from x 12.75 to 13.071, 0.321 long.
        m8.horizontalLineTo(13.071f);
        m8.curveTo(13.111f, 15.918f, 13.153f, 15.919f, 13.189f, 15.939f);
        m8.curveTo(13.178f, 15.949f, 13.148f, 15.95f, 13.129f, 15.955f);
        m8.curveTo(13.077f, 15.964f, 13.023f, 15.959f, 12.969f, 15.954f);
        m8.curveTo(12.943f, 15.952f, 12.916f, 15.95f, 12.889f, 15.949f);
        // Straight run back leftward from x 12.889 to 12.384, dropping only 0.01 in y.
        m8.lineTo(12.384f, 15.939f);
        m8.curveTo(12.205f, 15.941f, 12.026f, 15.945f, 11.848f, 15.962f);
        m8.curveTo(11.725f, 15.971f, 11.599f, 15.981f, 11.485f, 16.029f);
        m8.curveTo(11.463f, 16.051f, 11.473f, 16.019f, 11.479f, 16.0f);
        m8.curveTo(11.485f, 15.979f, 11.506f, 15.944f, 11.466f, 15.964f);
        m8.curveTo(11.425f, 15.974f, 11.385f, 15.992f, 11.353f, 16.017f);
        m8.curveTo(11.334f, 16.024f, 11.329f, 16.071f, 11.323f, 16.061f);
        m8.curveTo(11.306f, 16.026f, 11.296f, 15.986f, 11.299f, 15.949f);
        m8.lineTo(11.299f, 15.947f);
        m8.curveTo(11.304f, 15.917f, 11.308f, 15.888f, 11.327f, 15.863f);
        m8.curveTo(11.362f, 15.806f, 11.426f, 15.776f, 11.483f, 15.744f);
        m8.curveTo(11.511f, 15.761f, 11.542f, 15.773f, 11.574f, 15.781f);
        m8.curveTo(11.599f, 15.784f, 11.628f, 15.781f, 11.656f, 15.775f);
        m8.curveTo(11.645f, 15.764f, 11.636f, 15.75f, 11.632f, 15.734f);
        m8.close();
        // Second contour: a small closed loop about 0.15 across around (11.73, 15.71), near where
        // the first contour starts. Being in the same node list, it is filled under the same
        // third-argument value as the outer contour.
        m8.moveTo(11.661f, 15.715f);
        m8.curveTo(11.665f, 15.75f, 11.696f, 15.777f, 11.733f, 15.777f);
        m8.curveTo(11.774f, 15.777f, 11.806f, 15.746f, 11.806f, 15.707f);
        m8.curveTo(11.806f, 15.688f, 11.798f, 15.67f, 11.784f, 15.658f);
        m8.curveTo(11.767f, 15.664f, 11.75f, 15.67f, 11.732f, 15.676f);
        m8.curveTo(11.755f, 15.674f, 11.777f, 15.689f, 11.777f, 15.714f);
        m8.curveTo(11.777f, 15.734f, 11.759f, 15.752f, 11.737f, 15.752f);
        m8.curveTo(11.715f, 15.752f, 11.697f, 15.734f, 11.697f, 15.714f);
        m8.curveTo(11.697f, 15.677f, 11.701f, 15.69f, 11.661f, 15.715f);
        m8.close();
        // Adds both contours as one path with 1 in the third position, the same value used by the
        // band and by the left ornament for their multiple contours.
        IconBuilder.addPath(iconBuilder, m8.getNodes(), 1, brush37, 1.0f, null, 0.0f, 0);
        SolidColorBrush brush38 = new SolidColorBrush(ColorUtils.fromArgb(4294962221L));
        // Freeform shape to the left of and below the disc, x about 7.50 to 12.68 and y about
        // 11.19 to 15.29. Its outline roughly mirrors the right-hand shape about x ≈ 12.75, but it
        // is one contour and passes 0 in the third position.
        VectorPathBuilder m9 = PathBuilderFactory.startAt(12.677f, 14.653f);
        m9.curveTo(12.618f, 14.756f, 12.583f, 14.873f, 12.507f, 14.965f);
        m9.curveTo(12.3f, 14.785f, 12.009f, 14.774f, 11.741f, 14.763f);
        m9.curveTo(11.48f, 14.753f, 11.184f, 14.746f, 10.977f, 14.564f);
        m9.curveTo(10.903f, 14.506f, 10.835f, 14.442f, 10.766f, 14.378f);
        m9.curveTo(10.654f, 14.273f, 10.542f, 14.168f, 10.407f, 14.092f);
        m9.curveTo(10.209f, 14.04f, 10.009f, 13.976f, 9.85f, 13.846f);
        m9.curveTo(9.675f, 13.71f, 9.538f, 13.539f, 9.401f, 13.369f);
        m9.curveTo(9.272f, 13.208f, 9.143f, 13.047f, 8.982f, 12.915f);
        m9.curveTo(8.934f, 12.87f, 8.88f, 12.833f, 8.826f, 12.795f);
        m9.curveTo(8.808f, 12.783f, 8.79f, 12.771f, 8.773f, 12.759f);
        m9.curveTo(8.744f, 12.765f, 8.733f, 12.795f, 8.723f, 12.821f);
        m9.curveTo(8.711f, 12.855f, 8.7f, 12.883f, 8.653f, 12.842f);
        m9.curveTo(8.608f, 12.812f, 8.496f, 12.809f, 8.486f, 12.852f);
        m9.curveTo(8.587f, 12.979f, 8.689f, 13.126f, 8.703f, 13.289f);
        m9.curveTo(8.677f, 13.292f, 8.643f, 13.29f, 8.609f, 13.289f);
        m9.curveTo(8.554f, 13.287f, 8.498f, 13.285f, 8.476f, 13.3f);
        m9.curveTo(8.568f, 13.432f, 8.686f, 13.549f, 8.821f, 13.642f);
        m9.curveTo(8.799f, 13.645f, 8.769f, 13.647f, 8.739f, 13.648f);
        m9.curveTo(8.681f, 13.651f, 8.621f, 13.655f, 8.605f, 13.671f);
        m9.curveTo(8.738f, 13.775f, 8.881f, 13.88f, 9.055f, 13.907f);
        m9.curveTo(9.07f, 13.927f, 9.063f, 13.953f, 9.055f, 13.981f);
        m9.curveTo(9.045f, 14.018f, 9.035f, 14.055f, 9.077f, 14.077f);
        m9.curveTo(9.12f, 14.094f, 9.261f, 14.122f, 9.164f, 14.168f);
        m9.curveTo(9.097f, 14.211f, 9.122f, 14.312f, 9.207f, 14.309f);
        m9.curveTo(9.261f, 14.336f, 9.382f, 14.342f, 9.392f, 14.388f);
        m9.curveTo(9.38f, 14.4f, 9.361f, 14.412f, 9.342f, 14.425f);
        m9.curveTo(9.286f, 14.462f, 9.227f, 14.501f, 9.322f, 14.533f);
        m9.curveTo(9.44f, 14.596f, 9.575f, 14.637f, 9.711f, 14.641f);
        m9.curveTo(9.674f, 14.67f, 9.633f, 14.693f, 9.593f, 14.715f);
        m9.curveTo(9.557f, 14.735f, 9.522f, 14.754f, 9.489f, 14.778f);
        m9.curveTo(9.802f, 14.953f, 10.148f, 15.068f, 10.49f, 15.179f);
        m9.curveTo(10.626f, 15.222f, 10.764f, 15.262f, 10.905f, 15.288f);
        m9.curveTo(10.495f, 15.265f, 10.098f, 15.149f, 9.725f, 14.991f);
        m9.curveTo(9.531f, 14.91f, 9.336f, 14.831f, 9.138f, 14.761f);
        m9.curveTo(9.186f, 14.738f, 9.238f, 14.724f, 9.29f, 14.71f);
        m9.curveTo(9.332f, 14.698f, 9.375f, 14.687f, 9.415f, 14.67f);
        m9.curveTo(9.373f, 14.662f, 9.331f, 14.655f, 9.288f, 14.648f);
        m9.curveTo(9.138f, 14.625f, 8.987f, 14.601f, 8.859f, 14.524f);
        m9.curveTo(8.884f, 14.481f, 8.98f, 14.479f, 9.033f, 14.457f);
        m9.curveTo(9.132f, 14.434f, 9.194f, 14.407f, 9.054f, 14.399f);
        m9.curveTo(9.004f, 14.386f, 8.951f, 14.379f, 8.899f, 14.373f);
        m9.curveTo(8.803f, 14.361f, 8.706f, 14.35f, 8.625f, 14.297f);
        m9.curveTo(8.633f, 14.248f, 8.789f, 14.248f, 8.832f, 14.241f);
        m9.curveTo(8.895f, 14.231f, 8.962f, 14.221f, 9.012f, 14.181f);
        m9.curveTo(8.93f, 14.148f, 8.838f, 14.137f, 8.746f, 14.125f);
        m9.curveTo(8.594f, 14.106f, 8.442f, 14.086f, 8.335f, 13.971f);
        m9.curveTo(8.296f, 13.901f, 8.458f, 13.958f, 8.504f, 13.946f);
        m9.curveTo(8.54f, 13.946f, 8.577f, 13.949f, 8.613f, 13.952f);
        m9.curveTo(8.697f, 13.96f, 8.782f, 13.968f, 8.86f, 13.936f);
        m9.curveTo(8.828f, 13.923f, 8.796f, 13.91f, 8.764f, 13.896f);
        m9.curveTo(8.474f, 13.776f, 8.175f, 13.653f, 7.956f, 13.43f);
        m9.curveTo(7.937f, 13.402f, 7.845f, 13.283f, 7.914f, 13.269f);
        m9.curveTo(7.996f, 13.279f, 8.068f, 13.322f, 8.14f, 13.365f);
        m9.curveTo(8.234f, 13.421f, 8.328f, 13.476f, 8.442f, 13.459f);
        m9.curveTo(8.469f, 13.424f, 8.325f, 13.368f, 8.289f, 13.318f);
        m9.curveTo(7.994f, 13.076f, 7.707f, 12.814f, 7.501f, 12.497f);
        m9.curveTo(7.486f, 12.392f, 7.66f, 12.376f, 7.706f, 12.457f);
        m9.curveTo(7.761f, 12.507f, 7.814f, 12.559f, 7.867f, 12.612f);
        m9.curveTo(8.035f, 12.776f, 8.204f, 12.941f, 8.417f, 13.049f);
        m9.curveTo(8.516f, 13.095f, 8.359f, 12.994f, 8.339f, 12.958f);
        m9.curveTo(8.079f, 12.67f, 7.832f, 12.366f, 7.65f, 12.026f);
        m9.curveTo(7.618f, 11.965f, 7.564f, 11.854f, 7.661f, 11.822f);
        m9.curveTo(7.758f, 11.776f, 7.855f, 11.839f, 7.904f, 11.919f);
        m9.curveTo(7.969f, 11.998f, 8.029f, 12.082f, 8.089f, 12.166f);
        m9.curveTo(8.203f, 12.326f, 8.317f, 12.488f, 8.473f, 12.613f);
        m9.curveTo(8.272f, 12.24f, 8.054f, 11.846f, 8.049f, 11.411f);
        // Near-zero straight step of 0.004, from (8.049, 11.411) to (8.049, 11.407), at the top of
        // the shape's outer edge before the outline turns right.
        m9.lineTo(8.049f, 11.407f);
        m9.curveTo(8.054f, 11.324f, 8.061f, 11.2f, 8.178f, 11.204f);
        m9.curveTo(8.278f, 11.189f, 8.262f, 11.311f, 8.295f, 11.369f);
        m9.curveTo(8.321f, 11.454f, 8.344f, 11.541f, 8.366f, 11.628f);
        m9.curveTo(8.428f, 11.866f, 8.489f, 12.105f, 8.634f, 12.311f);
        m9.curveTo(8.627f, 12.275f, 8.62f, 12.238f, 8.613f, 12.202f);
        m9.curveTo(8.573f, 12.001f, 8.533f, 11.796f, 8.569f, 11.593f);
        m9.curveTo(8.579f, 11.515f, 8.671f, 11.491f, 8.732f, 11.538f);
        m9.curveTo(8.758f, 11.6f, 8.773f, 11.669f, 8.788f, 11.738f);
        m9.curveTo(8.801f, 11.799f, 8.815f, 11.859f, 8.835f, 11.916f);
        // Long inner sweep from (8.835, 11.916) through (10.4, 13.961) to (12.476, 14.642), the
        // edge facing the disc; it ends near the start point (12.677, 14.653), 1.613 below the
        // disc's bottom at 13.04.
        m9.curveTo(9.089f, 12.744f, 9.658f, 13.473f, 10.4f, 13.961f);
        m9.curveTo(11.011f, 14.361f, 11.736f, 14.6f, 12.476f, 14.642f);
        m9.curveTo(12.543f, 14.648f, 12.61f, 14.65f, 12.677f, 14.653f);
        m9.close();
        // One contour, so it is added with 0 in the third position.
        IconBuilder.addPath(iconBuilder, m9.getNodes(), 0, brush38, 1.0f, null, 0.0f, 0);
        SolidColorBrush brush39 = new SolidColorBrush(ColorUtils.fromArgb(4294962221L));
        // Tall ornament near the left edge, centred on x = 4.667 and y = 12: it spans x 3.542 to
        // 5.792 (sum 9.334) and y 4.875 to 19.125 (sum 24). The outer contour starts at the right
        // side's midpoint (5.641, 12), climbs the right side, crosses the top, runs the whole left
        // side down, crosses the bottom and returns up the right side.
        VectorPathBuilder m10 = PathBuilderFactory.startAt(5.641f, 12.0f);
        m10.curveTo(5.61f, 11.951f, 5.556f, 11.916f, 5.473f, 11.896f);
        m10.curveTo(5.6f, 11.815f, 5.664f, 11.699f, 5.664f, 11.591f);
        m10.curveTo(5.664f, 11.472f, 5.639f, 11.394f, 5.611f, 11.309f);
        m10.curveTo(5.578f, 11.207f, 5.542f, 11.095f, 5.542f, 10.89f);
        m10.curveTo(5.542f, 10.774f, 5.594f, 10.657f, 5.702f, 10.549f);
        m10.curveTo(5.407f, 10.601f, 5.292f, 10.819f, 5.386f, 10.977f);
        m10.curveTo(5.339f, 10.994f, 5.302f, 10.977f, 5.265f, 10.96f);
        m10.curveTo(5.255f, 10.955f, 5.245f, 10.95f, 5.235f, 10.947f);
        m10.curveTo(5.234f, 11.019f, 5.262f, 11.058f, 5.289f, 11.095f);
        m10.curveTo(5.294f, 11.102f, 5.299f, 11.109f, 5.304f, 11.117f);
        m10.curveTo(5.304f, 11.117f, 5.253f, 11.115f, 5.207f, 11.099f);
        m10.curveTo(5.214f, 11.156f, 5.244f, 11.206f, 5.304f, 11.231f);
        m10.curveTo(5.051f, 11.196f, 4.917f, 11.335f, 4.917f, 11.501f);
        m10.curveTo(4.917f, 11.668f, 5.09f, 11.712f, 5.204f, 11.685f);
        m10.curveTo(5.208f, 11.708f, 5.208f, 11.733f, 5.193f, 11.76f);
        m10.curveTo(5.265f, 11.746f, 5.299f, 11.711f, 5.274f, 11.641f);
        m10.curveTo(5.316f, 11.635f, 5.348f, 11.617f, 5.377f, 11.593f);
        m10.curveTo(5.35f, 11.566f, 5.314f, 11.548f, 5.274f, 11.541f);
        m10.curveTo(5.299f, 11.483f, 5.255f, 11.437f, 5.202f, 11.427f);
        m10.curveTo(5.202f, 11.427f, 5.232f, 11.549f, 5.126f, 11.549f);
        m10.curveTo(5.084f, 11.549f, 5.054f, 11.527f, 5.054f, 11.475f);
        m10.curveTo(5.054f, 11.401f, 5.104f, 11.357f, 5.228f, 11.357f);
        m10.curveTo(5.329f, 11.357f, 5.427f, 11.429f, 5.427f, 11.591f);
        m10.curveTo(5.427f, 11.724f, 5.271f, 11.841f, 5.128f, 11.838f);
        m10.curveTo(4.972f, 11.834f, 4.822f, 11.727f, 4.822f, 11.595f);
        m10.curveTo(4.822f, 11.51f, 4.832f, 11.452f, 4.86f, 11.401f);
        // Straight diagonal from (4.86, 11.401) to (5.688, 9.933), 0.828 across and 1.468 up; the
        // same shape recurs at every matching height by reflection across x = 4.667 and y = 12.
        m10.lineTo(5.688f, 9.933f);
        m10.curveTo(5.762f, 9.802f, 5.792f, 9.717f, 5.792f, 9.58f);
        // Inward pinch: the outline curves in to (5.333, 9.158) and straight back out, at the same
        // height as the lozenge-shaped inner contour centred at (4.667, 9.158), so the edge
        // narrows level with it.
        m10.curveTo(5.792f, 9.36f, 5.633f, 9.188f, 5.333f, 9.158f);
        m10.curveTo(5.633f, 9.129f, 5.792f, 8.956f, 5.792f, 8.737f);
        m10.curveTo(5.792f, 8.6f, 5.762f, 8.514f, 5.688f, 8.383f);
        m10.lineTo(4.86f, 6.916f);
        m10.curveTo(4.832f, 6.865f, 4.822f, 6.807f, 4.822f, 6.721f);
        m10.curveTo(4.822f, 6.59f, 4.972f, 6.482f, 5.128f, 6.479f);
        m10.curveTo(5.271f, 6.476f, 5.427f, 6.593f, 5.427f, 6.726f);
        m10.curveTo(5.427f, 6.887f, 5.329f, 6.96f, 5.228f, 6.96f);
        m10.curveTo(5.104f, 6.96f, 5.054f, 6.916f, 5.054f, 6.842f);
        m10.curveTo(5.054f, 6.79f, 5.084f, 6.767f, 5.126f, 6.767f);
        m10.curveTo(5.232f, 6.767f, 5.202f, 6.89f, 5.202f, 6.89f);
        m10.curveTo(5.255f, 6.88f, 5.299f, 6.834f, 5.274f, 6.776f);
        m10.curveTo(5.314f, 6.769f, 5.35f, 6.75f, 5.377f, 6.724f);
        m10.curveTo(5.348f, 6.7f, 5.316f, 6.682f, 5.274f, 6.676f);
        m10.curveTo(5.299f, 6.605f, 5.265f, 6.571f, 5.193f, 6.557f);
        m10.curveTo(5.208f, 6.584f, 5.208f, 6.609f, 5.204f, 6.632f);
        m10.curveTo(5.09f, 6.604f, 4.917f, 6.648f, 4.917f, 6.815f);
        m10.curveTo(4.917f, 6.981f, 5.051f, 7.121f, 5.304f, 7.086f);
        m10.curveTo(5.244f, 7.111f, 5.214f, 7.161f, 5.207f, 7.217f);
        m10.curveTo(5.253f, 7.202f, 5.304f, 7.2f, 5.304f, 7.2f);
        m10.curveTo(5.299f, 7.207f, 5.294f, 7.215f, 5.289f, 7.222f);
        m10.curveTo(5.262f, 7.259f, 5.234f, 7.297f, 5.235f, 7.37f);
        m10.curveTo(5.245f, 7.366f, 5.255f, 7.362f, 5.265f, 7.357f);
        m10.curveTo(5.302f, 7.34f, 5.339f, 7.323f, 5.386f, 7.339f);
        m10.curveTo(5.292f, 7.498f, 5.407f, 7.716f, 5.702f, 7.767f);
        m10.curveTo(5.594f, 7.66f, 5.542f, 7.543f, 5.542f, 7.427f);
        m10.curveTo(5.542f, 7.222f, 5.578f, 7.11f, 5.611f, 7.008f);
        m10.curveTo(5.639f, 6.923f, 5.664f, 6.845f, 5.664f, 6.726f);
        m10.curveTo(5.664f, 6.618f, 5.6f, 6.501f, 5.473f, 6.421f);
        m10.curveTo(5.556f, 6.401f, 5.61f, 6.365f, 5.641f, 6.317f);
        m10.curveTo(5.581f, 6.249f, 5.543f, 6.228f, 5.442f, 6.223f);
        m10.curveTo(5.554f, 6.173f, 5.668f, 6.066f, 5.668f, 5.898f);
        m10.curveTo(5.668f, 5.773f, 5.639f, 5.683f, 5.608f, 5.591f);
        m10.curveTo(5.576f, 5.493f, 5.543f, 5.392f, 5.543f, 5.242f);
        // Upper end of the right side at (5.698, 4.875); the left side ends at (3.635, 4.875), and
        // 5.698 + 3.635 = 9.333 = 2 × 4.6665.
        m10.curveTo(5.543f, 5.08f, 5.698f, 4.875f, 5.698f, 4.875f);
        m10.curveTo(5.424f, 4.898f, 5.288f, 5.115f, 5.366f, 5.288f);
        m10.curveTo(5.322f, 5.294f, 5.282f, 5.285f, 5.248f, 5.258f);
        m10.curveTo(5.228f, 5.306f, 5.26f, 5.361f, 5.302f, 5.41f);
        m10.curveTo(5.274f, 5.423f, 5.252f, 5.418f, 5.214f, 5.411f);
        m10.curveTo(5.206f, 5.409f, 5.198f, 5.408f, 5.189f, 5.406f);
        m10.curveTo(5.194f, 5.456f, 5.228f, 5.508f, 5.313f, 5.558f);
        m10.curveTo(5.067f, 5.503f, 4.915f, 5.65f, 4.915f, 5.803f);
        m10.curveTo(4.915f, 5.92f, 5.01f, 6.003f, 5.103f, 6.003f);
        m10.curveTo(5.134f, 6.003f, 5.178f, 5.992f, 5.203f, 5.976f);
        m10.curveTo(5.22f, 6.008f, 5.211f, 6.051f, 5.193f, 6.083f);
        m10.curveTo(5.261f, 6.067f, 5.305f, 6.033f, 5.274f, 5.961f);
        m10.curveTo(5.326f, 5.957f, 5.368f, 5.942f, 5.396f, 5.913f);
        m10.curveTo(5.367f, 5.881f, 5.324f, 5.863f, 5.274f, 5.865f);
        m10.curveTo(5.312f, 5.798f, 5.269f, 5.76f, 5.207f, 5.729f);
        m10.curveTo(5.207f, 5.729f, 5.247f, 5.865f, 5.146f, 5.865f);
        m10.curveTo(5.101f, 5.865f, 5.06f, 5.852f, 5.06f, 5.795f);
        m10.curveTo(5.06f, 5.746f, 5.111f, 5.677f, 5.228f, 5.681f);
        m10.curveTo(5.345f, 5.686f, 5.44f, 5.75f, 5.44f, 5.91f);
        m10.curveTo(5.44f, 6.058f, 5.301f, 6.131f, 5.117f, 6.136f);
        m10.curveTo(4.952f, 6.14f, 4.827f, 6.064f, 4.827f, 5.918f);
        m10.curveTo(4.827f, 5.818f, 4.914f, 5.652f, 4.998f, 5.492f);
        m10.curveTo(5.078f, 5.34f, 5.155f, 5.192f, 5.155f, 5.108f);
        m10.curveTo(5.155f, 4.978f, 5.018f, 4.906f, 4.884f, 4.906f);
        // Centre of the top edge at (4.667, 4.975), where the outline dips 0.1 below the side tips
        // at y 4.875 between two rounded lobes.
        m10.curveTo(4.801f, 4.906f, 4.724f, 4.94f, 4.667f, 4.975f);
        m10.curveTo(4.609f, 4.94f, 4.532f, 4.906f, 4.449f, 4.906f);
        m10.curveTo(4.315f, 4.906f, 4.178f, 4.978f, 4.178f, 5.108f);
        m10.curveTo(4.178f, 5.192f, 4.255f, 5.34f, 4.335f, 5.492f);
        m10.curveTo(4.419f, 5.652f, 4.506f, 5.818f, 4.506f, 5.918f);
        m10.curveTo(4.506f, 6.064f, 4.381f, 6.14f, 4.216f, 6.136f);
        m10.curveTo(4.032f, 6.131f, 3.893f, 6.058f, 3.893f, 5.91f);
        m10.curveTo(3.893f, 5.75f, 3.988f, 5.686f, 4.105f, 5.681f);
        m10.curveTo(4.222f, 5.677f, 4.273f, 5.746f, 4.273f, 5.795f);
        m10.curveTo(4.273f, 5.852f, 4.232f, 5.865f, 4.187f, 5.865f);
        m10.curveTo(4.086f, 5.865f, 4.126f, 5.729f, 4.126f, 5.729f);
        m10.curveTo(4.064f, 5.76f, 4.021f, 5.798f, 4.059f, 5.865f);
        m10.curveTo(4.009f, 5.863f, 3.966f, 5.881f, 3.937f, 5.913f);
        m10.curveTo(3.965f, 5.942f, 4.007f, 5.957f, 4.059f, 5.961f);
        m10.curveTo(4.028f, 6.033f, 4.072f, 6.067f, 4.14f, 6.083f);
        m10.curveTo(4.122f, 6.051f, 4.113f, 6.008f, 4.13f, 5.976f);
        m10.curveTo(4.155f, 5.992f, 4.199f, 6.003f, 4.23f, 6.003f);
        m10.curveTo(4.323f, 6.003f, 4.418f, 5.92f, 4.418f, 5.803f);
        m10.curveTo(4.418f, 5.65f, 4.266f, 5.503f, 4.02f, 5.558f);
        m10.curveTo(4.105f, 5.508f, 4.139f, 5.456f, 4.144f, 5.406f);
        m10.curveTo(4.135f, 5.408f, 4.127f, 5.409f, 4.119f, 5.411f);
        m10.curveTo(4.081f, 5.418f, 4.059f, 5.423f, 4.031f, 5.41f);
        m10.curveTo(4.073f, 5.361f, 4.105f, 5.306f, 4.085f, 5.258f);
        m10.curveTo(4.051f, 5.285f, 4.011f, 5.294f, 3.967f, 5.288f);
        m10.curveTo(4.045f, 5.115f, 3.909f, 4.898f, 3.635f, 4.875f);
        m10.curveTo(3.635f, 4.875f, 3.79f, 5.08f, 3.79f, 5.242f);
        m10.curveTo(3.79f, 5.392f, 3.757f, 5.493f, 3.725f, 5.591f);
        m10.curveTo(3.694f, 5.683f, 3.665f, 5.773f, 3.665f, 5.898f);
        m10.curveTo(3.665f, 6.066f, 3.779f, 6.173f, 3.891f, 6.223f);
        m10.curveTo(3.79f, 6.228f, 3.752f, 6.249f, 3.692f, 6.317f);
        m10.curveTo(3.723f, 6.365f, 3.777f, 6.401f, 3.86f, 6.421f);
        m10.curveTo(3.733f, 6.501f, 3.669f, 6.618f, 3.669f, 6.726f);
        m10.curveTo(3.669f, 6.845f, 3.694f, 6.923f, 3.722f, 7.008f);
        m10.curveTo(3.755f, 7.11f, 3.791f, 7.222f, 3.791f, 7.427f);
        m10.curveTo(3.791f, 7.543f, 3.739f, 7.66f, 3.631f, 7.767f);
        m10.curveTo(3.926f, 7.716f, 4.041f, 7.498f, 3.947f, 7.339f);
        m10.curveTo(3.994f, 7.323f, 4.031f, 7.34f, 4.068f, 7.357f);
        m10.curveTo(4.078f, 7.362f, 4.088f, 7.366f, 4.098f, 7.37f);
        m10.curveTo(4.099f, 7.297f, 4.071f, 7.259f, 4.044f, 7.222f);
        m10.curveTo(4.039f, 7.215f, 4.034f, 7.207f, 4.029f, 7.2f);
        m10.curveTo(4.029f, 7.2f, 4.08f, 7.202f, 4.126f, 7.217f);
        m10.curveTo(4.119f, 7.161f, 4.089f, 7.111f, 4.029f, 7.086f);
        m10.curveTo(4.282f, 7.121f, 4.416f, 6.981f, 4.416f, 6.815f);
        m10.curveTo(4.416f, 6.648f, 4.243f, 6.604f, 4.129f, 6.632f);
        m10.curveTo(4.125f, 6.609f, 4.125f, 6.584f, 4.14f, 6.557f);
        m10.curveTo(4.068f, 6.571f, 4.034f, 6.605f, 4.059f, 6.676f);
        m10.curveTo(4.017f, 6.682f, 3.985f, 6.7f, 3.956f, 6.724f);
        m10.curveTo(3.983f, 6.75f, 4.019f, 6.769f, 4.059f, 6.776f);
        m10.curveTo(4.035f, 6.834f, 4.078f, 6.88f, 4.131f, 6.89f);
        m10.curveTo(4.131f, 6.89f, 4.101f, 6.767f, 4.207f, 6.767f);
        m10.curveTo(4.249f, 6.767f, 4.279f, 6.79f, 4.279f, 6.842f);
        m10.curveTo(4.279f, 6.916f, 4.229f, 6.96f, 4.105f, 6.96f);
        m10.curveTo(4.004f, 6.96f, 3.906f, 6.887f, 3.906f, 6.726f);
        m10.curveTo(3.906f, 6.593f, 4.062f, 6.476f, 4.205f, 6.479f);
        m10.curveTo(4.361f, 6.482f, 4.511f, 6.59f, 4.511f, 6.721f);
        m10.curveTo(4.511f, 6.807f, 4.501f, 6.865f, 4.473f, 6.916f);
        // Left-side diagonal, the mirror of the right-side one across x = 4.667: 3.645 pairs with
        // 5.688, and 3.645 + 5.688 = 9.333.
        m10.lineTo(3.645f, 8.383f);
        m10.curveTo(3.571f, 8.514f, 3.542f, 8.6f, 3.542f, 8.737f);
        // Left-side pinch at (4.0, 9.158); 4.0 + 5.333 = 9.333, so it mirrors the right-side pinch
        // exactly.
        m10.curveTo(3.542f, 8.956f, 3.7f, 9.129f, 4.0f, 9.158f);
        m10.curveTo(3.7f, 9.188f, 3.542f, 9.36f, 3.542f, 9.58f);
        m10.curveTo(3.542f, 9.717f, 3.571f, 9.802f, 3.645f, 9.933f);
        m10.lineTo(4.473f, 11.401f);
        m10.curveTo(4.501f, 11.452f, 4.511f, 11.51f, 4.511f, 11.595f);
        m10.curveTo(4.511f, 11.727f, 4.361f, 11.834f, 4.205f, 11.838f);
        m10.curveTo(4.062f, 11.841f, 3.906f, 11.724f, 3.906f, 11.591f);
        m10.curveTo(3.906f, 11.429f, 4.004f, 11.357f, 4.105f, 11.357f);
        m10.curveTo(4.229f, 11.357f, 4.279f, 11.401f, 4.279f, 11.475f);
        m10.curveTo(4.279f, 11.527f, 4.249f, 11.549f, 4.207f, 11.549f);
        m10.curveTo(4.101f, 11.549f, 4.131f, 11.427f, 4.131f, 11.427f);
        m10.curveTo(4.078f, 11.437f, 4.035f, 11.483f, 4.059f, 11.541f);
        m10.curveTo(4.019f, 11.548f, 3.983f, 11.566f, 3.956f, 11.593f);
        m10.curveTo(3.985f, 11.617f, 4.017f, 11.635f, 4.059f, 11.641f);
        m10.curveTo(4.034f, 11.711f, 4.068f, 11.746f, 4.14f, 11.76f);
        m10.curveTo(4.125f, 11.733f, 4.125f, 11.708f, 4.129f, 11.685f);
        m10.curveTo(4.243f, 11.712f, 4.416f, 11.668f, 4.416f, 11.501f);
        m10.curveTo(4.416f, 11.335f, 4.282f, 11.196f, 4.029f, 11.231f);
        m10.curveTo(4.089f, 11.206f, 4.119f, 11.156f, 4.126f, 11.099f);
        m10.curveTo(4.08f, 11.115f, 4.029f, 11.117f, 4.029f, 11.117f);
        m10.curveTo(4.034f, 11.109f, 4.039f, 11.102f, 4.044f, 11.095f);
        m10.curveTo(4.071f, 11.058f, 4.099f, 11.019f, 4.098f, 10.947f);
        m10.curveTo(4.088f, 10.95f, 4.078f, 10.955f, 4.068f, 10.96f);
        m10.curveTo(4.031f, 10.977f, 3.994f, 10.994f, 3.947f, 10.977f);
        m10.curveTo(4.041f, 10.819f, 3.926f, 10.601f, 3.631f, 10.549f);
        m10.curveTo(3.739f, 10.657f, 3.791f, 10.774f, 3.791f, 10.89f);
        m10.curveTo(3.791f, 11.095f, 3.755f, 11.207f, 3.722f, 11.309f);
        m10.curveTo(3.694f, 11.394f, 3.669f, 11.472f, 3.669f, 11.591f);
        m10.curveTo(3.669f, 11.699f, 3.733f, 11.815f, 3.86f, 11.896f);
        // Left-side midpoint (3.692, 12), the reflection of the start (5.641, 12). Below here the
        // left side repeats its upper part shifted down by 5.683: (3.86, 12.104) against (3.86,
        // 6.421) above, and 12.104 − 6.421 = 5.683.
        m10.curveTo(3.777f, 11.916f, 3.723f, 11.951f, 3.692f, 12.0f);
        m10.curveTo(3.723f, 12.048f, 3.777f, 12.084f, 3.86f, 12.104f);
        m10.curveTo(3.733f, 12.184f, 3.669f, 12.301f, 3.669f, 12.409f);
        m10.curveTo(3.669f, 12.528f, 3.694f, 12.606f, 3.722f, 12.691f);
        m10.curveTo(3.755f, 12.792f, 3.791f, 12.905f, 3.791f, 13.11f);
        m10.curveTo(3.791f, 13.226f, 3.739f, 13.342f, 3.631f, 13.45f);
        m10.curveTo(3.926f, 13.399f, 4.041f, 13.181f, 3.947f, 13.022f);
        m10.curveTo(3.994f, 13.005f, 4.031f, 13.023f, 4.068f, 13.04f);
        m10.curveTo(4.078f, 13.044f, 4.088f, 13.049f, 4.098f, 13.053f);
        m10.curveTo(4.099f, 12.98f, 4.071f, 12.941f, 4.044f, 12.905f);
        m10.curveTo(4.039f, 12.897f, 4.034f, 12.89f, 4.029f, 12.882f);
        m10.curveTo(4.029f, 12.882f, 4.08f, 12.885f, 4.126f, 12.9f);
        m10.curveTo(4.119f, 12.844f, 4.089f, 12.793f, 4.029f, 12.769f);
        m10.curveTo(4.282f, 12.804f, 4.416f, 12.664f, 4.416f, 12.498f);
        m10.curveTo(4.416f, 12.331f, 4.243f, 12.287f, 4.129f, 12.315f);
        m10.curveTo(4.125f, 12.291f, 4.125f, 12.266f, 4.14f, 12.239f);
        m10.curveTo(4.068f, 12.254f, 4.034f, 12.288f, 4.059f, 12.358f);
        m10.curveTo(4.017f, 12.365f, 3.985f, 12.383f, 3.956f, 12.406f);
        m10.curveTo(3.983f, 12.433f, 4.019f, 12.451f, 4.059f, 12.459f);
        m10.curveTo(4.035f, 12.517f, 4.078f, 12.563f, 4.131f, 12.572f);
        m10.curveTo(4.131f, 12.572f, 4.101f, 12.45f, 4.207f, 12.45f);
        m10.curveTo(4.249f, 12.45f, 4.279f, 12.473f, 4.279f, 12.524f);
        m10.curveTo(4.279f, 12.599f, 4.229f, 12.642f, 4.105f, 12.642f);
        m10.curveTo(4.004f, 12.642f, 3.906f, 12.57f, 3.906f, 12.409f);
        m10.curveTo(3.906f, 12.276f, 4.062f, 12.159f, 4.205f, 12.162f);
        m10.curveTo(4.361f, 12.165f, 4.511f, 12.273f, 4.511f, 12.404f);
        m10.curveTo(4.511f, 12.49f, 4.501f, 12.548f, 4.473f, 12.599f);
        m10.lineTo(3.645f, 14.066f);
        m10.curveTo(3.571f, 14.197f, 3.542f, 14.283f, 3.542f, 14.42f);
        // Second left-side pinch at y 14.841, the reflection across y = 12 of the pinch at 9.158
        // (9.158 + 14.841 ≈ 24).
        m10.curveTo(3.542f, 14.639f, 3.7f, 14.811f, 3.999f, 14.841f);
        m10.curveTo(3.7f, 14.871f, 3.542f, 15.043f, 3.542f, 15.262f);
        m10.curveTo(3.542f, 15.399f, 3.571f, 15.485f, 3.645f, 15.616f);
        m10.lineTo(4.473f, 17.083f);
        m10.curveTo(4.501f, 17.135f, 4.511f, 17.193f, 4.511f, 17.278f);
        m10.curveTo(4.511f, 17.409f, 4.361f, 17.517f, 4.205f, 17.52f);
        m10.curveTo(4.062f, 17.523f, 3.906f, 17.406f, 3.906f, 17.273f);
        m10.curveTo(3.906f, 17.112f, 4.004f, 17.04f, 4.105f, 17.04f);
        m10.curveTo(4.229f, 17.04f, 4.279f, 17.083f, 4.279f, 17.158f);
        m10.curveTo(4.279f, 17.209f, 4.249f, 17.232f, 4.207f, 17.232f);
        m10.curveTo(4.101f, 17.232f, 4.131f, 17.11f, 4.131f, 17.11f);
        m10.curveTo(4.078f, 17.119f, 4.035f, 17.166f, 4.059f, 17.223f);
        m10.curveTo(4.019f, 17.231f, 3.983f, 17.249f, 3.956f, 17.276f);
        m10.curveTo(3.985f, 17.299f, 4.017f, 17.317f, 4.059f, 17.324f);
        m10.curveTo(4.034f, 17.394f, 4.068f, 17.428f, 4.14f, 17.443f);
        m10.curveTo(4.125f, 17.416f, 4.125f, 17.391f, 4.129f, 17.367f);
        m10.curveTo(4.243f, 17.395f, 4.416f, 17.351f, 4.416f, 17.184f);
        m10.curveTo(4.416f, 17.018f, 4.282f, 16.878f, 4.029f, 16.913f);
        m10.curveTo(4.089f, 16.889f, 4.119f, 16.838f, 4.126f, 16.782f);
        m10.curveTo(4.08f, 16.797f, 4.029f, 16.799f, 4.029f, 16.799f);
        m10.curveTo(4.034f, 16.792f, 4.039f, 16.785f, 4.044f, 16.777f);
        m10.curveTo(4.071f, 16.741f, 4.099f, 16.702f, 4.098f, 16.629f);
        m10.curveTo(4.088f, 16.633f, 4.078f, 16.638f, 4.068f, 16.642f);
        m10.curveTo(4.031f, 16.659f, 3.994f, 16.677f, 3.947f, 16.66f);
        m10.curveTo(4.041f, 16.501f, 3.926f, 16.283f, 3.631f, 16.232f);
        m10.curveTo(3.739f, 16.34f, 3.791f, 16.456f, 3.791f, 16.572f);
        m10.curveTo(3.791f, 16.778f, 3.755f, 16.89f, 3.722f, 16.992f);
        m10.curveTo(3.694f, 17.077f, 3.669f, 17.154f, 3.669f, 17.273f);
        m10.curveTo(3.669f, 17.381f, 3.733f, 17.498f, 3.86f, 17.578f);
        m10.curveTo(3.777f, 17.598f, 3.723f, 17.634f, 3.692f, 17.682f);
        m10.curveTo(3.752f, 17.751f, 3.79f, 17.771f, 3.891f, 17.776f);
        m10.curveTo(3.779f, 17.826f, 3.665f, 17.934f, 3.665f, 18.101f);
        m10.curveTo(3.665f, 18.226f, 3.694f, 18.316f, 3.725f, 18.408f);
        m10.curveTo(3.757f, 18.506f, 3.79f, 18.607f, 3.79f, 18.757f);
        // Bottom end of the left side at (3.635, 19.125), the reflection of the top end (3.635,
        // 4.875) across y = 12.
        m10.curveTo(3.79f, 18.919f, 3.635f, 19.125f, 3.635f, 19.125f);
        m10.curveTo(3.909f, 19.101f, 4.045f, 18.884f, 3.967f, 18.711f);
        m10.curveTo(4.011f, 18.706f, 4.051f, 18.714f, 4.085f, 18.742f);
        m10.curveTo(4.105f, 18.694f, 4.073f, 18.638f, 4.031f, 18.59f);
        m10.curveTo(4.059f, 18.577f, 4.081f, 18.581f, 4.119f, 18.588f);
        m10.curveTo(4.127f, 18.59f, 4.135f, 18.591f, 4.144f, 18.593f);
        m10.curveTo(4.139f, 18.544f, 4.105f, 18.491f, 4.02f, 18.441f);
        m10.curveTo(4.266f, 18.496f, 4.418f, 18.349f, 4.418f, 18.196f);
        m10.curveTo(4.418f, 18.08f, 4.323f, 17.997f, 4.23f, 17.997f);
        m10.curveTo(4.199f, 17.997f, 4.155f, 18.007f, 4.13f, 18.023f);
        m10.curveTo(4.113f, 17.991f, 4.122f, 17.948f, 4.14f, 17.916f);
        m10.curveTo(4.072f, 17.932f, 4.028f, 17.966f, 4.059f, 18.038f);
        m10.curveTo(4.007f, 18.042f, 3.965f, 18.058f, 3.937f, 18.087f);
        m10.curveTo(3.966f, 18.118f, 4.009f, 18.136f, 4.059f, 18.135f);
        m10.curveTo(4.021f, 18.202f, 4.064f, 18.239f, 4.126f, 18.27f);
        m10.curveTo(4.126f, 18.27f, 4.086f, 18.135f, 4.187f, 18.135f);
        m10.curveTo(4.232f, 18.135f, 4.273f, 18.147f, 4.273f, 18.204f);
        m10.curveTo(4.273f, 18.254f, 4.222f, 18.322f, 4.105f, 18.318f);
        m10.curveTo(3.988f, 18.314f, 3.893f, 18.249f, 3.893f, 18.089f);
        m10.curveTo(3.893f, 17.941f, 4.032f, 17.868f, 4.216f, 17.863f);
        m10.curveTo(4.381f, 17.859f, 4.506f, 17.935f, 4.506f, 18.081f);
        m10.curveTo(4.506f, 18.181f, 4.419f, 18.347f, 4.335f, 18.508f);
        m10.curveTo(4.255f, 18.66f, 4.178f, 18.807f, 4.178f, 18.891f);
        m10.curveTo(4.178f, 19.021f, 4.315f, 19.094f, 4.449f, 19.094f);
        // Centre of the bottom edge at (4.667, 19.024), reflecting the top-edge dip at 4.975
        // (4.975 + 19.024 ≈ 24).
        m10.curveTo(4.532f, 19.094f, 4.609f, 19.06f, 4.667f, 19.024f);
        m10.curveTo(4.724f, 19.06f, 4.801f, 19.094f, 4.884f, 19.094f);
        m10.curveTo(5.018f, 19.094f, 5.155f, 19.021f, 5.155f, 18.891f);
        m10.curveTo(5.155f, 18.807f, 5.078f, 18.66f, 4.998f, 18.508f);
        m10.curveTo(4.914f, 18.347f, 4.827f, 18.181f, 4.827f, 18.081f);
        m10.curveTo(4.827f, 17.935f, 4.952f, 17.859f, 5.117f, 17.863f);
        m10.curveTo(5.301f, 17.868f, 5.44f, 17.941f, 5.44f, 18.089f);
        m10.curveTo(5.44f, 18.249f, 5.345f, 18.314f, 5.228f, 18.318f);
        m10.curveTo(5.111f, 18.322f, 5.06f, 18.254f, 5.06f, 18.204f);
        m10.curveTo(5.06f, 18.147f, 5.101f, 18.135f, 5.146f, 18.135f);
        m10.curveTo(5.247f, 18.135f, 5.207f, 18.27f, 5.207f, 18.27f);
        m10.curveTo(5.269f, 18.239f, 5.312f, 18.202f, 5.274f, 18.135f);
        m10.curveTo(5.324f, 18.136f, 5.367f, 18.118f, 5.396f, 18.087f);
        m10.curveTo(5.368f, 18.058f, 5.326f, 18.042f, 5.274f, 18.038f);
        m10.curveTo(5.305f, 17.966f, 5.261f, 17.932f, 5.193f, 17.916f);
        m10.curveTo(5.211f, 17.948f, 5.22f, 17.991f, 5.203f, 18.023f);
        m10.curveTo(5.178f, 18.007f, 5.134f, 17.997f, 5.103f, 17.997f);
        m10.curveTo(5.01f, 17.997f, 4.915f, 18.08f, 4.915f, 18.196f);
        m10.curveTo(4.915f, 18.349f, 5.067f, 18.496f, 5.313f, 18.441f);
        m10.curveTo(5.228f, 18.491f, 5.194f, 18.544f, 5.189f, 18.593f);
        m10.curveTo(5.198f, 18.591f, 5.206f, 18.59f, 5.214f, 18.588f);
        m10.curveTo(5.252f, 18.581f, 5.274f, 18.577f, 5.302f, 18.59f);
        m10.curveTo(5.26f, 18.638f, 5.228f, 18.694f, 5.248f, 18.742f);
        m10.curveTo(5.282f, 18.714f, 5.322f, 18.706f, 5.366f, 18.711f);
        m10.curveTo(5.288f, 18.884f, 5.424f, 19.101f, 5.698f, 19.125f);
        m10.curveTo(5.698f, 19.125f, 5.543f, 18.919f, 5.543f, 18.757f);
        m10.curveTo(5.543f, 18.607f, 5.576f, 18.506f, 5.608f, 18.408f);
        m10.curveTo(5.639f, 18.316f, 5.668f, 18.226f, 5.668f, 18.101f);
        m10.curveTo(5.668f, 17.934f, 5.554f, 17.826f, 5.442f, 17.776f);
        m10.curveTo(5.543f, 17.771f, 5.581f, 17.751f, 5.641f, 17.682f);
        m10.curveTo(5.61f, 17.634f, 5.556f, 17.598f, 5.473f, 17.578f);
        m10.curveTo(5.6f, 17.498f, 5.664f, 17.381f, 5.664f, 17.273f);
        m10.curveTo(5.664f, 17.154f, 5.639f, 17.077f, 5.611f, 16.992f);
        m10.curveTo(5.578f, 16.89f, 5.542f, 16.778f, 5.542f, 16.572f);
        m10.curveTo(5.542f, 16.456f, 5.594f, 16.34f, 5.702f, 16.232f);
        m10.curveTo(5.407f, 16.283f, 5.292f, 16.501f, 5.386f, 16.66f);
        m10.curveTo(5.339f, 16.677f, 5.302f, 16.659f, 5.265f, 16.642f);
        m10.curveTo(5.255f, 16.638f, 5.245f, 16.633f, 5.235f, 16.629f);
        m10.curveTo(5.234f, 16.702f, 5.262f, 16.741f, 5.289f, 16.777f);
        m10.curveTo(5.294f, 16.785f, 5.299f, 16.792f, 5.304f, 16.799f);
        m10.curveTo(5.304f, 16.799f, 5.253f, 16.797f, 5.207f, 16.782f);
        m10.curveTo(5.214f, 16.838f, 5.244f, 16.889f, 5.304f, 16.913f);
        m10.curveTo(5.051f, 16.878f, 4.917f, 17.018f, 4.917f, 17.184f);
        m10.curveTo(4.917f, 17.351f, 5.09f, 17.395f, 5.204f, 17.367f);
        m10.curveTo(5.208f, 17.391f, 5.208f, 17.416f, 5.193f, 17.443f);
        m10.curveTo(5.265f, 17.428f, 5.299f, 17.394f, 5.274f, 17.324f);
        m10.curveTo(5.316f, 17.317f, 5.348f, 17.299f, 5.377f, 17.276f);
        m10.curveTo(5.35f, 17.249f, 5.314f, 17.231f, 5.274f, 17.223f);
        m10.curveTo(5.299f, 17.166f, 5.255f, 17.119f, 5.202f, 17.11f);
        m10.curveTo(5.202f, 17.11f, 5.232f, 17.232f, 5.126f, 17.232f);
        m10.curveTo(5.084f, 17.232f, 5.054f, 17.209f, 5.054f, 17.158f);
        m10.curveTo(5.054f, 17.083f, 5.104f, 17.04f, 5.228f, 17.04f);
        m10.curveTo(5.329f, 17.04f, 5.427f, 17.112f, 5.427f, 17.273f);
        m10.curveTo(5.427f, 17.406f, 5.271f, 17.523f, 5.128f, 17.52f);
        m10.curveTo(4.972f, 17.517f, 4.822f, 17.409f, 4.822f, 17.278f);
        m10.curveTo(4.822f, 17.193f, 4.832f, 17.135f, 4.86f, 17.083f);
        m10.lineTo(5.688f, 15.616f);
        m10.curveTo(5.762f, 15.485f, 5.792f, 15.399f, 5.792f, 15.262f);
        // Right-side pinch at (5.334, 14.841), matching the left-side one so the outline narrows
        // symmetrically at this height.
        m10.curveTo(5.792f, 15.043f, 5.633f, 14.871f, 5.334f, 14.841f);
        m10.curveTo(5.633f, 14.811f, 5.792f, 14.639f, 5.792f, 14.42f);
        m10.curveTo(5.792f, 14.283f, 5.762f, 14.197f, 5.688f, 14.066f);
        m10.lineTo(4.86f, 12.599f);
        m10.curveTo(4.832f, 12.548f, 4.822f, 12.49f, 4.822f, 12.404f);
        m10.curveTo(4.822f, 12.273f, 4.972f, 12.165f, 5.128f, 12.162f);
        m10.curveTo(5.271f, 12.159f, 5.427f, 12.276f, 5.427f, 12.409f);
        m10.curveTo(5.427f, 12.57f, 5.329f, 12.642f, 5.228f, 12.642f);
        m10.curveTo(5.104f, 12.642f, 5.054f, 12.599f, 5.054f, 12.524f);
        m10.curveTo(5.054f, 12.473f, 5.084f, 12.45f, 5.126f, 12.45f);
        m10.curveTo(5.232f, 12.45f, 5.202f, 12.572f, 5.202f, 12.572f);
        m10.curveTo(5.255f, 12.563f, 5.299f, 12.517f, 5.274f, 12.459f);
        m10.curveTo(5.314f, 12.451f, 5.35f, 12.433f, 5.377f, 12.406f);
        m10.curveTo(5.348f, 12.383f, 5.316f, 12.365f, 5.274f, 12.358f);
        m10.curveTo(5.299f, 12.288f, 5.265f, 12.254f, 5.193f, 12.239f);
        m10.curveTo(5.208f, 12.266f, 5.208f, 12.291f, 5.204f, 12.315f);
        m10.curveTo(5.09f, 12.287f, 4.917f, 12.331f, 4.917f, 12.498f);
        m10.curveTo(4.917f, 12.664f, 5.051f, 12.804f, 5.304f, 12.769f);
        m10.curveTo(5.244f, 12.793f, 5.214f, 12.844f, 5.207f, 12.9f);
        m10.curveTo(5.253f, 12.885f, 5.304f, 12.882f, 5.304f, 12.882f);
        m10.curveTo(5.299f, 12.89f, 5.294f, 12.897f, 5.289f, 12.905f);
        m10.curveTo(5.262f, 12.941f, 5.234f, 12.98f, 5.235f, 13.053f);
        m10.curveTo(5.245f, 13.049f, 5.255f, 13.044f, 5.265f, 13.04f);
        m10.curveTo(5.302f, 13.023f, 5.339f, 13.005f, 5.386f, 13.022f);
        m10.curveTo(5.292f, 13.181f, 5.407f, 13.399f, 5.702f, 13.45f);
        m10.curveTo(5.594f, 13.342f, 5.542f, 13.226f, 5.542f, 13.11f);
        m10.curveTo(5.542f, 12.905f, 5.578f, 12.792f, 5.611f, 12.691f);
        m10.curveTo(5.639f, 12.606f, 5.664f, 12.528f, 5.664f, 12.409f);
        m10.curveTo(5.664f, 12.301f, 5.6f, 12.184f, 5.473f, 12.104f);
        // Ends back at (5.641, 12), closing the outer contour before the inner contours begin.
        m10.curveTo(5.556f, 12.084f, 5.61f, 12.048f, 5.641f, 12.0f);
        m10.close();
        // First of eleven inner contours added to the same builder after the outline. They form
        // five pairs reflected across y = 12 plus one centred on y = 12; this one spans y 5.032 to
        // 5.716 and pairs with the contour starting at (4.667, 18.838), which spans 18.284 to
        // 18.967.
        m10.moveTo(4.425f, 5.097f);
        m10.curveTo(4.486f, 5.032f, 4.666f, 5.162f, 4.666f, 5.162f);
        m10.curveTo(4.666f, 5.162f, 4.847f, 5.032f, 4.908f, 5.097f);
        m10.curveTo(4.963f, 5.155f, 4.863f, 5.342f, 4.763f, 5.528f);
        m10.curveTo(4.729f, 5.592f, 4.694f, 5.657f, 4.667f, 5.716f);
        m10.curveTo(4.639f, 5.657f, 4.604f, 5.592f, 4.57f, 5.528f);
        m10.curveTo(4.47f, 5.342f, 4.37f, 5.155f, 4.425f, 5.097f);
        m10.close();
        // Small four-curve shape from y 6.124 to 6.514 around x 4.667, paired with the one from
        // 17.485 to 17.875 (6.124 + 17.875 ≈ 24).
        m10.moveTo(4.667f, 6.124f);
        m10.curveTo(4.593f, 6.23f, 4.459f, 6.281f, 4.299f, 6.313f);
        m10.curveTo(4.444f, 6.351f, 4.589f, 6.389f, 4.666f, 6.514f);
        m10.curveTo(4.744f, 6.389f, 4.889f, 6.351f, 5.034f, 6.313f);
        m10.curveTo(4.874f, 6.281f, 4.74f, 6.23f, 4.667f, 6.124f);
        m10.close();
        // Contour from the point (4.667, 6.977) down to about y 8.975, with straight diagonals to
        // (5.508, 8.501) and back from (3.825, 8.501); it pairs with the contour whose lowest
        // point is (4.667, 17.022), since 6.977 + 17.022 ≈ 24.
        m10.moveTo(4.667f, 6.977f);
        m10.lineTo(5.508f, 8.501f);
        m10.curveTo(5.545f, 8.568f, 5.567f, 8.639f, 5.567f, 8.715f);
        m10.curveTo(5.567f, 8.908f, 5.36f, 8.975f, 5.243f, 8.975f);
        m10.curveTo(5.103f, 8.975f, 4.96f, 8.884f, 4.96f, 8.77f);
        m10.curveTo(4.96f, 8.698f, 5.006f, 8.654f, 5.072f, 8.654f);
        m10.curveTo(5.231f, 8.654f, 5.221f, 8.769f, 5.19f, 8.842f);
        m10.curveTo(5.288f, 8.804f, 5.346f, 8.736f, 5.33f, 8.665f);
        m10.curveTo(5.386f, 8.658f, 5.439f, 8.636f, 5.488f, 8.589f);
        m10.curveTo(5.449f, 8.547f, 5.402f, 8.515f, 5.33f, 8.514f);
        m10.curveTo(5.361f, 8.404f, 5.275f, 8.357f, 5.19f, 8.331f);
        m10.curveTo(5.216f, 8.412f, 5.234f, 8.506f, 5.072f, 8.506f);
        m10.curveTo(4.954f, 8.506f, 4.861f, 8.523f, 4.807f, 8.589f);
        // Near-vertical straight step from (4.807, 8.589) to (4.794, 8.156); with the matching
        // step from (4.539, 8.156) to (4.526, 8.589) it bounds a stem 0.27 wide around x = 4.667
        // inside this contour.
        m10.lineTo(4.794f, 8.156f);
        m10.curveTo(4.787f, 8.027f, 4.997f, 8.03f, 5.131f, 8.069f);
        m10.curveTo(5.08f, 7.919f, 4.977f, 7.839f, 4.738f, 7.859f);
        m10.curveTo(4.796f, 7.838f, 4.858f, 7.792f, 4.858f, 7.702f);
        m10.curveTo(4.858f, 7.58f, 4.742f, 7.446f, 4.667f, 7.406f);
        m10.curveTo(4.591f, 7.446f, 4.475f, 7.58f, 4.475f, 7.702f);
        m10.curveTo(4.475f, 7.792f, 4.537f, 7.838f, 4.595f, 7.859f);
        m10.curveTo(4.356f, 7.839f, 4.253f, 7.919f, 4.202f, 8.069f);
        m10.curveTo(4.336f, 8.03f, 4.546f, 8.027f, 4.539f, 8.156f);
        m10.lineTo(4.526f, 8.589f);
        m10.curveTo(4.472f, 8.523f, 4.379f, 8.506f, 4.261f, 8.506f);
        m10.curveTo(4.099f, 8.506f, 4.117f, 8.412f, 4.143f, 8.331f);
        m10.curveTo(4.058f, 8.357f, 3.972f, 8.404f, 4.003f, 8.514f);
        m10.curveTo(3.931f, 8.515f, 3.884f, 8.547f, 3.845f, 8.589f);
        m10.curveTo(3.894f, 8.636f, 3.947f, 8.658f, 4.003f, 8.665f);
        m10.curveTo(3.987f, 8.736f, 4.045f, 8.804f, 4.143f, 8.842f);
        m10.curveTo(4.112f, 8.769f, 4.102f, 8.654f, 4.261f, 8.654f);
        m10.curveTo(4.327f, 8.654f, 4.373f, 8.698f, 4.373f, 8.77f);
        m10.curveTo(4.373f, 8.884f, 4.23f, 8.975f, 4.09f, 8.975f);
        m10.curveTo(3.973f, 8.975f, 3.766f, 8.908f, 3.766f, 8.715f);
        m10.curveTo(3.766f, 8.639f, 3.788f, 8.568f, 3.825f, 8.501f);
        m10.lineTo(4.667f, 6.977f);
        m10.close();
        // Lozenge centred at (4.667, 9.158), 0.985 wide (4.174 to 5.159), level with the outline's
        // pinches; its pair is the lozenge centred at y 14.841.
        m10.moveTo(4.174f, 9.158f);
        m10.curveTo(4.369f, 9.136f, 4.582f, 9.031f, 4.667f, 8.848f);
        m10.curveTo(4.751f, 9.031f, 4.964f, 9.136f, 5.159f, 9.158f);
        m10.curveTo(4.964f, 9.181f, 4.751f, 9.285f, 4.667f, 9.469f);
        m10.curveTo(4.582f, 9.285f, 4.369f, 9.181f, 4.174f, 9.158f);
        m10.close();
        // Contour from (4.666, 10.911) up to about y 9.342 and down to the point (4.666, 11.34);
        // it pairs with the contour reaching up to (4.667, 12.66), since 11.34 + 12.66 = 24.
        m10.moveTo(4.666f, 10.911f);
        m10.curveTo(4.591f, 10.871f, 4.475f, 10.736f, 4.475f, 10.615f);
        m10.curveTo(4.475f, 10.525f, 4.537f, 10.478f, 4.595f, 10.458f);
        m10.curveTo(4.356f, 10.478f, 4.253f, 10.397f, 4.202f, 10.248f);
        m10.curveTo(4.336f, 10.286f, 4.546f, 10.29f, 4.539f, 10.16f);
        m10.lineTo(4.526f, 9.728f);
        m10.curveTo(4.472f, 9.794f, 4.379f, 9.811f, 4.261f, 9.811f);
        m10.curveTo(4.099f, 9.811f, 4.117f, 9.905f, 4.143f, 9.986f);
        m10.curveTo(4.058f, 9.96f, 3.972f, 9.913f, 4.003f, 9.802f);
        m10.curveTo(3.931f, 9.801f, 3.884f, 9.77f, 3.845f, 9.728f);
        m10.curveTo(3.894f, 9.681f, 3.947f, 9.658f, 4.003f, 9.652f);
        m10.curveTo(3.987f, 9.58f, 4.045f, 9.513f, 4.143f, 9.475f);
        m10.curveTo(4.112f, 9.547f, 4.102f, 9.663f, 4.261f, 9.663f);
        m10.curveTo(4.327f, 9.663f, 4.373f, 9.619f, 4.373f, 9.547f);
        m10.curveTo(4.373f, 9.433f, 4.23f, 9.342f, 4.09f, 9.342f);
        m10.curveTo(3.973f, 9.342f, 3.766f, 9.409f, 3.766f, 9.601f);
        m10.curveTo(3.766f, 9.678f, 3.788f, 9.749f, 3.825f, 9.816f);
        m10.lineTo(4.666f, 11.34f);
        m10.lineTo(5.508f, 9.816f);
        m10.curveTo(5.545f, 9.749f, 5.567f, 9.678f, 5.567f, 9.601f);
        m10.curveTo(5.567f, 9.409f, 5.36f, 9.342f, 5.243f, 9.342f);
        m10.curveTo(5.103f, 9.342f, 4.96f, 9.433f, 4.96f, 9.547f);
        m10.curveTo(4.96f, 9.619f, 5.006f, 9.663f, 5.072f, 9.663f);
        m10.curveTo(5.231f, 9.663f, 5.221f, 9.547f, 5.19f, 9.475f);
        m10.curveTo(5.288f, 9.513f, 5.346f, 9.58f, 5.33f, 9.652f);
        m10.curveTo(5.386f, 9.658f, 5.439f, 9.681f, 5.488f, 9.728f);
        m10.curveTo(5.449f, 9.77f, 5.402f, 9.801f, 5.33f, 9.802f);
        m10.curveTo(5.361f, 9.913f, 5.275f, 9.96f, 5.19f, 9.986f);
        m10.curveTo(5.216f, 9.905f, 5.234f, 9.811f, 5.072f, 9.811f);
        m10.curveTo(4.954f, 9.811f, 4.861f, 9.794f, 4.807f, 9.728f);
        m10.lineTo(4.794f, 10.16f);
        m10.curveTo(4.787f, 10.29f, 4.997f, 10.286f, 5.131f, 10.248f);
        m10.curveTo(5.08f, 10.397f, 4.977f, 10.478f, 4.738f, 10.458f);
        m10.curveTo(4.796f, 10.478f, 4.858f, 10.525f, 4.858f, 10.615f);
        m10.curveTo(4.858f, 10.736f, 4.742f, 10.871f, 4.666f, 10.911f);
        m10.close();
        // The one inner contour symmetric about y = 12 itself: centred on (4.666, 12), spanning y
        // 11.803 to 12.197 (0.197 either side) and x 4.314 to 5.019.
        m10.moveTo(4.666f, 11.803f);
        m10.curveTo(4.63f, 11.861f, 4.507f, 11.977f, 4.33f, 11.995f);
        m10.curveTo(4.325f, 11.997f, 4.32f, 11.998f, 4.314f, 12.0f);
        m10.curveTo(4.32f, 12.001f, 4.325f, 12.003f, 4.33f, 12.005f);
        m10.curveTo(4.507f, 12.022f, 4.63f, 12.138f, 4.666f, 12.197f);
        m10.curveTo(4.703f, 12.138f, 4.826f, 12.022f, 5.003f, 12.005f);
        m10.curveTo(5.008f, 12.003f, 5.013f, 12.001f, 5.019f, 12.0f);
        m10.curveTo(5.013f, 11.998f, 5.008f, 11.997f, 5.003f, 11.995f);
        m10.curveTo(4.826f, 11.977f, 4.703f, 11.861f, 4.666f, 11.803f);
        m10.close();
        // Reflection across y = 12 of the lozenge at 9.158: same 0.985 width, centred at y 14.841.
        m10.moveTo(5.159f, 14.841f);
        m10.curveTo(4.963f, 14.818f, 4.751f, 14.714f, 4.667f, 14.531f);
        m10.curveTo(4.582f, 14.714f, 4.37f, 14.818f, 4.174f, 14.841f);
        m10.curveTo(4.37f, 14.864f, 4.582f, 14.968f, 4.667f, 15.152f);
        m10.curveTo(4.751f, 14.968f, 4.963f, 14.864f, 5.159f, 14.841f);
        m10.close();
        // Reflection of the contour from 10.911 to 11.34: it runs from (4.667, 13.089) up to the
        // point (4.667, 12.66) and spans down to about y 14.658.
        m10.moveTo(4.667f, 13.089f);
        m10.curveTo(4.742f, 13.128f, 4.858f, 13.263f, 4.858f, 13.385f);
        m10.curveTo(4.858f, 13.475f, 4.796f, 13.521f, 4.738f, 13.542f);
        m10.curveTo(4.977f, 13.521f, 5.08f, 13.602f, 5.131f, 13.752f);
        m10.curveTo(4.997f, 13.713f, 4.787f, 13.709f, 4.794f, 13.839f);
        m10.lineTo(4.807f, 14.271f);
        m10.curveTo(4.861f, 14.206f, 4.954f, 14.188f, 5.072f, 14.188f);
        m10.curveTo(5.234f, 14.188f, 5.216f, 14.095f, 5.19f, 14.014f);
        m10.curveTo(5.275f, 14.04f, 5.361f, 14.086f, 5.33f, 14.197f);
        m10.curveTo(5.402f, 14.198f, 5.449f, 14.23f, 5.488f, 14.271f);
        m10.curveTo(5.439f, 14.319f, 5.386f, 14.341f, 5.33f, 14.348f);
        m10.curveTo(5.346f, 14.419f, 5.288f, 14.487f, 5.19f, 14.525f);
        m10.curveTo(5.221f, 14.452f, 5.231f, 14.337f, 5.072f, 14.337f);
        m10.curveTo(5.006f, 14.337f, 4.96f, 14.38f, 4.96f, 14.453f);
        m10.curveTo(4.96f, 14.567f, 5.103f, 14.658f, 5.243f, 14.658f);
        m10.curveTo(5.36f, 14.658f, 5.567f, 14.591f, 5.567f, 14.398f);
        m10.curveTo(5.567f, 14.321f, 5.545f, 14.251f, 5.508f, 14.184f);
        m10.lineTo(4.667f, 12.66f);
        m10.lineTo(3.825f, 14.184f);
        m10.curveTo(3.788f, 14.251f, 3.766f, 14.321f, 3.766f, 14.398f);
        m10.curveTo(3.766f, 14.591f, 3.973f, 14.658f, 4.09f, 14.658f);
        m10.curveTo(4.23f, 14.658f, 4.373f, 14.567f, 4.373f, 14.453f);
        m10.curveTo(4.373f, 14.38f, 4.327f, 14.337f, 4.261f, 14.337f);
        m10.curveTo(4.102f, 14.337f, 4.112f, 14.452f, 4.143f, 14.525f);
        m10.curveTo(4.045f, 14.487f, 3.987f, 14.419f, 4.003f, 14.348f);
        m10.curveTo(3.947f, 14.341f, 3.894f, 14.319f, 3.845f, 14.271f);
        m10.curveTo(3.884f, 14.23f, 3.931f, 14.198f, 4.003f, 14.197f);
        m10.curveTo(3.972f, 14.086f, 4.058f, 14.04f, 4.143f, 14.014f);
        m10.curveTo(4.117f, 14.095f, 4.099f, 14.188f, 4.261f, 14.188f);
        m10.curveTo(4.379f, 14.188f, 4.472f, 14.206f, 4.526f, 14.271f);
        m10.lineTo(4.539f, 13.839f);
        m10.curveTo(4.546f, 13.709f, 4.336f, 13.713f, 4.202f, 13.752f);
        m10.curveTo(4.253f, 13.602f, 4.356f, 13.521f, 4.595f, 13.542f);
        m10.curveTo(4.537f, 13.521f, 4.475f, 13.475f, 4.475f, 13.385f);
        m10.curveTo(4.475f, 13.263f, 4.591f, 13.128f, 4.667f, 13.089f);
        m10.close();
        // Reflection of the contour from 6.977: its lowest point is (4.667, 17.022) and it spans
        // up to about y 15.024.
        m10.moveTo(4.666f, 16.593f);
        m10.curveTo(4.742f, 16.554f, 4.858f, 16.419f, 4.858f, 16.297f);
        m10.curveTo(4.858f, 16.208f, 4.796f, 16.161f, 4.738f, 16.14f);
        m10.curveTo(4.977f, 16.16f, 5.08f, 16.08f, 5.131f, 15.931f);
        m10.curveTo(4.997f, 15.969f, 4.787f, 15.973f, 4.794f, 15.843f);
        m10.lineTo(4.807f, 15.411f);
        m10.curveTo(4.861f, 15.476f, 4.954f, 15.494f, 5.072f, 15.494f);
        m10.curveTo(5.234f, 15.494f, 5.216f, 15.587f, 5.19f, 15.668f);
        m10.curveTo(5.275f, 15.642f, 5.361f, 15.596f, 5.33f, 15.485f);
        m10.curveTo(5.402f, 15.484f, 5.449f, 15.452f, 5.488f, 15.411f);
        m10.curveTo(5.439f, 15.363f, 5.386f, 15.341f, 5.33f, 15.334f);
        m10.curveTo(5.346f, 15.263f, 5.288f, 15.195f, 5.19f, 15.157f);
        m10.curveTo(5.221f, 15.23f, 5.231f, 15.345f, 5.072f, 15.345f);
        m10.curveTo(5.006f, 15.345f, 4.96f, 15.302f, 4.96f, 15.229f);
        m10.curveTo(4.96f, 15.116f, 5.103f, 15.024f, 5.243f, 15.024f);
        m10.curveTo(5.36f, 15.024f, 5.567f, 15.092f, 5.567f, 15.284f);
        m10.curveTo(5.567f, 15.361f, 5.545f, 15.431f, 5.508f, 15.498f);
        m10.lineTo(4.667f, 17.022f);
        m10.lineTo(3.825f, 15.498f);
        m10.curveTo(3.788f, 15.431f, 3.766f, 15.361f, 3.766f, 15.284f);
        m10.curveTo(3.766f, 15.092f, 3.973f, 15.024f, 4.09f, 15.024f);
        m10.curveTo(4.23f, 15.024f, 4.373f, 15.116f, 4.373f, 15.229f);
        m10.curveTo(4.373f, 15.302f, 4.327f, 15.345f, 4.261f, 15.345f);
        m10.curveTo(4.102f, 15.345f, 4.112f, 15.23f, 4.143f, 15.157f);
        m10.curveTo(4.045f, 15.195f, 3.987f, 15.263f, 4.003f, 15.334f);
        m10.curveTo(3.947f, 15.341f, 3.894f, 15.363f, 3.845f, 15.411f);
        m10.curveTo(3.884f, 15.452f, 3.931f, 15.484f, 4.003f, 15.485f);
        m10.curveTo(3.972f, 15.596f, 4.058f, 15.642f, 4.143f, 15.668f);
        m10.curveTo(4.117f, 15.587f, 4.099f, 15.494f, 4.261f, 15.494f);
        m10.curveTo(4.379f, 15.494f, 4.472f, 15.476f, 4.526f, 15.411f);
        m10.lineTo(4.539f, 15.843f);
        m10.curveTo(4.546f, 15.973f, 4.336f, 15.969f, 4.202f, 15.931f);
        m10.curveTo(4.253f, 16.08f, 4.356f, 16.16f, 4.595f, 16.14f);
        m10.curveTo(4.537f, 16.161f, 4.475f, 16.208f, 4.475f, 16.297f);
        m10.curveTo(4.475f, 16.419f, 4.591f, 16.554f, 4.666f, 16.593f);
        m10.close();
        // Reflection of the small shape from 6.124 to 6.514, spanning 17.485 to 17.875.
        m10.moveTo(4.667f, 17.485f);
        m10.curveTo(4.744f, 17.61f, 4.889f, 17.648f, 5.034f, 17.687f);
        m10.curveTo(4.874f, 17.718f, 4.74f, 17.769f, 4.667f, 17.875f);
        m10.curveTo(4.593f, 17.769f, 4.459f, 17.718f, 4.299f, 17.687f);
        m10.curveTo(4.444f, 17.648f, 4.589f, 17.61f, 4.667f, 17.485f);
        m10.close();
        // Last inner contour, reflecting the first one near the top: it spans y 18.284 to 18.967
        // around x 4.667.
        m10.moveTo(4.667f, 18.838f);
        m10.curveTo(4.667f, 18.838f, 4.847f, 18.967f, 4.908f, 18.902f);
        m10.curveTo(4.963f, 18.844f, 4.863f, 18.657f, 4.763f, 18.472f);
        m10.curveTo(4.729f, 18.407f, 4.694f, 18.343f, 4.667f, 18.284f);
        m10.curveTo(4.639f, 18.343f, 4.604f, 18.407f, 4.57f, 18.472f);
        m10.curveTo(4.47f, 18.657f, 4.37f, 18.844f, 4.425f, 18.902f);
        m10.curveTo(4.486f, 18.967f, 4.667f, 18.838f, 4.667f, 18.838f);
        m10.close();
        // All twelve contours go in as one path with 1 in the third position, the same value the
        // band passes, so the inner contours are filled under the same rule as the band's nested
        // pair rather than as separate shapes.
        IconBuilder.addPath(iconBuilder, m10.getNodes(), 1, brush39, 1.0f, null, 0.0f, 0);
        // Builds from the paths appended in this order: background, edge band, the first pointed
        // shape, the disc, the other 31 pointed shapes, the three freeform shapes and the left
        // ornament. Because the builder was created in this call, repeated calls never accumulate
        // paths.
        return iconBuilder.build();
    }
}
