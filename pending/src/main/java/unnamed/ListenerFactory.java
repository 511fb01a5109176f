/*
 * Selects, from an int fixed at construction, one of thirty behaviours for invoke, the only method
 * of this Kotlin zero-argument function. Twenty indices build a vector icon in a private method.
 * Each such method creates an IconBuilder, hands one or more point lists to the static
 * IconBuilder.b (each list with its own SolidColorBrush) and returns builder.c(). The other
 * indices throw, return null, Unit.INSTANCE or a static field, pass values through
 * CoroutineScopes.a or ImageLoader4.A, or, for any index outside 0 to 28, wrap a new OkHttpClient
 * in HttpApi. Nothing is cached, so every invoke repeats its work, and the index is the only
 * state.
 */
package unnamed;

import com.dorsaza.tanuki.feature.menu.presentation.MenuCategoryFragment;
import com.dorsaza.tanuki.feature.menu.presentation.MenuFragment;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

/**
 * Because the class implements kotlin.jvm.functions.Function0, an instance can be passed wherever
 * Kotlin code expects a no-argument lambda that returns a value. The type is raw, so invoke
 * returns Object and each caller has to cast to what its index produces. For example, index 2
 * yields the result of builder.c(), while index 29 yields an HttpApi.
 */
public final class ListenerFactory implements Function0 {
   /**
    * Read on every invoke to choose the switch branch. It is final, so a given instance always
    * takes the same branch; being public, callers can read which branch that is.
    */
   public final int iconIndex;

   /**
    * Accepts any int without a check. Values 0 to 28 map to explicit cases, and anything else,
    * such as -1 or 29, reaches the default branch.
    */
   public ListenerFactory(int i) {
      this.iconIndex = i;
   }

   /**
    * Builds the icon named "Action.Location" for case 2 from one point list. Below, each run of
    * calls that ends in a() is called a contour; this list holds two contours that share a brush.
    */
   private final Object buildLocation() {
      // After the name, the constructor arguments are identical in all twenty icon methods, so
      // icons differ only by name string and by the points added below. A fresh builder is created
      // on every call.
      IconBuilder builder = new IconBuilder("Action.Location", 24, 24, 24.0F, 24.0F, 0L, 0, false, 224);
      SolidColorBrush brush = new SolidColorBrush(Color2.e(4278190080L));
      IconDefault defaults = IconDefaults.a;
      // First contour: it starts at (10.794, 20.458), and the f call right before a() names that
      // same point again, so the contour ends exactly where it began.
      VectorPathBuilder pathBuilder = PathBuilderFactory.d(10.794F, 20.458F);
      pathBuilder.b(10.882F, 21.393F, 11.711F, 22.08F, 12.645F, 21.992F);
      pathBuilder.b(13.281F, 21.933F, 13.83F, 21.522F, 14.066F, 20.93F);
      pathBuilder.f(19.896F, 6.313F);
      pathBuilder.b(20.443F, 4.942F, 19.025F, 3.57F, 17.687F, 4.104F);
      pathBuilder.f(3.07F, 9.934F);
      pathBuilder.b(2.198F, 10.282F, 1.773F, 11.271F, 2.121F, 12.143F);
      pathBuilder.b(2.358F, 12.736F, 2.906F, 13.146F, 3.542F, 13.206F);
      pathBuilder.f(10.173F, 13.826F);
      pathBuilder.f(10.794F, 20.458F);
      pathBuilder.a();
      // Second contour: it starts with g at (18.138, 5.862) and passes through (12.548, 19.877),
      // (11.826, 12.173) and (4.123, 11.452) before returning to its start. Every one of these
      // points lies inside the first contour.
      pathBuilder.g(18.138F, 5.862F);
      pathBuilder.f(12.548F, 19.877F);
      pathBuilder.f(11.826F, 12.173F);
      pathBuilder.f(4.123F, 11.452F);
      pathBuilder.f(18.138F, 5.862F);
      pathBuilder.a();
      // Both contours reach IconBuilder.b through the single list pathBuilder.a and therefore
      // share one brush. The integer after the list is 0 here, while several other icons pass 1.
      IconBuilder.b(builder, pathBuilder.a, 0, brush, 1.0F, null, 0.0F, 0);
      // The value from builder.c() is typed Object, and invoke passes it back unchanged.
      return builder.c();
   }

   /**
    * Builds "Action.LockClose" for case 4 from two point lists: a small keyhole shape and a
    * three-contour body with its arch.
    */
   private final Object buildLockClose() {
      IconBuilder builder = new IconBuilder("Action.LockClose", 24, 24, 24.0F, 24.0F, 0L, 0, false, 224);
      SolidColorBrush brush = new SolidColorBrush(Color2.e(4278190080L));
      IconDefault defaults = IconDefaults.a;
      // Keyhole: every point lies between x 10.5 and 13.5 and between y 13 and 17. It starts at
      // (13.5, 14), and the h(14.0) before a() comes back to that starting y of 14.
      VectorPathBuilder pathBuilder = PathBuilderFactory.d(13.5F, 14.0F);
      pathBuilder.b(13.5F, 13.448F, 13.052F, 13.0F, 12.5F, 13.0F);
      pathBuilder.b(12.492F, 13.0F, 11.484F, 13.0F, 11.476F, 13.0F);
      pathBuilder.b(10.935F, 13.013F, 10.5F, 13.456F, 10.5F, 14.0F);
      pathBuilder.h(16.0F);
      pathBuilder.b(10.5F, 16.544F, 10.935F, 16.987F, 11.476F, 17.0F);
      pathBuilder.b(11.484F, 17.0F, 12.492F, 17.0F, 12.5F, 17.0F);
      pathBuilder.b(13.052F, 17.0F, 13.5F, 16.552F, 13.5F, 16.0F);
      pathBuilder.h(14.0F);
      pathBuilder.a();
      // The keyhole is passed first with 0, and the body follows with 1. The order of the
      // IconBuilder.b calls is the order in which the two lists reach the builder.
      IconBuilder.b(builder, pathBuilder.a, 0, brush, 1.0F, null, 0.0F, 0);
      // The second list gets its own brush instance even though its color argument equals the
      // first one's; no brush is shared between calls.
      SolidColorBrush brush1 = new SolidColorBrush(Color2.e(4278190080L));
      // First contour of the body, starting at (16.9, 8.122). Its points span x 3.023 to 20.977
      // and y 2.1 to 21.9, including the arch, which peaks at y 2.1 between its sides at x 7.1 and
      // 16.9.
      VectorPathBuilder pathBuilder1 = PathBuilderFactory.d(16.9F, 8.122F);
      pathBuilder1.b(17.54F, 8.152F, 18.192F, 8.23F, 18.771F, 8.525F);
      pathBuilder1.b(20.849F, 9.584F, 20.9F, 11.697F, 20.9F, 13.762F);
      pathBuilder1.b(20.9F, 15.249F, 20.977F, 16.76F, 20.856F, 18.244F);
      pathBuilder1.b(20.696F, 20.208F, 19.253F, 21.692F, 17.244F, 21.856F);
      pathBuilder1.b(16.707F, 21.9F, 16.046F, 21.9F, 15.238F, 21.9F);
      pathBuilder1.e(8.762F);
      pathBuilder1.b(7.954F, 21.9F, 7.293F, 21.9F, 6.756F, 21.856F);
      pathBuilder1.b(4.747F, 21.692F, 3.304F, 20.208F, 3.144F, 18.244F);
      pathBuilder1.b(3.023F, 16.76F, 3.1F, 15.249F, 3.1F, 13.762F);
      pathBuilder1.b(3.1F, 11.697F, 3.151F, 9.584F, 5.229F, 8.525F);
      pathBuilder1.b(5.808F, 8.23F, 6.46F, 8.152F, 7.1F, 8.122F);
      pathBuilder1.h(7.0F);
      pathBuilder1.b(7.1F, 4.294F, 9.294F, 2.1F, 12.0F, 2.1F);
      pathBuilder1.b(14.706F, 2.1F, 16.9F, 4.294F, 16.9F, 7.0F);
      pathBuilder1.h(8.122F);
      pathBuilder1.a();
      // Second contour, the inner edge of the body. It spans x about 4.85 to 19.15 and y 9.794 to
      // 20.1, leaving a band about 1.8 units wide inside the first contour (for example, 20.1
      // against 21.9 at the bottom).
      pathBuilder1.g(4.938F, 11.903F);
      pathBuilder1.b(5.11F, 9.794F, 7.219F, 9.9F, 8.8F, 9.9F);
      pathBuilder1.e(15.2F);
      pathBuilder1.b(16.781F, 9.9F, 18.89F, 9.794F, 19.062F, 11.903F);
      pathBuilder1.b(19.147F, 12.939F, 19.097F, 13.99F, 19.113F, 15.03F);
      pathBuilder1.b(19.129F, 16.054F, 19.145F, 17.083F, 19.062F, 18.097F);
      pathBuilder1.b(18.972F, 19.2F, 18.242F, 19.969F, 17.097F, 20.062F);
      pathBuilder1.b(16.642F, 20.099F, 16.055F, 20.1F, 15.2F, 20.1F);
      pathBuilder1.e(8.8F);
      pathBuilder1.b(7.945F, 20.1F, 7.358F, 20.099F, 6.903F, 20.062F);
      pathBuilder1.b(5.758F, 19.969F, 5.028F, 19.2F, 4.938F, 18.097F);
      pathBuilder1.b(4.855F, 17.083F, 4.871F, 16.054F, 4.887F, 15.03F);
      pathBuilder1.b(4.903F, 13.99F, 4.853F, 12.939F, 4.938F, 11.903F);
      pathBuilder1.a();
      // Third contour, the opening under the arch. It starts at (12.0, 3.9) and has sides at x 8.9
      // and 15.1, so it is 6.2 units wide, against 9.8 units (7.1 to 16.9) for the outer arch.
      pathBuilder1.g(12.0F, 3.9F);
      pathBuilder1.b(13.712F, 3.9F, 15.1F, 5.288F, 15.1F, 7.0F);
      pathBuilder1.h(8.1F);
      pathBuilder1.e(8.9F);
      pathBuilder1.h(7.0F);
      pathBuilder1.b(8.9F, 5.288F, 10.288F, 3.9F, 12.0F, 3.9F);
      pathBuilder1.a();
      // All three contours travel in pathBuilder1.a, so they share brush1 and the value 1.
      IconBuilder.b(builder, pathBuilder1.a, 1, brush1, 1.0F, null, 0.0F, 0);
      return builder.c();
   }

