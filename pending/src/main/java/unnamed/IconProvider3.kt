/*
 * Maps an integer index to a newly built value each time the object is called. The class is a
 * Kotlin function type () -> Any?, and invoke switches on the single index field chosen at
 * construction. Most indices build a Compose ImageVector at 24 dp over a 24 by 24 viewport, either
 * inline or through one of the private builder functions below. The other indices return holder
 * objects, null, Unit, lists, a NumberFormat or a map of link strings. Nothing is cached, so every
 * call allocates afresh, and indices outside 0 to 28 fall through to else and give Unit.
 */
package unnamed

import android.app.Application
import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import java.util.ServiceConfigurationError

/**
 * The only state is index, which is fixed at construction and never changes. Because the class
 * implements () -> Any?, an instance can be passed wherever a no-argument lambda is expected.
 * Calling it just evaluates the when below for that index, so two instances with the same index
 * behave identically and neither remembers earlier results.
 */
class IconProvider3(
    val index: Int,
) :
    () -> Any? {

    /**
     * The return type is Any?, so one function type can cover icons, holders, lists, a format and
     * null; callers must cast the result to whatever their index produces. The when is used as an
     * expression: each branch's last value is the result, and a branch whose block is empty yields
     * Unit.
     */
    override operator fun invoke(): Any? = when (index) {
        // Index 0 builds Action.Remove, a single horizontal bar with round ends. A 24 dp default
        // size over a 24 by 24 viewport means one viewport unit draws as one dp at default size.
        // The build() call after apply turns the builder's accumulated path into the ImageVector
        // that is returned.
        0 -> ImageVector.Builder(
            name = "Action.Remove",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0F,
            viewportHeight = 24.0F,
        ).apply {
            // The fill is opaque black (alpha byte FF). Because stroke is null, strokeLineWidth,
            // cap, join and miter have no visible effect, so only the fill colour, the fillAlpha
            // and the fill type shape what is drawn.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0F,
                stroke = null,
                strokeAlpha = 1.0F,
                strokeLineWidth = 0.0F,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0F,
                pathFillType = PathFillType.NonZero,
            ) {
                // The outline starts at the bar's right tip on its centre line, (21, 12), and goes
                // round the top edge, the left cap and the bottom edge before coming back to this
                // point.
                moveTo(
                    x = 21.0F,
                    y = 12.0F,
                )
                // Each end cap is built from two cubic quarter arcs of radius 0.9. The bar spans y
                // 11.1 to 12.9, so it is 1.8 thick. The control offset 0.497 equals 0.9 × 0.552,
                // the usual factor for approximating a quarter circle with one cubic curve.
                curveTo(
                    x1 = 21.0F,
                    y1 = 11.503F,
                    x2 = 20.597F,
                    y2 = 11.1F,
                    x3 = 20.1F,
                    y3 = 11.1F,
                )
                // The top edge runs from x 20.1 to 3.9, so the flat part is 16.2 long; adding the
                // two 0.9 cap radii gives the full 18-unit bar from x 3 to 21.
                horizontalLineTo(
                    x = 3.9F,
                )
                curveTo(
                    x1 = 3.403F,
                    y1 = 11.1F,
                    x2 = 3.0F,
                    y2 = 11.503F,
                    x3 = 3.0F,
                    y3 = 12.0F,
                )
                // This is the lower quarter arc of the left cap, mirroring the curve just above
                // it. Together the two curves form a half circle of radius 0.9 centred at (3.9,
                // 12).
                curveTo(
                    x1 = 3.0F,
                    y1 = 12.497F,
                    x2 = 3.403F,
                    y2 = 12.9F,
                    x3 = 3.9F,
                    y3 = 12.9F,
                )
                // The bottom edge returns to x 20.1 at y 12.9, parallel to the top edge at 11.1,
                // which keeps the bar a constant 1.8 thick along its whole length.
                horizontalLineTo(
                    x = 20.1F,
                )
                curveTo(
                    x1 = 20.597F,
                    y1 = 12.9F,
                    x2 = 21.0F,
                    y2 = 12.497F,
                    x3 = 21.0F,
                    y3 = 12.0F,
                )
                // The last curve already ends on the start point (21, 12), so close() adds no
                // visible segment; it only marks the contour as closed for filling.
                close()
            }
        }.build()

        // Index 1 builds Other.Route as one path with three contours. The outer contour outlines a
        // band that starts at a triangular head near the top left, bends twice in an S shape and
        // ends in a ring at the bottom right. The other two contours, a circle and a small
        // triangle, become holes in that outline.
        1 -> ImageVector.Builder(
            name = "Other.Route",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0F,
            viewportHeight = 24.0F,
        ).apply {
            // EvenOdd decides whether a point is inside by counting how many contours enclose it,
            // and an odd count is filled. That is why the circle and triangle contours below
            // become holes whichever way they are traced. Under NonZero they would need the
            // opposite winding to stay empty.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0F,
                stroke = null,
                strokeAlpha = 1.0F,
                strokeLineWidth = 0.0F,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0F,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // The outer contour begins at the triangular head's tip near (11.507, 1.051). From
                // there it runs down the left side of the band, round both bends and the ring, and
                // back up to this point.
                moveTo(
                    x = 11.507F,
                    y = 1.051F,
                )
                // This is one edge of the triangular head, running from the tip at (11.507, 1.051)
                // to (5.507, 3.051). Each corner of the head is rounded by a short curve like the
                // one that follows.
                lineTo(
                    x = 5.507F,
                    y = 3.051F,
                )
                curveTo(
                    x1 = 4.814F,
                    y1 = 3.282F,
                    x2 = 4.6F,
                    y2 = 4.191F,
                    x3 = 5.116F,
                    y3 = 4.707F,
                )
                // A short 45-degree stem leads from the head into the band. The points (6.409,
                // 6.0) and (3.616, 8.793) differ by 2.793 on both axes, and the stem joins the
                // outer edge of the lower bend.
                lineTo(
                    x = 6.409F,
                    y = 6.0F,
                )
                lineTo(
                    x = 3.616F,
                    y = 8.793F,
                )
                // These two curves form the outer edge of the lower bend: a half circle centred at
                // (6.823, 12) with a radius of about 4.535. Both endpoints (3.616, 8.793) and
                // (10.03, 15.207) lie 3.207 from that centre on each axis.
                curveTo(
                    x1 = 1.845F,
                    y1 = 10.564F,
                    x2 = 1.845F,
                    y2 = 13.436F,
                    x3 = 3.616F,
                    y3 = 15.207F,
                )
                curveTo(
                    x1 = 5.387F,
                    y1 = 16.978F,
                    x2 = 8.259F,
                    y2 = 16.978F,
                    x3 = 10.03F,
                    y3 = 15.207F,
                )
                // This diagonal crosses from the lower bend to the upper one. Its partner on the
                // inner side runs from (13.366, 9.043) to (8.616, 13.793), a perpendicular
                // distance of 2 away, so the band is 2 wide along this stretch.
                lineTo(
                    x = 14.78F,
                    y = 10.457F,
                )
                // This is the inner edge of the upper bend, with a radius of about 2.889 around
                // (16.823, 12.5). The outer edge traced later has a radius of about 4.889, which
                // again leaves a band 2 wide.
                curveTo(
                    x1 = 15.908F,
                    y1 = 9.329F,
                    x2 = 17.738F,
                    y2 = 9.329F,
                    x3 = 18.866F,
                    y3 = 10.457F,
                )
                curveTo(
                    x1 = 19.994F,
                    y1 = 11.585F,
                    x2 = 19.994F,
                    y2 = 13.415F,
                    x3 = 18.866F,
                    y3 = 14.543F,
                )
                // The band leaves the bend towards the ring. The ring is a circle of radius 3
                // centred at (14.823, 20), and the following curves trace its outer edge starting
                // from where the band meets it.
                lineTo(
                    x = 16.117F,
                    y = 17.292F,
                )
                curveTo(
                    x1 = 15.725F,
                    y1 = 17.105F,
                    x2 = 15.286F,
                    y2 = 17.0F,
                    x3 = 14.823F,
                    y3 = 17.0F,
                )
                // Each curve is a quarter of the ring's outer circle. The control offset 1.657
                // equals 3 × 0.552, and the four curves together cover x 11.823 to 17.823 and y 17
                // to 23.
                curveTo(
                    x1 = 13.166F,
                    y1 = 17.0F,
                    x2 = 11.823F,
                    y2 = 18.343F,
                    x3 = 11.823F,
                    y3 = 20.0F,
                )
                curveTo(
                    x1 = 11.823F,
                    y1 = 21.657F,
                    x2 = 13.166F,
                    y2 = 23.0F,
                    x3 = 14.823F,
                    y3 = 23.0F,
                )
                curveTo(
                    x1 = 16.48F,
                    y1 = 23.0F,
                    x2 = 17.823F,
                    y2 = 21.657F,
                    x3 = 17.823F,
                    y3 = 20.0F,
                )
                curveTo(
                    x1 = 17.823F,
                    y1 = 19.537F,
                    x2 = 17.718F,
                    y2 = 19.098F,
                    x3 = 17.531F,
                    y3 = 18.706F,
                )
                // The band rejoins the ring at its other side. The opening between (16.117,
                // 17.292) and (17.531, 18.706) is where the band enters the ring, so only the rest
                // of the ring's circumference is traced.
                lineTo(
                    x = 20.28F,
                    y = 15.957F,
                )
                // This is the outer arc of the upper bend, with a radius of about 4.889 around
                // (16.823, 12.5). Both (20.28, 15.957) and (20.28, 9.043) lie 3.457 from that
                // centre on each axis.
                curveTo(
                    x1 = 22.19F,
                    y1 = 14.048F,
                    x2 = 22.19F,
                    y2 = 10.952F,
                    x3 = 20.28F,
                    y3 = 9.043F,
                )
                curveTo(
                    x1 = 18.371F,
                    y1 = 7.133F,
                    x2 = 15.275F,
                    y2 = 7.133F,
                    x3 = 13.366F,
                    y3 = 9.043F,
                )
                lineTo(
                    x = 8.616F,
                    y = 13.793F,
                )
                // This is the inner edge of the lower bend, with a radius of about 2.536 around
                // (6.823, 12). Since 4.535 − 2.536 is about 2, the band has the same width here as
                // it has around the upper bend.
                curveTo(
                    x1 = 7.626F,
                    y1 = 14.783F,
                    x2 = 6.02F,
                    y2 = 14.783F,
                    x3 = 5.03F,
                    y3 = 13.793F,
                )
                curveTo(
                    x1 = 4.04F,
                    y1 = 12.803F,
                    x2 = 4.04F,
                    y2 = 11.197F,
                    x3 = 5.03F,
                    y3 = 10.207F,
                )
                // The contour heads back towards the head. The inner stem from (7.823, 7.414) to
                // (9.116, 8.707) runs parallel to the outer stem at (6.409, 6.0) to (3.616,
                // 8.793).
                lineTo(
                    x = 7.823F,
                    y = 7.414F,
                )
                lineTo(
                    x = 9.116F,
                    y = 8.707F,
                )
                curveTo(
                    x1 = 9.632F,
                    y1 = 9.223F,
                    x2 = 10.541F,
                    y2 = 9.009F,
                    x3 = 10.772F,
                    y3 = 8.316F,
                )
                // This is the head's right side, running up towards the tip. The curve after it
                // rounds the tip and lands exactly on the start point (11.507, 1.051), so close()
                // adds no extra segment.
                lineTo(
                    x = 12.772F,
                    y = 2.316F,
                )
                curveTo(
                    x1 = 13.027F,
                    y1 = 1.55F,
                    x2 = 12.273F,
                    y2 = 0.796F,
                    x3 = 11.507F,
                    y3 = 1.051F,
                )
                // This ends the outer contour. A moveTo after close() starts an independent
                // contour inside the same path, and that contour shares this path's fill and fill
                // type.
                close()
                // The second contour is a circle of radius about 1.285 centred near (14.822,
                // 20.035). It lies inside the ring of radius 3 centred at (14.823, 20), so EvenOdd
                // turns it into the ring's hole and leaves a band roughly 1.7 wide.
                moveTo(
                    x = 16.107F,
                    y = 20.035F,
                )
                curveTo(
                    x1 = 16.107F,
                    y1 = 20.744F,
                    x2 = 15.532F,
                    y2 = 21.32F,
                    x3 = 14.822F,
                    y3 = 21.32F,
                )
                curveTo(
                    x1 = 14.112F,
                    y1 = 21.32F,
                    x2 = 13.537F,
                    y2 = 20.744F,
                    x3 = 13.537F,
                    y3 = 20.035F,
                )
                curveTo(
                    x1 = 13.537F,
                    y1 = 19.325F,
                    x2 = 14.112F,
                    y2 = 18.749F,
                    x3 = 14.822F,
                    y3 = 18.749F,
                )
                curveTo(
                    x1 = 15.532F,
                    y1 = 18.749F,
                    x2 = 16.107F,
                    y2 = 19.325F,
                    x3 = 16.107F,
                    y3 = 20.035F,
                )
                close()
                // The third contour is a small triangle through (10.566, 3.061), (7.392, 4.11) and
                // (9.444, 6.497), lying inside the head, which EvenOdd cuts out. The mixed f and F
                // suffixes in these literals give identical Float values.
                moveTo(
                    x = 10.566f,
                    y = 3.061f,
                )
                lineTo(
                    x = 7.392F,
                    y = 4.11F,
                )
                curveTo(
                    x1 = 7.225F,
                    y1 = 4.165F,
                    x2 = 7.189F,
                    y2 = 4.235F,
                    x3 = 7.329F,
                    y3 = 4.375F,
                )
                lineTo(
                    x = 9.444F,
                    y = 6.497F,
                )
                curveTo(
                    x1 = 9.583F,
                    y1 = 6.637F,
                    x2 = 9.653F,
                    y2 = 6.601F,
                    x3 = 9.709F,
                    y3 = 6.434F,
                )
                lineTo(
                    x = 10.768F,
                    y = 3.263F,
                )
                curveTo(
                    x1 = 10.834f,
                    y1 = 3.067f,
                    x2 = 10.781f,
                    y2 = 2.99f,
                    x3 = 10.566f,
                    y3 = 3.061f,
                )
                close()
            }
        }.build()

        // Index 2 builds Flag.Russia from four separately filled paths painted in order, so where
        // they overlap the later path covers the earlier ones. The sizes are written as 24f.dp
        // rather than 24.0.dp, and both produce the same 24 dp.
        2 -> ImageVector.Builder(
            name = "Flag.Russia",
            defaultWidth = 24f.dp,
            defaultHeight = 24f.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // The middle band is a plain rectangle from x 1.5 to 22.5 and y 8.625 to 15.375, which
            // is 6.75 tall. The next two bands overlap it by 0.75 at the bottom and at the top, so
            // the part left visible after painting runs from 9.375 to 14.625, 5.25 tall, the same
            // height as the other two bands.
            path(
                fill = SolidColor(Color(0xFF0039A6)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // The rectangle is traced with vertical and horizontal line commands from its
                // top-left corner. With a single contour, the EvenOdd fill type makes the
                // direction of tracing irrelevant.
                moveTo(x = 1.5f, y = 8.625f)
                verticalLineTo(y = 15.375f)
                horizontalLineTo(x = 22.5f)
                verticalLineTo(y = 8.625f)
                horizontalLineTo(x = 1.5f)
                close()
            }
            // The bottom band runs from y 14.625 to 19.875, which is 5.25 tall, and its two lower
            // corners are rounded. It is painted after the middle band, so its top 0.75 covers the
            // middle band's lower edge and no seam can show between them.
            path(
                fill = SolidColor(Color(0xFFD52B1E)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // The band starts at y 14.625, which is inside the middle band's lower edge at
                // 15.375. That gives the 0.75 overlap described for the middle band.
                moveTo(x = 1.5f, y = 14.625f)
                verticalLineTo(y = 16.275f)
                // The corner rounding spans 3.6 in each direction. Starting from (1.5, 16.275),
                // three curves reach (5.1, 19.875), passing through (1.745, 18.646) and (2.729,
                // 19.63) on the way.
                curveTo(
                    x1 = 1.5f,
                    y1 = 17.535f,
                    x2 = 1.5f,
                    y2 = 18.165f,
                    x3 = 1.745f,
                    y3 = 18.646f,
                )
                curveTo(
                    x1 = 1.961f,
                    y1 = 19.07f,
                    x2 = 2.305f,
                    y2 = 19.414f,
                    x3 = 2.729f,
                    y3 = 19.63f,
                )
                curveTo(
                    x1 = 3.21f,
                    y1 = 19.875f,
                    x2 = 3.84f,
                    y2 = 19.875f,
                    x3 = 5.1f,
                    y3 = 19.875f,
                )
                // This straight bottom edge runs between the two corner curves from x 5.1 to 18.9.
                // The right corner mirrors the left one about x = 12, since 5.1 + 18.9 = 24.
                horizontalLineTo(x = 18.9f)
                curveTo(
                    x1 = 20.16f,
                    y1 = 19.875f,
                    x2 = 20.79f,
                    y2 = 19.875f,
                    x3 = 21.271f,
                    y3 = 19.63f,
                )
                curveTo(
                    x1 = 21.695f,
                    y1 = 19.414f,
                    x2 = 22.039f,
                    y2 = 19.07f,
                    x3 = 22.255f,
                    y3 = 18.646f,
                )
                curveTo(
                    x1 = 22.5f,
                    y1 = 18.165f,
                    x2 = 22.5f,
                    y2 = 17.535f,
                    x3 = 22.5f,
                    y3 = 16.275f,
                )
                verticalLineTo(y = 14.625f)
                horizontalLineTo(x = 1.5f)
                close()
            }
            // The top band runs from y 4.125 to 9.375 and mirrors the bottom band's rounded
            // corners. It is painted third, so its lower 0.75 covers the middle band's top edge.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // The top edge sits at y 4.125. That gives the flag a height of 19.875 − 4.125 =
                // 15.75 against a width of 22.5 − 1.5 = 21, a ratio of 4:3.
                moveTo(x = 5.1f, y = 4.125f)
                curveTo(
                    x1 = 3.84f,
                    y1 = 4.125f,
                    x2 = 3.21f,
                    y2 = 4.125f,
                    x3 = 2.729f,
                    y3 = 4.37f,
                )
                curveTo(
                    x1 = 2.305f,
                    y1 = 4.586f,
                    x2 = 1.961f,
                    y2 = 4.93f,
                    x3 = 1.745f,
                    y3 = 5.354f,
                )
                curveTo(
                    x1 = 1.5f,
                    y1 = 5.835f,
                    x2 = 1.5f,
                    y2 = 6.465f,
                    x3 = 1.5f,
                    y3 = 7.725f,
                )
                // The band stops at y 9.375, which is 0.75 below the middle band's top edge at
                // 8.625. This overlap is the part it paints over.
                verticalLineTo(y = 9.375f)
                horizontalLineTo(x = 22.5f)
                verticalLineTo(y = 7.725f)
                curveTo(
                    x1 = 22.5f,
                    y1 = 6.465f,
                    x2 = 22.5f,
                    y2 = 5.835f,
                    x3 = 22.255f,
                    y3 = 5.354f,
                )
                curveTo(
                    x1 = 22.039f,
                    y1 = 4.93f,
                    x2 = 21.695f,
                    y2 = 4.586f,
                    x3 = 21.271f,
                    y3 = 4.37f,
                )
                curveTo(
                    x1 = 20.79f,
                    y1 = 4.125f,
                    x2 = 20.16f,
                    y2 = 4.125f,
                    x3 = 18.9f,
                    y3 = 4.125f,
                )
                horizontalLineTo(x = 5.1f)
                close()
            }
            // The border overlay is black at fillAlpha 0.32, so it darkens what lies beneath
            // rather than hiding it. It has two contours: an inner rounded rectangle inset by 0.45
            // (x 1.95 to 22.05) and the full flag outline (x 1.5 to 22.5). EvenOdd fills only the
            // 0.45-wide ring between them.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 0.32f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // The inner contour's corners span from y 16.275 to 19.425 and from x 1.95 to 5.1,
                // which is 3.15. That equals the outer corner span of 3.6 minus the 0.45 inset, so
                // the ring stays an even width all the way round each corner.
                moveTo(x = 1.95f, y = 7.725f)
                verticalLineTo(y = 16.275f)
                curveTo(
                    x1 = 1.95f,
                    y1 = 16.913f,
                    x2 = 1.95f,
                    y2 = 17.364f,
                    x3 = 1.979f,
                    y3 = 17.716f,
                )
                curveTo(
                    x1 = 2.008f,
                    y1 = 18.063f,
                    x2 = 2.061f,
                    y2 = 18.275f,
                    x3 = 2.146f,
                    y3 = 18.442f,
                )
                curveTo(
                    x1 = 2.319f,
                    y1 = 18.781f,
                    x2 = 2.594f,
                    y2 = 19.056f,
                    x3 = 2.933f,
                    y3 = 19.229f,
                )
                curveTo(
                    x1 = 3.099f,
                    y1 = 19.314f,
                    x2 = 3.311f,
                    y2 = 19.368f,
                    x3 = 3.659f,
                    y3 = 19.396f,
                )
                curveTo(
                    x1 = 4.011f,
                    y1 = 19.425f,
                    x2 = 4.463f,
                    y2 = 19.425f,
                    x3 = 5.1f,
                    y3 = 19.425f,
                )
                horizontalLineTo(x = 18.9f)
                curveTo(
                    x1 = 19.538f,
                    y1 = 19.425f,
                    x2 = 19.989f,
                    y2 = 19.425f,
                    x3 = 20.341f,
                    y3 = 19.396f,
                )
                curveTo(
                    x1 = 20.688f,
                    y1 = 19.368f,
                    x2 = 20.9f,
                    y2 = 19.314f,
                    x3 = 21.067f,
                    y3 = 19.229f,
                )
                curveTo(
                    x1 = 21.406f,
                    y1 = 19.056f,
                    x2 = 21.681f,
                    y2 = 18.781f,
                    x3 = 21.854f,
                    y3 = 18.442f,
                )
                curveTo(
                    x1 = 21.939f,
                    y1 = 18.275f,
                    x2 = 21.993f,
                    y2 = 18.063f,
                    x3 = 22.021f,
                    y3 = 17.716f,
                )
                curveTo(
                    x1 = 22.05f,
                    y1 = 17.364f,
                    x2 = 22.05f,
                    y2 = 16.913f,
                    x3 = 22.05f,
                    y3 = 16.275f,
                )
                // The right side of the inset contour runs at x 22.05, which is 0.45 inside the
                // flag's right edge at 22.5.
                verticalLineTo(y = 7.725f)
                curveTo(
                    x1 = 22.05f,
                    y1 = 7.088f,
                    x2 = 22.05f,
                    y2 = 6.636f,
                    x3 = 22.021f,
                    y3 = 6.284f,
                )
                curveTo(
                    x1 = 21.993f,
                    y1 = 5.936f,
                    x2 = 21.939f,
                    y2 = 5.724f,
                    x3 = 21.854f,
                    y3 = 5.558f,
                )
                curveTo(
                    x1 = 21.681f,
                    y1 = 5.219f,
                    x2 = 21.406f,
                    y2 = 4.944f,
                    x3 = 21.067f,
                    y3 = 4.771f,
                )
                curveTo(
                    x1 = 20.9f,
                    y1 = 4.686f,
                    x2 = 20.688f,
                    y2 = 4.633f,
                    x3 = 20.341f,
                    y3 = 4.604f,
                )
                curveTo(
                    x1 = 19.989f,
                    y1 = 4.575f,
                    x2 = 19.538f,
                    y2 = 4.575f,
                    x3 = 18.9f,
                    y3 = 4.575f,
                )
                horizontalLineTo(x = 5.1f)
                curveTo(
                    x1 = 4.463f,
                    y1 = 4.575f,
                    x2 = 4.011f,
                    y2 = 4.575f,
                    x3 = 3.659f,
                    y3 = 4.604f,
                )
                curveTo(
                    x1 = 3.311f,
                    y1 = 4.633f,
                    x2 = 3.099f,
                    y2 = 4.686f,
                    x3 = 2.933f,
                    y3 = 4.771f,
                )
                curveTo(
                    x1 = 2.594f,
                    y1 = 4.944f,
                    x2 = 2.319f,
                    y2 = 5.219f,
                    x3 = 2.146f,
                    y3 = 5.558f,
                )
                curveTo(
                    x1 = 2.061f,
                    y1 = 5.724f,
                    x2 = 2.008f,
                    y2 = 5.936f,
                    x3 = 1.979f,
                    y3 = 6.284f,
                )
                curveTo(
                    x1 = 1.95f,
                    y1 = 6.636f,
                    x2 = 1.95f,
                    y2 = 7.088f,
                    x3 = 1.95f,
                    y3 = 7.725f,
                )
                close()
                // The outer contour repeats the top band's and bottom band's outline point for
                // point, so the ring's outer edge coincides with the flag edge. If either band's
                // corners are changed, this contour must change with them, or the tint will no
                // longer line up with the bands.
                moveTo(x = 2.729f, y = 4.37f)
                curveTo(
                    x1 = 3.21f,
                    y1 = 4.125f,
                    x2 = 3.84f,
                    y2 = 4.125f,
                    x3 = 5.1f,
                    y3 = 4.125f,
                )
                horizontalLineTo(x = 18.9f)
                curveTo(
                    x1 = 20.16f,
                    y1 = 4.125f,
                    x2 = 20.79f,
                    y2 = 4.125f,
                    x3 = 21.271f,
                    y3 = 4.37f,
                )
                curveTo(
                    x1 = 21.695f,
                    y1 = 4.586f,
                    x2 = 22.039f,
                    y2 = 4.93f,
                    x3 = 22.255f,
                    y3 = 5.354f,
                )
                curveTo(
                    x1 = 22.5f,
                    y1 = 5.835f,
                    x2 = 22.5f,
                    y2 = 6.465f,
                    x3 = 22.5f,
                    y3 = 7.725f,
                )
                verticalLineTo(y = 16.275f)
                curveTo(
                    x1 = 22.5f,
                    y1 = 17.535f,
                    x2 = 22.5f,
                    y2 = 18.165f,
                    x3 = 22.255f,
                    y3 = 18.646f,
                )
                curveTo(
                    x1 = 22.039f,
                    y1 = 19.07f,
                    x2 = 21.695f,
                    y2 = 19.414f,
                    x3 = 21.271f,
                    y3 = 19.63f,
                )
                curveTo(
                    x1 = 20.79f,
                    y1 = 19.875f,
                    x2 = 20.16f,
                    y2 = 19.875f,
                    x3 = 18.9f,
                    y3 = 19.875f,
                )
                horizontalLineTo(x = 5.1f)
                curveTo(
                    x1 = 3.84f,
                    y1 = 19.875f,
                    x2 = 3.21f,
                    y2 = 19.875f,
                    x3 = 2.729f,
                    y3 = 19.63f,
                )
                curveTo(
                    x1 = 2.305f,
                    y1 = 19.414f,
                    x2 = 1.961f,
                    y2 = 19.07f,
                    x3 = 1.745f,
                    y3 = 18.646f,
                )
                curveTo(
                    x1 = 1.5f,
                    y1 = 18.165f,
                    x2 = 1.5f,
                    y2 = 17.535f,
                    x3 = 1.5f,
                    y3 = 16.275f,
                )
                verticalLineTo(y = 7.725f)
                curveTo(
                    x1 = 1.5f,
                    y1 = 6.465f,
                    x2 = 1.5f,
                    y2 = 5.835f,
                    x3 = 1.745f,
                    y3 = 5.354f,
                )
                curveTo(
                    x1 = 1.961f,
                    y1 = 4.93f,
                    x2 = 2.305f,
                    y2 = 4.586f,
                    x3 = 2.729f,
                    y3 = 4.37f,
                )
                // Closing here completes both contours. Together they follow the flag's entire
                // outline, so the tinted ring lies across all three bands.
                close()
            }
        }.build()

        // Index 3 passes a freshly created, empty LinkedHashMap to LinkedMapHolder. Each call
        // constructs a new map, so no map instance is shared between results of separate calls.
        3 -> LinkedMapHolder(LinkedHashMap())
        // Indices 4, 8 and 24 all return null, so a null result on its own does not tell a caller
        // which of those indices produced it.
        4 -> null
        // Index 5 builds Brand.Sbp from eight opaque polygons painted in order with NonZero fill,
        // each made only of straight edges. Neighbouring pieces repeat exact vertices such as
        // (8.226, 11.173) and (17.382, 9.308), so their edges meet without gaps. Moving one of
        // these vertices therefore means changing it in every path that lists it.
        5 -> ImageVector.Builder(
            name = "Brand.Sbp",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0F,
            viewportHeight = 24.0F,
        ).apply {
            // The first piece is a quadrilateral on the left side. Like all eight pieces it has
            // fillAlpha 1 and no stroke, so wherever two pieces overlap, the later one's colour is
            // what shows.
            path(
                fill = SolidColor(Color(0xFF5B57A2)),
                fillAlpha = 1.0F,
                stroke = null,
                strokeAlpha = 1.0F,
                strokeLineWidth = 0.0F,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0F,
                pathFillType = PathFillType.NonZero,
            ) {
                // The shape's vertical edge runs along x 8.226 from y 11.173 to 12.831. The final
                // lineTo returns to the start point, so close() adds no segment of its own.
                moveTo(
                    x = 6.618F,
                    y = 8.455F,
                )
                lineTo(
                    x = 8.226F,
                    y = 11.173F,
                )
                verticalLineTo(
                    y = 12.831F,
                )
                lineTo(
                    x = 6.62F,
                    y = 15.544F,
                )
                lineTo(
                    x = 6.618F,
                    y = 8.455F,
                )
                close()
            }
            // The second piece is a quadrilateral from (12.792, 10.184) out to the tip (17.382,
            // 9.308). It shares that tip with the fourth piece, which keeps the two pieces flush
            // against each other.
            path(
                fill = SolidColor(Color(0xFFD90751)),
                fillAlpha = 1.0F,
                stroke = null,
                strokeAlpha = 1.0F,
                strokeLineWidth = 0.0F,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0F,
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(
                    x = 12.792F,
                    y = 10.184F,
                )
                lineTo(
                    x = 14.299F,
                    y = 9.31F,
                )
                lineTo(
                    x = 17.382F,
                    y = 9.308F,
                )
                lineTo(
                    x = 12.792F,
                    y = 11.967F,
                )
                verticalLineTo(
                    y = 10.184F,
                )
                close()
            }
            // The third piece is a strip between x 11.18 and 12.792. Its top vertex (11.18, 5.721)
            // is also a corner of the fourth piece, so the two meet exactly there.
            path(
                fill = SolidColor(Color(0xFFFAB718)),
                fillAlpha = 1.0F,
                stroke = null,
                strokeAlpha = 1.0F,
                strokeLineWidth = 0.0F,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0F,
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(
                    x = 12.783F,
                    y = 8.439F,
                )
                lineTo(
                    x = 12.792F,
                    y = 12.037F,
                )
                lineTo(
                    x = 11.18F,
                    y = 11.101F,
                )
                verticalLineTo(
                    y = 5.721F,
                )
                lineTo(
                    x = 12.783F,
                    y = 8.439F,
                )
                close()
            }
            // The fourth piece joins (11.18, 5.721) to the tip (17.382, 9.308). Like every piece
            // here, it ends with a lineTo back to its own start, so close() only marks the contour
            // as closed.
            path(
                fill = SolidColor(Color(0xFFED6F26)),
                fillAlpha = 1.0F,
                stroke = null,
                strokeAlpha = 1.0F,
                strokeLineWidth = 0.0F,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0F,
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(
                    x = 17.382F,
                    y = 9.308F,
                )
                lineTo(
                    x = 14.298F,
                    y = 9.31F,
                )
                lineTo(
                    x = 12.783F,
                    y = 8.439F,
                )
                lineTo(
                    x = 11.18F,
                    y = 5.721F,
                )
                lineTo(
                    x = 17.382F,
                    y = 9.308F,
                )
                close()
            }
            // The fifth piece is the lower counterpart of the third one. It spans y 12.894 to
            // 18.279 on the same strip from x 11.18 to about 12.792.
            path(
                fill = SolidColor(Color(0xFF63B22F)),
                fillAlpha = 1.0F,
                stroke = null,
                strokeAlpha = 1.0F,
                strokeLineWidth = 0.0F,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0F,
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(
                    x = 12.792F,
                    y = 15.559F,
                )
                verticalLineTo(
                    y = 13.813F,
                )
                lineTo(
                    x = 11.18F,
                    y = 12.894F,
                )
                lineTo(
                    x = 11.181F,
                    y = 18.279F,
                )
                lineTo(
                    x = 12.792F,
                    y = 15.559F,
                )
                close()
            }
            // The sixth piece is a long shape running from the left quadrilateral's corner (6.618,
            // 8.455) out to (17.375, 14.69). That end point is the lower counterpart of the upper
            // tip at (17.382, 9.308).
            path(
                fill = SolidColor(Color(0xFF1487C9)),
                fillAlpha = 1.0F,
                stroke = null,
                strokeAlpha = 1.0F,
                strokeLineWidth = 0.0F,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0F,
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(
                    x = 14.295F,
                    y = 14.693F,
                )
                lineTo(
                    x = 8.226F,
                    y = 11.173F,
                )
                lineTo(
                    x = 6.618F,
                    y = 8.455F,
                )
                lineTo(
                    x = 17.375F,
                    y = 14.69F,
                )
                lineTo(
                    x = 14.295F,
                    y = 14.693F,
                )
                close()
            }
            // The seventh piece fills the space between the fifth and sixth pieces. It reuses
            // their vertices (12.792, 15.559), (14.295, 14.693) and (17.375, 14.69).
            path(
                fill = SolidColor(Color(0xFF017F36)),
                fillAlpha = 1.0F,
                stroke = null,
                strokeAlpha = 1.0F,
                strokeLineWidth = 0.0F,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0F,
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(
                    x = 11.181F,
                    y = 18.279F,
                )
                lineTo(
                    x = 12.792F,
                    y = 15.559F,
                )
                lineTo(
                    x = 14.295F,
                    y = 14.693F,
                )
                lineTo(
                    x = 17.375F,
                    y = 14.69F,
                )
                lineTo(
                    x = 11.181F,
                    y = 18.279F,
                )
                close()
            }
            // The eighth piece is a small quadrilateral below the first one. It shares the first
            // piece's corners (6.62, 15.544) and (8.226, 12.831), closing the shape around the
            // left-hand quadrilateral.
            path(
                fill = SolidColor(Color(0xFF984995)),
                fillAlpha = 1.0F,
                stroke = null,
                strokeAlpha = 1.0F,
                strokeLineWidth = 0.0F,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0F,
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(
                    x = 6.62F,
                    y = 15.544F,
                )
                lineTo(
                    x = 11.193F,
                    y = 12.894F,
                )
                lineTo(
                    x = 9.656F,
                    y = 12.002F,
                )
                lineTo(
                    x = 8.226F,
                    y = 12.831F,
                )
                lineTo(
                    x = 6.62F,
                    y = 15.544F,
                )
                close()
            }
        }.build()

        // Index 6 returns the object obtained from ApplicationHolder.androidApplication(), cast to
        // Application. Unlike the icon branches, this one builds nothing new; it returns whatever
        // object that call supplies.
        6 -> {
            // The local is typed as Context, so at this point any Context subclass is accepted.
            // The narrower type is only checked by the cast on the next line.
            val context: Context = ApplicationHolder.androidApplication()
            // This uses as, not as?, so if the object is any Context other than an Application the
            // branch throws ClassCastException instead of returning null. The cast value is the
            // branch result.
            context as Application
        }
        // Index 7 builds Action.Search as one EvenOdd path. The outer contour traces the lens
        // circle with a handle leading off it, and a second circle inside becomes the hole that
        // turns the lens into a ring.
        7 -> ImageVector.Builder(
            name = "Action.Search",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0F,
            viewportHeight = 24.0F,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0F,
                stroke = null,
                strokeAlpha = 1.0F,
                strokeLineWidth = 0.0F,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0F,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // The outer lens circle is centred at (10.75, 10.75) with radius 7.25, spanning x
                // 3.5 to 18. The control offset 4.004 equals 7.25 × 0.552, which makes each curve
                // a quarter circle.
                moveTo(
                    x = 10.75F,
                    y = 3.5F,
                )
                curveTo(
                    x1 = 6.746F,
                    y1 = 3.5F,
                    x2 = 3.5F,
                    y2 = 6.746F,
                    x3 = 3.5F,
                    y3 = 10.75F,
                )
                curveTo(
                    x1 = 3.5F,
                    y1 = 14.754F,
                    x2 = 6.746F,
                    y2 = 18.0F,
                    x3 = 10.75F,
                    y3 = 18.0F,
                )
                // Instead of completing the circle, this curve leaves it at (15.2, 16.473) to
                // start the handle. The handle then runs at 45 degrees out to its rounded tip.
                curveTo(
                    x1 = 12.427F,
                    y1 = 18.0F,
                    x2 = 13.972F,
                    y2 = 17.43F,
                    x3 = 15.2F,
                    y3 = 16.473F,
                )
                lineTo(
                    x = 19.463F,
                    y = 20.736F,
                )
                // These two curves round the handle's tip around (20.1, 20.1) with radius 0.9. The
                // endpoints (19.463, 20.736) and (20.736, 19.464) are about 1.8 apart, so the
                // handle is 1.8 wide.
                curveTo(
                    x1 = 19.815F,
                    y1 = 21.088F,
                    x2 = 20.385F,
                    y2 = 21.088F,
                    x3 = 20.736F,
                    y3 = 20.736F,
                )
                curveTo(
                    x1 = 21.088F,
                    y1 = 20.385F,
                    x2 = 21.088F,
                    y2 = 19.815F,
                    x3 = 20.736F,
                    y3 = 19.464F,
                )
                // This is the handle's other side, returning to the lens at (16.473, 15.201). Its
                // two sides are 1.8 apart, matching the 1.8 thickness of the lens ring.
                lineTo(
                    x = 16.473F,
                    y = 15.201F,
                )
                curveTo(
                    x1 = 17.43F,
                    y1 = 13.972F,
                    x2 = 18.0F,
                    y2 = 12.428F,
                    x3 = 18.0F,
                    y3 = 10.75F,
                )
                curveTo(
                    x1 = 18.0F,
                    y1 = 6.746F,
                    x2 = 14.754F,
                    y2 = 3.5F,
                    x3 = 10.75F,
                    y3 = 3.5F,
                )
                close()
                // The inner circle has radius 5.45 (x 5.3 to 16.2) around the same centre as the
                // lens. EvenOdd makes it the hole, leaving a ring 7.25 − 5.45 = 1.8 thick.
                moveTo(
                    x = 10.75F,
                    y = 5.3F,
                )
                curveTo(
                    x1 = 7.74F,
                    y1 = 5.3F,
                    x2 = 5.3F,
                    y2 = 7.74F,
                    x3 = 5.3F,
                    y3 = 10.75F,
                )
                curveTo(
                    x1 = 5.3F,
                    y1 = 13.76F,
                    x2 = 7.74F,
                    y2 = 16.2F,
                    x3 = 10.75F,
                    y3 = 16.2F,
                )
                curveTo(
                    x1 = 13.76F,
                    y1 = 16.2F,
                    x2 = 16.2F,
                    y2 = 13.76F,
                    x3 = 16.2F,
                    y3 = 10.75F,
                )
                curveTo(
                    x1 = 16.2F,
                    y1 = 7.74F,
                    x2 = 13.76F,
                    y2 = 5.3F,
                    x3 = 10.75F,
                    y3 = 5.3F,
                )
                close()
            }
        }.build()

        // Index 8 returns null, just as indices 4 and 24 do.
        8 -> null
        // Index 9 gives a one-element list holding a new BundledService. Any Throwable raised
        // while building the array or its iterator, including from the BundledService constructor,
        // is rethrown as ServiceConfigurationError with the original message and cause. Draining
        // the iterator happens outside the try, so failures at that stage are not wrapped.
        9 -> {
            val iterator = try {
                // arrayOf(...).asList() gives a fixed-size List view over the array, and
                // iterator() walks that view. Because the service object is constructed inside
                // this expression, its failures reach the catch below.
                arrayOf(BundledService()).asList().iterator()
            } catch (e: Throwable) {
                // ServiceConfigurationError extends Error rather than Exception, so a caller's
                // catch for Exception will not intercept it.
                throw ServiceConfigurationError(e.message, e)
            }
            // asSequence().toList() drains the one-shot iterator into a new list. Draining the
            // same iterator a second time would give an empty list, which is why the list is built
            // once here.
            iterator.asSequence().toList()
        }
        // Index 10 has the same shape as index 9 but uses an empty array of PluggableService. It
        // therefore always returns an empty list, and the catch could only run if creating the
        // empty array or its iterator threw.
        10 -> {
            val iterator = try {
                arrayOf<PluggableService>().asList().iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
            // With no elements to drain, this produces an empty list on every call.
            iterator.asSequence().toList()
        }
        // Index 11 builds Action.Share: a curved arrow outline made of an outer contour and an
        // inner contour, filled under NonZero.
        11 -> ImageVector.Builder(
            name = "Action.Share",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0F,
            viewportHeight = 24.0F,
        ).apply {
            // Under NonZero, the inner contour becomes a hole only because it winds in the
            // opposite direction to the outer one. Reversing the point order of either contour
            // would fill the arrow in solid.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0F,
                stroke = null,
                strokeAlpha = 1.0F,
                strokeLineWidth = 0.0F,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0F,
                pathFillType = PathFillType.NonZero,
            ) {
                // The outer contour starts at the stem's top, (10, 5.87). It runs down to sweep
                // out the curved tail to (2.1, 17.685), comes back to the stem and goes round the
                // arrowhead before returning here.
                moveTo(
                    x = 10.0F,
                    y = 5.87F,
                )
                lineTo(
                    x = 9.999F,
                    y = 7.987F,
                )
                lineTo(
                    x = 9.978F,
                    y = 7.992F,
                )
                curveTo(
                    x1 = 5.446F,
                    y1 = 8.931F,
                    x2 = 2.1F,
                    y2 = 12.947F,
                    x3 = 2.1F,
                    y3 = 17.685F,
                )
                curveTo(
                    x1 = 2.1F,
                    y1 = 18.03F,
                    x2 = 2.117F,
                    y2 = 18.373F,
                    x3 = 2.152F,
                    y3 = 18.713F,
                )
                curveTo(
                    x1 = 2.235F,
                    y1 = 19.524F,
                    x2 = 3.268F,
                    y2 = 19.816F,
                    x3 = 3.763F,
                    y3 = 19.168F,
                )
                // The tail's lower edge rejoins the stem at (9.999, 15.64). The short step down to
                // (10, 18.135) begins the lower barb of the arrowhead.
                curveTo(
                    x1 = 5.305F,
                    y1 = 17.216F,
                    x2 = 7.52F,
                    y2 = 15.939F,
                    x3 = 9.999F,
                    y3 = 15.64F,
                )
                lineTo(
                    x = 10.0F,
                    y = 18.135F,
                )
                curveTo(
                    x1 = 10.0F,
                    y1 = 19.865F,
                    x2 = 12.081F,
                    y2 = 20.92F,
                    x3 = 13.476F,
                    y3 = 19.826F,
                )
                // This is the arrowhead's lower edge, heading to its tip. The tip is rounded by
                // the curve between (21.3, 13.694) and (21.3, 10.31).
                lineTo(
                    x = 21.3F,
                    y = 13.694F,
                )
                curveTo(
                    x1 = 22.37F,
                    y1 = 12.855F,
                    x2 = 22.384F,
                    y2 = 11.159F,
                    x3 = 21.3F,
                    y3 = 10.31F,
                )
                lineTo(
                    x = 13.476F,
                    y = 4.178F,
                )
                curveTo(
                    x1 = 12.111F,
                    y1 = 3.108F,
                    x2 = 10.0F,
                    y2 = 4.102F,
                    x3 = 10.0F,
                    y3 = 5.87F,
                )
                close()
                // The inner contour runs rightwards along its top edge towards the tip, whereas
                // the outer contour runs leftwards along its top edge. That opposite winding gives
                // the enclosed area a winding number of zero, so NonZero leaves it empty.
                moveTo(
                    x = 12.366f,
                    y = 5.595f,
                )
                lineTo(
                    x = 20.189F,
                    y = 11.727F,
                )
                curveTo(
                    x1 = 20.364F,
                    y1 = 11.863F,
                    x2 = 20.364F,
                    y2 = 12.141F,
                    x3 = 20.189F,
                    y3 = 12.278F,
                )
                lineTo(
                    x = 12.366F,
                    y = 18.41F,
                )
                curveTo(
                    x1 = 12.139F,
                    y1 = 18.588F,
                    x2 = 11.8F,
                    y2 = 18.416F,
                    x3 = 11.8F,
                    y3 = 18.134F,
                )
                lineTo(
                    x = 11.799f,
                    y = 14.687f,
                )
                // The stem is 1.8 thick: the outer contour's stem runs at x 10 and the inner
                // contour's at about x 11.8. From here the inner tail edge bends around (10.884,
                // 13.787) and follows the outer tail on its inside.
                curveTo(
                    x1 = 11.799F,
                    y1 = 14.184F,
                    x2 = 11.387F,
                    y2 = 13.779F,
                    x3 = 10.884F,
                    y3 = 13.787F,
                )
                curveTo(
                    x1 = 8.367F,
                    y1 = 13.876F,
                    x2 = 5.974F,
                    y2 = 14.703F,
                    x3 = 4.016F,
                    y3 = 16.317F,
                )
                curveTo(
                    x1 = 4.628F,
                    y1 = 12.838F,
                    x2 = 7.489F,
                    y2 = 10.075F,
                    x3 = 11.008F,
                    y3 = 9.646F,
                )
                curveTo(
                    x1 = 11.46F,
                    y1 = 9.59F,
                    x2 = 11.799F,
                    y2 = 9.207F,
                    x3 = 11.799F,
                    y3 = 8.752F,
                )
                lineTo(
                    x = 11.8f,
                    y = 5.87f,
                )
                curveTo(
                    x1 = 11.8F,
                    y1 = 5.582F,
                    x2 = 12.144F,
                    y2 = 5.421F,
                    x3 = 12.366F,
                    y3 = 5.595F,
                )
                close()
            }
        }.build()

        // Index 12 returns Unit explicitly. Indices 20 and 21 and every index not listed also
        // yield Unit, through their empty blocks.
        12 -> Unit
        // Index 13 returns whatever zS1.a() returns. It is called anew on every invocation, with
        // no caching here.
        13 -> zS1.a()
        // Indices 14, 16, 17, 18, 22, 23 and 28 delegate to private functions further down. Their
        // results are rebuilt on every call, just like the branches written inline.
        14 -> buildSmartphoneIcon()
        // Index 15 builds Other.Spinner, an open ring arc drawn as one filled outline. The ring is
        // centred at (12, 12) with an outer radius of 10 and an inner radius of 8.2, so it is 1.8
        // thick, and each end of the arc has a round cap of radius 0.9.
        15 -> ImageVector.Builder(
            name = "Other.Spinner",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0F,
            viewportHeight = 24.0F,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0F,
                stroke = null,
                strokeAlpha = 1.0F,
                strokeLineWidth = 0.0F,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0F,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // The contour starts on the inner edge near the top and runs anticlockwise on
                // screen. It reaches the left-hand end cap near (4.58, 15.491).
                moveTo(
                    x = 11.357F,
                    y = 3.825F,
                )
                curveTo(
                    x1 = 7.762F,
                    y1 = 4.108F,
                    x2 = 4.702F,
                    y2 = 6.806F,
                    x3 = 3.97F,
                    y3 = 10.337F,
                )
                curveTo(
                    x1 = 3.61F,
                    y1 = 12.076F,
                    x2 = 3.824F,
                    y2 = 13.885F,
                    x3 = 4.58F,
                    y3 = 15.491F,
                )
                // This is the left end cap, a half circle of radius 0.9 centred near (3.766,
                // 15.875). The points (4.58, 15.491) and (2.952, 16.258) are 1.8 apart, which
                // matches the ring's thickness.
                curveTo(
                    x1 = 4.792F,
                    y1 = 15.941F,
                    x2 = 4.599F,
                    y2 = 16.477F,
                    x3 = 4.149F,
                    y3 = 16.689F,
                )
                curveTo(
                    x1 = 3.7F,
                    y1 = 16.9F,
                    x2 = 3.163F,
                    y2 = 16.708F,
                    x3 = 2.952F,
                    y3 = 16.258F,
                )
                // The outer edge, radius 10, runs back over the top of the ring and down its right
                // side to the bottom point (12, 22).
                curveTo(
                    x1 = 2.03F,
                    y1 = 14.298F,
                    x2 = 1.769F,
                    y2 = 12.093F,
                    x3 = 2.208F,
                    y3 = 9.972F,
                )
                curveTo(
                    x1 = 3.099F,
                    y1 = 5.666F,
                    x2 = 6.832F,
                    y2 = 2.376F,
                    x3 = 11.215F,
                    y3 = 2.031f,
                )
                curveTo(
                    x1 = 15.599F,
                    y1 = 1.686F,
                    x2 = 19.8F,
                    y2 = 4.352F,
                    x3 = 21.354F,
                    y3 = 8.465F,
                )
                curveTo(
                    x1 = 22.12F,
                    y1 = 10.491F,
                    x2 = 22.207F,
                    y2 = 12.71F,
                    x3 = 21.603F,
                    y3 = 14.79F,
                )
                curveTo(
                    x1 = 20.376F,
                    y1 = 19.012F,
                    x2 = 16.397F,
                    y2 = 22.0F,
                    x3 = 12.0F,
                    y3 = 22.0F,
                )
                // This is the second end cap, a half circle of radius 0.9 centred at (12, 21.1).
                // Its control offset 0.497 equals 0.9 × 0.552, as in the other quarter arcs.
                curveTo(
                    x1 = 11.503F,
                    y1 = 22.0F,
                    x2 = 11.1F,
                    y2 = 21.597F,
                    x3 = 11.1F,
                    y3 = 21.1F,
                )
                curveTo(
                    x1 = 11.1F,
                    y1 = 20.603F,
                    x2 = 11.503F,
                    y2 = 20.2F,
                    x3 = 12.0F,
                    y3 = 20.2F,
                )
                // The inner edge then runs back to the start. The two cap centres sit at about 155
                // and 90 degrees from the +x axis (with y pointing down), so the arc is open over
                // roughly 65 degrees at the lower left.
                curveTo(
                    x1 = 15.606F,
                    y1 = 20.2f,
                    x2 = 18.868f,
                    y2 = 17.75f,
                    x3 = 19.874f,
                    y3 = 14.288f,
                )
                curveTo(
                    x1 = 20.37F,
                    y1 = 12.583F,
                    x2 = 20.298F,
                    y2 = 10.763F,
                    x3 = 19.671F,
                    y3 = 9.101F,
                )
                curveTo(
                    x1 = 18.396F,
                    y1 = 5.729F,
                    x2 = 14.951F,
                    y2 = 3.542F,
                    x3 = 11.357F,
                    y3 = 3.825F,
                )
                close()
            }
        }.build()

        // Index 16 gives the filled star and index 17 the outline star. The filled variant uses a
        // fixed non-black colour, whereas the outline variant is black.
        16 -> buildStarFilledIcon()
        17 -> buildStarOutlineIcon()
        18 -> buildStoreIcon()
        // Index 19 returns a new DecimalFormat each call. Callers that format from several threads
        // need separate instances or their own locking.
        19 -> createNumberFormat()
        // Index 20's block holds nothing, so it evaluates to Unit, the same as index 21 and the
        // else branch.
        20 -> {
        }

        21 -> {}
        // Index 22 returns a read-only map from Int keys to link strings, built anew on each call.
        22 -> createMenuLinks()
        23 -> buildTaxiIcon()
        24 -> null
        // Indices 25 and 26 each construct a new LongHolder with 0L. Two calls, even for the same
        // index, return two distinct holders.
        25 -> LongHolder(0L)
        26 -> LongHolder(0L)
        // Index 27 returns DefaultValues.value as it reads at the moment of the call.
        27 -> DefaultValues.value
        28 -> buildTicketIcon()
        else -> {}
    }

    /**
     * Builds Other.Smartphone as one EvenOdd path with three contours: the screen outline, the
     * body outline and a pill-shaped button. The body ring between the outer and screen contours
     * is filled, and the screen is empty. The button lies inside both contours, so its count of
     * three is odd and it is filled.
     */
    private fun buildSmartphoneIcon(): Any? {
        return ImageVector.Builder(
            name = "Other.Smartphone",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0F,
            viewportHeight = 24.0F,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0F,
                stroke = null,
                strokeAlpha = 1.0F,
                strokeLineWidth = 0.0F,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0F,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // The screen contour comes first: a rounded rectangle from x 6.9 to 17.1 and y
                // 3.455 to 20.545. Each corner curve spans 4.28 in both directions, for example
                // from x 6.9 to 11.18.
                moveTo(
                    x = 11.18F,
                    y = 3.455F,
                )
                horizontalLineTo(
                    x = 12.82F,
                )
                curveTo(
                    x1 = 13.914F,
                    y1 = 3.455F,
                    x2 = 14.626F,
                    y2 = 3.456F,
                    x3 = 15.169F,
                    y3 = 3.5F,
                )
                curveTo(
                    x1 = 16.304F,
                    y1 = 3.593F,
                    x2 = 16.966F,
                    y2 = 4.303F,
                    x3 = 17.054F,
                    y3 = 5.385F,
                )
                curveTo(
                    x1 = 17.099F,
                    y1 = 5.929F,
                    x2 = 17.1F,
                    y2 = 6.641F,
                    x3 = 17.1F,
                    y3 = 7.735F,
                )
                verticalLineTo(
                    y = 16.265F,
                )
                curveTo(
                    x1 = 17.1F,
                    y1 = 17.359F,
                    x2 = 17.099F,
                    y2 = 18.071F,
                    x3 = 17.054F,
                    y3 = 18.615F,
                )
                curveTo(
                    x1 = 16.962F,
                    y1 = 19.749F,
                    x2 = 16.252F,
                    y2 = 20.411F,
                    x3 = 15.169F,
                    y3 = 20.5F,
                )
                curveTo(
                    x1 = 14.626F,
                    y1 = 20.544F,
                    x2 = 13.914F,
                    y2 = 20.545F,
                    x3 = 12.82F,
                    y3 = 20.545F,
                )
                horizontalLineTo(
                    x = 11.18F,
                )
                curveTo(
                    x1 = 10.086F,
                    y1 = 20.545F,
                    x2 = 9.374F,
                    y2 = 20.544F,
                    x3 = 8.831F,
                    y3 = 20.5F,
                )
                curveTo(
                    x1 = 7.696F,
                    y1 = 20.407F,
                    x2 = 7.034F,
                    y2 = 19.697F,
                    x3 = 6.946F,
                    y3 = 18.615F,
                )
                curveTo(
                    x1 = 6.902F,
                    y1 = 18.071F,
                    x2 = 6.9F,
                    y2 = 17.359F,
                    x3 = 6.9F,
                    y3 = 16.265F,
                )
                verticalLineTo(
                    y = 7.735F,
                )
                curveTo(
                    x1 = 6.9F,
                    y1 = 6.641F,
                    x2 = 6.902F,
                    y2 = 5.929F,
                    x3 = 6.946F,
                    y3 = 5.385F,
                )
                curveTo(
                    x1 = 7.034F,
                    y1 = 4.303F,
                    x2 = 7.696F,
                    y2 = 3.593F,
                    x3 = 8.831F,
                    y3 = 3.5F,
                )
                curveTo(
                    x1 = 9.374F,
                    y1 = 3.456F,
                    x2 = 10.086F,
                    y2 = 3.455F,
                    x3 = 11.18F,
                    y3 = 3.455F,
                )
                close()
                // The outer body contour runs from x 5.1 to 18.9 and y 1.655 to 22.345, each side
                // 1.8 beyond the screen contour. Its corners span 6.08, which is the screen's 4.28
                // plus 1.8, so the frame keeps an even width around the corners.
                moveTo(
                    x = 5.1F,
                    y = 7.735F,
                )
                curveTo(
                    x1 = 5.1F,
                    y1 = 5.606F,
                    x2 = 5.1F,
                    y2 = 4.542F,
                    x3 = 5.514F,
                    y3 = 3.73F,
                )
                curveTo(
                    x1 = 5.879F,
                    y1 = 3.014F,
                    x2 = 6.46F,
                    y2 = 2.433F,
                    x3 = 7.175F,
                    y3 = 2.069F,
                )
                curveTo(
                    x1 = 7.988F,
                    y1 = 1.655F,
                    x2 = 9.052F,
                    y2 = 1.655F,
                    x3 = 11.18F,
                    y3 = 1.655F,
                )
                horizontalLineTo(
                    x = 12.82F,
                )
                curveTo(
                    x1 = 14.948F,
                    y1 = 1.655F,
                    x2 = 16.012F,
                    y2 = 1.655F,
                    x3 = 16.825F,
                    y3 = 2.069F,
                )
                curveTo(
                    x1 = 17.54F,
                    y1 = 2.433F,
                    x2 = 18.122F,
                    y2 = 3.014F,
                    x3 = 18.486F,
                    y3 = 3.73F,
                )
                curveTo(
                    x1 = 18.9F,
                    y1 = 4.542F,
                    x2 = 18.9F,
                    y2 = 5.606F,
                    x3 = 18.9F,
                    y3 = 7.735F,
                )
                verticalLineTo(
                    y = 16.265F,
                )
                curveTo(
                    x1 = 18.9F,
                    y1 = 18.394F,
                    x2 = 18.9F,
                    y2 = 19.458F,
                    x3 = 18.486F,
                    y3 = 20.271F,
                )
                curveTo(
                    x1 = 18.122F,
                    y1 = 20.986F,
                    x2 = 17.54F,
                    y2 = 21.567F,
                    x3 = 16.825F,
                    y3 = 21.931F,
                )
                curveTo(
                    x1 = 16.012F,
                    y1 = 22.345F,
                    x2 = 14.948F,
                    y2 = 22.345F,
                    x3 = 12.82F,
                    y3 = 22.345F,
                )
                horizontalLineTo(
                    x = 11.18F,
                )
                curveTo(
                    x1 = 9.052F,
                    y1 = 22.345F,
                    x2 = 7.988F,
                    y2 = 22.345F,
                    x3 = 7.175F,
                    y3 = 21.931F,
                )
                curveTo(
                    x1 = 6.46F,
                    y1 = 21.567F,
                    x2 = 5.879F,
                    y2 = 20.986F,
                    x3 = 5.514F,
                    y3 = 20.271F,
                )
                curveTo(
                    x1 = 5.1F,
                    y1 = 19.458F,
                    x2 = 5.1F,
                    y2 = 18.394F,
                    x3 = 5.1F,
                    y3 = 16.265F,
                )
                verticalLineTo(
                    y = 7.735F,
                )
                // Closing the body contour before the next moveTo keeps the button as a separate
                // contour. Joined to this outline, it would change the EvenOdd crossing counts and
                // no longer appear as a standalone pill.
                close()
                // The button is a capsule from x 10.35 to 13.65 and y 16.645 to 18.445, 3.3 by 1.8
                // with ends of radius 0.9. Because it is nested inside the screen contour, EvenOdd
                // fills it again.
                moveTo(
                    x = 11.25F,
                    y = 16.645F,
                )
                curveTo(
                    x1 = 10.753F,
                    y1 = 16.645F,
                    x2 = 10.35F,
                    y2 = 17.048F,
                    x3 = 10.35F,
                    y3 = 17.545F,
                )
                curveTo(
                    x1 = 10.35F,
                    y1 = 18.042F,
                    x2 = 10.753F,
                    y2 = 18.445F,
                    x3 = 11.25F,
                    y3 = 18.445F,
                )
                horizontalLineTo(
                    x = 12.75F,
                )
                curveTo(
                    x1 = 13.247F,
                    y1 = 18.445F,
                    x2 = 13.65F,
                    y2 = 18.042F,
                    x3 = 13.65F,
                    y3 = 17.545F,
                )
                curveTo(
                    x1 = 13.65F,
                    y1 = 17.048F,
                    x2 = 13.247F,
                    y2 = 16.645F,
                    x3 = 12.75F,
                    y3 = 16.645F,
                )
                horizontalLineTo(
                    x = 11.25F,
                )
                close()
            }
        }.build()
    }

    /**
     * Builds Action.StarFilled as a single NonZero contour of a five-pointed star with rounded
     * points. Unlike the black icons here, its colour is written into the vector data.
     */
    private fun buildStarFilledIcon(): Any? {
        return ImageVector.Builder(
            name = "Action.StarFilled",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0F,
            viewportHeight = 24.0F,
        ).apply {
            path(
                fill = SolidColor(Color(0xFFFCE000)),
                fillAlpha = 1.0F,
                stroke = null,
                strokeAlpha = 1.0F,
                strokeLineWidth = 0.0F,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0F,
                pathFillType = PathFillType.NonZero,
            ) {
                // The outline starts at the inner corner to the right of the top point, (15.343,
                // 8.485). It alternates straight edges with a short curve that rounds each point.
                moveTo(
                    x = 15.343F,
                    y = 8.485F,
                )
                lineTo(
                    x = 19.773F,
                    y = 8.91F,
                )
                curveTo(
                    x1 = 21.314F,
                    y1 = 9.058F,
                    x2 = 21.787F,
                    y2 = 10.563F,
                    x3 = 20.597F,
                    y3 = 11.552F,
                )
                lineTo(
                    x = 17.129F,
                    y = 14.435F,
                )
                lineTo(
                    x = 18.416F,
                    y = 19.13F,
                )
                curveTo(
                    x1 = 18.839F,
                    y1 = 20.672F,
                    x2 = 17.527F,
                    y2 = 21.605F,
                    x3 = 16.213F,
                    y3 = 20.677F,
                )
                // The bottom inner corner (12, 17.701) lies on the axis x = 12, about which the
                // star is symmetric. For example, (15.343, 8.485) mirrors (8.655, 8.485), since
                // the two x values sum to about 24.
                lineTo(
                    x = 12.0F,
                    y = 17.701F,
                )
                lineTo(
                    x = 7.786F,
                    y = 20.677F,
                )
                curveTo(
                    x1 = 6.478F,
                    y1 = 21.601F,
                    x2 = 5.161F,
                    y2 = 20.672F,
                    x3 = 5.583F,
                    y3 = 19.13F,
                )
                lineTo(
                    x = 6.871F,
                    y = 14.435F,
                )
                lineTo(
                    x = 3.403F,
                    y = 11.552F,
                )
                curveTo(
                    x1 = 2.208F,
                    y1 = 10.559F,
                    x2 = 2.679F,
                    y2 = 9.058F,
                    x3 = 4.227F,
                    y3 = 8.91F,
                )
                lineTo(
                    x = 8.655F,
                    y = 8.485F,
                )
                lineTo(
                    x = 10.606F,
                    y = 3.986F,
                )
                // This curve rounds the top point between (10.606, 3.986) and (13.393, 3.986). Its
                // midpoint works out to (3.986 + 3 × 2.577 + 3 × 2.578 + 3.986) / 8, which is
                // about y 2.93.
                curveTo(
                    x1 = 11.217F,
                    y1 = 2.577F,
                    x2 = 12.782F,
                    y2 = 2.578F,
                    x3 = 13.393F,
                    y3 = 3.986F,
                )
                lineTo(
                    x = 15.343F,
                    y = 8.485F,
                )
                close()
            }
        }.build()
    }

    /**
     * Builds Action.StarOutline as one EvenOdd path. It has an inner star contour and an outer
     * star contour, and the region between them is the filled outline.
     */
    private fun buildStarOutlineIcon(): Any? {
        return ImageVector.Builder(
            name = "Action.StarOutline",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0F,
            viewportHeight = 24.0F,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0F,
                stroke = null,
                strokeAlpha = 1.0F,
                strokeLineWidth = 0.0F,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0F,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // The inner contour is traced first. Under EvenOdd the order of contours does not
                // matter; what matters is that this contour lies wholly inside the outer one.
                moveTo(
                    x = 12.554F,
                    y = 4.694F,
                )
                curveTo(
                    x1 = 12.35F,
                    y1 = 4.2F,
                    x2 = 11.65F,
                    y2 = 4.2F,
                    x3 = 11.445F,
                    y3 = 4.694F,
                )
                lineTo(
                    x = 9.831F,
                    y = 8.594F,
                )
                curveTo(
                    x1 = 9.7F,
                    y1 = 8.911F,
                    x2 = 9.4F,
                    y2 = 9.126F,
                    x3 = 9.058F,
                    y3 = 9.148F,
                )
                lineTo(
                    x = 4.932F,
                    y = 9.414F,
                )
                curveTo(
                    x1 = 4.398F,
                    y1 = 9.449F,
                    x2 = 4.173F,
                    y2 = 10.112F,
                    x3 = 4.576F,
                    y3 = 10.465F,
                )
                lineTo(
                    x = 7.842F,
                    y = 13.323F,
                )
                curveTo(
                    x1 = 8.094F,
                    y1 = 13.543F,
                    x2 = 8.203F,
                    y2 = 13.886F,
                    x3 = 8.125F,
                    y3 = 14.211F,
                )
                lineTo(
                    x = 7.195F,
                    y = 18.063F,
                )
                curveTo(
                    x1 = 7.071F,
                    y1 = 18.576F,
                    x2 = 7.621F,
                    y2 = 18.987F,
                    x3 = 8.078F,
                    y3 = 18.723F,
                )
                // The inner bottom corner is rounded through control points at y 16.56, which puts
                // the curve's midpoint near y 16.6. The outer contour's matching corner is at y
                // 18.539, so the outline band is about 1.9 thick there.
                lineTo(
                    x = 11.55F,
                    y = 16.72F,
                )
                curveTo(
                    x1 = 11.828F,
                    y1 = 16.56F,
                    x2 = 12.171F,
                    y2 = 16.56F,
                    x3 = 12.449F,
                    y3 = 16.72F,
                )
                lineTo(
                    x = 15.922F,
                    y = 18.723F,
                )
                curveTo(
                    x1 = 16.378F,
                    y1 = 18.987F,
                    x2 = 16.928F,
                    y2 = 18.576F,
                    x3 = 16.805F,
                    y3 = 18.063F,
                )
                lineTo(
                    x = 15.875F,
                    y = 14.211F,
                )
                curveTo(
                    x1 = 15.796F,
                    y1 = 13.886F,
                    x2 = 15.905F,
                    y2 = 13.543F,
                    x3 = 16.157F,
                    y3 = 13.323F,
                )
                lineTo(
                    x = 19.423F,
                    y = 10.465F,
                )
                curveTo(
                    x1 = 19.826F,
                    y1 = 10.112F,
                    x2 = 19.601F,
                    y2 = 9.449F,
                    x3 = 19.067F,
                    y3 = 9.414F,
                )
                lineTo(
                    x = 14.942F,
                    y = 9.148F,
                )
                curveTo(
                    x1 = 14.599F,
                    y1 = 9.126F,
                    x2 = 14.299F,
                    y2 = 8.911F,
                    x3 = 14.168F,
                    y3 = 8.594F,
                )
                lineTo(
                    x = 12.554F,
                    y = 4.694F,
                )
                close()
                // The outer contour's top point is rounded between (9.782, 4.005) and (14.217,
                // 4.005) with controls at y 2.029. The curve's midpoint works out to (2 × 4.005 +
                // 6 × 2.029) / 8, which is about y 2.52.
                moveTo(
                    x = 9.782F,
                    y = 4.005F,
                )
                curveTo(
                    x1 = 10.6F,
                    y1 = 2.029F,
                    x2 = 13.399F,
                    y2 = 2.029F,
                    x3 = 14.217F,
                    y3 = 4.005F,
                )
                lineTo(
                    x = 15.617F,
                    y = 7.388F,
                )
                lineTo(
                    x = 19.183F,
                    y = 7.618F,
                )
                curveTo(
                    x1 = 21.319F,
                    y1 = 7.756F,
                    x2 = 22.22F,
                    y2 = 10.41F,
                    x3 = 20.609F,
                    y3 = 11.819F,
                )
                lineTo(
                    x = 17.752F,
                    y = 14.318F,
                )
                lineTo(
                    x = 18.554F,
                    y = 17.641F,
                )
                curveTo(
                    x1 = 19.049F,
                    y1 = 19.691F,
                    x2 = 16.849F,
                    y2 = 21.337F,
                    x3 = 15.022F,
                    y3 = 20.283F,
                )
                lineTo(
                    x = 12.0F,
                    y = 18.539F,
                )
                lineTo(
                    x = 8.977F,
                    y = 20.283F,
                )
                curveTo(
                    x1 = 7.151F,
                    y1 = 21.337F,
                    x2 = 4.95F,
                    y2 = 19.691F,
                    x3 = 5.445F,
                    y3 = 17.641F,
                )
                lineTo(
                    x = 6.247F,
                    y = 14.318F,
                )
                lineTo(
                    x = 3.391F,
                    y = 11.819F,
                )
                curveTo(
                    x1 = 1.78F,
                    y1 = 10.41F,
                    x2 = 2.68F,
                    y2 = 7.756F,
                    x3 = 4.817F,
                    y3 = 7.618F,
                )
                lineTo(
                    x = 8.382F,
                    y = 7.388F,
                )
                lineTo(
                    x = 9.782F,
                    y = 4.005F,
                )
                close()
            }
        }.build()
    }

    /**
     * Builds Other.Store from two paths. The first is an EvenOdd awning whose scalloped band is
     * left between two contours. The second is a NonZero base made of two posts standing on a
     * floor bar.
     */
    private fun buildStoreIcon(): Any? {
        return ImageVector.Builder(
            name = "Other.Store",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0F,
            viewportHeight = 24.0F,
        ).apply {
            // Only the band between this outer outline and the inner contour that starts at (19.1,
            // 10) is filled.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0F,
                stroke = null,
                strokeAlpha = 1.0F,
                strokeLineWidth = 0.0F,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0F,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // The top edge sits at y 3.1, 1.8 above the inner contour's top at 4.9. From there
                // the slanted sides reach down to x 3.1 and 20.9.
                moveTo(
                    x = 8.703F,
                    y = 3.1F,
                )
                curveTo(
                    x1 = 8.15F,
                    y1 = 3.099F,
                    x2 = 7.684F,
                    y2 = 3.099F,
                    x3 = 7.25F,
                    y3 = 3.237F,
                )
                curveTo(
                    x1 = 6.869F,
                    y1 = 3.359F,
                    x2 = 6.518F,
                    y2 = 3.558F,
                    x3 = 6.217F,
                    y3 = 3.822F,
                )
                curveTo(
                    x1 = 5.875F,
                    y1 = 4.123F,
                    x2 = 5.636F,
                    y2 = 4.523F,
                    x3 = 5.352F,
                    y3 = 4.997F,
                )
                lineTo(
                    x = 3.657F,
                    y = 7.822F,
                )
                curveTo(
                    x1 = 3.514F,
                    y1 = 8.061F,
                    x2 = 3.393F,
                    y2 = 8.262F,
                    x3 = 3.305F,
                    y3 = 8.483F,
                )
                curveTo(
                    x1 = 3.228F,
                    y1 = 8.677F,
                    x2 = 3.172F,
                    y2 = 8.879F,
                    x3 = 3.138F,
                    y3 = 9.086F,
                )
                curveTo(
                    x1 = 3.1F,
                    y1 = 9.32F,
                    x2 = 3.1F,
                    y2 = 9.555F,
                    x3 = 3.1F,
                    y3 = 9.833F,
                )
                lineTo(
                    x = 3.1F,
                    y = 10.0F,
                )
                // The scalloped lower edge dips to y 12.9 at x 6, 10, 14 and 18 and rises to cusps
                // at y 12.1 at x 8, 12 and 16. That divides the edge into four sections, each 4
                // units wide.
                curveTo(
                    x1 = 3.1F,
                    y1 = 11.601F,
                    x2 = 4.398F,
                    y2 = 12.9F,
                    x3 = 6.0F,
                    y3 = 12.9F,
                )
                curveTo(
                    x1 = 6.775F,
                    y1 = 12.9F,
                    x2 = 7.48F,
                    y2 = 12.595F,
                    x3 = 8.0F,
                    y3 = 12.1F,
                )
                curveTo(
                    x1 = 8.52F,
                    y1 = 12.595F,
                    x2 = 9.225F,
                    y2 = 12.9F,
                    x3 = 10.0F,
                    y3 = 12.9F,
                )
                curveTo(
                    x1 = 10.775F,
                    y1 = 12.9F,
                    x2 = 11.48F,
                    y2 = 12.595F,
                    x3 = 12.0F,
                    y3 = 12.1F,
                )
                curveTo(
                    x1 = 12.52F,
                    y1 = 12.595F,
                    x2 = 13.225F,
                    y2 = 12.9F,
                    x3 = 14.0F,
                    y3 = 12.9F,
                )
                curveTo(
                    x1 = 14.775F,
                    y1 = 12.9F,
                    x2 = 15.48F,
                    y2 = 12.595F,
                    x3 = 16.0F,
                    y3 = 12.1F,
                )
                curveTo(
                    x1 = 16.52F,
                    y1 = 12.595F,
                    x2 = 17.225F,
                    y2 = 12.9F,
                    x3 = 18.0F,
                    y3 = 12.9F,
                )
                curveTo(
                    x1 = 19.602F,
                    y1 = 12.9F,
                    x2 = 20.9F,
                    y2 = 11.601F,
                    x3 = 20.9F,
                    y3 = 10.0F,
                )
                // The right side climbs back towards the top, mirroring the left side about x =
                // 12. For example, (3.657, 7.822) pairs with (20.343, 7.822).
                lineTo(
                    x = 20.9F,
                    y = 9.833F,
                )
                curveTo(
                    x1 = 20.9F,
                    y1 = 9.555F,
                    x2 = 20.9F,
                    y2 = 9.32F,
                    x3 = 20.862F,
                    y3 = 9.086F,
                )
                curveTo(
                    x1 = 20.828F,
                    y1 = 8.879F,
                    x2 = 20.772F,
                    y2 = 8.677F,
                    x3 = 20.695F,
                    y3 = 8.483F,
                )
                curveTo(
                    x1 = 20.607F,
                    y1 = 8.262F,
                    x2 = 20.486F,
                    y2 = 8.061F,
                    x3 = 20.343F,
                    y3 = 7.822F,
                )
                lineTo(
                    x = 18.648F,
                    y = 4.997F,
                )
                curveTo(
                    x1 = 18.364F,
                    y1 = 4.523F,
                    x2 = 18.125F,
                    y2 = 4.123F,
                    x3 = 17.783F,
                    y3 = 3.822F,
                )
                curveTo(
                    x1 = 17.482F,
                    y1 = 3.558F,
                    x2 = 17.131F,
                    y2 = 3.359F,
                    x3 = 16.75F,
                    y3 = 3.237F,
                )
                curveTo(
                    x1 = 16.316F,
                    y1 = 3.099F,
                    x2 = 15.85F,
                    y2 = 3.099F,
                    x3 = 15.297F,
                    y3 = 3.1F,
                )
                horizontalLineTo(
                    x = 8.703F,
                )
                close()
                // The inner contour starts at (19.1, 10), 1.8 in from the outer right edge at
                // 20.9, and follows the outer outline's shape.
                moveTo(
                    x = 19.1F,
                    y = 10.0F,
                )
                lineTo(
                    x = 19.1F,
                    y = 9.886F,
                )
                curveTo(
                    x1 = 19.1F,
                    y1 = 9.528F,
                    x2 = 19.097F,
                    y2 = 9.448F,
                    x3 = 19.086F,
                    y3 = 9.376F,
                )
                curveTo(
                    x1 = 19.073F,
                    y1 = 9.298F,
                    x2 = 19.052F,
                    y2 = 9.221F,
                    x3 = 19.022F,
                    y3 = 9.147F,
                )
                curveTo(
                    x1 = 18.995F,
                    y1 = 9.08F,
                    x2 = 18.956F,
                    y2 = 9.01F,
                    x3 = 18.772F,
                    y3 = 8.703F,
                )
                lineTo(
                    x = 17.16F,
                    y = 6.016F,
                )
                curveTo(
                    x1 = 16.79F,
                    y1 = 5.399F,
                    x2 = 16.698F,
                    y2 = 5.265F,
                    x3 = 16.594F,
                    y3 = 5.174F,
                )
                curveTo(
                    x1 = 16.48F,
                    y1 = 5.074F,
                    x2 = 16.347F,
                    y2 = 4.998F,
                    x3 = 16.202F,
                    y3 = 4.952F,
                )
                curveTo(
                    x1 = 16.071F,
                    y1 = 4.91F,
                    x2 = 15.908F,
                    y2 = 4.9F,
                    x3 = 15.188F,
                    y3 = 4.9F,
                )
                horizontalLineTo(
                    x = 8.812F,
                )
                curveTo(
                    x1 = 8.092F,
                    y1 = 4.9F,
                    x2 = 7.929F,
                    y2 = 4.91F,
                    x3 = 7.798F,
                    y3 = 4.952F,
                )
                curveTo(
                    x1 = 7.653F,
                    y1 = 4.998F,
                    x2 = 7.52F,
                    y2 = 5.074F,
                    x3 = 7.406F,
                    y3 = 5.174F,
                )
                curveTo(
                    x1 = 7.302F,
                    y1 = 5.265F,
                    x2 = 7.21F,
                    y2 = 5.399F,
                    x3 = 6.84F,
                    y3 = 6.016F,
                )
                lineTo(
                    x = 5.228F,
                    y = 8.703F,
                )
                curveTo(
                    x1 = 5.043F,
                    y1 = 9.01F,
                    x2 = 5.005F,
                    y2 = 9.08F,
                    x3 = 4.978F,
                    y3 = 9.147F,
                )
                curveTo(
                    x1 = 4.948F,
                    y1 = 9.221F,
                    x2 = 4.927F,
                    y2 = 9.298F,
                    x3 = 4.914F,
                    y3 = 9.376F,
                )
                curveTo(
                    x1 = 4.903F,
                    y1 = 9.448F,
                    x2 = 4.9F,
                    y2 = 9.528F,
                    x3 = 4.9F,
                    y3 = 9.886F,
                )
                lineTo(
                    x = 4.9F,
                    y = 10.0F,
                )
                curveTo(
                    x1 = 4.9F,
                    y1 = 10.607F,
                    x2 = 5.392F,
                    y2 = 11.1F,
                    x3 = 6.0F,
                    y3 = 11.1F,
                )
                curveTo(
                    x1 = 6.608F,
                    y1 = 11.1F,
                    x2 = 7.1F,
                    y2 = 10.607F,
                    x3 = 7.1F,
                    y3 = 10.0F,
                )
                // Each inner cusp is a half circle of radius 0.9, for example from (7.1, 10) over
                // (8, 9.1) to (8.9, 10). Below the scallop bottoms the band is 12.9 − 11.1 = 1.8
                // thick, while at the cusps it spans 12.1 − 9.1 = 3, forming a divider between
                // scallops.
                curveTo(
                    x1 = 7.1F,
                    y1 = 9.503F,
                    x2 = 7.503F,
                    y2 = 9.1F,
                    x3 = 8.0F,
                    y3 = 9.1F,
                )
                curveTo(
                    x1 = 8.497F,
                    y1 = 9.1F,
                    x2 = 8.9F,
                    y2 = 9.503F,
                    x3 = 8.9F,
                    y3 = 10.0F,
                )
                curveTo(
                    x1 = 8.9F,
                    y1 = 10.607F,
                    x2 = 9.392F,
                    y2 = 11.1F,
                    x3 = 10.0F,
                    y3 = 11.1F,
                )
                curveTo(
                    x1 = 10.608F,
                    y1 = 11.1F,
                    x2 = 11.1F,
                    y2 = 10.607F,
                    x3 = 11.1F,
                    y3 = 10.0F,
                )
                curveTo(
                    x1 = 11.1F,
                    y1 = 9.503F,
                    x2 = 11.503F,
                    y2 = 9.1F,
                    x3 = 12.0F,
                    y3 = 9.1F,
                )
                curveTo(
                    x1 = 12.497F,
                    y1 = 9.1F,
                    x2 = 12.9F,
                    y2 = 9.503F,
                    x3 = 12.9F,
                    y3 = 10.0F,
                )
                curveTo(
                    x1 = 12.9F,
                    y1 = 10.607F,
                    x2 = 13.392F,
                    y2 = 11.1F,
                    x3 = 14.0F,
                    y3 = 11.1F,
                )
                curveTo(
                    x1 = 14.608F,
                    y1 = 11.1F,
                    x2 = 15.1F,
                    y2 = 10.607F,
                    x3 = 15.1F,
                    y3 = 10.0F,
                )
                curveTo(
                    x1 = 15.1F,
                    y1 = 9.503F,
                    x2 = 15.503F,
                    y2 = 9.1F,
                    x3 = 16.0F,
                    y3 = 9.1F,
                )
                curveTo(
                    x1 = 16.497F,
                    y1 = 9.1F,
                    x2 = 16.9F,
                    y2 = 9.503F,
                    x3 = 16.9F,
                    y3 = 10.0F,
                )
                curveTo(
                    x1 = 16.9F,
                    y1 = 10.607F,
                    x2 = 17.392F,
                    y2 = 11.1F,
                    x3 = 18.0F,
                    y3 = 11.1F,
                )
                curveTo(
                    x1 = 18.608F,
                    y1 = 11.1F,
                    x2 = 19.1F,
                    y2 = 10.607F,
                    x3 = 19.1F,
                    y3 = 10.0F,
                )
                close()
            }
            // The base is two posts 1.8 wide, at x 6.1 to 7.9 and 16.1 to 17.9, rising from y 19.1
            // to rounded tops. They are joined by a floor bar running from x 3 to 21 between y
            // 19.1 and 20.9.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0F,
                stroke = null,
                strokeAlpha = 1.0F,
                strokeLineWidth = 0.0F,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0F,
                pathFillType = PathFillType.NonZero,
            ) {
                // The outline starts at the left post's top right, (7.9, 14.9). The post's top is
                // a half circle of radius 0.9 centred at (7, 14.9).
                moveTo(
                    x = 7.9F,
                    y = 14.9F,
                )
                curveTo(
                    x1 = 7.9F,
                    y1 = 14.403F,
                    x2 = 7.497F,
                    y2 = 14.0F,
                    x3 = 7.0F,
                    y3 = 14.0F,
                )
                curveTo(
                    x1 = 6.503F,
                    y1 = 14.0F,
                    x2 = 6.1F,
                    y2 = 14.403F,
                    x3 = 6.1F,
                    y3 = 14.9F,
                )
                verticalLineTo(
                    y = 19.1F,
                )
                horizontalLineTo(
                    x = 3.9F,
                )
                curveTo(
                    x1 = 3.403F,
                    y1 = 19.1F,
                    x2 = 3.0F,
                    y2 = 19.503F,
                    x3 = 3.0F,
                    y3 = 20.0F,
                )
                curveTo(
                    x1 = 3.0F,
                    y1 = 20.497F,
                    x2 = 3.403F,
                    y2 = 20.9F,
                    x3 = 3.9F,
                    y3 = 20.9F,
                )
                horizontalLineTo(
                    x = 6.993F,
                )
                lineTo(
                    x = 7.0F,
                    y = 20.9F,
                )
                horizontalLineTo(
                    x = 17.0F,
                )
                lineTo(
                    x = 17.007F,
                    y = 20.9F,
                )
                // The right end of the floor bar is a half circle of radius 0.9 around (20.1, 20).
                // It mirrors the left end around (3.9, 20).
                horizontalLineTo(
                    x = 20.1F,
                )
                curveTo(
                    x1 = 20.597F,
                    y1 = 20.9F,
                    x2 = 21.0F,
                    y2 = 20.497F,
                    x3 = 21.0F,
                    y3 = 20.0F,
                )
                curveTo(
                    x1 = 21.0F,
                    y1 = 19.503F,
                    x2 = 20.597F,
                    y2 = 19.1F,
                    x3 = 20.1F,
                    y3 = 19.1F,
                )
                horizontalLineTo(
                    x = 17.9F,
                )
                verticalLineTo(
                    y = 14.9F,
                )
                curveTo(
                    x1 = 17.9F,
                    y1 = 14.403F,
                    x2 = 17.497F,
                    y2 = 14.0F,
                    x3 = 17.0F,
                    y3 = 14.0F,
                )
                curveTo(
                    x1 = 16.503F,
                    y1 = 14.0F,
                    x2 = 16.1F,
                    y2 = 14.403F,
                    x3 = 16.1F,
                    y3 = 14.9F,
                )
                verticalLineTo(
                    y = 19.1F,
                )
                horizontalLineTo(
                    x = 7.9F,
                )
                verticalLineTo(
                    y = 14.9F,
                )
                close()
            }
        }.build()
    }

    /**
     * Returns a DecimalFormat that uses US symbols except for the grouping separator, which is a
     * space. With the US default of grouping by threes and at most three fraction digits,
     * 1234567.891 formats as 1 234 567.891.
     */
    private fun createNumberFormat(): Any? {
        // getInstance(Locale.US) is cast to DecimalFormat so that its symbols can be replaced. If
        // it returned some other NumberFormat subclass, this as would throw ClassCastException.
        val format = NumberFormat.getInstance(Locale.US) as DecimalFormat
        val decimalFormatSymbols = format.decimalFormatSymbols
        // Only grouping changes, and the decimal separator stays '.'. For example, 12345.5 becomes
        // 12 345.5.
        decimalFormatSymbols.groupingSeparator = ' '
        // The decimalFormatSymbols getter hands back a copy, so the change only takes effect once
        // assigned back here. Without this line the format would still print 1,234,567.891.
        format.decimalFormatSymbols = decimalFormatSymbols
        return format
    }

    /**
     * Returns a read-only map from four Int keys to link strings. mapOf keeps insertion order, so
     * iteration yields keys 10, 30, 20, 150 rather than sorted order, and a lookup for any other
     * key gives null.
     */
    private fun createMenuLinks(): Any? {
        return mapOf(
            10 to "shopapp://www.shop.example/brand-a/menu",
            30 to "shopapp://www.shop.example/pizza/menu",
            20 to "shopapp://www.shop.example/brand-b/menu",
            150 to "shopapp://www.shop.example/brand-c/menu",
        )
    }

    /**
     * Builds Other.Taxi from two paths painted in order: a NonZero strip, then an EvenOdd body
     * with two holes. The strip lies inside the body's lower hole. Because each path fills
     * independently, the body leaves that hole unpainted and the strip drawn first stays visible.
     */
    private fun buildTaxiIcon(): Any? {
        return ImageVector.Builder(
            name = "Other.Taxi",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0F,
            viewportHeight = 24.0F,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0F,
                stroke = null,
                strokeAlpha = 1.0F,
                strokeLineWidth = 0.0F,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0F,
                pathFillType = PathFillType.NonZero,
            ) {
                // The strip is a bowed band that sags from y 13.461 at x about 6.1 and 17.9 to
                // 13.947 at the centre. Its lower edge reaches 14.947, so the band is 1 unit thick
                // in the middle.
                moveTo(
                    x = 5.107F,
                    y = 14.242F,
                )
                curveTo(
                    x1 = 5.169F,
                    y1 = 13.749F,
                    x2 = 5.618F,
                    y2 = 13.399F,
                    x3 = 6.112F,
                    y3 = 13.461F,
                )
                curveTo(
                    x1 = 8.068F,
                    y1 = 13.705F,
                    x2 = 10.014F,
                    y2 = 13.947F,
                    x3 = 11.99F,
                    y3 = 13.947F,
                )
                curveTo(
                    x1 = 13.973F,
                    y1 = 13.947F,
                    x2 = 15.925F,
                    y2 = 13.706F,
                    x3 = 17.888F,
                    y3 = 13.461F,
                )
                curveTo(
                    x1 = 18.382F,
                    y1 = 13.399F,
                    x2 = 18.831F,
                    y2 = 13.749F,
                    x3 = 18.893F,
                    y3 = 14.242F,
                )
                curveTo(
                    x1 = 18.955F,
                    y1 = 14.736F,
                    x2 = 18.605F,
                    y2 = 15.185F,
                    x3 = 18.112F,
                    y3 = 15.247F,
                )
                lineTo(
                    x = 16.112F,
                    y = 15.497F,
                )
                curveTo(
                    x1 = 15.644F,
                    y1 = 15.555F,
                    x2 = 15.216F,
                    y2 = 15.244F,
                    x3 = 15.12F,
                    y3 = 14.792F,
                )
                curveTo(
                    x1 = 14.143F,
                    y1 = 14.878F,
                    x2 = 13.036F,
                    y2 = 14.947F,
                    x3 = 11.99F,
                    y3 = 14.947F,
                )
                curveTo(
                    x1 = 10.951F,
                    y1 = 14.947F,
                    x2 = 9.852F,
                    y2 = 14.879F,
                    x3 = 8.88F,
                    y3 = 14.793F,
                )
                curveTo(
                    x1 = 8.783F,
                    y1 = 15.245F,
                    x2 = 8.355F,
                    y2 = 15.555F,
                    x3 = 7.888F,
                    y3 = 15.497F,
                )
                lineTo(
                    x = 5.888F,
                    y = 15.247F,
                )
                curveTo(
                    x1 = 5.395F,
                    y1 = 15.185F,
                    x2 = 5.045F,
                    y2 = 14.736F,
                    x3 = 5.107F,
                    y3 = 14.242F,
                )
                close()
            }
            // The body path has three contours: the outer body, a windscreen and a lower panel.
            // Each inner contour is nested directly inside the outer one, so EvenOdd leaves both
            // of them empty.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0F,
                stroke = null,
                strokeAlpha = 1.0F,
                strokeLineWidth = 0.0F,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0F,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // The outer contour starts at the roof's right end, (16.505, 4.015). A raised
                // block on the roof spans x 9.08 to 14.583 and rises to y 2.507.
                moveTo(
                    x = 16.505F,
                    y = 4.015F,
                )
                curveTo(
                    x1 = 15.973F,
                    y1 = 3.96F,
                    x2 = 15.338F,
                    y2 = 3.954F,
                    x3 = 14.583F,
                    y3 = 3.954F,
                )
                lineTo(
                    x = 14.487F,
                    y = 3.514F,
                )
                curveTo(
                    x1 = 14.409F,
                    y1 = 3.155F,
                    x2 = 14.369F,
                    y2 = 2.975F,
                    x3 = 14.273F,
                    y3 = 2.841F,
                )
                curveTo(
                    x1 = 14.023F,
                    y1 = 2.492F,
                    x2 = 13.627F,
                    y2 = 2.507F,
                    x3 = 13.237F,
                    y3 = 2.507F,
                )
                horizontalLineTo(
                    x = 10.427F,
                )
                curveTo(
                    x1 = 10.037F,
                    y1 = 2.507F,
                    x2 = 9.641F,
                    y2 = 2.492F,
                    x3 = 9.39F,
                    y3 = 2.841F,
                )
                curveTo(
                    x1 = 9.294F,
                    y1 = 2.975F,
                    x2 = 9.255F,
                    y2 = 3.155F,
                    x3 = 9.176F,
                    y3 = 3.514F,
                )
                lineTo(
                    x = 9.08F,
                    y = 3.955F,
                )
                curveTo(
                    x1 = 8.471F,
                    y1 = 3.957F,
                    x2 = 7.946F,
                    y2 = 3.968F,
                    x3 = 7.495F,
                    y3 = 4.015F,
                )
                curveTo(
                    x1 = 6.227F,
                    y1 = 4.146F,
                    x2 = 5.265F,
                    y2 = 4.741F,
                    x3 = 4.581F,
                    y3 = 5.816F,
                )
                curveTo(
                    x1 = 4.057F,
                    y1 = 6.64F,
                    x2 = 3.628F,
                    y2 = 7.531F,
                    x3 = 3.201F,
                    y3 = 8.416F,
                )
                curveTo(
                    x1 = 3.05F,
                    y1 = 8.73F,
                    x2 = 2.899F,
                    y2 = 9.044F,
                    x3 = 2.744F,
                    y3 = 9.354F,
                )
                // A side tab reaches out to x 1 between y 9.354 and 12, and a mirrored tab on the
                // right reaches x 23.
                horizontalLineTo(
                    x = 1.885F,
                )
                curveTo(
                    x1 = 1.396F,
                    y1 = 9.354F,
                    x2 = 1.0F,
                    y2 = 9.75F,
                    x3 = 1.0F,
                    y3 = 10.239F,
                )
                curveTo(
                    x1 = 1.0F,
                    y1 = 11.014F,
                    x2 = 1.31F,
                    y2 = 11.732F,
                    x3 = 2.1F,
                    y3 = 12.0F,
                )
                // The left wheel drops to y 19.456 and is rounded between x 2.11 and 5.89. The
                // underside then runs along y 18.754 to the right wheel, which spans x 18.1 to
                // 21.9.
                lineTo(
                    x = 2.11F,
                    y = 19.456F,
                )
                curveTo(
                    x1 = 2.166F,
                    y1 = 20.142F,
                    x2 = 2.703F,
                    y2 = 20.687F,
                    x3 = 3.398F,
                    y3 = 20.744F,
                )
                curveTo(
                    x1 = 3.793F,
                    y1 = 20.776F,
                    x2 = 4.209F,
                    y2 = 20.776F,
                    x3 = 4.602F,
                    y3 = 20.744F,
                )
                curveTo(
                    x1 = 5.297F,
                    y1 = 20.687F,
                    x2 = 5.834F,
                    y2 = 20.142F,
                    x3 = 5.89F,
                    y3 = 19.456F,
                )
                curveTo(
                    x1 = 5.909F,
                    y1 = 19.223F,
                    x2 = 5.9F,
                    y2 = 18.987F,
                    x3 = 5.9F,
                    y3 = 18.754F,
                )
                horizontalLineTo(
                    x = 18.1F,
                )
                curveTo(
                    x1 = 18.1F,
                    y1 = 18.987F,
                    x2 = 18.091F,
                    y2 = 19.223F,
                    x3 = 18.11F,
                    y3 = 19.456F,
                )
                curveTo(
                    x1 = 18.166F,
                    y1 = 20.142F,
                    x2 = 18.703F,
                    y2 = 20.687F,
                    x3 = 19.398F,
                    y3 = 20.744F,
                )
                curveTo(
                    x1 = 19.793F,
                    y1 = 20.776F,
                    x2 = 20.209F,
                    y2 = 20.776F,
                    x3 = 20.602F,
                    y3 = 20.744F,
                )
                curveTo(
                    x1 = 21.527F,
                    y1 = 20.669F,
                    x2 = 21.9F,
                    y2 = 20.087F,
                    x3 = 21.9F,
                    y3 = 19.456F,
                )
                lineTo(
                    x = 21.9F,
                    y = 12.0F,
                )
                curveTo(
                    x1 = 22.69F,
                    y1 = 11.732F,
                    x2 = 23.0F,
                    y2 = 11.014F,
                    x3 = 23.0F,
                    y3 = 10.239F,
                )
                curveTo(
                    x1 = 23.0F,
                    y1 = 9.75F,
                    x2 = 22.604F,
                    y2 = 9.354F,
                    x3 = 22.115F,
                    y3 = 9.354F,
                )
                horizontalLineTo(
                    x = 21.256F,
                )
                curveTo(
                    x1 = 21.101F,
                    y1 = 9.044F,
                    x2 = 20.95F,
                    y2 = 8.73F,
                    x3 = 20.799F,
                    y3 = 8.416F,
                )
                curveTo(
                    x1 = 20.372F,
                    y1 = 7.531F,
                    x2 = 19.943F,
                    y2 = 6.64F,
                    x3 = 19.419F,
                    y3 = 5.816F,
                )
                curveTo(
                    x1 = 18.735F,
                    y1 = 4.741F,
                    x2 = 17.772F,
                    y2 = 4.146F,
                    x3 = 16.505F,
                    y3 = 4.015F,
                )
                close()
                // The windscreen hole runs from (12, 10.704) along a curved lower edge out to x
                // 4.42 and 19.58. Its top edge sits at y 5.754.
                moveTo(
                    x = 12.0F,
                    y = 10.704F,
                )
                curveTo(
                    x1 = 9.545F,
                    y1 = 10.704F,
                    x2 = 7.586F,
                    y2 = 10.52F,
                    x3 = 6.247F,
                    y3 = 10.337F,
                )
                curveTo(
                    x1 = 5.34F,
                    y1 = 10.214F,
                    x2 = 4.718F,
                    y2 = 10.091F,
                    x3 = 4.42F,
                    y3 = 10.026F,
                )
                curveTo(
                    x1 = 4.961F,
                    y1 = 8.944F,
                    x2 = 5.449F,
                    y2 = 7.805F,
                    x3 = 6.099F,
                    y3 = 6.782F,
                )
                curveTo(
                    x1 = 6.494F,
                    y1 = 6.163F,
                    x2 = 6.95F,
                    y2 = 5.881F,
                    x3 = 7.68F,
                    y3 = 5.805F,
                )
                curveTo(
                    x1 = 8.165F,
                    y1 = 5.755F,
                    x2 = 8.788F,
                    y2 = 5.754F,
                    x3 = 9.708F,
                    y3 = 5.754F,
                )
                horizontalLineTo(
                    x = 14.292F,
                )
                curveTo(
                    x1 = 15.212F,
                    y1 = 5.754F,
                    x2 = 15.835F,
                    y2 = 5.755F,
                    x3 = 16.32F,
                    y3 = 5.805F,
                )
                curveTo(
                    x1 = 17.05F,
                    y1 = 5.881F,
                    x2 = 17.506F,
                    y2 = 6.163F,
                    x3 = 17.901F,
                    y3 = 6.782F,
                )
                curveTo(
                    x1 = 18.556F,
                    y1 = 7.812F,
                    x2 = 19.039F,
                    y2 = 8.945F,
                    x3 = 19.58F,
                    y3 = 10.026F,
                )
                curveTo(
                    x1 = 19.282F,
                    y1 = 10.091F,
                    x2 = 18.66F,
                    y2 = 10.214F,
                    x3 = 17.753F,
                    y3 = 10.337F,
                )
                curveTo(
                    x1 = 16.414F,
                    y1 = 10.52F,
                    x2 = 14.455F,
                    y2 = 10.704F,
                    x3 = 12.0F,
                    y3 = 10.704F,
                )
                close()
                // The lower panel hole spans x 3.9 to 20.1 and y 11.755 to 16.954. Its top edge
                // sags to 12.504 at the centre, and the strip from the first path sits inside this
                // hole.
                moveTo(
                    x = 12.0F,
                    y = 12.504F,
                )
                curveTo(
                    x1 = 14.545F,
                    y1 = 12.504F,
                    x2 = 16.586F,
                    y2 = 12.313F,
                    x3 = 17.997F,
                    y3 = 12.121F,
                )
                curveTo(
                    x1 = 18.701F,
                    y1 = 12.025F,
                    x2 = 19.406F,
                    y2 = 11.911F,
                    x3 = 20.1F,
                    y3 = 11.755F,
                )
                verticalLineTo(
                    y = 16.354F,
                )
                curveTo(
                    x1 = 20.1F,
                    y1 = 16.685F,
                    x2 = 19.831F,
                    y2 = 16.954F,
                    x3 = 19.5F,
                    y3 = 16.954F,
                )
                horizontalLineTo(
                    x = 4.5F,
                )
                curveTo(
                    x1 = 4.169F,
                    y1 = 16.954F,
                    x2 = 3.9F,
                    y2 = 16.685F,
                    x3 = 3.9F,
                    y3 = 16.354F,
                )
                lineTo(
                    x = 3.9F,
                    y = 11.755F,
                )
                curveTo(
                    x1 = 4.198F,
                    y1 = 11.821F,
                    x2 = 4.945F,
                    y2 = 11.976F,
                    x3 = 6.003F,
                    y3 = 12.121F,
                )
                curveTo(
                    x1 = 7.414F,
                    y1 = 12.313F,
                    x2 = 9.455F,
                    y2 = 12.504F,
                    x3 = 12.0F,
                    y3 = 12.504F,
                )
                close()
            }
        }.build()
    }

    /**
     * Builds Other.Ticket as one EvenOdd path with three nested contours. The outer one outlines a
     * ticket turned 45 degrees, with curved notches in two opposite corners. Inside it are an
     * inner outline with two tabs jutting inward and a small capsule between those tabs. Nesting
     * depths one and three are filled, so the band, the tabs and the capsule show while the rest
     * of the interior stays empty.
     */
    private fun buildTicketIcon(): Any? {
        return ImageVector.Builder(
            name = "Other.Ticket",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0F,
            viewportHeight = 24.0F,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0F,
                stroke = null,
                strokeAlpha = 1.0F,
                strokeLineWidth = 0.0F,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0F,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // The outer contour starts near the upper-right notch at (17.088, 3.545) and
                // follows 45-degree edges, for example the straight edge from (10.596, 3.552) to
                // (3.552, 10.596).
                moveTo(
                    x = 17.088F,
                    y = 3.545F,
                )
                curveTo(
                    x1 = 16.633F,
                    y1 = 3.09F,
                    x2 = 16.257F,
                    y2 = 2.714F,
                    x3 = 15.924F,
                    y3 = 2.433F,
                )
                curveTo(
                    x1 = 15.585F,
                    y1 = 2.146F,
                    x2 = 15.241F,
                    y2 = 1.914F,
                    x3 = 14.832F,
                    y3 = 1.781F,
                )
                curveTo(
                    x1 = 14.191F,
                    y1 = 1.572F,
                    x2 = 13.5F,
                    y2 = 1.572F,
                    x3 = 12.859F,
                    y3 = 1.781F,
                )
                curveTo(
                    x1 = 12.445F,
                    y1 = 1.915F,
                    x2 = 12.098F,
                    y2 = 2.151F,
                    x3 = 11.755F,
                    y3 = 2.442F,
                )
                curveTo(
                    x1 = 11.425F,
                    y1 = 2.723F,
                    x2 = 11.05F,
                    y2 = 3.098F,
                    x3 = 10.596F,
                    y3 = 3.552F,
                )
                lineTo(
                    x = 3.552F,
                    y = 10.596F,
                )
                curveTo(
                    x1 = 3.098F,
                    y1 = 11.05F,
                    x2 = 2.723F,
                    y2 = 11.425F,
                    x3 = 2.442F,
                    y3 = 11.755F,
                )
                curveTo(
                    x1 = 2.151F,
                    y1 = 12.098F,
                    x2 = 1.915F,
                    y2 = 12.445F,
                    x3 = 1.781F,
                    y3 = 12.859F,
                )
                curveTo(
                    x1 = 1.572F,
                    y1 = 13.5F,
                    x2 = 1.572F,
                    y2 = 14.191F,
                    x3 = 1.781F,
                    y3 = 14.832F,
                )
                curveTo(
                    x1 = 1.914F,
                    y1 = 15.241F,
                    x2 = 2.146F,
                    y2 = 15.585F,
                    x3 = 2.433F,
                    y3 = 15.924F,
                )
                curveTo(
                    x1 = 2.714F,
                    y1 = 16.257F,
                    x2 = 3.09F,
                    y2 = 16.633F,
                    x3 = 3.545F,
                    y3 = 17.088F,
                )
                // The lower-left notch dips inward between (4.611, 17.145) and (6.856, 19.389). It
                // is point-symmetric about (12, 12) with the upper-right notch between (19.389,
                // 6.856) and (17.145, 4.611), since each pair of coordinates sums to about 24.
                curveTo(
                    x1 = 3.834F,
                    y1 = 17.377F,
                    x2 = 4.294F,
                    y2 = 17.401F,
                    x3 = 4.611F,
                    y3 = 17.145F,
                )
                curveTo(
                    x1 = 5.237F,
                    y1 = 16.638F,
                    x2 = 6.159F,
                    y2 = 16.677F,
                    x3 = 6.741F,
                    y3 = 17.259F,
                )
                curveTo(
                    x1 = 7.323F,
                    y1 = 17.841F,
                    x2 = 7.362F,
                    y2 = 18.763F,
                    x3 = 6.856F,
                    y3 = 19.389F,
                )
                curveTo(
                    x1 = 6.599F,
                    y1 = 19.706F,
                    x2 = 6.623F,
                    y2 = 20.166F,
                    x3 = 6.912F,
                    y3 = 20.455F,
                )
                curveTo(
                    x1 = 7.367F,
                    y1 = 20.91F,
                    x2 = 7.743F,
                    y2 = 21.286F,
                    x3 = 8.076F,
                    y3 = 21.567F,
                )
                curveTo(
                    x1 = 8.415F,
                    y1 = 21.854F,
                    x2 = 8.759F,
                    y2 = 22.086F,
                    x3 = 9.168F,
                    y3 = 22.219F,
                )
                curveTo(
                    x1 = 9.809F,
                    y1 = 22.428F,
                    x2 = 10.5F,
                    y2 = 22.428F,
                    x3 = 11.141F,
                    y3 = 22.219F,
                )
                curveTo(
                    x1 = 11.555F,
                    y1 = 22.085F,
                    x2 = 11.902F,
                    y2 = 21.849F,
                    x3 = 12.245F,
                    y3 = 21.558F,
                )
                curveTo(
                    x1 = 12.575F,
                    y1 = 21.277F,
                    x2 = 12.95F,
                    y2 = 20.902F,
                    x3 = 13.404F,
                    y3 = 20.448F,
                )
                lineTo(
                    x = 20.448F,
                    y = 13.404F,
                )
                curveTo(
                    x1 = 20.902F,
                    y1 = 12.95F,
                    x2 = 21.277F,
                    y2 = 12.575F,
                    x3 = 21.558F,
                    y3 = 12.245F,
                )
                curveTo(
                    x1 = 21.849F,
                    y1 = 11.902F,
                    x2 = 22.085F,
                    y2 = 11.555F,
                    x3 = 22.219F,
                    y3 = 11.141F,
                )
                curveTo(
                    x1 = 22.428F,
                    y1 = 10.5F,
                    x2 = 22.428F,
                    y2 = 9.809F,
                    x3 = 22.219F,
                    y3 = 9.168F,
                )
                curveTo(
                    x1 = 22.086F,
                    y1 = 8.759F,
                    x2 = 21.854F,
                    y2 = 8.415F,
                    x3 = 21.567F,
                    y3 = 8.076F,
                )
                curveTo(
                    x1 = 21.286F,
                    y1 = 7.743F,
                    x2 = 20.91F,
                    y2 = 7.367F,
                    x3 = 20.455F,
                    y3 = 6.912F,
                )
                curveTo(
                    x1 = 20.166F,
                    y1 = 6.623F,
                    x2 = 19.706F,
                    y2 = 6.599F,
                    x3 = 19.389F,
                    y3 = 6.856F,
                )
                curveTo(
                    x1 = 18.763F,
                    y1 = 7.362F,
                    x2 = 17.841F,
                    y2 = 7.323F,
                    x3 = 17.259F,
                    y3 = 6.741F,
                )
                curveTo(
                    x1 = 16.677F,
                    y1 = 6.159F,
                    x2 = 16.638F,
                    y2 = 5.237F,
                    x3 = 17.145F,
                    y3 = 4.611F,
                )
                curveTo(
                    x1 = 17.401F,
                    y1 = 4.294F,
                    x2 = 17.377F,
                    y2 = 3.834F,
                    x3 = 17.088F,
                    y3 = 3.545F,
                )
                close()
                // The inner contour follows the outer outline on its inside, with its own notch
                // curves such as the one reaching (15.511, 4.227). Everything it encloses is empty
                // except the tabs carved out of it and the capsule nested inside it.
                moveTo(
                    x = 14.338f,
                    y = 3.299f,
                )
                curveTo(
                    x1 = 14.47F,
                    y1 = 3.341F,
                    x2 = 14.631F,
                    y2 = 3.43F,
                    x3 = 14.894F,
                    y3 = 3.652F,
                )
                curveTo(
                    x1 = 15.069F,
                    y1 = 3.8F,
                    x2 = 15.266F,
                    y2 = 3.986F,
                    x3 = 15.511F,
                    y3 = 4.227F,
                )
                curveTo(
                    x1 = 14.939F,
                    y1 = 5.416F,
                    x2 = 15.145F,
                    y2 = 6.884F,
                    x3 = 16.131F,
                    y3 = 7.869F,
                )
                curveTo(
                    x1 = 17.116F,
                    y1 = 8.855F,
                    x2 = 18.584F,
                    y2 = 9.061F,
                    x3 = 19.772F,
                    y3 = 8.489F,
                )
                curveTo(
                    x1 = 20.014F,
                    y1 = 8.734F,
                    x2 = 20.201F,
                    y2 = 8.931F,
                    x3 = 20.348F,
                    y3 = 9.106F,
                )
                curveTo(
                    x1 = 20.57F,
                    y1 = 9.369F,
                    x2 = 20.659F,
                    y2 = 9.53F,
                    x3 = 20.701F,
                    y3 = 9.662F,
                )
                curveTo(
                    x1 = 20.806F,
                    y1 = 9.982F,
                    x2 = 20.806F,
                    y2 = 10.327F,
                    x3 = 20.701F,
                    y3 = 10.648F,
                )
                curveTo(
                    x1 = 20.658F,
                    y1 = 10.781F,
                    x2 = 20.568F,
                    y2 = 10.944F,
                    x3 = 20.341F,
                    y3 = 11.212F,
                )
                curveTo(
                    x1 = 20.108F,
                    y1 = 11.487F,
                    x2 = 19.78F,
                    y2 = 11.816F,
                    x3 = 19.296F,
                    y3 = 12.299F,
                )
                // This tab juts into the hole along a 45-degree line. It runs in from (17.958,
                // 13.637) to (16.953, 12.633), rounds an end of radius about 0.8 and comes back
                // out at (16.829, 14.766). It stays filled because it lies outside the inner
                // contour.
                lineTo(
                    x = 17.958f,
                    y = 13.637f,
                )
                lineTo(
                    x = 16.953f,
                    y = 12.633f,
                )
                curveTo(
                    x1 = 16.642F,
                    y1 = 12.321F,
                    x2 = 16.136F,
                    y2 = 12.321F,
                    x3 = 15.825F,
                    y3 = 12.633F,
                )
                curveTo(
                    x1 = 15.513F,
                    y1 = 12.944F,
                    x2 = 15.513F,
                    y2 = 13.45F,
                    x3 = 15.825F,
                    y3 = 13.761F,
                )
                lineTo(
                    x = 16.829F,
                    y = 14.766F,
                )
                lineTo(
                    x = 12.299F,
                    y = 19.296F,
                )
                curveTo(
                    x1 = 11.816f,
                    y1 = 19.78f,
                    x2 = 11.487f,
                    y2 = 20.108f,
                    x3 = 11.212f,
                    y3 = 20.341f,
                )
                curveTo(
                    x1 = 10.944F,
                    y1 = 20.568F,
                    x2 = 10.781F,
                    y2 = 20.658F,
                    x3 = 10.648F,
                    y3 = 20.701F,
                )
                curveTo(
                    x1 = 10.327F,
                    y1 = 20.806F,
                    x2 = 9.982F,
                    y2 = 20.806F,
                    x3 = 9.662F,
                    y3 = 20.701F,
                )
                curveTo(
                    x1 = 9.53F,
                    y1 = 20.659F,
                    x2 = 9.369F,
                    y2 = 20.57F,
                    x3 = 9.106F,
                    y3 = 20.348F,
                )
                curveTo(
                    x1 = 8.931F,
                    y1 = 20.201F,
                    x2 = 8.734F,
                    y2 = 20.014F,
                    x3 = 8.489F,
                    y3 = 19.772F,
                )
                curveTo(
                    x1 = 9.061F,
                    y1 = 18.584F,
                    x2 = 8.855F,
                    y2 = 17.116F,
                    x3 = 7.869F,
                    y3 = 16.131F,
                )
                curveTo(
                    x1 = 6.884F,
                    y1 = 15.145F,
                    x2 = 5.416F,
                    y2 = 14.939F,
                    x3 = 4.227F,
                    y3 = 15.511F,
                )
                curveTo(
                    x1 = 3.986F,
                    y1 = 15.266F,
                    x2 = 3.8F,
                    y2 = 15.069F,
                    x3 = 3.652F,
                    y3 = 14.894F,
                )
                curveTo(
                    x1 = 3.43F,
                    y1 = 14.631F,
                    x2 = 3.341F,
                    y2 = 14.47F,
                    x3 = 3.299F,
                    y3 = 14.338F,
                )
                curveTo(
                    x1 = 3.195F,
                    y1 = 14.018F,
                    x2 = 3.195F,
                    y2 = 13.673F,
                    x3 = 3.299F,
                    y3 = 13.352F,
                )
                curveTo(
                    x1 = 3.342F,
                    y1 = 13.219F,
                    x2 = 3.432F,
                    y2 = 13.056F,
                    x3 = 3.659F,
                    y3 = 12.788F,
                )
                curveTo(
                    x1 = 3.892F,
                    y1 = 12.513F,
                    x2 = 4.22F,
                    y2 = 12.184F,
                    x3 = 4.704F,
                    y3 = 11.701F,
                )
                lineTo(
                    x = 9.234F,
                    y = 7.171F,
                )
                // This is the matching tab on the opposite side, running from (10.239, 8.175)
                // round to (10.363, 6.042). It is also about 1.6 wide.
                lineTo(
                    x = 10.239F,
                    y = 8.175F,
                )
                curveTo(
                    x1 = 10.55F,
                    y1 = 8.487F,
                    x2 = 11.056F,
                    y2 = 8.487F,
                    x3 = 11.367F,
                    y3 = 8.175F,
                )
                curveTo(
                    x1 = 11.679F,
                    y1 = 7.863F,
                    x2 = 11.679F,
                    y2 = 7.358F,
                    x3 = 11.367F,
                    y3 = 7.047F,
                )
                lineTo(
                    x = 10.363F,
                    y = 6.042F,
                )
                lineTo(
                    x = 11.701F,
                    y = 4.704F,
                )
                curveTo(
                    x1 = 12.184F,
                    y1 = 4.22F,
                    x2 = 12.513F,
                    y2 = 3.892F,
                    x3 = 12.788F,
                    y3 = 3.659F,
                )
                curveTo(
                    x1 = 13.056F,
                    y1 = 3.432F,
                    x2 = 13.219F,
                    y2 = 3.342F,
                    x3 = 13.352F,
                    y3 = 3.299F,
                )
                curveTo(
                    x1 = 13.673F,
                    y1 = 3.195F,
                    x2 = 14.018F,
                    y2 = 3.195F,
                    x3 = 14.338F,
                    y3 = 3.299F,
                )
                close()
                // The capsule is about 1.6 wide and sits on the same diagonal as the two tabs,
                // with its end centres near (13.0, 9.8) and (14.2, 11.0). Lying inside the inner
                // contour, it is at nesting depth three, so EvenOdd fills it.
                moveTo(
                    x = 13.562f,
                    y = 9.241f,
                )
                curveTo(
                    x1 = 13.25F,
                    y1 = 8.929F,
                    x2 = 12.745F,
                    y2 = 8.929F,
                    x3 = 12.433F,
                    y3 = 9.241F,
                )
                curveTo(
                    x1 = 12.122F,
                    y1 = 9.553F,
                    x2 = 12.122F,
                    y2 = 10.058F,
                    x3 = 12.433F,
                    y3 = 10.37F,
                )
                lineTo(
                    x = 13.63F,
                    y = 11.567F,
                )
                curveTo(
                    x1 = 13.942F,
                    y1 = 11.878F,
                    x2 = 14.447F,
                    y2 = 11.878F,
                    x3 = 14.759F,
                    y3 = 11.567F,
                )
                curveTo(
                    x1 = 15.071F,
                    y1 = 11.255F,
                    x2 = 15.071F,
                    y2 = 10.75F,
                    x3 = 14.759F,
                    y3 = 10.438F,
                )
                lineTo(
                    x = 13.562F,
                    y = 9.241F,
                )
                close()
            }
        }.build()
    }
}
