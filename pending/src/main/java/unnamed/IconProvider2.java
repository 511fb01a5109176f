/*
 * Turns a fixed integer id into one value through Function0.invoke(). Most ids build a vector icon
 * drawn in a 0 to 24 coordinate space. Ids 10 and 12 throw, 11 returns null, 14 and 15 create
 * coroutine scopes, 16 and 28 return Unit, and 26 returns Boolean.TRUE. The id is the only
 * instance state, and nothing here stores a built result, so every invoke() call builds its value
 * again. Every icon is made in the same order: construct an IconBuilder, make a SolidColorBrush,
 * collect path nodes with a PathBuilder or a plain ArrayList, hand them to IconBuilder.addPath,
 * and call build() last.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Builds vector icons and default values; the id selects what invoke() returns.
public final class IconProvider2 implements Function0 {
   /**
    * Selects the branch in invoke(). It is final and set only by the constructor, so one instance
    * always yields the same kind of value. Ids 0 through 28 have their own cases. Any other int,
    * negatives included, reaches the default branch and gets the Action.FavoriteFilled icon, so a
    * bad id does not fail; it silently returns that heart icon.
    */
   public final int id;

   /**
    * Stores the id without range checking, because invoke() treats every id outside 0..28 as the
    * default case.
    */
   public IconProvider2(int id) {
      this.id = id;
   }

   /**
    * Builds the Action.Close icon as one closed contour of twelve segments. A short curve rounds
    * each of the four arm ends. Straight lines run from those ends to four inner corners around
    * the center.
    */
   private final Object buildCloseIcon() {
      float size = 24;
      float sizeCopy = size;
      // The name string and the four 24 values are the same shape every icon here uses. The
      // trailing 0L, 0, false, 224 also repeat unchanged in every builder, so a new icon should
      // copy this call as it stands.
      IconBuilder builder = new IconBuilder("Action.Close", size, sizeCopy, 24.0F, 24.0F, 0L, 0, false, 224);
      // This color constant is shared by every icon except DismissFilled and FavoriteFilled, which
      // pass other constants to Color2.fromArgb.
      SolidColorBrush fill = new SolidColorBrush(Color2.fromArgb(4278190080L));
      List empty = EmptyList.INSTANCE;
      // The start point (5.263, 5.264) is also where the final curveTo on the last segment before
      // close() ends, so the contour returns exactly to its origin before it is closed.
      PathBuilder path = PathBuilderFactory.startPath(5.263F, 5.264F);
      path.curveTo(5.615F, 4.912F, 6.185F, 4.912F, 6.536F, 5.264F);
      // The inner corners sit 1.273 units from the center on each axis. This point is at 12 -
      // 1.273 = 10.727 on y, and the later points at x 13.273 and 10.727 and y 13.273 repeat that
      // offset. The cross therefore stays symmetric about (12, 12).
      path.lineTo(12.0F, 10.727F);
      path.lineTo(17.463F, 5.264F);
      path.curveTo(17.815F, 4.912F, 18.385F, 4.912F, 18.736F, 5.264F);
      path.curveTo(19.088F, 5.615F, 19.088F, 6.185F, 18.736F, 6.536F);
      path.lineTo(13.273F, 12.0F);
      path.lineTo(18.736F, 17.464F);
      path.curveTo(19.088F, 17.815F, 19.088F, 18.385F, 18.736F, 18.736F);
      path.curveTo(18.385F, 19.088F, 17.815F, 19.088F, 17.463F, 18.736F);
      path.lineTo(12.0F, 13.273F);
      path.lineTo(6.536F, 18.736F);
      path.curveTo(6.185F, 19.088F, 5.615F, 19.088F, 5.263F, 18.736F);
      path.curveTo(4.912F, 18.385F, 4.912F, 17.815F, 5.263F, 17.464F);
      path.lineTo(10.727F, 12.0F);
      path.lineTo(5.263F, 6.536F);
      path.curveTo(4.912F, 6.185F, 4.912F, 5.615F, 5.263F, 5.264F);
      // close() ends the contour before path.nodes is read, so the returned node list already
      // holds the closing segment.
      path.close();
      // Every addPath call here passes the same trailing 1.0F, null, 0.0F, 0. Only the node list,
      // the brush and the third argument change; this one passes 0.
      IconBuilder.addPath(builder, path.nodes, 0, fill, 1.0F, null, 0.0F, 0);
      // build() comes after all addPath calls, so the returned object is made from every path
      // added above.
      return builder.build();
   }

   /**
    * Builds the Action.Copy icon from two paths. The first is a rounded outer rectangle with a
    * second, inset rectangle as an inner subpath. The second is a separate L-shaped strip along
    * the top-left edge.
    */
   private final Object buildCopyIcon() {
      float size = 24;
      float sizeCopy = size;
      IconBuilder builder = new IconBuilder("Action.Copy", size, sizeCopy, 24.0F, 24.0F, 0L, 0, false, 224);
      SolidColorBrush fill = new SolidColorBrush(Color2.fromArgb(4278190080L));
      List empty = EmptyList.INSTANCE;
      // This path starts from new PathBuilder(1) and an explicit moveTo rather than
      // PathBuilderFactory.startPath. The first node is still the point (5.602, 17.205) given
      // next.
      PathBuilder path = new PathBuilder(1);
      // The outer rectangle spans x 5.602..20.602 (15 units) and y 5.286..21.285. Its corners are
      // built from two curves each.
      path.moveTo(5.602F, 17.205F);
      path.verticalLineTo(9.366F);
      path.curveTo(5.602F, 8.954F, 5.609F, 8.542F, 5.649F, 8.146F);
      path.curveTo(5.89F, 5.783F, 7.587F, 5.285F, 9.647F, 5.286F);
      path.lineTo(16.522F, 5.286F);
      path.curveTo(18.593F, 5.285F, 20.312F, 5.762F, 20.555F, 8.146F);
      path.curveTo(20.596F, 8.542F, 20.602F, 8.954F, 20.602F, 9.366F);
      path.verticalLineTo(17.205F);
      path.curveTo(20.602F, 17.66F, 20.609F, 18.116F, 20.573F, 18.569F);
      path.curveTo(20.454F, 20.054F, 19.34F, 21.139F, 17.886F, 21.256F);
      path.curveTo(17.433F, 21.293F, 16.976F, 21.285F, 16.522F, 21.285F);
      path.horizontalLineTo(9.682F);
      path.curveTo(9.228F, 21.285F, 8.771F, 21.293F, 8.318F, 21.256F);
      path.curveTo(6.864F, 21.139F, 5.751F, 20.054F, 5.631F, 18.569F);
      path.curveTo(5.595F, 18.116F, 5.602F, 17.66F, 5.602F, 17.205F);
      path.close();
      // The inner rectangle spans x 7.402..18.802 and y 7.085..19.486. That is an inset of 1.8 on
      // the left and right (7.402 - 5.602 = 1.8), and about 1.8 on the top and bottom (7.085 -
      // 5.286 = 1.799).
      path.moveTo(8.463F, 7.109F);
      path.curveTo(8.746F, 7.086F, 9.117F, 7.085F, 9.682F, 7.085F);
      path.horizontalLineTo(16.522F);
      path.curveTo(17.087F, 7.085F, 17.458F, 7.086F, 17.742F, 7.109F);
      path.curveTo(18.333F, 7.157F, 18.729F, 7.527F, 18.779F, 8.146F);
      path.curveTo(18.801F, 8.43F, 18.802F, 8.8F, 18.802F, 9.366F);
      path.verticalLineTo(17.205F);
      path.curveTo(18.802F, 17.771F, 18.801F, 18.141F, 18.779F, 18.425F);
      path.curveTo(18.731F, 19.017F, 18.361F, 19.412F, 17.742F, 19.462F);
      path.curveTo(17.458F, 19.485F, 17.087F, 19.486F, 16.522F, 19.486F);
      path.horizontalLineTo(9.682F);
      path.curveTo(9.117F, 19.486F, 8.746F, 19.485F, 8.463F, 19.462F);
      path.curveTo(7.843F, 19.412F, 7.473F, 19.017F, 7.426F, 18.425F);
      path.curveTo(7.403F, 18.141F, 7.402F, 17.771F, 7.402F, 17.205F);
      path.verticalLineTo(9.366F);
      path.curveTo(7.402F, 8.8F, 7.403F, 8.43F, 7.426F, 8.146F);
      path.curveTo(7.475F, 7.527F, 7.871F, 7.157F, 8.463F, 7.109F);
      path.close();
      // This call passes 1 as its third argument, while the strip path below passes 0.
      IconBuilder.addPath(builder, path.nodes, 1, fill, 1.0F, null, 0.0F, 0);
      SolidColorBrush fill2 = new SolidColorBrush(Color2.fromArgb(4278190080L));
      // The strip runs along y 2.105..3.824 across the top and x 2.151..3.87 down the left. It is
      // about 1.72 units thick and stays outside the rectangle, whose top-left lies at (5.602,
      // 5.286).
      PathBuilder path2 = PathBuilderFactory.startPath(14.528F, 2.105F);
      path2.curveTo(15.726F, 2.105F, 16.682F, 2.999F, 16.682F, 3.824F);
      path2.horizontalLineTo(8.32F);
      path2.curveTo(5.992F, 3.824F, 3.87F, 5.591F, 3.87F, 8.274F);
      path2.verticalLineTo(16.636F);
      path2.curveTo(3.01F, 16.636F, 2.151F, 15.45F, 2.151F, 14.138F);
      path2.lineTo(2.151F, 8.274F);
      path2.curveTo(2.151F, 4.585F, 4.989F, 2.105F, 8.32F, 2.105F);
      path2.lineTo(14.528F, 2.105F);
      path2.close();
      // The two addPath calls go to the builder in source order, the rectangle first and the strip
      // second.
      IconBuilder.addPath(builder, path2.nodes, 0, fill2, 1.0F, null, 0.0F, 0);
      return builder.build();
   }

   /**
    * Builds the Other.Courier icon from four paths. The first is a three-subpath outline. The last
    * three are closed shapes made of raw nodes in ArrayLists.
    */
   private final Object buildCourierIcon() {
      float size = 24;
      float sizeCopy = size;
      IconBuilder builder = new IconBuilder("Other.Courier", size, sizeCopy, 24.0F, 24.0F, 0L, 0, false, 224);
      SolidColorBrush fill = new SolidColorBrush(Color2.fromArgb(4278190080L));
      List empty = EmptyList.INSTANCE;
      // The outer contour spans y 1.703 at the top to 21.93 at the bottom. Its left and right
      // bulges reach about x 1.482 and 22.512 through curve control points.
      PathBuilder path = PathBuilderFactory.startPath(3.577F, 10.695F);
      path.curveTo(1.482F, 11.646F, 3.113F, 15.224F, 4.286F, 16.216F);
      path.curveTo(5.661F, 19.107F, 8.606F, 21.93F, 12.011F, 21.93F);
      path.curveTo(15.412F, 21.93F, 18.189F, 19.194F, 19.563F, 16.305F);
      path.curveTo(20.737F, 15.311F, 22.512F, 11.654F, 20.424F, 10.697F);
      path.curveTo(20.405F, 8.069F, 20.158F, 5.793F, 18.951F, 4.183F);
      path.curveTo(17.627F, 2.418F, 15.369F, 1.703F, 12.0F, 1.703F);
      path.curveTo(8.632F, 1.703F, 6.373F, 2.418F, 5.05F, 4.183F);
      path.curveTo(3.843F, 5.793F, 3.596F, 8.068F, 3.577F, 10.695F);
      path.close();
      // The second subpath is a band between y 3.575 and about 10.39. Its lower edge dips to y
      // 8.255 between x 11.528 and 12.469.
      path.moveTo(5.453F, 10.39F);
      path.curveTo(6.046F, 10.202F, 6.546F, 9.9F, 7.133F, 9.555F);
      path.curveTo(8.179F, 8.94F, 9.407F, 8.255F, 11.528F, 8.255F);
      path.horizontalLineTo(12.469F);
      path.curveTo(14.59F, 8.255F, 15.818F, 8.94F, 16.864F, 9.555F);
      path.curveTo(17.452F, 9.901F, 17.953F, 10.203F, 18.548F, 10.392F);
      path.curveTo(18.507F, 7.941F, 18.228F, 6.339F, 17.453F, 5.307F);
      path.curveTo(16.671F, 4.263F, 15.185F, 3.575F, 12.0F, 3.575F);
      path.curveTo(8.816F, 3.575F, 7.33F, 4.263F, 6.547F, 5.307F);
      path.curveTo(5.773F, 6.339F, 5.493F, 7.941F, 5.453F, 10.39F);
      path.close();
      // The third subpath covers y 10.128..20.421, below the band. Its top edge meets the band's
      // bottom edge at the same 11.528..12.469 flat segment, shifted to y 10.128.
      path.moveTo(4.535F, 12.451F);
      path.curveTo(4.381F, 13.499F, 4.902F, 14.519F, 5.733F, 15.143F);
      path.curveTo(6.624F, 17.168F, 9.495F, 20.421F, 12.011F, 20.421F);
      path.curveTo(14.527F, 20.421F, 17.372F, 17.168F, 18.264F, 15.143F);
      path.curveTo(19.095F, 14.519F, 19.616F, 13.499F, 19.462F, 12.451F);
      path.curveTo(17.91F, 12.346F, 16.91F, 11.756F, 16.03F, 11.237F);
      path.curveTo(15.037F, 10.651F, 14.158F, 10.128F, 12.469F, 10.128F);
      path.horizontalLineTo(11.528F);
      path.curveTo(9.839F, 10.128F, 8.96F, 10.651F, 7.967F, 11.237F);
      path.curveTo(7.087F, 11.756F, 6.087F, 12.346F, 4.535F, 12.451F);
      path.close();
      // Passes 1 as the third argument for this three-subpath outline. The three node lists that
      // follow each pass 0.
      IconBuilder.addPath(builder, path.nodes, 1, fill, 1.0F, null, 0.0F, 0);
      SolidColorBrush fill2 = new SolidColorBrush(Color2.fromArgb(4278190080L));
      // ArrayList(32) only sets the starting capacity. The list holds just the six nodes added
      // below and grows if more are added.
      ArrayList nodes = new ArrayList(32);
      // Four CurveTo nodes trace a circle centered at (9.192, 12.936). For example, the MoveTo
      // point x 10.128 - 9.192 = 0.936, and the point reached at y 13.872 is also 0.936 below the
      // center, so the radius is 0.936.
      nodes.add(new MoveTo(10.128F, 12.936F));
      nodes.add(new CurveTo(10.128F, 13.453F, 9.709F, 13.872F, 9.192F, 13.872F));
      nodes.add(new CurveTo(8.675F, 13.872F, 8.256F, 13.453F, 8.256F, 12.936F));
      nodes.add(new CurveTo(8.256F, 12.419F, 8.675F, 12.0F, 9.192F, 12.0F));
      nodes.add(new CurveTo(9.709F, 12.0F, 10.128F, 12.419F, 10.128F, 12.936F));
      // Close.INSTANCE is one shared object. The same close reference is appended to nodes, nodes2
      // and nodes3.
      Close close = Close.INSTANCE;
      nodes.add(close);
      IconBuilder.addPath(builder, nodes, 0, fill2, 1.0F, null, 0.0F, 0);
      SolidColorBrush fill3 = new SolidColorBrush(Color2.fromArgb(4278190080L));
      ArrayList nodes2 = new ArrayList(32);
      // Same circle radius 0.936, centered at (14.809, 12.936). The two centers sit 5.617 apart
      // with midpoint x 12.0005, so this pair is mirrored about the icon's center line.
      nodes2.add(new MoveTo(15.745F, 12.936F));
      nodes2.add(new CurveTo(15.745F, 13.453F, 15.326F, 13.872F, 14.809F, 13.872F));
      nodes2.add(new CurveTo(14.292F, 13.872F, 13.873F, 13.453F, 13.873F, 12.936F));
      nodes2.add(new CurveTo(13.873F, 12.419F, 14.292F, 12.0F, 14.809F, 12.0F));
      nodes2.add(new CurveTo(15.326F, 12.0F, 15.745F, 12.419F, 15.745F, 12.936F));
      nodes2.add(close);
      IconBuilder.addPath(builder, nodes2, 0, fill3, 1.0F, null, 0.0F, 0);
      SolidColorBrush fill4 = new SolidColorBrush(Color2.fromArgb(4278190080L));
      ArrayList nodes3 = new ArrayList(32);
      // A closed curve from (10.001, 17.377) to (13.994, 17.378) that drops to about y 19.3
      // between them. It stays inside the x range of the eyes above.
      nodes3.add(new MoveTo(10.001F, 17.377F));
      nodes3.add(new CurveTo(11.158F, 17.641F, 12.771F, 17.656F, 13.994F, 17.378F));
      nodes3.add(new CurveTo(14.353F, 17.297F, 14.383F, 17.687F, 14.216F, 17.889F));
      nodes3.add(new CurveTo(13.048F, 19.303F, 11.068F, 19.299F, 9.792F, 17.885F));
      nodes3.add(new CurveTo(9.616F, 17.69F, 9.642F, 17.296F, 10.001F, 17.377F));
      nodes3.add(close);
      IconBuilder.addPath(builder, nodes3, 0, fill4, 1.0F, null, 0.0F, 0);
      return builder.build();
   }

   /**
    * Builds the Other.CreditCard icon. One path holds an outer rounded rectangle with two inner
    * subpaths. A second path is a small rounded square.
    */
   private final Object buildCreditCardIcon() {
      float size = 24;
      float sizeCopy = size;
      IconBuilder builder = new IconBuilder("Other.CreditCard", size, sizeCopy, 24.0F, 24.0F, 0L, 0, false, 224);
      SolidColorBrush fill = new SolidColorBrush(Color2.fromArgb(4278190080L));
      List empty = EmptyList.INSTANCE;
      // The outer rectangle spans x 2.1..21.898 and y 4.1..19.9. Each corner is rounded with two
      // curveTo calls.
      PathBuilder path = PathBuilderFactory.startPath(17.795F, 4.1F);
      path.curveTo(18.947F, 4.1F, 19.534F, 4.213F, 20.146F, 4.54F);
      path.curveTo(20.71F, 4.842F, 21.158F, 5.29F, 21.46F, 5.854F);
      path.curveTo(21.762F, 6.419F, 21.881F, 6.962F, 21.898F, 7.949F);
      path.verticalLineTo(16.051F);
      path.curveTo(21.881F, 17.038F, 21.762F, 17.581F, 21.46F, 18.146F);
      path.curveTo(21.158F, 18.71F, 20.71F, 19.158F, 20.146F, 19.46F);
      path.curveTo(19.407F, 19.835F, 18.614F, 19.9F, 17.795F, 19.9F);
      path.horizontalLineTo(6.205F);
      path.curveTo(5.142F, 19.9F, 4.56F, 19.803F, 3.995F, 19.531F);
      path.curveTo(3.379F, 19.218F, 2.869F, 18.76F, 2.54F, 18.146F);
      path.curveTo(2.239F, 17.581F, 2.119F, 17.038F, 2.102F, 16.051F);
      path.lineTo(2.1F, 8.205F);
      path.curveTo(2.1F, 7.053F, 2.214F, 6.466F, 2.54F, 5.854F);
      path.curveTo(2.842F, 5.29F, 3.29F, 4.842F, 3.855F, 4.54F);
      path.curveTo(4.419F, 4.239F, 4.963F, 4.119F, 5.949F, 4.102F);
      path.lineTo(17.795F, 4.1F);
      path.close();
      // The lower inner subpath covers y 11.762..18.1 between x 3.899 and 20.1.
      path.moveTo(20.099F, 11.762F);
      path.lineTo(20.1F, 15.795F);
      path.curveTo(20.1F, 16.675F, 20.041F, 16.982F, 19.872F, 17.297F);
      path.curveTo(19.459F, 18.069F, 18.573F, 18.096F, 17.795F, 18.1F);
      path.horizontalLineTo(6.205F);
      path.curveTo(5.427F, 18.096F, 4.541F, 18.069F, 4.128F, 17.297F);
      path.curveTo(3.959F, 16.982F, 3.9F, 16.675F, 3.9F, 15.795F);
      path.lineTo(3.899F, 11.762F);
      path.horizontalLineTo(20.099F);
      path.close();
      // The upper inner subpath covers y 5.9..8.1. A 3.662-unit strip between y 8.1 and 11.762
      // lies outside both inner subpaths.
      path.moveTo(6.205F, 5.9F);
      path.lineTo(17.988F, 5.901F);
      path.curveTo(18.716F, 5.91F, 19.494F, 5.995F, 19.872F, 6.703F);
      path.curveTo(20.099F, 7.126F, 20.103F, 7.631F, 20.098F, 8.1F);
      path.horizontalLineTo(3.9F);
      path.curveTo(3.906F, 7.628F, 3.899F, 7.13F, 4.128F, 6.703F);
      path.curveTo(4.541F, 5.93F, 5.425F, 5.9F, 6.205F, 5.9F);
      path.close();
      // Passes 1 as the third argument; the small square below passes 0.
      IconBuilder.addPath(builder, path.nodes, 1, fill, 1.0F, null, 0.0F, 0);
      SolidColorBrush fill2 = new SolidColorBrush(Color2.fromArgb(4278190080L));
      // The square spans x 6..8 and y 14..16, 2 units per side. Straight edges run only between
      // 6.8 and 7.2, so each corner curve covers 0.8 units.
      PathBuilder path2 = PathBuilderFactory.startPath(6.0F, 14.8F);
      path2.curveTo(6.0F, 14.52F, 6.0F, 14.38F, 6.055F, 14.273F);
      path2.curveTo(6.103F, 14.179F, 6.179F, 14.102F, 6.273F, 14.054F);
      path2.curveTo(6.38F, 14.0F, 6.52F, 14.0F, 6.8F, 14.0F);
      path2.horizontalLineTo(7.2F);
      path2.curveTo(7.48F, 14.0F, 7.62F, 14.0F, 7.727F, 14.054F);
      path2.curveTo(7.821F, 14.102F, 7.898F, 14.179F, 7.946F, 14.273F);
      path2.curveTo(8.0F, 14.38F, 8.0F, 14.52F, 8.0F, 14.8F);
      path2.verticalLineTo(15.2F);
      path2.curveTo(8.0F, 15.48F, 8.0F, 15.62F, 7.946F, 15.727F);
      path2.curveTo(7.898F, 15.821F, 7.821F, 15.898F, 7.727F, 15.946F);
      path2.curveTo(7.62F, 16.0F, 7.48F, 16.0F, 7.2F, 16.0F);
      path2.horizontalLineTo(6.8F);
      path2.curveTo(6.52F, 16.0F, 6.38F, 16.0F, 6.273F, 15.946F);
      path2.curveTo(6.179F, 15.898F, 6.103F, 15.821F, 6.055F, 15.727F);
      path2.curveTo(6.0F, 15.62F, 6.0F, 15.48F, 6.0F, 15.2F);
      path2.verticalLineTo(14.8F);
      path2.close();
      IconBuilder.addPath(builder, path2.nodes, 0, fill2, 1.0F, null, 0.0F, 0);
      return builder.build();
   }

   /**
    * Builds the Other.Cutlery icon from three paths. The first is a blade-like outline with an
    * inner subpath. The second is a pronged outline. The third is a small closed slot placed
    * between two of its prongs.
    */
   private final Object buildCutleryIcon() {
      float size = 24;
      float sizeCopy = size;
      IconBuilder builder = new IconBuilder("Other.Cutlery", size, sizeCopy, 24.0F, 24.0F, 0L, 0, false, 224);
      SolidColorBrush fill = new SolidColorBrush(Color2.fromArgb(4278190080L));
      List empty = EmptyList.INSTANCE;
      // The first point pair (14.073, 4.601) is where the final curveTo before close() returns.
      // The second pair (14.428, 9.688) is where the first curveTo starts.
      PathBuilder path = StringUtils.startPathWithLine(14.073F, 4.601F, 14.428F, 9.688F);
      path.curveTo(13.362F, 10.03F, 12.613F, 11.06F, 12.659F, 12.211F);
      path.curveTo(12.899F, 15.285F, 13.676F, 19.166F, 16.212F, 21.231F);
      path.curveTo(16.924F, 21.836F, 18.026F, 21.763F, 18.811F, 21.354F);
      path.curveTo(19.738F, 20.872F, 20.267F, 19.935F, 20.183F, 18.903F);
      path.lineTo(19.11F, 4.241F);
      path.curveTo(19.009F, 2.853F, 17.804F, 1.809F, 16.416F, 1.906F);
      path.curveTo(15.024F, 2.003F, 13.975F, 3.21F, 14.073F, 4.601F);
      path.close();
      // The inner subpath runs from (15.703, 4.487) down to about y 20.03. It lies inside the
      // outer contour, whose edges reach x 12.659 and 20.267.
      path.moveTo(15.703F, 4.487F);
      path.lineTo(16.099F, 10.157F);
      path.curveTo(16.134F, 10.652F, 15.838F, 11.121F, 15.316F, 11.19F);
      path.curveTo(14.787F, 11.259F, 14.267F, 11.51F, 14.292F, 12.146F);
      path.curveTo(14.368F, 14.046F, 14.864F, 16.134F, 15.689F, 17.851F);
      path.curveTo(15.704F, 17.882F, 15.72F, 17.914F, 15.736F, 17.948F);
      path.curveTo(16.093F, 18.696F, 16.739F, 20.046F, 17.664F, 20.033F);
      path.curveTo(18.228F, 20.025F, 18.589F, 19.512F, 18.552F, 19.0F);
      path.lineTo(17.481F, 4.36F);
      path.curveTo(17.445F, 3.87F, 17.02F, 3.501F, 16.53F, 3.536F);
      path.curveTo(16.038F, 3.57F, 15.668F, 3.996F, 15.703F, 4.487F);
      path.close();
      // Only this first path passes 1 as the third argument. The two that follow pass 0.
      IconBuilder.addPath(builder, path.nodes, 1, fill, 1.0F, null, 0.0F, 0);
      SolidColorBrush fill2 = new SolidColorBrush(Color2.fromArgb(4278190080L));
      // The outline has outer prongs whose edges run from x 3.058..4.644 and 9.906..11.493 at the
      // top. It narrows into a handle that reaches y 22.094 at the bottom.
      PathBuilder path2 = PathBuilderFactory.startPath(3.795F, 3.118F);
      path2.curveTo(4.234F, 3.087F, 4.614F, 3.417F, 4.644F, 3.855F);
      path2.lineTo(5.076F, 10.026F);
      path2.curveTo(5.113F, 10.561F, 5.578F, 10.965F, 6.113F, 10.928F);
      path2.curveTo(6.551F, 10.897F, 6.931F, 11.227F, 6.962F, 11.665F);
      path2.lineTo(7.524F, 19.701F);
      path2.curveTo(7.557F, 20.18F, 7.973F, 20.541F, 8.452F, 20.508F);
      path2.curveTo(8.932F, 20.474F, 9.293F, 20.058F, 9.26F, 19.579F);
      path2.lineTo(8.698F, 11.544F);
      path2.curveTo(8.667F, 11.106F, 8.997F, 10.726F, 9.436F, 10.695F);
      path2.curveTo(9.971F, 10.658F, 10.375F, 10.193F, 10.337F, 9.658F);
      path2.lineTo(9.906F, 3.487F);
      path2.curveTo(9.875F, 3.049F, 10.206F, 2.669F, 10.644F, 2.639F);
      path2.curveTo(11.082F, 2.608F, 11.462F, 2.938F, 11.493F, 3.377F);
      path2.lineTo(11.924F, 9.547F);
      path2.curveTo(12.003F, 10.682F, 11.331F, 11.696F, 10.331F, 12.101F);
      path2.lineTo(10.846F, 19.468F);
      path2.curveTo(10.941F, 20.824F, 9.919F, 22.0F, 8.563F, 22.094F);
      path2.curveTo(7.208F, 22.189F, 6.032F, 21.167F, 5.937F, 19.811F);
      path2.lineTo(5.422F, 12.444F);
      path2.curveTo(4.375F, 12.182F, 3.568F, 11.272F, 3.489F, 10.137F);
      path2.lineTo(3.058F, 3.966F);
      path2.curveTo(3.027F, 3.528F, 3.357F, 3.148F, 3.795F, 3.118F);
      path2.close();
      IconBuilder.addPath(builder, path2.nodes, 0, fill2, 1.0F, null, 0.0F, 0);
      SolidColorBrush fill3 = new SolidColorBrush(Color2.fromArgb(4278190080L));
      // The slot spans x 6.482..8.436 and y 2.846..9.318. That puts it between the two outer
      // prongs of the previous path, which end near x 4.644 and 9.906.
      ArrayList nodes = new ArrayList(32);
      nodes.add(new MoveTo(7.22F, 2.877F));
      nodes.add(new CurveTo(7.658F, 2.846F, 8.038F, 3.177F, 8.068F, 3.615F));
      nodes.add(new LineToSegment(8.406F, 8.439F));
      nodes.add(new CurveTo(8.436F, 8.877F, 8.106F, 9.257F, 7.668F, 9.287F));
      nodes.add(new CurveTo(7.23F, 9.318F, 6.85F, 8.988F, 6.819F, 8.55F));
      nodes.add(new LineToSegment(6.482F, 3.726F));
      nodes.add(new CurveTo(6.451F, 3.288F, 6.781F, 2.908F, 7.22F, 2.877F));
      nodes.add(Close.INSTANCE);
      IconBuilder.addPath(builder, nodes, 0, fill3, 1.0F, null, 0.0F, 0);
      return builder.build();
   }

   /**
    * Builds the Action.Delete icon from two slanted bars made of raw nodes, then a body path with
    * three subpaths.
    */
   private final Object buildDeleteIcon() {
      float size = 24;
      float sizeCopy = size;
      IconBuilder builder = new IconBuilder("Action.Delete", size, sizeCopy, 24.0F, 24.0F, 0L, 0, false, 224);
      SolidColorBrush fill = new SolidColorBrush(Color2.fromArgb(4278190080L));
      List empty = EmptyList.INSTANCE;
      // The first bar runs from about (14.556, 8.102) at the top to (13.944, 17.898) at the
      // bottom. Its ends are rounded by two curves each.
      ArrayList nodes = new ArrayList(32);
      nodes.add(new MoveTo(14.556F, 8.102F));
      nodes.add(new CurveTo(15.052F, 8.133F, 15.429F, 8.56F, 15.398F, 9.056F));
      nodes.add(new LineToSegment(14.898F, 17.056F));
      nodes.add(new CurveTo(14.867F, 17.552F, 14.44F, 17.929F, 13.944F, 17.898F));
      nodes.add(new CurveTo(13.448F, 17.867F, 13.071F, 17.44F, 13.102F, 16.944F));
      nodes.add(new LineToSegment(13.602F, 8.944F));
      nodes.add(new CurveTo(13.633F, 8.448F, 14.06F, 8.071F, 14.556F, 8.102F));
      Close close = Close.INSTANCE;
      nodes.add(close);
      IconBuilder.addPath(builder, nodes, 1, fill, 1.0F, null, 0.0F, 0);
      SolidColorBrush fill2 = new SolidColorBrush(Color2.fromArgb(4278190080L));
      // The second bar mirrors the first across x = 12. Each x here equals 24 minus the matching x
      // above: 24 - 14.556 = 9.444 and 24 - 15.398 = 8.602. The y values are unchanged.
      ArrayList nodes2 = new ArrayList(32);
      nodes2.add(new MoveTo(9.444F, 8.102F));
      nodes2.add(new CurveTo(8.948F, 8.133F, 8.571F, 8.56F, 8.602F, 9.056F));
      nodes2.add(new LineToSegment(9.102F, 17.056F));
      nodes2.add(new CurveTo(9.133F, 17.552F, 9.56F, 17.929F, 10.056F, 17.898F));
      nodes2.add(new CurveTo(10.552F, 17.867F, 10.929F, 17.44F, 10.898F, 16.944F));
      nodes2.add(new LineToSegment(10.398F, 8.944F));
      nodes2.add(new CurveTo(10.367F, 8.448F, 9.94F, 8.071F, 9.444F, 8.102F));
      nodes2.add(close);
      IconBuilder.addPath(builder, nodes2, 1, fill2, 1.0F, null, 0.0F, 0);
      SolidColorBrush fill3 = new SolidColorBrush(Color2.fromArgb(4278190080L));
      // The first subpath is the outer outline. A rim spans x 2.1..21.9 at y 4.1..5.9, a body
      // narrows down to y 21.9, and a raised part between x 8.204 and 15.796 reaches up to y 1.1.
      PathBuilder path = PathBuilderFactory.startPath(3.0F, 4.1F);
      path.curveTo(2.503F, 4.1F, 2.1F, 4.503F, 2.1F, 5.0F);
      path.curveTo(2.1F, 5.497F, 2.503F, 5.9F, 3.0F, 5.9F);
      path.horizontalLineTo(4.181F);
      path.lineTo(5.335F, 18.216F);
      path.curveTo(5.466F, 19.609F, 5.685F, 20.959F, 7.078F, 21.62F);
      path.curveTo(7.784F, 21.955F, 8.62F, 21.9F, 9.381F, 21.9F);
      path.horizontalLineTo(14.619F);
      path.curveTo(15.38F, 21.9F, 16.216F, 21.955F, 16.922F, 21.62F);
      path.curveTo(18.315F, 20.959F, 18.535F, 19.609F, 18.665F, 18.216F);
      path.lineTo(19.82F, 5.9F);
      path.horizontalLineTo(21.0F);
      path.curveTo(21.497F, 5.9F, 21.9F, 5.497F, 21.9F, 5.0F);
      path.curveTo(21.9F, 4.503F, 21.497F, 4.1F, 21.0F, 4.1F);
      path.horizontalLineTo(15.796F);
      path.curveTo(15.389F, 2.38F, 13.844F, 1.1F, 12.0F, 1.1F);
      path.curveTo(10.156F, 1.1F, 8.611F, 2.38F, 8.204F, 4.1F);
      path.horizontalLineTo(3.0F);
      path.close();
      // The second subpath traces the body's inner edge, from y 5.9 down to about 20.225. At y 5.9
      // it spans x 5.988..18.012, which sits inside the outer body line's 4.181..19.82 there.
      path.moveTo(7.124F, 18.015F);
      path.curveTo(7.174F, 18.541F, 7.206F, 18.884F, 7.252F, 19.146F);
      path.curveTo(7.439F, 20.225F, 8.58F, 20.1F, 9.414F, 20.1F);
      path.horizontalLineTo(14.586F);
      path.curveTo(15.42F, 20.1F, 16.561F, 20.225F, 16.749F, 19.146F);
      path.curveTo(16.794F, 18.884F, 16.827F, 18.541F, 16.876F, 18.015F);
      path.lineTo(18.012F, 5.9F);
      path.horizontalLineTo(5.988F);
      path.lineTo(7.124F, 18.015F);
      path.close();
      // The third subpath is the opening under the raised part. It runs between x 10.102 and
      // 13.898 at y 4.1 and arches up to y 2.9.
      path.moveTo(12.0F, 2.9F);
      path.curveTo(11.162F, 2.9F, 10.439F, 3.39F, 10.102F, 4.1F);
      path.horizontalLineTo(13.898F);
      path.curveTo(13.561F, 3.39F, 12.838F, 2.9F, 12.0F, 2.9F);
      path.close();
      IconBuilder.addPath(builder, path.nodes, 1, fill3, 1.0F, null, 0.0F, 0);
      return builder.build();
   }

   /**
    * Builds the Other.Delivery icon from five separate paths: a small closed curve, a body
    * outline, a four-sided shape, and two rings.
    */
   private final Object buildDeliveryIcon() {
      float size = 24;
      float sizeCopy = size;
      IconBuilder builder = new IconBuilder("Other.Delivery", size, sizeCopy, 24.0F, 24.0F, 0L, 0, false, 224);
      SolidColorBrush fill = new SolidColorBrush(Color2.fromArgb(4278190080L));
      List empty = EmptyList.INSTANCE;
      // The closed curve fits roughly within x 11.8..16.667 and y 1.622..6.403, near the top
      // right.
      ArrayList nodes = new ArrayList(32);
      nodes.add(new MoveTo(14.717F, 6.133F));
      nodes.add(new CurveTo(14.725F, 6.133F, 14.732F, 6.133F, 14.74F, 6.126F));
      nodes.add(new CurveTo(16.44F, 5.643F, 16.667F, 3.308F, 15.182F, 2.455F));
      nodes.add(new CurveTo(13.689F, 1.622F, 11.8F, 3.031F, 12.276F, 4.729F));
      nodes.add(new CurveTo(12.571F, 5.767F, 13.671F, 6.403F, 14.717F, 6.133F));
      nodes.add(Close.INSTANCE);
      IconBuilder.addPath(builder, nodes, 0, fill, 1.0F, null, 0.0F, 0);
      SolidColorBrush fill2 = new SolidColorBrush(Color2.fromArgb(4278190080L));
      // The body outline starts at (10.351, 11.336) and steps first to (12.89, 8.283). The last
      // curveTo ends back on the start point, so the contour closes there.
      PathBuilder path = StringUtils.startPathWithLine(10.351F, 11.336F, 12.89F, 8.283F);
      path.lineTo(16.392F, 9.427F);
      path.curveTo(16.595F, 9.493F, 16.697F, 9.526F, 16.791F, 9.534F);
      path.curveTo(17.036F, 9.553F, 17.276F, 9.459F, 17.443F, 9.279F);
      path.curveTo(17.507F, 9.209F, 17.559F, 9.116F, 17.663F, 8.93F);
      path.curveTo(17.761F, 8.754F, 17.711F, 8.636F, 17.544F, 8.556F);
      path.lineTo(12.442F, 6.126F);
      path.curveTo(12.034F, 5.931F, 11.545F, 6.035F, 11.252F, 6.379F);
      path.lineTo(7.558F, 10.708F);
      path.curveTo(7.125F, 11.215F, 7.293F, 12.012F, 7.855F, 12.371F);
      path.curveTo(8.758F, 12.95F, 9.967F, 13.9F, 10.645F, 15.164F);
      path.curveTo(11.114F, 15.913F, 11.273F, 16.932F, 11.326F, 17.588F);
      path.curveTo(11.347F, 17.838F, 11.357F, 17.964F, 11.403F, 18.042F);
      path.curveTo(11.532F, 18.263F, 11.74F, 18.241F, 11.964F, 18.241F);
      path.horizontalLineTo(12.308F);
      path.curveTo(12.72F, 18.241F, 12.768F, 18.021F, 12.779F, 17.649F);
      path.curveTo(12.801F, 16.841F, 12.783F, 15.39F, 12.431F, 14.497F);
      path.curveTo(11.936F, 13.2F, 10.351F, 11.336F, 10.351F, 11.336F);
      path.close();
      IconBuilder.addPath(builder, path.nodes, 0, fill2, 1.0F, null, 0.0F, 0);
      SolidColorBrush fill3 = new SolidColorBrush(Color2.fromArgb(4278190080L));
      // Four corners joined by straight lines with rounded joins: near (4.663, 6.335), (7.654,
      // 9.163), (10.32, 6.335) and (8.906, 3.506).
      PathBuilder path2 = PathBuilderFactory.startPath(4.663F, 6.335F);
      path2.curveTo(4.273F, 6.725F, 4.273F, 7.359F, 4.663F, 7.749F);
      path2.lineTo(6.24F, 9.163F);
      path2.curveTo(6.63F, 9.554F, 7.264F, 9.554F, 7.654F, 9.163F);
      path2.lineTo(10.32F, 6.335F);
      path2.curveTo(10.711F, 5.944F, 10.711F, 5.311F, 10.32F, 4.921F);
      path2.lineTo(8.906F, 3.506F);
      path2.curveTo(8.516F, 3.116F, 7.882F, 3.116F, 7.492F, 3.506F);
      path2.lineTo(4.663F, 6.335F);
      path2.close();
      IconBuilder.addPath(builder, path2.nodes, 0, fill3, 1.0F, null, 0.0F, 0);
      SolidColorBrush fill4 = new SolidColorBrush(Color2.fromArgb(4278190080L));
      // The ring is centered at (17.992, 14.343). The outer radius is 21.982 - 17.992 = 3.99. The
      // inner subpath starting at (17.992, 12.083) has radius 14.343 - 12.083 = 2.26, leaving a
      // 1.73-unit wall.
      PathBuilder path3 = PathBuilderFactory.startPath(21.982F, 14.343F);
      path3.curveTo(21.982F, 12.139F, 20.196F, 10.352F, 17.992F, 10.352F);
      path3.curveTo(15.787F, 10.352F, 14.001F, 12.139F, 14.001F, 14.343F);
      path3.curveTo(14.001F, 16.548F, 15.787F, 18.334F, 17.992F, 18.334F);
      path3.curveTo(20.196F, 18.334F, 21.982F, 16.548F, 21.982F, 14.343F);
      path3.close();
      path3.moveTo(17.992F, 12.083F);
      path3.curveTo(16.743F, 12.083F, 15.732F, 13.094F, 15.732F, 14.343F);
      path3.curveTo(15.732F, 15.592F, 16.743F, 16.603F, 17.992F, 16.603F);
      path3.curveTo(19.24F, 16.603F, 20.251F, 15.592F, 20.251F, 14.343F);
      path3.curveTo(20.251F, 13.094F, 19.24F, 12.083F, 17.992F, 12.083F);
      path3.close();
      IconBuilder.addPath(builder, path3.nodes, 1, fill4, 1.0F, null, 0.0F, 0);
      SolidColorBrush fill5 = new SolidColorBrush(Color2.fromArgb(4278190080L));
      // Same ring sizes as above, centered at (6.009, 17.801): outer 9.999 - 6.009 = 3.99, inner
      // 8.269 - 6.009 = 2.26. Both ring paths pass 1 as the third argument.
      PathBuilder path4 = PathBuilderFactory.startPath(9.999F, 17.801F);
      path4.curveTo(9.999F, 15.596F, 8.213F, 13.81F, 6.009F, 13.81F);
      path4.curveTo(3.804F, 13.81F, 2.018F, 15.596F, 2.018F, 17.801F);
      path4.curveTo(2.018F, 20.005F, 3.804F, 21.791F, 6.009F, 21.791F);
      path4.curveTo(8.213F, 21.791F, 9.999F, 20.005F, 9.999F, 17.801F);
      path4.close();
      path4.moveTo(6.009F, 15.541F);
      path4.curveTo(4.76F, 15.541F, 3.749F, 16.552F, 3.749F, 17.801F);
      path4.curveTo(3.749F, 19.049F, 4.76F, 20.06F, 6.009F, 20.06F);
      path4.curveTo(7.257F, 20.06F, 8.269F, 19.049F, 8.269F, 17.801F);
      path4.curveTo(8.269F, 16.552F, 7.257F, 15.541F, 6.009F, 15.541F);
      path4.close();
      IconBuilder.addPath(builder, path4.nodes, 1, fill5, 1.0F, null, 0.0F, 0);
      return builder.build();
   }

   /**
    * Builds the Other.Discount icon as a single path with three subpaths: an outer outline, an
    * inner outline and a small circle.
    */
   private final Object buildDiscountIcon() {
      float size = 24;
      float sizeCopy = size;
      IconBuilder builder = new IconBuilder("Other.Discount", size, sizeCopy, 24.0F, 24.0F, 0L, 0, false, 224);
      SolidColorBrush fill = new SolidColorBrush(Color2.fromArgb(4278190080L));
      List empty = EmptyList.INSTANCE;
      // The outline starts at (20.017, 16.294) and first steps to (16.022, 20.238). The curve at
      // the end ends back on (20.017, 16.294), so close() has no gap to bridge.
      PathBuilder path = StringUtils.startPathWithLine(20.017F, 16.294F, 16.022F, 20.238F);
      path.curveTo(14.401F, 21.838F, 11.795F, 21.838F, 10.174F, 20.238F);
      path.lineTo(4.247F, 14.387F);
      path.curveTo(3.175F, 13.329F, 2.571F, 11.886F, 2.571F, 10.38F);
      path.verticalLineTo(6.734F);
      path.curveTo(2.571F, 4.435F, 4.435F, 2.571F, 6.733F, 2.571F);
      path.horizontalLineTo(10.511F);
      path.curveTo(11.992F, 2.571F, 13.413F, 3.155F, 14.467F, 4.195F);
      path.lineTo(20.017F, 9.673F);
      path.curveTo(21.846F, 11.478F, 21.865F, 14.423F, 20.06F, 16.251F);
      path.curveTo(20.039F, 16.273F, 20.039F, 16.273F, 20.017F, 16.294F);
      path.close();
      // The inner outline sits inside the outer one. For example, its left edge is x 4.286 against
      // the outer 2.571, and its top is y 4.286 against 2.571, an inset of 1.715.
      path.moveTo(18.813F, 15.074F);
      path.lineTo(18.84F, 15.047F);
      path.curveTo(19.979F, 13.892F, 19.967F, 12.033F, 18.813F, 10.893F);
      path.lineTo(13.263F, 5.415F);
      path.curveTo(12.53F, 4.691F, 11.541F, 4.286F, 10.511F, 4.286F);
      path.horizontalLineTo(6.733F);
      path.curveTo(5.382F, 4.286F, 4.286F, 5.382F, 4.286F, 6.734F);
      path.verticalLineTo(10.38F);
      path.curveTo(4.286F, 11.427F, 4.705F, 12.431F, 5.451F, 13.167F);
      path.lineTo(11.378F, 19.018F);
      path.curveTo(12.332F, 19.959F, 13.864F, 19.959F, 14.817F, 19.018F);
      path.lineTo(18.813F, 15.074F);
      path.close();
      // Circle centered at (8.571, 8.571) with radius 10.286 - 8.571 = 1.715, drawn as four curves
      // starting from its bottom point.
      path.moveTo(8.571F, 10.286F);
      path.curveTo(7.625F, 10.286F, 6.857F, 9.518F, 6.857F, 8.571F);
      path.curveTo(6.857F, 7.625F, 7.625F, 6.857F, 8.571F, 6.857F);
      path.curveTo(9.518F, 6.857F, 10.286F, 7.625F, 10.286F, 8.571F);
      path.curveTo(10.286F, 9.518F, 9.518F, 10.286F, 8.571F, 10.286F);
      path.close();
      // All three subpaths go in with a single addPath call, and its third argument is 0.
      IconBuilder.addPath(builder, path.nodes, 0, fill, 1.0F, null, 0.0F, 0);
      return builder.build();
   }

   /**
    * Builds the Action.DismissFilled icon. A circle of radius 10 centered at (12, 12), spanning
    * 2..22 on both axes, comes first; a cross on a second color comes after it.
    */
   private final Object buildDismissFilledIcon() {
      float size = 24;
      float sizeCopy = size;
      IconBuilder builder = new IconBuilder("Action.DismissFilled", size, sizeCopy, 24.0F, 24.0F, 0L, 0, false, 224);
      // Uses a different color constant from the black-constant icons. The cross below uses yet
      // another one.
      SolidColorBrush fill = new SolidColorBrush(Color2.fromArgb(4294309365L));
      List empty = EmptyList.INSTANCE;
      ArrayList nodes = new ArrayList(32);
      // The circle is built from raw nodes: MoveTo at the bottom point (12, 22), then four quarter
      // curves through (22, 12), (12, 2) and (2, 12).
      nodes.add(new MoveTo(12.0F, 22.0F));
      nodes.add(new CurveTo(17.523F, 22.0F, 22.0F, 17.523F, 22.0F, 12.0F));
      nodes.add(new CurveTo(22.0F, 6.477F, 17.523F, 2.0F, 12.0F, 2.0F));
      nodes.add(new CurveTo(6.477F, 2.0F, 2.0F, 6.477F, 2.0F, 12.0F));
      nodes.add(new CurveTo(2.0F, 17.523F, 6.477F, 22.0F, 12.0F, 22.0F));
      nodes.add(Close.INSTANCE);
      IconBuilder.addPath(builder, nodes, 0, fill, 1.0F, null, 0.0F, 0);
      SolidColorBrush fill2 = new SolidColorBrush(Color2.fromArgb(4283980639L));
      // The cross's inner corners sit 1.146 units from the center, for example 13.146 - 12 = 1.146
      // and 12 - 10.854 = 1.146, so the cross is symmetric about (12, 12).
      PathBuilder path = PathBuilderFactory.startPath(16.263F, 7.737F);
      path.curveTo(16.579F, 8.054F, 16.579F, 8.566F, 16.263F, 8.883F);
      path.lineTo(13.146F, 12.0F);
      path.lineTo(16.263F, 15.117F);
      path.curveTo(16.561F, 15.416F, 16.575F, 15.905F, 16.299F, 16.221F);
      path.curveTo(15.995F, 16.569F, 15.446F, 16.591F, 15.117F, 16.263F);
      path.lineTo(12.0F, 13.146F);
      path.lineTo(8.883F, 16.263F);
      path.curveTo(8.566F, 16.579F, 8.054F, 16.579F, 7.737F, 16.263F);
      path.curveTo(7.421F, 15.946F, 7.421F, 15.434F, 7.737F, 15.117F);
      path.lineTo(10.854F, 12.0F);
      path.lineTo(7.737F, 8.883F);
      path.curveTo(7.409F, 8.555F, 7.448F, 8.068F, 7.737F, 7.737F);
      path.curveTo(8.054F, 7.421F, 8.566F, 7.421F, 8.883F, 7.737F);
      path.lineTo(12.0F, 10.854F);
      path.lineTo(15.117F, 7.737F);
      path.curveTo(15.434F, 7.421F, 15.946F, 7.421F, 16.263F, 7.737F);
      path.close();
      IconBuilder.addPath(builder, path.nodes, 0, fill2, 1.0F, null, 0.0F, 0);
      return builder.build();
   }

   /**
    * Builds the Action.DismissSubtract icon. The circle and the cross are subpaths of one path,
    * added with a single addPath whose third argument is 0, rather than as two paths with two
    * brushes.
    */
   private final Object buildDismissSubtractIcon() {
      float size = 24;
      float sizeCopy = size;
      IconBuilder builder = new IconBuilder("Action.DismissSubtract", size, sizeCopy, 24.0F, 24.0F, 0L, 0, false, 224);
      SolidColorBrush fill = new SolidColorBrush(Color2.fromArgb(4278190080L));
      List empty = EmptyList.INSTANCE;
      PathBuilder path = PathBuilderFactory.startPath(12.0F, 2.0F);
      path.curveTo(17.523F, 2.0F, 22.0F, 6.477F, 22.0F, 12.0F);
      path.curveTo(22.0F, 17.523F, 17.523F, 22.0F, 12.0F, 22.0F);
      path.curveTo(6.477F, 22.0F, 2.0F, 17.523F, 2.0F, 12.0F);
      path.curveTo(2.0F, 6.477F, 6.477F, 2.0F, 12.0F, 2.0F);
      path.close();
      // The cross subpath's inner corners sit 1.061 units from the center (13.061 - 12 and 12 -
      // 10.939). That is slightly less than the 1.146 offset in DismissFilled.
      path.moveTo(15.947F, 8.053F);
      path.curveTo(15.654F, 7.76F, 15.179F, 7.76F, 14.886F, 8.053F);
      path.lineTo(12.0F, 10.939F);
      path.lineTo(9.037F, 7.986F);
      path.curveTo(8.743F, 7.762F, 8.321F, 7.785F, 8.053F, 8.053F);
      path.curveTo(7.785F, 8.359F, 7.749F, 8.81F, 8.053F, 9.114F);
      path.lineTo(10.939F, 12.0F);
      path.lineTo(8.053F, 14.886F);
      path.curveTo(7.76F, 15.179F, 7.76F, 15.654F, 8.053F, 15.947F);
      path.curveTo(8.346F, 16.24F, 8.821F, 16.24F, 9.113F, 15.947F);
      path.lineTo(12.0F, 13.061F);
      path.lineTo(14.963F, 16.014F);
      path.curveTo(15.257F, 16.238F, 15.678F, 16.215F, 15.947F, 15.947F);
      path.curveTo(16.214F, 15.641F, 16.25F, 15.19F, 15.947F, 14.886F);
      path.lineTo(13.061F, 12.0F);
      path.lineTo(15.947F, 9.114F);
      path.curveTo(16.24F, 8.821F, 16.24F, 8.346F, 15.947F, 8.053F);
      path.close();
      IconBuilder.addPath(builder, path.nodes, 0, fill, 1.0F, null, 0.0F, 0);
      return builder.build();
   }

   /**
    * Builds the Action.Done icon as one closed contour with two arms meeting at an elbow.
    */
   private final Object buildDoneIcon() {
      float size = 24;
      float sizeCopy = size;
      IconBuilder builder = new IconBuilder("Action.Done", size, sizeCopy, 24.0F, 24.0F, 0L, 0, false, 224);
      SolidColorBrush fill = new SolidColorBrush(Color2.fromArgb(4278190080L));
      List empty = EmptyList.INSTANCE;
      // Traced from the start, the long arm runs from near (20.736, 5.664) down to the rounded
      // bottom at about (9, 18.036). The short arm rises to near (3.263, 12.936). The inner corner
      // is the point (9.0, 16.127) set by lineTo further down.
      PathBuilder path = PathBuilderFactory.startPath(20.736F, 5.664F);
      path.curveTo(21.088F, 6.015F, 21.088F, 6.585F, 20.736F, 6.936F);
      path.lineTo(9.636F, 18.036F);
      path.curveTo(9.29F, 18.383F, 8.71F, 18.383F, 8.363F, 18.036F);
      path.lineTo(3.263F, 12.936F);
      path.curveTo(2.912F, 12.585F, 2.912F, 12.015F, 3.263F, 11.664F);
      path.curveTo(3.615F, 11.312F, 4.185F, 11.312F, 4.536F, 11.664F);
      path.lineTo(9.0F, 16.127F);
      path.lineTo(19.463F, 5.664F);
      path.curveTo(19.815F, 5.312F, 20.385F, 5.312F, 20.736F, 5.664F);
      path.close();
      IconBuilder.addPath(builder, path.nodes, 1, fill, 1.0F, null, 0.0F, 0);
      return builder.build();
   }

   /**
    * Builds the Action.Edit icon from one path with two subpaths: a slanted body with a tip near
    * (3.015, 20.985), and a separate cap near the top right.
    */
   private final Object buildEditIcon() {
      float size = 24;
      float sizeCopy = size;
      IconBuilder builder = new IconBuilder("Action.Edit", size, sizeCopy, 24.0F, 24.0F, 0L, 0, false, 224);
      SolidColorBrush fill = new SolidColorBrush(Color2.fromArgb(4278190080L));
      List empty = EmptyList.INSTANCE;
      // The first pair (14.188, 6.272) is the body's closing point and the second pair (17.727,
      // 9.811) is the next corner. These two points form the body's edge that faces the cap.
      PathBuilder path = StringUtils.startPathWithLine(14.188F, 6.272F, 17.727F, 9.811F);
      path.lineTo(9.104F, 18.435F);
      path.curveTo(8.331F, 19.209F, 7.38F, 19.78F, 6.334F, 20.099F);
      path.lineTo(3.431F, 20.985F);
      path.curveTo(3.178F, 21.063F, 2.939F, 20.816F, 3.015F, 20.569F);
      path.lineTo(3.901F, 17.667F);
      path.curveTo(4.22F, 16.621F, 4.791F, 15.669F, 5.565F, 14.896F);
      path.lineTo(14.188F, 6.272F);
      path.close();
      // The cap's lower edge runs from (18.788, 8.751) to (15.248, 5.211). It is offset from the
      // body edge above by (1.06, -1.06), which is a gap of about 1.5 units, so the two subpaths
      // never touch.
      path.moveTo(19.139F, 3.444F);
      path.lineTo(20.557F, 4.862F);
      path.curveTo(21.107F, 5.411F, 21.141F, 6.28F, 20.66F, 6.869F);
      path.lineTo(18.788F, 8.751F);
      path.lineTo(15.248F, 5.211F);
      path.lineTo(17.018F, 3.444F);
      path.curveTo(17.604F, 2.858F, 18.553F, 2.858F, 19.139F, 3.444F);
      path.close();
      IconBuilder.addPath(builder, path.nodes, 0, fill, 1.0F, null, 0.0F, 0);
      return builder.build();
   }

   /**
    * Returns a value whose type depends on id: a built icon, null, Unit, Boolean.TRUE or a
    * coroutine scope. The declared return is Object, so each caller must know which id it created
    * the instance with before casting. Ids 10 and 12 never return normally.
    */
   @Override
   public final Object invoke() {
      // Cases 0 to 8 and the default build their icons inline. Cases 9, 13, 17 to 25 and 27
      // delegate to the private build methods above. The remaining cases return non-icon values or
      // throw.
      switch(this.id) {
         // Builds Action.CheckboxOff as a rounded square outline. The outer subpath spans 2..22 on
         // both axes and the inner one spans 4..20, so the border is 2 units wide on every side.
         case 0: {
            float size = 24;
            float sizeCopy = size;
            IconBuilder builder = new IconBuilder("Action.CheckboxOff", size, sizeCopy, 24.0F, 24.0F, 0L, 0, false, 224);
            SolidColorBrush fill = new SolidColorBrush(Color2.fromArgb(4278190080L));
            List empty = EmptyList.INSTANCE;
            PathBuilder path = PathBuilderFactory.startPath(16.872F, 2.0F);
            path.curveTo(18.655F, 2.0F, 19.302F, 2.186F, 19.954F, 2.534F);
            path.curveTo(20.605F, 2.883F, 21.117F, 3.394F, 21.466F, 4.046F);
            path.curveTo(21.814F, 4.698F, 22.0F, 5.345F, 22.0F, 7.128F);
            path.verticalLineTo(16.872F);
            path.curveTo(22.0F, 18.655F, 21.814F, 19.302F, 21.466F, 19.954F);
            path.curveTo(21.117F, 20.605F, 20.605F, 21.117F, 19.954F, 21.466F);
            path.curveTo(19.302F, 21.814F, 18.655F, 22.0F, 16.872F, 22.0F);
            path.horizontalLineTo(7.128F);
            path.curveTo(5.345F, 22.0F, 4.698F, 21.814F, 4.046F, 21.466F);
            path.curveTo(3.394F, 21.117F, 2.883F, 20.605F, 2.534F, 19.954F);
            path.curveTo(2.186F, 19.302F, 2.0F, 18.655F, 2.0F, 16.872F);
            path.verticalLineTo(7.128F);
            path.curveTo(2.0F, 5.345F, 2.186F, 4.698F, 2.534F, 4.046F);
            path.curveTo(2.883F, 3.394F, 3.394F, 2.883F, 4.046F, 2.534F);
            path.curveTo(4.698F, 2.186F, 5.345F, 2.0F, 7.128F, 2.0F);
            path.horizontalLineTo(16.872F);
            path.close();
            // The inner subpath is traced in the opposite direction from the outer one: its first
            // horizontal line goes right to left, from x 17.436 to 6.564.
            path.moveTo(17.436F, 4.0F);
            path.horizontalLineTo(6.564F);
            path.curveTo(4.821F, 4.0F, 4.0F, 4.905F, 4.0F, 6.564F);
            path.verticalLineTo(17.436F);
            path.curveTo(4.0F, 19.095F, 4.821F, 20.0F, 6.564F, 20.0F);
            path.horizontalLineTo(17.436F);
            path.curveTo(19.178F, 20.0F, 20.0F, 19.095F, 20.0F, 17.436F);
            path.verticalLineTo(6.564F);
            path.curveTo(20.0F, 4.821F, 19.095F, 4.0F, 17.436F, 4.0F);
            path.close();
            IconBuilder.addPath(builder, path.nodes, 0, fill, 1.0F, null, 0.0F, 0);
            return builder.build();
         }
         // Builds Action.CheckboxOn: a filled rounded square spanning 2..22, with its corner
         // curves running from 8.4 to 15.6 on each edge, plus a check-mark subpath inside it.
         case 1: {
            float size = 24;
            float sizeCopy = size;
            IconBuilder builder = new IconBuilder("Action.CheckboxOn", size, sizeCopy, 24.0F, 24.0F, 0L, 0, false, 224);
            SolidColorBrush fill = new SolidColorBrush(Color2.fromArgb(4278190080L));
            List empty = EmptyList.INSTANCE;
            PathBuilder path = PathBuilderFactory.startPath(2.436F, 4.184F);
            path.curveTo(2.0F, 5.04F, 2.0F, 6.16F, 2.0F, 8.4F);
            path.verticalLineTo(15.6F);
            path.curveTo(2.0F, 17.84F, 2.0F, 18.96F, 2.436F, 19.816F);
            path.curveTo(2.819F, 20.569F, 3.431F, 21.181F, 4.184F, 21.564F);
            path.curveTo(5.04F, 22.0F, 6.16F, 22.0F, 8.4F, 22.0F);
            path.horizontalLineTo(15.6F);
            path.curveTo(17.84F, 22.0F, 18.96F, 22.0F, 19.816F, 21.564F);
            path.curveTo(20.569F, 21.181F, 21.181F, 20.569F, 21.564F, 19.816F);
            path.curveTo(22.0F, 18.96F, 22.0F, 17.84F, 22.0F, 15.6F);
            path.verticalLineTo(8.4F);
            path.curveTo(22.0F, 6.16F, 22.0F, 5.04F, 21.564F, 4.184F);
            path.curveTo(21.181F, 3.431F, 20.569F, 2.819F, 19.816F, 2.436F);
            path.curveTo(18.96F, 2.0F, 17.84F, 2.0F, 15.6F, 2.0F);
            path.horizontalLineTo(8.4F);
            path.curveTo(6.16F, 2.0F, 5.04F, 2.0F, 4.184F, 2.436F);
            path.curveTo(3.431F, 2.819F, 2.819F, 3.431F, 2.436F, 4.184F);
            path.close();
            // The check mark's inner corner is (10.0, 14.586). Its long arm ends near (18.207,
            // 8.5), its short arm ends near (5.793, 12.5), and the rounded bottom sits at y
            // 16.707. This path passes 1 as the third argument.
            path.moveTo(18.207F, 9.207F);
            path.curveTo(18.598F, 8.817F, 18.598F, 8.183F, 18.207F, 7.793F);
            path.curveTo(17.817F, 7.402F, 17.183F, 7.402F, 16.793F, 7.793F);
            path.lineTo(10.0F, 14.586F);
            path.lineTo(7.207F, 11.793F);
            path.curveTo(6.817F, 11.402F, 6.183F, 11.402F, 5.793F, 11.793F);
            path.curveTo(5.402F, 12.183F, 5.402F, 12.817F, 5.793F, 13.207F);
            path.lineTo(9.293F, 16.707F);
            path.curveTo(9.683F, 17.098F, 10.317F, 17.098F, 10.707F, 16.707F);
            path.lineTo(18.207F, 9.207F);
            path.close();
            IconBuilder.addPath(builder, path.nodes, 1, fill, 1.0F, null, 0.0F, 0);
            return builder.build();
         }
         // Builds Other.Chef from one path with three subpaths. The first is the inner shape
         // starting at (8.8, 7.1). The second is the outer outline, reaching y 2 at the top and 21
         // at the bottom. The third is a band between y 17 and 19.2.
         case 2: {
            float size = 24;
            float sizeCopy = size;
            IconBuilder builder = new IconBuilder("Other.Chef", size, sizeCopy, 24.0F, 24.0F, 0L, 0, false, 224);
            SolidColorBrush fill = new SolidColorBrush(Color2.fromArgb(4278190080L));
            List empty = EmptyList.INSTANCE;
            PathBuilder path = PathBuilderFactory.startPath(8.8F, 7.1F);
            path.curveTo(8.8F, 5.321F, 10.309F, 3.8F, 12.0F, 3.8F);
            path.curveTo(13.69F, 3.8F, 15.2F, 5.321F, 15.2F, 7.1F);
            path.curveTo(15.2F, 7.597F, 15.603F, 8.0F, 16.1F, 8.0F);
            path.curveTo(16.597F, 8.0F, 17.0F, 7.597F, 17.0F, 7.1F);
            path.curveTo(17.0F, 6.829F, 16.978F, 6.562F, 16.934F, 6.3F);
            path.curveTo(18.719F, 6.309F, 20.2F, 7.754F, 20.2F, 9.468F);
            path.curveTo(20.2F, 10.602F, 19.503F, 11.77F, 18.547F, 12.372F);
            path.curveTo(18.225F, 12.509F, 18.0F, 12.828F, 18.0F, 13.2F);
            path.verticalLineTo(15.2F);
            path.lineTo(6.0F, 15.2F);
            path.verticalLineTo(13.2F);
            path.curveTo(6.0F, 12.827F, 5.773F, 12.507F, 5.449F, 12.37F);
            path.curveTo(4.495F, 11.768F, 3.8F, 10.601F, 3.8F, 9.468F);
            path.curveTo(3.8F, 7.754F, 5.281F, 6.309F, 7.065F, 6.3F);
            path.curveTo(7.022F, 6.562F, 7.0F, 6.829F, 7.0F, 7.1F);
            path.curveTo(7.0F, 7.597F, 7.403F, 8.0F, 7.9F, 8.0F);
            path.curveTo(8.397F, 8.0F, 8.8F, 7.597F, 8.8F, 7.1F);
            path.close();
            // The outer outline starts at (16.294, 4.538) on its upper right. It bulges out to x 2
            // and 22 through curves, then narrows into sides near x 4.2 and 19.8.
            path.moveTo(16.294F, 4.538F);
            path.curveTo(16.499F, 4.513F, 16.707F, 4.5F, 16.918F, 4.5F);
            path.curveTo(19.643F, 4.5F, 22.0F, 6.694F, 22.0F, 9.468F);
            path.curveTo(22.0F, 11.145F, 21.084F, 12.752F, 19.8F, 13.695F);
            path.curveTo(19.8F, 15.061F, 19.874F, 16.452F, 19.763F, 17.815F);
            path.curveTo(19.623F, 19.524F, 18.361F, 20.82F, 16.615F, 20.963F);
            path.curveTo(16.162F, 21.0F, 15.606F, 21.0F, 14.937F, 21.0F);
            path.horizontalLineTo(14.9F);
            path.horizontalLineTo(9.1F);
            path.horizontalLineTo(9.063F);
            path.curveTo(8.394F, 21.0F, 7.838F, 21.0F, 7.385F, 20.963F);
            path.curveTo(5.639F, 20.82F, 4.377F, 19.524F, 4.237F, 17.815F);
            path.curveTo(4.126F, 16.452F, 4.2F, 15.062F, 4.2F, 13.696F);
            path.curveTo(2.916F, 12.752F, 2.0F, 11.146F, 2.0F, 9.468F);
            path.curveTo(2.0F, 6.693F, 4.359F, 4.5F, 7.083F, 4.5F);
            path.curveTo(7.293F, 4.5F, 7.501F, 4.513F, 7.705F, 4.538F);
            path.curveTo(8.584F, 3.041F, 10.192F, 2.0F, 12.0F, 2.0F);
            path.curveTo(13.808F, 2.0F, 15.416F, 3.041F, 16.294F, 4.538F);
            path.close();
            // The band spans x 6.004..17.996 at y 17 and rounds down to y 19.2. It sits below the
            // first subpath, whose lowest edge is the line at y 15.2.
            path.moveTo(6.031F, 17.669F);
            path.curveTo(6.016F, 17.48F, 6.008F, 17.262F, 6.004F, 17.0F);
            path.lineTo(17.996F, 17.0F);
            path.curveTo(17.992F, 17.262F, 17.984F, 17.48F, 17.969F, 17.669F);
            path.curveTo(17.9F, 18.516F, 17.351F, 19.097F, 16.469F, 19.169F);
            path.curveTo(16.097F, 19.199F, 15.615F, 19.2F, 14.9F, 19.2F);
            path.horizontalLineTo(9.1F);
            path.curveTo(8.385F, 19.2F, 7.903F, 19.199F, 7.531F, 19.169F);
            path.curveTo(6.649F, 19.097F, 6.1F, 18.516F, 6.031F, 17.669F);
            path.close();
            IconBuilder.addPath(builder, path.nodes, 1, fill, 1.0F, null, 0.0F, 0);
            return builder.build();
         }
         // Builds Navigation.ChevronDown. The arms span x 6.264..17.736, which is 5.736 on each
         // side of 12. The inner tip is (12, 13.796) and the rounded outer tip is near y 15.733.
         case 3: {
            float size = 24;
            float sizeCopy = size;
            IconBuilder builder = new IconBuilder("Navigation.ChevronDown", size, sizeCopy, 24.0F, 24.0F, 0L, 0, false, 224);
            SolidColorBrush fill = new SolidColorBrush(Color2.fromArgb(4278190080L));
            List empty = EmptyList.INSTANCE;
            PathBuilder path = PathBuilderFactory.startPath(17.736F, 9.267F);
            path.curveTo(17.385F, 8.911F, 16.815F, 8.911F, 16.464F, 9.267F);
            path.lineTo(12.0F, 13.796F);
            path.lineTo(7.536F, 9.267F);
            path.curveTo(7.185F, 8.911F, 6.615F, 8.911F, 6.264F, 9.267F);
            path.curveTo(5.912F, 9.624F, 5.912F, 10.202F, 6.264F, 10.559F);
            path.lineTo(11.364F, 15.733F);
            path.curveTo(11.715F, 16.089F, 12.285F, 16.089F, 12.636F, 15.733F);
            path.lineTo(17.736F, 10.559F);
            path.curveTo(18.088F, 10.202F, 18.088F, 9.624F, 17.736F, 9.267F);
            path.close();
            IconBuilder.addPath(builder, path.nodes, 1, fill, 1.0F, null, 0.0F, 0);
            return builder.build();
         }
         // Builds Navigation.ChevronLeft. Every point is ChevronDown's point with x and y swapped:
         // the inner tip (12, 13.796) becomes (13.796, 12), and here it appears mirrored to
         // (10.204, 12).
         case 4: {
            float size = 24;
            float sizeCopy = size;
            IconBuilder builder = new IconBuilder("Navigation.ChevronLeft", size, sizeCopy, 24.0F, 24.0F, 0L, 0, false, 224);
            SolidColorBrush fill = new SolidColorBrush(Color2.fromArgb(4278190080L));
            List empty = EmptyList.INSTANCE;
            PathBuilder path = PathBuilderFactory.startPath(14.733F, 17.736F);
            path.curveTo(15.089F, 17.385F, 15.089F, 16.815F, 14.733F, 16.463F);
            path.lineTo(10.204F, 12.0F);
            path.lineTo(14.733F, 7.536F);
            path.curveTo(15.089F, 7.185F, 15.089F, 6.615F, 14.733F, 6.264F);
            path.curveTo(14.376F, 5.912F, 13.798F, 5.912F, 13.441F, 6.264F);
            path.lineTo(8.267F, 11.364F);
            path.curveTo(7.911F, 11.715F, 7.911F, 12.285F, 8.267F, 12.636F);
            path.lineTo(13.441F, 17.736F);
            path.curveTo(13.798F, 18.088F, 14.376F, 18.088F, 14.733F, 17.736F);
            path.close();
            IconBuilder.addPath(builder, path.nodes, 1, fill, 1.0F, null, 0.0F, 0);
            return builder.build();
         }
         // Builds Navigation.ChevronRight as the mirror of ChevronLeft across x = 12. Each x is 24
         // minus the left chevron's x, for example 24 - 14.733 = 9.267 and 24 - 10.204 = 13.796,
         // with y unchanged.
         case 5: {
            float size = 24;
            float sizeCopy = size;
            IconBuilder builder = new IconBuilder("Navigation.ChevronRight", size, sizeCopy, 24.0F, 24.0F, 0L, 0, false, 224);
            SolidColorBrush fill = new SolidColorBrush(Color2.fromArgb(4278190080L));
            List empty = EmptyList.INSTANCE;
            PathBuilder path = PathBuilderFactory.startPath(9.267F, 6.264F);
            path.curveTo(8.911F, 6.615F, 8.911F, 7.185F, 9.267F, 7.536F);
            path.lineTo(13.796F, 12.0F);
            path.lineTo(9.267F, 16.464F);
            path.curveTo(8.911F, 16.815F, 8.911F, 17.385F, 9.267F, 17.736F);
            path.curveTo(9.624F, 18.088F, 10.202F, 18.088F, 10.559F, 17.736F);
            path.lineTo(15.733F, 12.636F);
            path.curveTo(16.089F, 12.285F, 16.089F, 11.715F, 15.733F, 11.364F);
            path.lineTo(10.559F, 6.264F);
            path.curveTo(10.202F, 5.912F, 9.624F, 5.912F, 9.267F, 6.264F);
            path.close();
            IconBuilder.addPath(builder, path.nodes, 1, fill, 1.0F, null, 0.0F, 0);
            return builder.build();
         }
         // Builds Navigation.ChevronUp as the mirror of ChevronDown across y = 12. Each y is 24
         // minus the down chevron's y, for example 24 - 9.267 = 14.733 and 24 - 13.796 = 10.204.
         case 6: {
            float size = 24;
            float sizeCopy = size;
            IconBuilder builder = new IconBuilder("Navigation.ChevronUp", size, sizeCopy, 24.0F, 24.0F, 0L, 0, false, 224);
            SolidColorBrush fill = new SolidColorBrush(Color2.fromArgb(4278190080L));
            List empty = EmptyList.INSTANCE;
            PathBuilder path = PathBuilderFactory.startPath(17.736F, 14.733F);
            path.curveTo(17.385F, 15.089F, 16.815F, 15.089F, 16.464F, 14.733F);
            path.lineTo(12.0F, 10.204F);
            path.lineTo(7.536F, 14.733F);
            path.curveTo(7.185F, 15.089F, 6.615F, 15.089F, 6.264F, 14.733F);
            path.curveTo(5.912F, 14.376F, 5.912F, 13.798F, 6.264F, 13.441F);
            path.lineTo(11.364F, 8.267F);
            path.curveTo(11.715F, 7.911F, 12.285F, 7.911F, 12.636F, 8.267F);
            path.lineTo(17.736F, 13.441F);
            path.curveTo(18.088F, 13.798F, 18.088F, 14.376F, 17.736F, 14.733F);
            path.close();
            IconBuilder.addPath(builder, path.nodes, 1, fill, 1.0F, null, 0.0F, 0);
            return builder.build();
         }
         // Builds Other.Child from four paths: a curved band near the bottom, two small circles,
         // and a ring around everything.
         case 7: {
            float size = 24;
            float sizeCopy = size;
            IconBuilder builder = new IconBuilder("Other.Child", size, sizeCopy, 24.0F, 24.0F, 0L, 0, false, 224);
            SolidColorBrush fill = new SolidColorBrush(Color2.fromArgb(4278190080L));
            List empty = EmptyList.INSTANCE;
            // The band runs between the points (8.438, 14.297) and (15.562, 14.297) and reaches
            // its lowest point at (12, 17.15). That point lies inside the ring's inner radius.
            PathBuilder path = PathBuilderFactory.startPath(8.438F, 14.297F);
            path.curveTo(8.823F, 13.989F, 9.385F, 14.049F, 9.697F, 14.43F);
            path.curveTo(10.245F, 15.069F, 11.19F, 15.35F, 12.0F, 15.35F);
            path.curveTo(12.814F, 15.35F, 13.751F, 15.068F, 14.303F, 14.43F);
            path.curveTo(14.615F, 14.049F, 15.177F, 13.989F, 15.562F, 14.297F);
            path.curveTo(15.95F, 14.608F, 16.013F, 15.174F, 15.703F, 15.562F);
            path.curveTo(14.82F, 16.627F, 13.35F, 17.15F, 12.0F, 17.15F);
            path.curveTo(10.657F, 17.15F, 9.172F, 16.63F, 8.297F, 15.562F);
            path.curveTo(7.987F, 15.174F, 8.05F, 14.608F, 8.438F, 14.297F);
            path.close();
            IconBuilder.addPath(builder, path.nodes, 0, fill, 1.0F, null, 0.0F, 0);
            SolidColorBrush fill2 = new SolidColorBrush(Color2.fromArgb(4278190080L));
            // Circle centered at (9, 10.25) with radius 1.25: 10.25 - 9 = 1.25 horizontally from
            // the MoveTo point, and 11.5 - 10.25 = 1.25 vertically.
            ArrayList nodes = new ArrayList(32);
            nodes.add(new MoveTo(10.25F, 10.25F));
            nodes.add(new CurveTo(10.25F, 10.94F, 9.69F, 11.5F, 9.0F, 11.5F));
            nodes.add(new CurveTo(8.31F, 11.5F, 7.75F, 10.94F, 7.75F, 10.25F));
            nodes.add(new CurveTo(7.75F, 9.56F, 8.31F, 9.0F, 9.0F, 9.0F));
            nodes.add(new CurveTo(9.69F, 9.0F, 10.25F, 9.56F, 10.25F, 10.25F));
            Close close = Close.INSTANCE;
            nodes.add(close);
            IconBuilder.addPath(builder, nodes, 0, fill2, 1.0F, null, 0.0F, 0);
            SolidColorBrush fill3 = new SolidColorBrush(Color2.fromArgb(4278190080L));
            // Same radius 1.25, centered at (15, 10.25), mirrored about x = 12. It starts from its
            // bottom point instead of its right point, and it reuses the shared close node.
            ArrayList nodes2 = new ArrayList(32);
            nodes2.add(new MoveTo(15.0F, 11.5F));
            nodes2.add(new CurveTo(15.69F, 11.5F, 16.25F, 10.94F, 16.25F, 10.25F));
            nodes2.add(new CurveTo(16.25F, 9.56F, 15.69F, 9.0F, 15.0F, 9.0F));
            nodes2.add(new CurveTo(14.31F, 9.0F, 13.75F, 9.56F, 13.75F, 10.25F));
            nodes2.add(new CurveTo(13.75F, 10.94F, 14.31F, 11.5F, 15.0F, 11.5F));
            nodes2.add(close);
            IconBuilder.addPath(builder, nodes2, 0, fill3, 1.0F, null, 0.0F, 0);
            SolidColorBrush fill4 = new SolidColorBrush(Color2.fromArgb(4278190080L));
            // The outer circle has radius 12 - 2.1 = 9.9 and the inner one has radius 12 - 3.9 =
            // 8.1, giving a 1.8-unit ring. Only this path passes 1 as the third argument.
            PathBuilder path2 = PathBuilderFactory.startPath(12.0F, 2.1F);
            path2.curveTo(6.532F, 2.1F, 2.1F, 6.532F, 2.1F, 12.0F);
            path2.curveTo(2.1F, 17.468F, 6.532F, 21.9F, 12.0F, 21.9F);
            path2.curveTo(17.468F, 21.9F, 21.9F, 17.468F, 21.9F, 12.0F);
            path2.curveTo(21.9F, 6.532F, 17.468F, 2.1F, 12.0F, 2.1F);
            path2.close();
            path2.moveTo(3.9F, 12.0F);
            path2.curveTo(3.9F, 7.526F, 7.527F, 3.9F, 12.0F, 3.9F);
            path2.curveTo(16.474F, 3.9F, 20.1F, 7.526F, 20.1F, 12.0F);
            path2.curveTo(20.1F, 16.473F, 16.474F, 20.1F, 12.0F, 20.1F);
            path2.curveTo(7.527F, 20.1F, 3.9F, 16.473F, 3.9F, 12.0F);
            path2.close();
            IconBuilder.addPath(builder, path2.nodes, 1, fill4, 1.0F, null, 0.0F, 0);
            return builder.build();
         }
         // Builds Other.Chopsticks from two slanted bars of raw nodes. The first bar's top end is
         // near (7.469, 3.052) and its bottom end near (13.394, 23.1). The second bar runs from
         // about (11.858, 0.483) to (16.535, 23.429).
         case 8: {
            float size = 24;
            float sizeCopy = size;
            IconBuilder builder = new IconBuilder("Other.Chopsticks", size, sizeCopy, 24.0F, 24.0F, 0L, 0, false, 224);
            SolidColorBrush fill = new SolidColorBrush(Color2.fromArgb(4278190080L));
            List empty = EmptyList.INSTANCE;
            ArrayList nodes = new ArrayList(32);
            nodes.add(new MoveTo(13.394F, 23.1F));
            nodes.add(new CurveTo(13.988F, 23.086F, 14.407F, 22.513F, 14.24F, 21.943F));
            nodes.add(new LineToSegment(8.96F, 3.91F));
            nodes.add(new CurveTo(8.773F, 3.271F, 8.115F, 2.892F, 7.469F, 3.052F));
            nodes.add(new CurveTo(6.764F, 3.226F, 6.358F, 3.963F, 6.586F, 4.652F));
            nodes.add(new LineToSegment(12.515F, 22.482F));
            nodes.add(new CurveTo(12.641F, 22.859F, 12.997F, 23.11F, 13.394F, 23.1F));
            Close close = Close.INSTANCE;
            nodes.add(close);
            // The first bar passes 1 as the third argument and the second passes 0, even though
            // each is a single closed contour.
            IconBuilder.addPath(builder, nodes, 1, fill, 1.0F, null, 0.0F, 0);
            SolidColorBrush fill2 = new SolidColorBrush(Color2.fromArgb(4278190080L));
            ArrayList nodes2 = new ArrayList(32);
            nodes2.add(new MoveTo(13.244F, 1.465F));
            nodes2.add(new CurveTo(13.119F, 0.82F, 12.508F, 0.387F, 11.858F, 0.483F));
            nodes2.add(new CurveTo(11.151F, 0.588F, 10.682F, 1.272F, 10.84F, 1.969F));
            nodes2.add(new LineToSegment(15.539F, 22.746F));
            nodes2.add(new CurveTo(15.642F, 23.199F, 16.076F, 23.496F, 16.535F, 23.429F));
            nodes2.add(new CurveTo(17.036F, 23.355F, 17.374F, 22.878F, 17.278F, 22.382F));
            nodes2.add(new LineToSegment(13.244F, 1.465F));
            nodes2.add(close);
            IconBuilder.addPath(builder, nodes2, 0, fill2, 1.0F, null, 0.0F, 0);
            return builder.build();
         }
         // Ids 9, 13, 17 to 25 and 27 build their icons in the private methods above. Those
         // methods have the same steps as the inline cases.
         case 9:
            return buildCloseIcon();
         case 10:
            // Every call with id 10 throws, so any caller that creates this instance with id 10
            // must expect the IllegalStateException rather than a value.
            throw new IllegalStateException("LocalColorScheme is not provided");
         case 11: {
            // Reading the static field makes the JVM initialize LocalDefaults if it has not been
            // initialized yet. The case then returns null whatever the field holds.
            LocalValue localValue = LocalDefaults.value;
            return null;
         }
         case 12: {
            // If ErrorReporter.fail returns normally, the throw on the next line still ends the
            // call, so id 12 never yields a value.
            ErrorReporter.fail("Unexpected call to default provider");
            throw new KotlinNothingValueException();
         }
         case 13:
            return buildCopyIcon();
         case 14: {
            // Builds the scope's context from Dispatchers2.INSTANCE.context and
            // Dispatchers.defaultType, combines it with a fresh DefaultContext.create() result,
            // and passes that to CoroutineScopes.create. These calls run again on every invoke().
            CoroutineDispatcher dispatcher = DispatcherHolder.dispatcher;
            CoroutineContext context = Dispatchers2.INSTANCE.context;
            CoroutineContextType contextType = Dispatchers.defaultType;
            return CoroutineScopes.create(kotlin.coroutines.e.c(context, contextType).e(DefaultContext.create()));
         }
         case 15: {
            // Same sequence as case 14, except that the first value combined is
            // DefaultDispatchers.INSTANCE itself rather than a context field of Dispatchers2.
            CoroutineDispatcher dispatcher = DispatcherHolder.dispatcher;
            DefaultDispatchers dispatchers = DefaultDispatchers.INSTANCE;
            CoroutineContextType contextType = Dispatchers.defaultType;
            return CoroutineScopes.create(kotlin.coroutines.e.c(dispatchers, contextType).e(DefaultContext.create()));
         }
         // Ids 16 and 28 both return Unit.INSTANCE.
         case 16:
            return Unit.INSTANCE;
         // Ids 17 to 25 map in order to Courier, CreditCard, Cutlery, Delete, Delivery, Discount,
         // DismissFilled, DismissSubtract and Done.
         case 17:
            return buildCourierIcon();
         case 18:
            return buildCreditCardIcon();
         case 19:
            return buildCutleryIcon();
         case 20:
            return buildDeleteIcon();
         case 21:
            return buildDeliveryIcon();
         case 22:
            return buildDiscountIcon();
         case 23:
            return buildDismissFilledIcon();
         case 24:
            return buildDismissSubtractIcon();
         case 25:
            return buildDoneIcon();
         case 26: {
            // Reads DimensionDefaults.value, which initializes that class if needed, then returns
            // Boolean.TRUE for any value it holds.
            float dimension = DimensionDefaults.value;
            return Boolean.TRUE;
         }
         case 27:
            return buildEditIcon();
         case 28:
            return Unit.INSTANCE;
         // Reached by id 29 and every other id outside 0..28, including negative ones, so any
         // unknown id still returns a valid icon instead of failing.
         default: {
            float size = 24;
            float sizeCopy = size;
            IconBuilder builder = new IconBuilder("Action.FavoriteFilled", size, sizeCopy, 24.0F, 24.0F, 0L, 0, false, 224);
            // A color constant that no other icon here uses.
            SolidColorBrush fill = new SolidColorBrush(Color2.fromArgb(4293205784L));
            List empty = EmptyList.INSTANCE;
            // The contour starts at (11.994, 5.813), the dip between the two top lobes, and first
            // steps to (12.111, 5.7). The final lineTo returns to (11.994, 5.813).
            PathBuilder path = StringUtils.startPathWithLine(11.994F, 5.813F, 12.111F, 5.7F);
            path.curveTo(13.264F, 4.62F, 14.691F, 4.034F, 16.266F, 4.0F);
            path.curveTo(19.423F, 4.0F, 22.0F, 6.56F, 22.0F, 9.717F);
            // The right lobe reaches x 22 and the left lobe x 2. The bottom point lies near (12,
            // 20.878), between the lines that end at x 13.13 and 10.87 on y 20.361.
            path.curveTo(22.0F, 12.676F, 20.965F, 14.144F, 16.427F, 17.778F);
            path.lineTo(13.13F, 20.361F);
            path.curveTo(12.465F, 20.878F, 11.535F, 20.878F, 10.87F, 20.361F);
            path.lineTo(8.182F, 18.263F);
            path.curveTo(3.127F, 14.269F, 2.0F, 12.805F, 2.0F, 9.717F);
            path.curveTo(2.0F, 6.56F, 4.577F, 4.0F, 7.734F, 4.0F);
            path.curveTo(9.275F, 4.0F, 10.663F, 4.576F, 11.872F, 5.695F);
            path.lineTo(11.994F, 5.813F);
            path.close();
            // The contour has a single subpath, so one addPath call with the third argument 0 adds
            // the whole shape.
            IconBuilder.addPath(builder, path.nodes, 0, fill, 1.0F, null, 0.0F, 0);
            return builder.build();
         }
      }
   }
}