   /**
    * Builds "Action.LockOpen" for case 5. It uses the same keyhole points as buildLockClose,
    * together with a body whose arch stops short on the right.
    */
   private final Object buildLockOpen() {
      IconBuilder builder = new IconBuilder("Action.LockOpen", 24, 24, 24.0F, 24.0F, 0L, 0, false, 224);
      SolidColorBrush brush = new SolidColorBrush(Color2.e(4278190080L));
      IconDefault defaults = IconDefaults.a;
      // Keyhole with the same end points as in buildLockClose, but visited in the opposite order.
      // Here it begins at (12.5, 13) and moves next toward (13.5, 14); the closed lock starts at
      // (13.5, 14) and moves next toward (12.5, 13).
      VectorPathBuilder pathBuilder = PathBuilderFactory.d(12.5F, 13.0F);
      pathBuilder.b(13.052F, 13.0F, 13.5F, 13.448F, 13.5F, 14.0F);
      pathBuilder.h(16.0F);
      pathBuilder.b(13.5F, 16.552F, 13.052F, 17.0F, 12.5F, 17.0F);
      pathBuilder.b(12.492F, 17.0F, 11.484F, 17.0F, 11.476F, 17.0F);
      pathBuilder.b(10.935F, 16.987F, 10.5F, 16.544F, 10.5F, 16.0F);
      pathBuilder.h(14.0F);
      pathBuilder.b(10.5F, 13.456F, 10.935F, 13.013F, 11.476F, 13.0F);
      pathBuilder.b(11.484F, 13.0F, 12.492F, 13.0F, 12.5F, 13.0F);
      pathBuilder.a();
      IconBuilder.b(builder, pathBuilder.a, 0, brush, 1.0F, null, 0.0F, 0);
      SolidColorBrush brush1 = new SolidColorBrush(Color2.e(4278190080L));
      // First contour, starting at the top of the arch, (12.0, 2.1), and descending the left side
      // at x 7.1. The right side of the arch does not come down to the body as it does in
      // buildLockClose. Instead it ends in a short rounded tip around (16.029, 6.23) and returns
      // to (12.0, 2.1).
      VectorPathBuilder pathBuilder1 = PathBuilderFactory.d(12.0F, 2.1F);
      pathBuilder1.b(9.294F, 2.1F, 7.1F, 4.293F, 7.1F, 7.0F);
      pathBuilder1.h(8.122F);
      pathBuilder1.b(4.961F, 8.223F, 3.318F, 9.623F, 3.144F, 11.756F);
      pathBuilder1.b(3.1F, 12.293F, 3.1F, 12.954F, 3.1F, 13.762F);
      pathBuilder1.h(16.238F);
      pathBuilder1.b(3.1F, 17.046F, 3.1F, 17.707F, 3.144F, 18.244F);
      pathBuilder1.b(3.304F, 20.208F, 4.747F, 21.692F, 6.756F, 21.856F);
      pathBuilder1.b(7.293F, 21.9F, 7.954F, 21.9F, 8.762F, 21.9F);
      pathBuilder1.e(15.238F);
      pathBuilder1.b(16.046F, 21.9F, 16.707F, 21.9F, 17.244F, 21.856F);
      pathBuilder1.b(19.253F, 21.692F, 20.696F, 20.208F, 20.856F, 18.244F);
      pathBuilder1.b(20.9F, 17.707F, 20.9F, 17.046F, 20.9F, 16.238F);
      pathBuilder1.h(13.762F);
      pathBuilder1.b(20.9F, 12.954F, 20.9F, 12.293F, 20.856F, 11.756F);
      pathBuilder1.b(20.696F, 9.792F, 19.253F, 8.308F, 17.244F, 8.144F);
      pathBuilder1.b(16.707F, 8.1F, 16.046F, 8.1F, 15.238F, 8.1F);
      // From the body's top edge at y 8.1, the contour climbs the inner side of the left arm at x
      // 8.9 to y 7.0, then arcs over through (12.0, 3.9) toward the arch's free tip.
      pathBuilder1.f(8.9F, 8.1F);
      pathBuilder1.h(7.0F);
      pathBuilder1.b(8.9F, 5.288F, 10.288F, 3.9F, 12.0F, 3.9F);
      pathBuilder1.b(13.271F, 3.9F, 14.367F, 4.666F, 14.844F, 5.764F);
      pathBuilder1.b(15.043F, 6.22F, 15.573F, 6.429F, 16.029F, 6.23F);
      pathBuilder1.b(16.485F, 6.032F, 16.693F, 5.502F, 16.495F, 5.046F);
      pathBuilder1.b(15.741F, 3.313F, 14.014F, 2.1F, 12.0F, 2.1F);
      pathBuilder1.a();
      // Second contour, the inner edge of the body. It runs from y 9.9 to 20.1 and has straight
      // sides at x 4.9 and 19.1 between y 13.8 and 16.2. Its outline differs in detail from the
      // matching contour in buildLockClose.
      pathBuilder1.g(4.938F, 11.903F);
      pathBuilder1.b(5.028F, 10.8F, 5.758F, 10.031F, 6.903F, 9.938F);
      pathBuilder1.b(7.358F, 9.901F, 7.945F, 9.9F, 8.8F, 9.9F);
      pathBuilder1.e(15.2F);
      pathBuilder1.b(16.055F, 9.9F, 16.642F, 9.901F, 17.097F, 9.938F);
      pathBuilder1.b(18.242F, 10.031F, 18.972F, 10.8F, 19.062F, 11.903F);
      pathBuilder1.b(19.099F, 12.358F, 19.1F, 12.945F, 19.1F, 13.8F);
      pathBuilder1.h(16.2F);
      pathBuilder1.b(19.1F, 17.055F, 19.099F, 17.642F, 19.062F, 18.097F);
      pathBuilder1.b(18.972F, 19.2F, 18.242F, 19.969F, 17.097F, 20.062F);
      pathBuilder1.b(16.642F, 20.099F, 16.055F, 20.1F, 15.2F, 20.1F);
      pathBuilder1.e(8.8F);
      pathBuilder1.b(7.945F, 20.1F, 7.358F, 20.099F, 6.903F, 20.062F);
      pathBuilder1.b(5.8F, 19.972F, 5.032F, 19.242F, 4.938F, 18.097F);
      pathBuilder1.b(4.901F, 17.642F, 4.9F, 17.055F, 4.9F, 16.2F);
      pathBuilder1.h(13.8F);
      pathBuilder1.b(4.9F, 12.945F, 4.901F, 12.358F, 4.938F, 11.903F);
      pathBuilder1.a();
      // As in the closed lock, the multi-contour list passes 1 and the keyhole passes 0.
      IconBuilder.b(builder, pathBuilder1.a, 1, brush1, 1.0F, null, 0.0F, 0);
      return builder.c();
   }

   /**
    * Builds "Action.Login" for case 6 from two lists: a bracket on the right and an arrow whose
    * tip points into it.
    */
   private final Object buildLogin() {
      IconBuilder builder = new IconBuilder("Action.Login", 24, 24, 24.0F, 24.0F, 0L, 0, false, 224);
      SolidColorBrush brush = new SolidColorBrush(Color2.e(4278190080L));
      IconDefault defaults = IconDefaults.a;
      // Bracket: it spans x 12.1 to 20.8 and y 3.1 to 20.9. Its two open ends are rounded around
      // (12.1, 20.0) and (12.1, 4.0), each 1.8 units tall (19.1 to 20.9 and 3.1 to 4.9).
      VectorPathBuilder pathBuilder = PathBuilderFactory.d(18.753F, 20.366F);
      pathBuilder.b(17.991F, 20.773F, 17.242F, 20.9F, 15.672F, 20.9F);
      pathBuilder.e(13.019F);
      pathBuilder.b(13.012F, 20.9F, 13.006F, 20.9F, 13.0F, 20.9F);
      pathBuilder.b(12.503F, 20.9F, 12.1F, 20.497F, 12.1F, 20.0F);
      pathBuilder.b(12.1F, 19.503F, 12.503F, 19.1F, 13.0F, 19.1F);
      pathBuilder.f(15.672F, 19.1F);
      pathBuilder.b(16.77F, 19.1F, 18.089F, 19.107F, 18.678F, 18.005F);
      pathBuilder.b(18.872F, 17.643F, 19.0F, 17.259F, 19.0F, 15.772F);
      pathBuilder.f(19.0F, 8.228F);
      pathBuilder.b(19.0F, 6.741F, 18.872F, 6.357F, 18.678F, 5.995F);
      pathBuilder.b(18.089F, 4.893F, 16.77F, 4.9F, 15.672F, 4.9F);
      pathBuilder.f(13.019F, 4.9F);
      pathBuilder.b(13.012F, 4.9F, 13.006F, 4.9F, 13.0F, 4.9F);
      pathBuilder.b(12.503F, 4.9F, 12.1F, 4.497F, 12.1F, 4.0F);
      pathBuilder.b(12.1F, 3.503F, 12.503F, 3.1F, 13.0F, 3.1F);
      pathBuilder.f(15.672F, 3.1F);
      pathBuilder.b(17.242F, 3.1F, 17.991F, 3.227F, 18.753F, 3.634F);
      pathBuilder.b(20.498F, 4.567F, 20.8F, 6.413F, 20.8F, 8.228F);
      pathBuilder.h(15.772F);
      pathBuilder.b(20.8F, 17.587F, 20.498F, 19.432F, 18.753F, 20.366F);
      pathBuilder.a();
      IconBuilder.b(builder, pathBuilder.a, 0, brush, 1.0F, null, 0.0F, 0);
      SolidColorBrush brush1 = new SolidColorBrush(Color2.e(4278190080L));
      // This list starts with new VectorPathBuilder(1) followed by g, rather than with
      // PathBuilderFactory.d; both forms are used in this class to begin a list.
      VectorPathBuilder pathBuilder1 = new VectorPathBuilder(1);
      // Arrow: the shaft runs from x 3.0 to 11.827 between y 11.1 and 12.9. The head reaches its
      // right tip near (14.988, 12.0), so the arrow points toward the bracket that starts at x
      // 12.1.
      pathBuilder1.g(9.363F, 15.364F);
      pathBuilder1.f(11.827F, 12.9F);
      pathBuilder1.e(3.9F);
      pathBuilder1.b(3.403F, 12.9F, 3.0F, 12.497F, 3.0F, 12.0F);
      pathBuilder1.b(3.0F, 11.503F, 3.403F, 11.1F, 3.9F, 11.1F);
      pathBuilder1.e(11.827F);
      pathBuilder1.f(9.363F, 8.636F);
      pathBuilder1.b(9.012F, 8.285F, 9.012F, 7.715F, 9.363F, 7.364F);
      pathBuilder1.b(9.715F, 7.012F, 10.285F, 7.012F, 10.636F, 7.364F);
      pathBuilder1.f(14.636F, 11.364F);
      pathBuilder1.b(14.988F, 11.715F, 14.988F, 12.285F, 14.636F, 12.636F);
      pathBuilder1.f(10.636F, 16.636F);
      pathBuilder1.b(10.285F, 16.988F, 9.715F, 16.988F, 9.363F, 16.636F);
      pathBuilder1.b(9.012F, 16.285F, 9.012F, 15.715F, 9.363F, 15.364F);
      pathBuilder1.a();
      // Both Login lists pass 0, each with its own brush instance.
      IconBuilder.b(builder, pathBuilder1.a, 0, brush1, 1.0F, null, 0.0F, 0);
      return builder.c();
   }

   /**
    * Builds "Action.Logout" for case 7 as the counterpart of Login: the bracket is on the left,
    * and the arrow points away from it to the right.
    */
   private final Object buildLogout() {
      IconBuilder builder = new IconBuilder("Action.Logout", 24, 24, 24.0F, 24.0F, 0L, 0, false, 224);
      SolidColorBrush brush = new SolidColorBrush(Color2.e(4278190080L));
      IconDefault defaults = IconDefaults.a;
      // Bracket: it spans x 3.002 to 12.012 and y 3.001 to 21.001. It starts at its upper inner
      // corner (8.19, 3.001) and closes with e(8.19), back at that x.
      VectorPathBuilder pathBuilder = PathBuilderFactory.d(8.19F, 3.001F);
      pathBuilder.b(6.599F, 3.001F, 5.842F, 3.129F, 5.071F, 3.54F);
      pathBuilder.b(3.306F, 4.483F, 3.002F, 6.348F, 3.002F, 8.181F);
      pathBuilder.h(15.82F);
      pathBuilder.b(3.002F, 17.653F, 3.306F, 19.519F, 5.071F, 20.461F);
      pathBuilder.b(5.842F, 20.872F, 6.599F, 21.001F, 8.19F, 21.001F);
      pathBuilder.e(11.111F);
      pathBuilder.b(11.608F, 21.001F, 12.012F, 20.598F, 12.012F, 20.101F);
      pathBuilder.b(12.012F, 19.604F, 11.608F, 19.201F, 11.111F, 19.201F);
      pathBuilder.e(8.173F);
      pathBuilder.b(7.059F, 19.201F, 5.729F, 19.201F, 5.132F, 18.086F);
      pathBuilder.b(4.934F, 17.717F, 4.805F, 17.326F, 4.805F, 15.82F);
      pathBuilder.h(8.181F);
      pathBuilder.b(4.805F, 6.676F, 4.934F, 6.285F, 5.132F, 5.916F);
      pathBuilder.b(5.729F, 4.801F, 7.059F, 4.801F, 8.173F, 4.801F);
      pathBuilder.f(11.111F, 4.801F);
      pathBuilder.b(11.608F, 4.801F, 12.012F, 4.398F, 12.012F, 3.901F);
      pathBuilder.b(12.012F, 3.404F, 11.608F, 3.001F, 11.111F, 3.001F);
      pathBuilder.e(8.19F);
      pathBuilder.a();
      IconBuilder.b(builder, pathBuilder.a, 0, brush, 1.0F, null, 0.0F, 0);
      SolidColorBrush brush1 = new SolidColorBrush(Color2.e(4278190080L));
      // LinePathFactory.f begins this list with four numbers, which reappear as the points
      // (17.927, 12.9) and (15.461, 15.364). The shaft runs from x 9.091 to 17.927, and the tip
      // reaches x 21.09 at y 12.
      VectorPathBuilder pathBuilder1 = LinePathFactory.f(17.927F, 12.9F, 15.461F, 15.364F);
      pathBuilder1.b(15.109F, 15.715F, 15.109F, 16.285F, 15.461F, 16.636F);
      pathBuilder1.b(15.813F, 16.988F, 16.383F, 16.988F, 16.735F, 16.636F);
      pathBuilder1.f(20.738F, 12.636F);
      pathBuilder1.b(21.09F, 12.285F, 21.09F, 11.715F, 20.738F, 11.364F);
      pathBuilder1.f(16.735F, 7.364F);
      pathBuilder1.b(16.383F, 7.012F, 15.813F, 7.012F, 15.461F, 7.364F);
      pathBuilder1.b(15.109F, 7.715F, 15.109F, 8.285F, 15.461F, 8.636F);
      pathBuilder1.f(17.927F, 11.1F);
      pathBuilder1.e(9.992F);
      pathBuilder1.b(9.495F, 11.1F, 9.091F, 11.503F, 9.091F, 12.0F);
      pathBuilder1.b(9.091F, 12.497F, 9.495F, 12.9F, 9.992F, 12.9F);
      pathBuilder1.e(17.927F);
      pathBuilder1.a();
      IconBuilder.b(builder, pathBuilder1.a, 0, brush1, 1.0F, null, 0.0F, 0);
      return builder.c();
   }

   /**
    * Builds "Other.LoyaltyProgramFilled" for case 8 as one contour. Its color argument is not the
    * one the monochrome icons share; it is the one used for the dot in buildMenuNotification and
    * buildNotificationNew.
    */
   private final Object buildLoyaltyProgramFilled() {
      IconBuilder builder = new IconBuilder("Other.LoyaltyProgramFilled", 24, 24, 24.0F, 24.0F, 0L, 0, false, 224);
      SolidColorBrush brush = new SolidColorBrush(Color2.e(4293205784L));
      IconDefault defaults = IconDefaults.a;
      // Starts at (4.0, 8.831) and ends with h(8.831), back at that y. The top edge dips to y
      // 8.271 at x 12, between two peaks at y 5.962 near x 8 and x 16, and the lowest point is y
      // 18.06 at x 12.
      VectorPathBuilder pathBuilder = PathBuilderFactory.d(4.0F, 8.831F);
      pathBuilder.b(4.0F, 8.53F, 4.15F, 8.253F, 4.393F, 8.102F);
      pathBuilder.f(7.605F, 6.113F);
      pathBuilder.b(7.849F, 5.962F, 8.151F, 5.962F, 8.395F, 6.113F);
      pathBuilder.f(11.684F, 8.15F);
      pathBuilder.b(11.879F, 8.271F, 12.121F, 8.271F, 12.316F, 8.15F);
      pathBuilder.f(15.605F, 6.113F);
      pathBuilder.b(15.849F, 5.962F, 16.151F, 5.962F, 16.395F, 6.113F);
      pathBuilder.f(19.607F, 8.102F);
      pathBuilder.b(19.85F, 8.253F, 20.0F, 8.53F, 20.0F, 8.831F);
      pathBuilder.h(12.811F);
      pathBuilder.b(20.0F, 13.112F, 19.849F, 13.391F, 19.604F, 13.541F);
      pathBuilder.f(12.628F, 17.821F);
      pathBuilder.b(12.239F, 18.06F, 11.761F, 18.06F, 11.372F, 17.821F);
      pathBuilder.f(4.396F, 13.541F);
      pathBuilder.b(4.151F, 13.391F, 4.0F, 13.112F, 4.0F, 12.811F);
      pathBuilder.h(8.831F);
      pathBuilder.a();
      IconBuilder.b(builder, pathBuilder.a, 0, brush, 1.0F, null, 0.0F, 0);
      return builder.c();
   }

   /**
    * Builds "Other.LoyaltyProgramStroke" for case 9 from two lists with different color arguments.
    */
   private final Object buildLoyaltyProgramStroke() {
      IconBuilder builder = new IconBuilder("Other.LoyaltyProgramStroke", 24, 24, 24.0F, 24.0F, 0L, 0, false, 224);
      SolidColorBrush brush = new SolidColorBrush(Color2.e(4294967295L));
      IconDefault defaults = IconDefaults.a;
      // This list's single contour has exactly the same coordinates as the first contour of
      // pathBuilder2 below. Any change to the shape has to be made in both places, or the two will
      // no longer line up.
      VectorPathBuilder builder1 = new VectorPathBuilder(1);
      builder1.g(20.0F, 9.407F);
      builder1.h(12.663F);
      builder1.b(20.0F, 13.266F, 19.684F, 13.858F, 19.116F, 14.191F);
      builder1.f(13.136F, 17.693F);
      builder1.b(12.436F, 18.103F, 11.564F, 18.103F, 10.864F, 17.693F);
      builder1.f(4.884F, 14.191F);
      builder1.b(4.316F, 13.858F, 4.0F, 13.266F, 4.0F, 12.663F);
      builder1.h(9.407F);
      builder1.b(4.0F, 8.806F, 4.313F, 8.217F, 4.878F, 7.883F);
      builder1.f(7.631F, 6.256F);
      builder1.b(8.209F, 5.915F, 8.934F, 5.915F, 9.512F, 6.256F);
      builder1.f(12.0F, 7.727F);
      builder1.f(14.488F, 6.256F);
      builder1.b(15.066F, 5.915F, 15.791F, 5.915F, 16.369F, 6.256F);
      builder1.f(19.122F, 7.883F);
      builder1.b(19.687F, 8.217F, 20.0F, 8.806F, 20.0F, 9.407F);
      builder1.a();
      IconBuilder.b(builder, builder1.a, 1, brush, 1.0F, null, 0.0F, 0);
      // The second list repeats that outer contour and then adds an inset contour starting at
      // (5.48, 8.811).
      SolidColorBrush brush1 = new SolidColorBrush(Color2.e(4294651411L));
      VectorPathBuilder pathBuilder2 = new VectorPathBuilder(1);
      pathBuilder2.g(20.0F, 9.407F);
      pathBuilder2.h(12.663F);
      pathBuilder2.b(20.0F, 13.266F, 19.684F, 13.858F, 19.116F, 14.191F);
      pathBuilder2.f(13.136F, 17.693F);
      pathBuilder2.b(12.436F, 18.103F, 11.564F, 18.103F, 10.864F, 17.693F);
      pathBuilder2.f(4.884F, 14.191F);
      pathBuilder2.b(4.316F, 13.858F, 4.0F, 13.266F, 4.0F, 12.663F);
      pathBuilder2.h(9.407F);
      pathBuilder2.b(4.0F, 8.806F, 4.313F, 8.217F, 4.878F, 7.883F);
      pathBuilder2.f(7.631F, 6.256F);
      pathBuilder2.b(8.209F, 5.915F, 8.934F, 5.915F, 9.512F, 6.256F);
      pathBuilder2.f(12.0F, 7.727F);
      pathBuilder2.f(14.488F, 6.256F);
      pathBuilder2.b(15.066F, 5.915F, 15.791F, 5.915F, 16.369F, 6.256F);
      pathBuilder2.f(19.122F, 7.883F);
      pathBuilder2.b(19.687F, 8.217F, 20.0F, 8.806F, 20.0F, 9.407F);
      pathBuilder2.a();
      // The inset contour follows the outer one at a distance of about 1.1 units. For example, its
      // left side is at x 5.143 against 4.0, and its lowest point is at y 16.958 against 18.103.
      pathBuilder2.g(5.48F, 8.811F);
      pathBuilder2.b(5.271F, 8.934F, 5.143F, 9.161F, 5.143F, 9.407F);
      pathBuilder2.h(12.663F);
      pathBuilder2.b(5.143F, 12.91F, 5.272F, 13.138F, 5.482F, 13.261F);
      pathBuilder2.f(11.462F, 16.763F);
      pathBuilder2.b(11.795F, 16.958F, 12.205F, 16.958F, 12.538F, 16.763F);
      pathBuilder2.f(18.518F, 13.261F);
      pathBuilder2.b(18.728F, 13.138F, 18.857F, 12.91F, 18.857F, 12.663F);
      pathBuilder2.h(9.407F);
      pathBuilder2.b(18.857F, 9.161F, 18.729F, 8.934F, 18.52F, 8.811F);
      pathBuilder2.f(15.767F, 7.184F);
      pathBuilder2.b(15.558F, 7.06F, 15.299F, 7.06F, 15.09F, 7.184F);
      pathBuilder2.f(12.271F, 8.85F);
      pathBuilder2.b(12.103F, 8.949F, 11.897F, 8.949F, 11.729F, 8.85F);
      pathBuilder2.f(8.91F, 7.184F);
      pathBuilder2.b(8.701F, 7.06F, 8.442F, 7.06F, 8.233F, 7.184F);
      pathBuilder2.f(5.48F, 8.811F);
      pathBuilder2.a();
      // Both lists pass 1, and the second list is handed to the builder after the first.
      IconBuilder.b(builder, pathBuilder2.a, 1, brush1, 1.0F, null, 0.0F, 0);
      return builder.c();
   }

   /**
    * Builds "Other.Mail" for case 10 as one list of three contours, which share a brush and the
    * value 1.
    */
   private final Object buildMail() {
      IconBuilder builder = new IconBuilder("Other.Mail", 24, 24, 24.0F, 24.0F, 0L, 0, false, 224);
      SolidColorBrush brush = new SolidColorBrush(Color2.e(4278190080L));
      IconDefault defaults = IconDefaults.a;
      // First contour: it spans x about 2.09 to 21.91 and y 4.088 to 19.9. Along the bottom edge,
      // three single-value e calls in a row (7.8, 16.2, 16.237) step along y 19.9.
      VectorPathBuilder pathBuilder = PathBuilderFactory.d(7.8F, 4.1F);
      pathBuilder.b(7.119F, 4.1F, 6.435F, 4.088F, 5.756F, 4.144F);
      pathBuilder.b(3.747F, 4.308F, 2.304F, 5.792F, 2.144F, 7.756F);
      pathBuilder.b(2.1F, 8.293F, 2.1F, 8.954F, 2.1F, 9.762F);
      pathBuilder.h(14.2F);
      pathBuilder.b(2.1F, 14.88F, 2.088F, 15.565F, 2.144F, 16.244F);
      pathBuilder.b(2.304F, 18.208F, 3.747F, 19.692F, 5.756F, 19.856F);
      pathBuilder.b(6.293F, 19.9F, 6.954F, 19.9F, 7.762F, 19.9F);
      pathBuilder.e(7.8F);
      pathBuilder.e(16.2F);
      pathBuilder.e(16.237F);
      pathBuilder.b(17.045F, 19.9F, 17.706F, 19.9F, 18.243F, 19.856F);
      pathBuilder.b(20.208F, 19.696F, 21.692F, 18.253F, 21.856F, 16.244F);
      pathBuilder.b(21.911F, 15.565F, 21.9F, 14.88F, 21.9F, 14.2F);
      pathBuilder.h(9.762F);
      pathBuilder.b(21.9F, 8.954F, 21.9F, 8.293F, 21.856F, 7.756F);
      pathBuilder.b(21.695F, 5.792F, 20.252F, 4.308F, 18.243F, 4.144F);
      pathBuilder.b(17.564F, 4.088F, 16.88F, 4.1F, 16.2F, 4.1F);
      pathBuilder.e(7.8F);
      pathBuilder.a();
      // Second contour: it runs from (5.38, 6.012) across to (18.619, 6.012), then down to its
      // lowest points near y 11.2 around x 12, and back.
      pathBuilder.g(5.38F, 6.012F);
      pathBuilder.b(5.516F, 5.981F, 5.684F, 5.956F, 5.903F, 5.938F);
      pathBuilder.b(6.358F, 5.901F, 6.945F, 5.9F, 7.8F, 5.9F);
      pathBuilder.e(16.2F);
      pathBuilder.b(17.055F, 5.9F, 17.642F, 5.901F, 18.097F, 5.938F);
      pathBuilder.b(18.315F, 5.956F, 18.483F, 5.981F, 18.619F, 6.012F);
      pathBuilder.f(14.61F, 9.52F);
      pathBuilder.b(14.032F, 10.026F, 13.637F, 10.371F, 13.307F, 10.617F);
      pathBuilder.b(12.497F, 11.223F, 11.527F, 11.242F, 10.692F, 10.617F);
      pathBuilder.b(10.363F, 10.371F, 9.967F, 10.026F, 9.389F, 9.52F);
      pathBuilder.f(5.38F, 6.012F);
      pathBuilder.a();
      // Third contour: it starts at (4.05, 7.24) on the left and follows inner edges at x 3.9 and
      // 20.1 and at y 18.1. Its upper edge runs from (19.949, 7.24) through (15.795, 10.875) and
      // points near y 12 to (8.204, 10.875), which stays below the second contour.
      pathBuilder.g(4.05F, 7.24F);
      pathBuilder.b(4.001F, 7.396F, 3.962F, 7.602F, 3.938F, 7.903F);
      pathBuilder.b(3.9F, 8.358F, 3.9F, 8.945F, 3.9F, 9.8F);
      pathBuilder.h(14.2F);
      pathBuilder.b(3.9F, 15.055F, 3.9F, 15.642F, 3.938F, 16.097F);
      pathBuilder.b(4.028F, 17.2F, 4.758F, 17.969F, 5.903F, 18.062F);
      pathBuilder.b(6.358F, 18.099F, 6.945F, 18.1F, 7.8F, 18.1F);
      pathBuilder.e(16.2F);
      pathBuilder.b(17.055F, 18.1F, 17.642F, 18.099F, 18.097F, 18.062F);
      pathBuilder.b(19.242F, 17.969F, 19.972F, 17.2F, 20.062F, 16.097F);
      pathBuilder.b(20.099F, 15.642F, 20.1F, 15.055F, 20.1F, 14.2F);
      pathBuilder.h(9.8F);
      pathBuilder.b(20.1F, 8.945F, 20.099F, 8.358F, 20.062F, 7.903F);
      pathBuilder.b(20.037F, 7.602F, 19.999F, 7.396F, 19.949F, 7.24F);
      pathBuilder.f(15.795F, 10.875F);
      pathBuilder.b(15.334F, 11.278F, 14.877F, 11.691F, 14.385F, 12.059F);
      pathBuilder.b(12.921F, 13.154F, 11.052F, 13.134F, 9.614F, 12.059F);
      pathBuilder.b(9.123F, 11.691F, 8.665F, 11.278F, 8.204F, 10.875F);
      pathBuilder.f(4.05F, 7.24F);
      pathBuilder.a();
      IconBuilder.b(builder, pathBuilder.a, 1, brush, 1.0F, null, 0.0F, 0);
      return builder.c();
   }

   /**
    * Builds "Other.Map" for case 11 as one list with an outer contour and three inset contours,
    * passed with 1.
    */
   private final Object buildMap() {
      IconBuilder builder = new IconBuilder("Other.Map", 24, 24, 24.0F, 24.0F, 0L, 0, false, 224);
      SolidColorBrush brush = new SolidColorBrush(Color2.e(4278190080L));
      IconDefault defaults = IconDefaults.a;
      // LinePathFactory.f supplies the first two points, (13.693, 20.514) and (10.482, 19.368).
      // The outer contour ends by returning to (13.693, 20.514).
      VectorPathBuilder pathBuilder = LinePathFactory.f(13.693F, 20.514F, 10.482F, 19.368F);
      pathBuilder.b(10.083F, 19.225F, 9.884F, 19.154F, 9.68F, 19.126F);
      pathBuilder.b(9.498F, 19.101F, 9.314F, 19.101F, 9.133F, 19.126F);
      pathBuilder.b(8.928F, 19.154F, 8.729F, 19.225F, 8.331F, 19.368F);
      pathBuilder.f(5.028F, 20.546F);
      pathBuilder.b(4.452F, 20.752F, 4.164F, 20.855F, 3.935F, 20.801F);
      pathBuilder.b(3.733F, 20.753F, 3.558F, 20.63F, 3.446F, 20.456F);
      pathBuilder.b(3.318F, 20.258F, 3.318F, 19.952F, 3.318F, 19.341F);
      pathBuilder.h(6.24F);
      pathBuilder.b(3.318F, 5.889F, 3.308F, 5.543F, 3.596F, 5.296F);
      pathBuilder.b(3.709F, 5.198F, 3.862F, 5.144F, 4.168F, 5.035F);
      pathBuilder.f(8.506F, 3.486F);
      pathBuilder.b(8.731F, 3.406F, 8.844F, 3.365F, 8.957F, 3.339F);
      pathBuilder.b(9.253F, 3.271F, 9.56F, 3.271F, 9.855F, 3.339F);
      pathBuilder.b(9.969F, 3.365F, 10.082F, 3.406F, 10.307F, 3.486F);
      pathBuilder.f(13.518F, 4.632F);
      pathBuilder.b(13.917F, 4.775F, 14.116F, 4.846F, 14.32F, 4.874F);
      pathBuilder.b(14.502F, 4.899F, 14.686F, 4.899F, 14.867F, 4.874F);
      pathBuilder.b(15.072F, 4.846F, 15.271F, 4.775F, 15.67F, 4.632F);
      pathBuilder.f(18.972F, 3.454F);
      pathBuilder.b(19.548F, 3.248F, 19.835F, 3.145F, 20.065F, 3.199F);
      pathBuilder.b(20.266F, 3.247F, 20.441F, 3.37F, 20.554F, 3.544F);
      pathBuilder.b(20.682F, 3.742F, 20.682F, 4.048F, 20.682F, 4.659F);
      pathBuilder.h(17.76F);
      pathBuilder.b(20.682F, 18.111F, 20.691F, 18.457F, 20.404F, 18.704F);
      pathBuilder.b(20.291F, 18.802F, 20.138F, 18.856F, 19.832F, 18.965F);
      pathBuilder.f(15.495F, 20.514F);
      pathBuilder.b(15.269F, 20.594F, 15.156F, 20.634F, 15.042F, 20.661F);
      pathBuilder.b(14.747F, 20.729F, 14.44F, 20.729F, 14.145F, 20.661F);
      pathBuilder.b(14.031F, 20.634F, 13.918F, 20.594F, 13.693F, 20.514F);
      pathBuilder.a();
      // Left inset contour, lying between x 5.118 and about 8.54.
      pathBuilder.g(5.118F, 6.607F);
      pathBuilder.h(18.603F);
      pathBuilder.f(8.081F, 17.545F);
      pathBuilder.b(8.246F, 17.486F, 8.411F, 17.433F, 8.479F, 17.256F);
      pathBuilder.b(8.506F, 17.186F, 8.506F, 17.105F, 8.506F, 16.943F);
      pathBuilder.h(6.305F);
      pathBuilder.b(8.506F, 6.029F, 8.539F, 5.656F, 8.197F, 5.576F);
      pathBuilder.b(8.082F, 5.548F, 7.938F, 5.6F, 7.651F, 5.703F);
      pathBuilder.f(5.118F, 6.607F);
      pathBuilder.a();
      // Right inset contour, lying between x about 15.49 and 18.882.
      pathBuilder.g(16.35F, 18.297F);
      pathBuilder.b(16.09F, 18.39F, 15.749F, 18.546F, 15.559F, 18.252F);
      pathBuilder.b(15.495F, 18.153F, 15.495F, 18.0F, 15.495F, 17.694F);
      pathBuilder.h(7.057F);
      pathBuilder.b(15.495F, 6.881F, 15.49F, 6.709F, 15.634F, 6.585F);
      pathBuilder.b(15.69F, 6.536F, 15.767F, 6.509F, 15.92F, 6.454F);
      pathBuilder.f(18.882F, 5.397F);
      pathBuilder.h(17.393F);
      pathBuilder.f(16.35F, 18.297F);
      pathBuilder.a();
      // Middle inset contour, lying between x about 10.27 and 13.7. The three inset contours leave
      // strips about 1.8 units wide between them: 8.506 to 10.307 on the left and 13.693 to 15.495
      // on the right.
      pathBuilder.g(10.307F, 6.305F);
      pathBuilder.b(10.307F, 6.029F, 10.274F, 5.656F, 10.615F, 5.576F);
      pathBuilder.b(10.73F, 5.548F, 10.874F, 5.6F, 11.162F, 5.703F);
      pathBuilder.f(13.268F, 6.454F);
      pathBuilder.b(13.421F, 6.509F, 13.498F, 6.536F, 13.554F, 6.585F);
      pathBuilder.b(13.698F, 6.709F, 13.693F, 6.881F, 13.693F, 7.057F);
      pathBuilder.h(17.694F);
      pathBuilder.b(13.693F, 18.0F, 13.693F, 18.153F, 13.629F, 18.252F);
      pathBuilder.b(13.438F, 18.546F, 13.098F, 18.39F, 12.838F, 18.297F);
      pathBuilder.f(10.732F, 17.545F);
      pathBuilder.b(10.566F, 17.486F, 10.402F, 17.433F, 10.334F, 17.256F);
      pathBuilder.b(10.307F, 17.186F, 10.307F, 17.105F, 10.307F, 16.943F);
      pathBuilder.h(6.305F);
      pathBuilder.a();
      IconBuilder.b(builder, pathBuilder.a, 1, brush, 1.0F, null, 0.0F, 0);
      return builder.c();
   }

   /**
    * Builds "Brand.Mastercard" for case 12 from three ArrayLists of node objects instead of
    * VectorPathBuilder calls. Each list has its own color argument.
    */
   private final Object buildMastercard() {
      IconBuilder builder = new IconBuilder("Brand.Mastercard", 24, 24, 24.0F, 24.0F, 0L, 0, false, 224);
      SolidColorBrush brush = new SolidColorBrush(Color2.e(4294926080L));
      IconDefault defaults = IconDefaults.a;
      // The capacity of 32 is only an initial size; each list here ends up holding six to eight
      // nodes.
      ArrayList nodes = new ArrayList(32);
      // Middle piece: after MoveTo(9.554, 8.833), the values 14.502, 15.165, 9.554 and 8.833
      // alternate between HorizontalLineTo and HorizontalLineNode. This list is the only one here
      // passed with 1.
      nodes.add(new MoveTo(9.554F, 8.833F));
      nodes.add(new HorizontalLineTo(14.502F));
      nodes.add(new HorizontalLineNode(15.165F));
      nodes.add(new HorizontalLineTo(9.554F));
      nodes.add(new HorizontalLineNode(8.833F));
      // The same Close.c object ends all three lists; none of the code here modifies it.
      Close close = Close.c;
      nodes.add(close);
      IconBuilder.b(builder, nodes, 1, brush, 1.0F, null, 0.0F, 0);
      SolidColorBrush brush1 = new SolidColorBrush(Color2.e(4293591067L));
      ArrayList nodes1 = new ArrayList(32);
      // Left shape: its outer side reaches x 4.578 and spans y 7.75 to 16.25, while its right side
      // curves in through (12.0, 15.168), x 10.516 and (12.0, 8.832). That makes it 8.5 units tall
      // and reach 4.453 units left of x 9.031.
      nodes1.add(new MoveTo(12.0F, 15.168F));
      nodes1.add(new CurveTo(11.212F, 15.841F, 10.172F, 16.25F, 9.031F, 16.25F));
      nodes1.add(new CurveTo(6.572F, 16.25F, 4.578F, 14.347F, 4.578F, 12.0F));
      nodes1.add(new CurveTo(4.578F, 9.653F, 6.572F, 7.75F, 9.031F, 7.75F));
      nodes1.add(new CurveTo(10.172F, 7.75F, 11.212F, 8.159F, 12.0F, 8.832F));
      nodes1.add(new CurveTo(11.089F, 9.61F, 10.516F, 10.741F, 10.516F, 12.0F));
      nodes1.add(new CurveTo(10.516F, 13.259F, 11.089F, 14.39F, 12.0F, 15.168F));
      nodes1.add(close);
      IconBuilder.b(builder, nodes1, 0, brush1, 1.0F, null, 0.0F, 0);
      SolidColorBrush brush2 = new SolidColorBrush(Color2.e(4294417947L));
      ArrayList nodes2 = new ArrayList(32);
      // The right shape mirrors the left one about x = 12. Each x here is 24 minus the matching x
      // above, for example 12.788 = 24 − 11.212 and 19.422 = 24 − 4.578, and every y value is
      // identical.
      nodes2.add(new MoveTo(12.0F, 15.168F));
      nodes2.add(new CurveTo(12.788F, 15.841F, 13.828F, 16.25F, 14.969F, 16.25F));
      nodes2.add(new CurveTo(17.428F, 16.25F, 19.422F, 14.347F, 19.422F, 12.0F));
      nodes2.add(new CurveTo(19.422F, 9.653F, 17.428F, 7.75F, 14.969F, 7.75F));
      nodes2.add(new CurveTo(13.828F, 7.75F, 12.788F, 8.159F, 12.0F, 8.832F));
      nodes2.add(new CurveTo(12.911F, 9.61F, 13.484F, 10.741F, 13.484F, 12.0F));
      nodes2.add(new CurveTo(13.484F, 13.259F, 12.911F, 14.39F, 12.0F, 15.168F));
      nodes2.add(close);
      IconBuilder.b(builder, nodes2, 0, brush2, 1.0F, null, 0.0F, 0);
      return builder.c();
   }

   /**
    * Builds "Action.Menu" for case 15: three bars in one list, passed with 0.
    */
   private final Object buildActionMenu() {
      IconBuilder builder = new IconBuilder("Action.Menu", 24, 24, 24.0F, 24.0F, 0L, 0, false, 224);
      SolidColorBrush brush = new SolidColorBrush(Color2.e(4278190080L));
      IconDefault defaults = IconDefaults.a;
      // Each bar is 2 units tall, x 2 to 22, with ends whose values (for example, 2.448 next to
      // 3.0) sit 0.552 apart, the spacing used for radius-1 rounding. The bars are listed in the
      // order y 11–13, 5–7, then 17–19.
      VectorPathBuilder builder1 = new VectorPathBuilder(1);
      builder1.g(21.0F, 11.0F);
      builder1.e(3.0F);
      builder1.b(2.448F, 11.0F, 2.0F, 11.448F, 2.0F, 12.0F);
      builder1.b(2.0F, 12.552F, 2.448F, 13.0F, 3.0F, 13.0F);
      builder1.e(21.0F);
      builder1.b(21.552F, 13.0F, 22.0F, 12.552F, 22.0F, 12.0F);
      builder1.b(22.0F, 11.448F, 21.552F, 11.0F, 21.0F, 11.0F);
      builder1.a();
      builder1.g(21.0F, 5.0F);
      builder1.e(3.0F);
      builder1.b(2.448F, 5.0F, 2.0F, 5.448F, 2.0F, 6.0F);
      builder1.b(2.0F, 6.552F, 2.448F, 7.0F, 3.0F, 7.0F);
      builder1.e(21.0F);
      builder1.b(21.552F, 7.0F, 22.0F, 6.552F, 22.0F, 6.0F);
      builder1.b(22.0F, 5.448F, 21.552F, 5.0F, 21.0F, 5.0F);
      builder1.a();
      // The last bar starts at its lower left, (3.0, 19.0), and heads right first. The other two
      // bars start at their upper right, (21.0, y).
      builder1.g(3.0F, 19.0F);
      builder1.e(21.0F);
      builder1.b(21.552F, 19.0F, 22.0F, 18.552F, 22.0F, 18.0F);
      builder1.b(22.0F, 17.448F, 21.552F, 17.0F, 21.0F, 17.0F);
      builder1.e(3.0F);
      builder1.b(2.448F, 17.0F, 2.0F, 17.448F, 2.0F, 18.0F);
      builder1.b(2.0F, 18.552F, 2.448F, 19.0F, 3.0F, 19.0F);
      builder1.a();
      IconBuilder.b(builder, builder1.a, 0, brush, 1.0F, null, 0.0F, 0);
      return builder.c();
   }

   /**
    * Builds "Action.MenuNotification" for case 16 from a dot and menu bars. Each shape is in its
    * own node list with its own brush, and all lists pass 0.
    */
   private final Object buildMenuNotification() {
      IconBuilder builder = new IconBuilder("Action.MenuNotification", 24, 24, 24.0F, 24.0F, 0L, 0, false, 224);
      // The color argument matches buildLoyaltyProgramFilled and the dot in buildNotificationNew;
      // it is not the one used for the bars.
      SolidColorBrush brush = new SolidColorBrush(Color2.e(4293205784L));
      IconDefault defaults = IconDefaults.a;
      ArrayList nodes = new ArrayList(32);
      // Dot: four CurveTo nodes around the center (19.11, 6.0) with radius 3. The control offsets
      // are 1.657, which is 0.552 times 3.
      nodes.add(new MoveTo(22.11F, 6.0F));
      nodes.add(new CurveTo(22.11F, 4.343F, 20.767F, 3.0F, 19.11F, 3.0F));
      nodes.add(new CurveTo(17.453F, 3.0F, 16.11F, 4.343F, 16.11F, 6.0F));
      nodes.add(new CurveTo(16.11F, 7.657F, 17.453F, 9.0F, 19.11F, 9.0F));
      nodes.add(new CurveTo(20.767F, 9.0F, 22.11F, 7.657F, 22.11F, 6.0F));
      Close close = Close.c;
      nodes.add(close);
      IconBuilder.b(builder, nodes, 0, brush, 1.0F, null, 0.0F, 0);
      SolidColorBrush brush1 = new SolidColorBrush(Color2.e(4278190080L));
      ArrayList nodes1 = new ArrayList(32);
      // Top bar, shortened. It stops at x 14.775, which leaves 1.335 units before the dot's left
      // edge at 16.11, and its right end bends inward to x 14.627 instead of rounding outward.
      nodes1.add(new MoveTo(14.775F, 5.0F));
      nodes1.add(new CurveTo(14.627F, 5.643F, 14.627F, 6.357F, 14.775F, 7.0F));
      nodes1.add(new HorizontalLineTo(3.0F));
      nodes1.add(new CurveTo(2.448F, 7.0F, 2.0F, 6.552F, 2.0F, 6.0F));
      nodes1.add(new CurveTo(2.0F, 5.448F, 2.448F, 5.0F, 3.0F, 5.0F));
      nodes1.add(new HorizontalLineTo(14.775F));
      nodes1.add(close);
      IconBuilder.b(builder, nodes1, 0, brush1, 1.0F, null, 0.0F, 0);
      SolidColorBrush brush2 = new SolidColorBrush(Color2.e(4278190080L));
      ArrayList nodes2 = new ArrayList(32);
      // Middle bar, full width from x 2 to 22 between y 11 and 13.
      nodes2.add(new MoveTo(3.0F, 11.0F));
      nodes2.add(new HorizontalLineTo(21.0F));
      nodes2.add(new CurveTo(21.552F, 11.0F, 22.0F, 11.448F, 22.0F, 12.0F));
      nodes2.add(new CurveTo(22.0F, 12.552F, 21.552F, 13.0F, 21.0F, 13.0F));
      nodes2.add(new HorizontalLineTo(3.0F));
      nodes2.add(new CurveTo(2.448F, 13.0F, 2.0F, 12.552F, 2.0F, 12.0F));
      nodes2.add(new CurveTo(2.0F, 11.448F, 2.448F, 11.0F, 3.0F, 11.0F));
      nodes2.add(close);
      IconBuilder.b(builder, nodes2, 0, brush2, 1.0F, null, 0.0F, 0);
      SolidColorBrush brush3 = new SolidColorBrush(Color2.e(4278190080L));
      ArrayList nodes3 = new ArrayList(32);
      // Bottom bar, full width between y 17 and 19, starting from its right end.
      nodes3.add(new MoveTo(21.0F, 19.0F));
      nodes3.add(new HorizontalLineTo(3.0F));
      nodes3.add(new CurveTo(2.448F, 19.0F, 2.0F, 18.552F, 2.0F, 18.0F));
      nodes3.add(new CurveTo(2.0F, 17.448F, 2.448F, 17.0F, 3.0F, 17.0F));
      nodes3.add(new HorizontalLineTo(21.0F));
      nodes3.add(new CurveTo(21.552F, 17.0F, 22.0F, 17.448F, 22.0F, 18.0F));
      nodes3.add(new CurveTo(22.0F, 18.552F, 21.552F, 19.0F, 21.0F, 19.0F));
      nodes3.add(close);
      IconBuilder.b(builder, nodes3, 0, brush3, 1.0F, null, 0.0F, 0);
      // Lists nodes4 to nodes6 repeat the coordinates of nodes1 to nodes3 node for node, so each
      // bar is passed to IconBuilder.b twice. Any change to a bar has to be made in both of its
      // copies.
      SolidColorBrush brush4 = new SolidColorBrush(Color2.e(4278190080L));
      ArrayList nodes4 = new ArrayList(32);
      nodes4.add(new MoveTo(14.775F, 5.0F));
      nodes4.add(new CurveTo(14.627F, 5.643F, 14.627F, 6.357F, 14.775F, 7.0F));
      nodes4.add(new HorizontalLineTo(3.0F));
      nodes4.add(new CurveTo(2.448F, 7.0F, 2.0F, 6.552F, 2.0F, 6.0F));
      nodes4.add(new CurveTo(2.0F, 5.448F, 2.448F, 5.0F, 3.0F, 5.0F));
      nodes4.add(new HorizontalLineTo(14.775F));
      nodes4.add(close);
      IconBuilder.b(builder, nodes4, 0, brush4, 1.0F, null, 0.0F, 0);
      SolidColorBrush brush5 = new SolidColorBrush(Color2.e(4278190080L));
      ArrayList nodes5 = new ArrayList(32);
      nodes5.add(new MoveTo(3.0F, 11.0F));
      nodes5.add(new HorizontalLineTo(21.0F));
      nodes5.add(new CurveTo(21.552F, 11.0F, 22.0F, 11.448F, 22.0F, 12.0F));
      nodes5.add(new CurveTo(22.0F, 12.552F, 21.552F, 13.0F, 21.0F, 13.0F));
      nodes5.add(new HorizontalLineTo(3.0F));
      nodes5.add(new CurveTo(2.448F, 13.0F, 2.0F, 12.552F, 2.0F, 12.0F));
      nodes5.add(new CurveTo(2.0F, 11.448F, 2.448F, 11.0F, 3.0F, 11.0F));
      nodes5.add(close);
      IconBuilder.b(builder, nodes5, 0, brush5, 1.0F, null, 0.0F, 0);
      SolidColorBrush brush6 = new SolidColorBrush(Color2.e(4278190080L));
      ArrayList nodes6 = new ArrayList(32);
      nodes6.add(new MoveTo(21.0F, 19.0F));
      nodes6.add(new HorizontalLineTo(3.0F));
      nodes6.add(new CurveTo(2.448F, 19.0F, 2.0F, 18.552F, 2.0F, 18.0F));
      nodes6.add(new CurveTo(2.0F, 17.448F, 2.448F, 17.0F, 3.0F, 17.0F));
      nodes6.add(new HorizontalLineTo(21.0F));
      nodes6.add(new CurveTo(21.552F, 17.0F, 22.0F, 17.448F, 22.0F, 18.0F));
      nodes6.add(new CurveTo(22.0F, 18.552F, 21.552F, 19.0F, 21.0F, 19.0F));
      nodes6.add(close);
      IconBuilder.b(builder, nodes6, 0, brush6, 1.0F, null, 0.0F, 0);
      return builder.c();
   }

   /**
    * Builds "Other.Message" for case 20 as one list of two contours, passed with 1.
    */
   private final Object buildMessage() {
      IconBuilder builder = new IconBuilder("Other.Message", 24, 24, 24.0F, 24.0F, 0L, 0, false, 224);
      SolidColorBrush brush = new SolidColorBrush(Color2.e(4278190080L));
      IconDefault defaults = IconDefaults.a;
      // Inner contour, starting at (12.016, 4.4): an oval from x 3.932 to 20.1 and y 4.4 to
      // 18.014. It bends near (5.32, 15.315) into the inside of the tail, whose tip is at (4.221,
      // 19.235).
      VectorPathBuilder pathBuilder = PathBuilderFactory.d(12.016F, 4.4F);
      pathBuilder.b(7.417F, 4.4F, 3.932F, 7.572F, 3.932F, 11.207F);
      pathBuilder.b(3.932F, 12.513F, 4.369F, 13.739F, 5.142F, 14.778F);
      pathBuilder.b(5.257F, 14.933F, 5.32F, 15.121F, 5.32F, 15.315F);
      pathBuilder.b(5.32F, 16.694F, 4.78F, 17.999F, 4.221F, 19.235F);
      pathBuilder.b(5.934F, 19.041F, 7.056F, 18.485F, 7.733F, 17.688F);
      pathBuilder.b(7.979F, 17.399F, 8.38F, 17.295F, 8.735F, 17.428F);
      pathBuilder.b(9.735F, 17.804F, 10.845F, 18.014F, 12.016F, 18.014F);
      pathBuilder.b(16.615F, 18.014F, 20.1F, 14.842F, 20.1F, 11.207F);
      pathBuilder.b(20.1F, 7.572F, 16.615F, 4.4F, 12.016F, 4.4F);
      pathBuilder.a();
      // Outer contour, starting at (2.132, 11.207). On the left it is 1.8 units outside the inner
      // contour (3.932 − 2.132), and its tail reaches down to about (3.42, 21.099).
      pathBuilder.g(2.132F, 11.207F);
      pathBuilder.b(2.132F, 6.329F, 6.692F, 2.6F, 12.016F, 2.6F);
      pathBuilder.b(17.34F, 2.6F, 21.9F, 6.329F, 21.9F, 11.207F);
      pathBuilder.b(21.9F, 16.085F, 17.34F, 19.814F, 12.016F, 19.814F);
      pathBuilder.b(10.844F, 19.814F, 9.716F, 19.636F, 8.669F, 19.308F);
      pathBuilder.b(7.42F, 20.461F, 5.616F, 21.013F, 3.42F, 21.099F);
      pathBuilder.b(2.494F, 21.135F, 1.822F, 20.172F, 2.211F, 19.307F);
      pathBuilder.b(2.74F, 18.124F, 3.409F, 16.904F, 3.509F, 15.588F);
      pathBuilder.b(2.638F, 14.316F, 2.132F, 12.815F, 2.132F, 11.207F);
      pathBuilder.a();
      IconBuilder.b(builder, pathBuilder.a, 1, brush, 1.0F, null, 0.0F, 0);
      return builder.c();
   }

   /**
    * Builds "Brand.Mir" for case 21 from four lists. The first three share one color argument; the
    * fourth uses another and is the only list passed with 1.
    */
   private final Object buildMir() {
      IconBuilder builder = new IconBuilder("Brand.Mir", 24, 24, 24.0F, 24.0F, 0L, 0, false, 224);
      SolidColorBrush brush = new SolidColorBrush(Color2.e(4280590911L));
      IconDefault defaults = IconDefaults.a;
      // First glyph, spanning x 3.946 to 9.767 and y 9.995 to 14.594.
      VectorPathBuilder pathBuilder = new VectorPathBuilder(1);
      pathBuilder.g(7.511F, 10.612F);
      pathBuilder.f(6.899F, 12.715F);
      pathBuilder.e(6.787F);
      pathBuilder.f(6.174F, 10.612F);
      pathBuilder.b(6.063F, 10.248F, 5.757F, 10.023F, 5.395F, 10.023F);
      pathBuilder.e(3.946F);
      pathBuilder.h(14.594F);
      pathBuilder.e(5.395F);
      pathBuilder.h(11.902F);
      pathBuilder.e(5.506F);
      pathBuilder.f(6.342F, 14.594F);
      pathBuilder.e(7.372F);
      pathBuilder.f(8.208F, 11.902F);
      pathBuilder.e(8.319F);
      pathBuilder.h(14.594F);
      pathBuilder.e(9.767F);
      pathBuilder.h(9.995F);
      pathBuilder.e(8.319F);
      pathBuilder.b(7.929F, 9.995F, 7.595F, 10.248F, 7.511F, 10.612F);
      pathBuilder.a();
      IconBuilder.b(builder, pathBuilder.a, 0, brush, 1.0F, null, 0.0F, 0);
      SolidColorBrush brush2 = new SolidColorBrush(Color2.e(4280590911L));
      // Second glyph, spanning x 10.352 to 14.892 and y 9.995 to 14.566.
      VectorPathBuilder pathBuilder1 = new VectorPathBuilder(1);
      pathBuilder1.g(12.915F, 10.5F);
      pathBuilder1.f(11.912F, 12.715F);
      pathBuilder1.e(11.8F);
      pathBuilder1.h(9.995F);
      pathBuilder1.e(10.352F);
      pathBuilder1.h(14.566F);
      pathBuilder1.e(11.578F);
      pathBuilder1.b(11.912F, 14.566F, 12.19F, 14.37F, 12.33F, 14.089F);
      pathBuilder1.f(13.332F, 11.874F);
      pathBuilder1.e(13.444F);
      pathBuilder1.h(14.566F);
      pathBuilder1.e(14.892F);
      pathBuilder1.h(9.995F);
      pathBuilder1.e(13.667F);
      pathBuilder1.b(13.332F, 9.995F, 13.054F, 10.191F, 12.915F, 10.5F);
      pathBuilder1.a();
      IconBuilder.b(builder, pathBuilder1.a, 0, brush2, 1.0F, null, 0.0F, 0);
      SolidColorBrush brush3 = new SolidColorBrush(Color2.e(4280590911L));
      // Third glyph, a node list that begins at (15.505, 14.566) and reaches x 19.961 on the
      // right.
      ArrayList nodes = new ArrayList(32);
      nodes.add(new MoveTo(15.505F, 14.566F));
      nodes.add(new HorizontalLineNode(12.07F));
      nodes.add(new HorizontalLineTo(19.961F));
      nodes.add(new CurveTo(19.766F, 12.687F, 19.181F, 13.108F, 18.513F, 13.108F));
      nodes.add(new HorizontalLineTo(16.953F));
      nodes.add(new HorizontalLineNode(14.566F));
      nodes.add(new HorizontalLineTo(15.505F));
      Close close = Close.c;
      nodes.add(close);
      IconBuilder.b(builder, nodes, 0, brush3, 1.0F, null, 0.0F, 0);
      SolidColorBrush brush4 = new SolidColorBrush(Color2.e(4283076834L));
      // Fourth piece, running from (15.616, 9.967) to x 20.053 with its bottom at y 11.715. It
      // sits just above the third glyph, whose top is at y 12.07.
      ArrayList nodes1 = new ArrayList(32);
      nodes1.add(new MoveTo(15.616F, 9.967F));
      nodes1.add(new CurveTo(15.798F, 10.961F, 16.662F, 11.715F, 17.702F, 11.715F));
      nodes1.add(new HorizontalLineTo(20.025F));
      nodes1.add(new CurveTo(20.043F, 11.621F, 20.053F, 11.524F, 20.053F, 11.424F));
      nodes1.add(new CurveTo(20.053F, 10.619F, 19.406F, 9.967F, 18.607F, 9.967F));
      nodes1.add(new HorizontalLineTo(15.616F));
      nodes1.add(close);
      IconBuilder.b(builder, nodes1, 1, brush4, 1.0F, null, 0.0F, 0);
      return builder.c();
   }

   /**
    * Builds "Sorting.Mono" for case 22: a framed rounded rectangle and a bar beneath it.
    */
   private final Object buildSortingMono() {
      IconBuilder builder = new IconBuilder("Sorting.Mono", 24, 24, 24.0F, 24.0F, 0L, 0, false, 224);
      SolidColorBrush brush = new SolidColorBrush(Color2.e(4278190080L));
      IconDefault defaults = IconDefaults.a;
      // Two contours in one list. The inner one spans x 5 to 19 and y 5.118 to 14.647; the outer
      // one spans x 3 to 21 and y 3 to 16.765, leaving a frame 2 units wide. At the outer corners,
      // values such as 4.791 sit 2.209 from 7.0, which is 0.552 times the corner size of 4.
      VectorPathBuilder builder1 = new VectorPathBuilder(1);
      builder1.g(17.0F, 5.118F);
      builder1.e(7.0F);
      builder1.b(5.895F, 5.118F, 5.0F, 6.066F, 5.0F, 7.235F);
      builder1.h(12.529F);
      builder1.b(5.0F, 13.699F, 5.895F, 14.647F, 7.0F, 14.647F);
      builder1.e(17.0F);
      builder1.b(18.105F, 14.647F, 19.0F, 13.699F, 19.0F, 12.529F);
      builder1.h(7.235F);
      builder1.b(19.0F, 6.066F, 18.105F, 5.118F, 17.0F, 5.118F);
      builder1.a();
      builder1.g(7.0F, 3.0F);
      builder1.b(4.791F, 3.0F, 3.0F, 4.896F, 3.0F, 7.235F);
      builder1.h(12.529F);
      builder1.b(3.0F, 14.868F, 4.791F, 16.765F, 7.0F, 16.765F);
      builder1.e(17.0F);
      builder1.b(19.209F, 16.765F, 21.0F, 14.868F, 21.0F, 12.529F);
      builder1.h(7.235F);
      builder1.b(21.0F, 4.896F, 19.209F, 3.0F, 17.0F, 3.0F);
      builder1.e(7.0F);
      builder1.a();
      IconBuilder.b(builder, builder1.a, 1, brush, 1.0F, null, 0.0F, 0);
      SolidColorBrush brush1 = new SolidColorBrush(Color2.e(4278190080L));
      // Bar below the frame, spanning x 6 to 18 and y 18.882 to 21. Its ends are rounded over
      // 1.059 units, half of 21 − 18.882, and it leaves a gap of 2.117 below the frame's bottom at
      // 16.765.
      ArrayList nodes = new ArrayList(32);
      nodes.add(new MoveTo(6.0F, 19.941F));
      nodes.add(new CurveTo(6.0F, 19.356F, 6.448F, 18.882F, 7.0F, 18.882F));
      nodes.add(new HorizontalLineTo(17.0F));
      nodes.add(new CurveTo(17.552F, 18.882F, 18.0F, 19.356F, 18.0F, 19.941F));
      nodes.add(new CurveTo(18.0F, 20.526F, 17.552F, 21.0F, 17.0F, 21.0F));
      nodes.add(new HorizontalLineTo(7.0F));
      nodes.add(new CurveTo(6.448F, 21.0F, 6.0F, 20.526F, 6.0F, 19.941F));
      nodes.add(Close.c);
      IconBuilder.b(builder, nodes, 1, brush1, 1.0F, null, 0.0F, 0);
      return builder.c();
   }

   /**
    * Builds "Action.MoreHorizontal" for case 23: three dots of radius 2 in one list, passed with
    * 0.
    */
   private final Object buildMoreHorizontal() {
      IconBuilder builder = new IconBuilder("Action.MoreHorizontal", 24, 24, 24.0F, 24.0F, 0L, 0, false, 224);
      SolidColorBrush brush = new SolidColorBrush(Color2.e(4278190080L));
      IconDefault defaults = IconDefaults.a;
      // The dot centers are listed in the order (6, 12), (18, 12), (12, 12). Each dot uses values
      // that sit 1.1 from its four extreme points, which is 0.55 of the radius.
      VectorPathBuilder pathBuilder = PathBuilderFactory.d(6.0F, 10.0F);
      pathBuilder.b(4.9F, 10.0F, 4.0F, 10.9F, 4.0F, 12.0F);
      pathBuilder.b(4.0F, 13.1F, 4.9F, 14.0F, 6.0F, 14.0F);
      pathBuilder.b(7.1F, 14.0F, 8.0F, 13.1F, 8.0F, 12.0F);
      pathBuilder.b(8.0F, 10.9F, 7.1F, 10.0F, 6.0F, 10.0F);
      pathBuilder.a();
      pathBuilder.g(18.0F, 10.0F);
      pathBuilder.b(16.9F, 10.0F, 16.0F, 10.9F, 16.0F, 12.0F);
      pathBuilder.b(16.0F, 13.1F, 16.9F, 14.0F, 18.0F, 14.0F);
      pathBuilder.b(19.1F, 14.0F, 20.0F, 13.1F, 20.0F, 12.0F);
      pathBuilder.b(20.0F, 10.9F, 19.1F, 10.0F, 18.0F, 10.0F);
      pathBuilder.a();
      pathBuilder.g(12.0F, 10.0F);
      pathBuilder.b(10.9F, 10.0F, 10.0F, 10.9F, 10.0F, 12.0F);
      pathBuilder.b(10.0F, 13.1F, 10.9F, 14.0F, 12.0F, 14.0F);
      pathBuilder.b(13.1F, 14.0F, 14.0F, 13.1F, 14.0F, 12.0F);
      pathBuilder.b(14.0F, 10.9F, 13.1F, 10.0F, 12.0F, 10.0F);
      pathBuilder.a();
      IconBuilder.b(builder, pathBuilder.a, 0, brush, 1.0F, null, 0.0F, 0);
      return builder.c();
   }

   /**
    * Builds "Action.MoreVertical" for case 24: three dots of radius 2, centered at (12, 6), (12,
    * 12) and (12, 18).
    */
   private final Object buildMoreVertical() {
      IconBuilder builder = new IconBuilder("Action.MoreVertical", 24, 24, 24.0F, 24.0F, 0L, 0, false, 224);
      SolidColorBrush brush = new SolidColorBrush(Color2.e(4278190080L));
      IconDefault defaults = IconDefaults.a;
      // The first dot starts at its bottom point (12, 8) and heads to its right side first. The
      // other two dots start at their top points, (12, 10) and (12, 16).
      VectorPathBuilder pathBuilder = PathBuilderFactory.d(12.0F, 8.0F);
      pathBuilder.b(13.1F, 8.0F, 14.0F, 7.1F, 14.0F, 6.0F);
      pathBuilder.b(14.0F, 4.9F, 13.1F, 4.0F, 12.0F, 4.0F);
      pathBuilder.b(10.9F, 4.0F, 10.0F, 4.9F, 10.0F, 6.0F);
      pathBuilder.b(10.0F, 7.1F, 10.9F, 8.0F, 12.0F, 8.0F);
      pathBuilder.a();
      pathBuilder.g(12.0F, 10.0F);
      pathBuilder.b(10.9F, 10.0F, 10.0F, 10.9F, 10.0F, 12.0F);
      pathBuilder.b(10.0F, 13.1F, 10.9F, 14.0F, 12.0F, 14.0F);
      pathBuilder.b(13.1F, 14.0F, 14.0F, 13.1F, 14.0F, 12.0F);
      pathBuilder.b(14.0F, 10.9F, 13.1F, 10.0F, 12.0F, 10.0F);
      pathBuilder.a();
      pathBuilder.g(12.0F, 16.0F);
      pathBuilder.b(10.9F, 16.0F, 10.0F, 16.9F, 10.0F, 18.0F);
      pathBuilder.b(10.0F, 19.1F, 10.9F, 20.0F, 12.0F, 20.0F);
      pathBuilder.b(13.1F, 20.0F, 14.0F, 19.1F, 14.0F, 18.0F);
      pathBuilder.b(14.0F, 16.9F, 13.1F, 16.0F, 12.0F, 16.0F);
      pathBuilder.a();
      IconBuilder.b(builder, pathBuilder.a, 0, brush, 1.0F, null, 0.0F, 0);
      return builder.c();
   }

   /**
    * Builds "Action.Notification" for case 26 as one list of three contours, passed with 0.
    */
   private final Object buildNotification() {
      IconBuilder builder = new IconBuilder("Action.Notification", 24, 24, 24.0F, 24.0F, 0L, 0, false, 224);
      SolidColorBrush brush = new SolidColorBrush(Color2.e(4278190080L));
      IconDefault defaults = IconDefaults.a;
      // Outer outline, starting at (12.004, 2.1). The dome spans x 5.1 to 18.9 and the rim flares
      // to x 2.6 and 21.4. The bottom edge at y 17.9 is interrupted by the clapper arc, which runs
      // from x 7.648 to 16.351 and drops to y 21.5.
      VectorPathBuilder pathBuilder = PathBuilderFactory.d(12.004F, 2.1F);
      pathBuilder.b(16.02F, 2.1F, 18.9F, 5.378F, 18.9F, 9.632F);
      pathBuilder.h(11.231F);
      pathBuilder.b(18.9F, 11.46F, 19.093F, 11.763F, 19.621F, 12.307F);
      pathBuilder.b(20.458F, 13.171F, 21.4F, 14.035F, 21.4F, 15.327F);
      pathBuilder.b(21.4F, 17.071F, 19.886F, 17.9F, 18.263F, 17.9F);
      pathBuilder.f(16.351F, 17.901F);
      pathBuilder.b(15.722F, 20.233F, 14.221F, 21.5F, 12.0F, 21.5F);
      pathBuilder.b(9.755F, 21.5F, 8.265F, 20.28F, 7.648F, 17.9F);
      pathBuilder.e(5.737F);
      pathBuilder.b(4.096F, 17.9F, 2.6F, 17.082F, 2.6F, 15.327F);
      pathBuilder.b(2.6F, 14.035F, 3.542F, 13.171F, 4.38F, 12.307F);
      pathBuilder.b(4.907F, 11.763F, 5.1F, 11.46F, 5.1F, 11.231F);
      pathBuilder.h(9.632F);
      pathBuilder.b(5.1F, 5.38F, 7.988F, 2.1F, 12.004F, 2.1F);
      pathBuilder.a();
      // Clapper cutout: it runs from (14.466, 17.902) across to x 9.534 and down to y 19.7, which
      // is 1.8 units above the outer arc's 21.5.
      pathBuilder.g(14.466F, 17.902F);
      pathBuilder.e(9.534F);
      pathBuilder.b(9.99F, 19.149F, 10.776F, 19.7F, 12.0F, 19.7F);
      pathBuilder.b(13.224F, 19.7F, 14.01F, 19.149F, 14.466F, 17.902F);
      pathBuilder.a();
      // Inner cutout, starting at (12.004, 3.9) and inset 1.8 from the outline: 3.9 against 2.1 at
      // the top, and 6.9 against 5.1 at the sides. Its bottom edge lies at y 16.1.
      pathBuilder.g(12.004F, 3.9F);
      pathBuilder.b(9.037F, 3.9F, 6.9F, 6.327F, 6.9F, 9.632F);
      pathBuilder.h(11.231F);
      pathBuilder.b(6.9F, 12.329F, 6.113F, 13.115F, 5.391F, 13.846F);
      pathBuilder.b(4.644F, 14.604F, 4.4F, 14.964F, 4.4F, 15.327F);
      pathBuilder.b(4.4F, 16.053F, 5.127F, 16.1F, 5.737F, 16.1F);
      pathBuilder.e(18.263F);
      pathBuilder.b(18.852F, 16.1F, 19.6F, 16.041F, 19.6F, 15.327F);
      pathBuilder.b(19.6F, 14.964F, 19.356F, 14.604F, 18.609F, 13.846F);
      pathBuilder.b(17.887F, 13.115F, 17.1F, 12.329F, 17.1F, 11.231F);
      pathBuilder.h(9.632F);
      pathBuilder.b(17.1F, 6.324F, 14.97F, 3.9F, 12.004F, 3.9F);
      pathBuilder.a();
      IconBuilder.b(builder, pathBuilder.a, 0, brush, 1.0F, null, 0.0F, 0);
      return builder.c();
   }

   /**
    * Builds "Action.NotificationNew" for case 27: the bell outline with an opening at its upper
    * right, plus a separate dot.
    */
   private final Object buildNotificationNew() {
      IconBuilder builder = new IconBuilder("Action.NotificationNew", 24, 24, 24.0F, 24.0F, 0L, 0, false, 224);
      SolidColorBrush brush = new SolidColorBrush(Color2.e(4278190080L));
      IconDefault defaults = IconDefaults.a;
      // Here the outline starts at (15.747, 3.219) rather than (12.004, 2.1), and it ends by
      // coming back to that start from (14.905, 4.83), so the top right of the dome stays open.
      // The right side also turns in at y 10.358 toward (17.1, 9.874), keeping clear of the dot.
      VectorPathBuilder pathBuilder = PathBuilderFactory.d(15.747F, 3.219F);
      pathBuilder.b(14.691F, 2.506F, 13.418F, 2.1F, 12.004F, 2.1F);
      pathBuilder.b(7.988F, 2.1F, 5.1F, 5.38F, 5.1F, 9.632F);
      pathBuilder.h(11.231F);
      pathBuilder.b(5.1F, 11.46F, 4.907F, 11.763F, 4.38F, 12.307F);
      pathBuilder.b(4.32F, 12.369F, 4.259F, 12.431F, 4.198F, 12.493F);
      pathBuilder.b(3.412F, 13.297F, 2.6F, 14.127F, 2.6F, 15.327F);
      pathBuilder.b(2.6F, 17.082F, 4.096F, 17.9F, 5.737F, 17.9F);
      pathBuilder.e(7.648F);
      pathBuilder.b(8.265F, 20.28F, 9.755F, 21.5F, 12.0F, 21.5F);
      pathBuilder.b(14.221F, 21.5F, 15.722F, 20.234F, 16.351F, 17.901F);
      pathBuilder.f(18.263F, 17.9F);
      pathBuilder.b(19.886F, 17.9F, 21.4F, 17.072F, 21.4F, 15.327F);
      pathBuilder.b(21.4F, 14.127F, 20.588F, 13.297F, 19.802F, 12.493F);
      pathBuilder.b(19.741F, 12.431F, 19.681F, 12.369F, 19.621F, 12.307F);
      pathBuilder.b(19.093F, 11.763F, 18.9F, 11.46F, 18.9F, 11.231F);
      pathBuilder.h(10.358F);
      pathBuilder.b(18.253F, 10.327F, 17.643F, 10.156F, 17.1F, 9.874F);
      pathBuilder.h(11.231F);
      pathBuilder.b(17.1F, 12.318F, 17.872F, 13.1F, 18.589F, 13.826F);
      pathBuilder.f(18.609F, 13.846F);
      pathBuilder.b(19.356F, 14.604F, 19.6F, 14.964F, 19.6F, 15.327F);
      pathBuilder.b(19.6F, 16.042F, 18.852F, 16.1F, 18.263F, 16.1F);
      pathBuilder.e(5.737F);
      pathBuilder.b(5.127F, 16.1F, 4.4F, 16.053F, 4.4F, 15.327F);
      pathBuilder.b(4.4F, 14.964F, 4.644F, 14.604F, 5.391F, 13.846F);
      pathBuilder.f(5.411F, 13.826F);
      pathBuilder.b(6.128F, 13.1F, 6.9F, 12.318F, 6.9F, 11.231F);
      pathBuilder.h(9.632F);
      pathBuilder.b(6.9F, 6.327F, 9.037F, 3.9F, 12.004F, 3.9F);
      pathBuilder.b(13.109F, 3.9F, 14.099F, 4.237F, 14.905F, 4.83F);
      pathBuilder.b(15.071F, 4.232F, 15.362F, 3.684F, 15.747F, 3.219F);
      pathBuilder.a();
      // Clapper contour, as in buildNotification, but here started from its bottom point (12.0,
      // 19.7).
      pathBuilder.g(12.0F, 19.7F);
      pathBuilder.b(10.776F, 19.7F, 9.99F, 19.149F, 9.534F, 17.902F);
      pathBuilder.e(14.466F);
      pathBuilder.b(14.01F, 19.149F, 13.224F, 19.7F, 12.0F, 19.7F);
      pathBuilder.a();
      // The bell list passes 1 here, whereas buildNotification passes 0 for its bell.
      IconBuilder.b(builder, pathBuilder.a, 1, brush, 1.0F, null, 0.0F, 0);
      SolidColorBrush brush2 = new SolidColorBrush(Color2.e(4293205784L));
      // The dot uses the same five nodes as the dot in buildMenuNotification: center (19.11, 6.0),
      // radius 3.
      ArrayList iconPathNodes2 = new ArrayList(32);
      iconPathNodes2.add(new MoveTo(22.11F, 6.0F));
      iconPathNodes2.add(new CurveTo(22.11F, 4.343F, 20.767F, 3.0F, 19.11F, 3.0F));
      iconPathNodes2.add(new CurveTo(17.453F, 3.0F, 16.11F, 4.343F, 16.11F, 6.0F));
      iconPathNodes2.add(new CurveTo(16.11F, 7.657F, 17.453F, 9.0F, 19.11F, 9.0F));
      iconPathNodes2.add(new CurveTo(20.767F, 9.0F, 22.11F, 7.657F, 22.11F, 6.0F));
      iconPathNodes2.add(Close.c);
      IconBuilder.b(builder, iconPathNodes2, 0, brush2, 1.0F, null, 0.0F, 0);
      return builder.c();
   }

   /**
    * Builds "Action.NotificationSlash" for case 28: a bell broken by a diagonal stroke, drawn as
    * two lists that both pass 1.
    */
   private final Object buildNotificationSlash() {
      IconBuilder builder = new IconBuilder("Action.NotificationSlash", 24, 24, 24.0F, 24.0F, 0L, 0, false, 224);
      SolidColorBrush brush = new SolidColorBrush(Color2.e(4278190080L));
      IconDefault defaults = IconDefaults.a;
      // First list, covering the upper right of the bell. It runs from (12.004, 2.1) down the
      // right side to a rounded end near (20.481, 16.302), back up the inner edge at x 17.1, and
      // across the dome to a rounded end near (8.42, 3.114).
      VectorPathBuilder pathBuilder = PathBuilderFactory.d(12.004F, 2.1F);
      pathBuilder.b(16.167F, 2.1F, 18.9F, 5.546F, 18.9F, 9.632F);
      pathBuilder.h(11.231F);
      pathBuilder.b(18.9F, 11.481F, 19.046F, 11.769F, 19.479F, 12.223F);
      pathBuilder.b(19.952F, 12.719F, 20.494F, 13.157F, 20.88F, 13.732F);
      pathBuilder.b(21.197F, 14.206F, 21.413F, 14.775F, 21.399F, 15.421F);
      pathBuilder.b(21.389F, 15.918F, 20.978F, 16.312F, 20.481F, 16.302F);
      pathBuilder.b(19.984F, 16.292F, 19.589F, 15.881F, 19.6F, 15.384F);
      pathBuilder.b(19.616F, 14.569F, 18.669F, 13.983F, 18.176F, 13.465F);
      pathBuilder.b(17.701F, 12.967F, 17.1F, 12.23F, 17.1F, 11.231F);
      pathBuilder.h(9.632F);
      pathBuilder.b(17.1F, 6.32F, 14.966F, 3.9F, 12.004F, 3.9F);
      pathBuilder.b(10.996F, 3.9F, 10.12F, 4.169F, 9.381F, 4.635F);
      pathBuilder.b(8.961F, 4.901F, 8.405F, 4.775F, 8.14F, 4.355F);
      pathBuilder.b(7.874F, 3.935F, 7.999F, 3.379F, 8.42F, 3.114F);
      pathBuilder.b(9.445F, 2.466F, 10.669F, 2.1F, 12.004F, 2.1F);
      pathBuilder.a();
      IconBuilder.b(builder, pathBuilder.a, 1, brush, 1.0F, null, 0.0F, 0);
      SolidColorBrush brush1 = new SolidColorBrush(Color2.e(4278190080L));
      // Second list, first contour. It starts at the clapper's right end (16.351, 17.901) and goes
      // around the lower left of the bell. It then follows the diagonal from near (3.264, 3.264)
      // to (20.736, 20.736), whose ends use values about 0.35 apart.
      VectorPathBuilder pathBuilder1 = PathBuilderFactory.d(16.351F, 17.901F);
      pathBuilder1.b(15.722F, 20.233F, 14.221F, 21.5F, 12.0F, 21.5F);
      pathBuilder1.b(9.779F, 21.5F, 8.277F, 20.233F, 7.648F, 17.9F);
      pathBuilder1.e(5.737F);
      pathBuilder1.b(4.249F, 17.9F, 3.271F, 17.398F, 2.835F, 16.489F);
      pathBuilder1.b(2.644F, 16.092F, 2.6F, 15.77F, 2.6F, 15.327F);
      pathBuilder1.b(2.6F, 14.035F, 3.542F, 13.171F, 4.38F, 12.307F);
      pathBuilder1.b(4.907F, 11.763F, 5.1F, 11.46F, 5.1F, 11.231F);
      pathBuilder1.b(5.1F, 9.738F, 5.062F, 8.262F, 5.555F, 6.828F);
      pathBuilder1.f(3.264F, 4.536F);
      pathBuilder1.b(2.912F, 4.185F, 2.912F, 3.615F, 3.264F, 3.264F);
      pathBuilder1.b(3.615F, 2.912F, 4.185F, 2.912F, 4.536F, 3.264F);
      pathBuilder1.f(20.736F, 19.464F);
      pathBuilder1.b(21.088F, 19.815F, 21.088F, 20.385F, 20.736F, 20.736F);
      pathBuilder1.b(20.385F, 21.088F, 19.815F, 21.088F, 19.464F, 20.736F);
      pathBuilder1.f(16.628F, 17.901F);
      pathBuilder1.f(16.351F, 17.901F);
      pathBuilder1.a();
      // Clapper cutout with coordinates identical to those in buildNotification.
      pathBuilder1.g(9.534F, 17.902F);
      pathBuilder1.e(14.466F);
      pathBuilder1.b(14.01F, 19.149F, 13.224F, 19.7F, 12.0F, 19.7F);
      pathBuilder1.b(10.776F, 19.7F, 9.99F, 19.149F, 9.534F, 17.902F);
      pathBuilder1.a();
      // Inner cutout for the lower left. Its upper right edge, from (7.023, 8.296) to (14.827,
      // 16.1), rises 7.804 in both x and y. That makes it parallel to the diagonal from (3.264,
      // 3.264) to (20.736, 20.736).
      pathBuilder1.g(6.9F, 11.231F);
      pathBuilder1.b(6.9F, 10.255F, 6.84F, 9.26F, 7.023F, 8.296F);
      pathBuilder1.f(14.827F, 16.1F);
      pathBuilder1.e(5.737F);
      pathBuilder1.b(4.89F, 16.1F, 4.564F, 15.933F, 4.457F, 15.709F);
      pathBuilder1.b(4.122F, 15.012F, 4.978F, 14.265F, 5.391F, 13.846F);
      pathBuilder1.b(6.113F, 13.115F, 6.9F, 12.329F, 6.9F, 11.231F);
      pathBuilder1.a();
      IconBuilder.b(builder, pathBuilder1.a, 1, brush1, 1.0F, null, 0.0F, 0);
      return builder.c();
   }

   // The index selects what this factory produces: a vector icon, a coroutine scope, a flag flow or an API client.
   @Override
   public final Object invoke() {
      // Only the final iconIndex is read, so the branch is fixed per instance. Whatever that
      // branch does is done again on every call.
      switch (this.iconIndex) {
         case 0:
            // Index 0 never returns a value; every call throws IllegalStateException with this
            // message.
            throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
         case 1: {
            // Index 1 reads SavedStateRegistryLocals.a and then returns null, so callers of this
            // index have to accept a null result.
            SavedStateLocal registryLocal = SavedStateRegistryLocals.a;
            return null;
         }
         case 2:
            // Icon branches call the matching private builder, so each call returns a new
            // builder.c() result rather than a shared icon.
            return buildLocation();
         case 3: {
            // Index 3 passes the value from DefaultContext.a() and the field DefaultDispatchers.c
            // to kotlin.coroutines.e.c. It then hands that result to CoroutineScopes.a and returns
            // what that gives back.
            AsyncImageLoader scope = DefaultContext.a();
            BackgroundDispatcher dispatcher = DispatcherHolder.a;
            return CoroutineScopes.a(kotlin.coroutines.e.c(scope, DefaultDispatchers.c));
         }
         case 4:
            return buildLockClose();
         case 5:
            return buildLockOpen();
         case 6:
            return buildLogin();
         case 7:
            return buildLogout();
         case 8:
            return buildLoyaltyProgramFilled();
         case 9:
            return buildLoyaltyProgramStroke();
         case 10:
            return buildMail();
         case 11:
            return buildMap();
         case 12:
            return buildMastercard();
         case 13: {
            DelegatedProperty[] properties = MenuCategoryFragment.delegatedProperties;
            // Indexes 13 and 14 both return ImageLoader4.A(Boolean.TRUE). They differ only in
            // which static array they read first: MenuCategoryFragment.delegatedProperties or
            // MenuFragment.bindingDelegates.
            return ImageLoader4.A(Boolean.TRUE);
         }
         case 14: {
            DelegatedProperty[] properties = MenuFragment.bindingDelegates;
            return ImageLoader4.A(Boolean.TRUE);
         }
         case 15:
            return buildActionMenu();
         case 16:
            return buildMenuNotification();
         case 17:
            // Index 17 returns Kotlin's Unit.INSTANCE, the same object on every call.
            return Unit.INSTANCE;
         case 18: {
            // Indexes 18 and 19 follow the same steps as index 3, except that the first argument
            // comes from ApplicationScopeHolder.b() instead of DefaultContext.a().
            ApplicationScope applicationScope = ApplicationScopeHolder.b();
            BackgroundDispatcher dispatcher = DispatcherHolder.a;
            return CoroutineScopes.a(kotlin.coroutines.e.c(applicationScope, DefaultDispatchers.c));
         }
         case 19: {
            // Same statements as index 18.
            ApplicationScope applicationScope = ApplicationScopeHolder.b();
            BackgroundDispatcher dispatcher = DispatcherHolder.a;
            return CoroutineScopes.a(kotlin.coroutines.e.c(applicationScope, DefaultDispatchers.c));
         }
         case 20:
            return buildMessage();
         case 21:
            return buildMir();
         case 22:
            return buildSortingMono();
         case 23:
            return buildMoreHorizontal();
         case 24:
            return buildMoreVertical();
         case 25:
            // Index 25 returns whatever EmptyHolder.a holds at the time of the call and builds
            // nothing.
            return EmptyHolder.a;
         case 26:
            return buildNotification();
         case 27:
            return buildNotificationNew();
         case 28:
            return buildNotificationSlash();
         default: {
            // Reached for any index outside 0 to 28, for example 29 or −1. Each call creates a new
            // OkHttpClient with default settings, so no two results share a client.
            OkHttpClient client = new OkHttpClient();
            // The client goes straight into the HttpApi constructor; this class keeps no reference
            // to either object.
            return new HttpApi(client);
         }
      }
   }
}
