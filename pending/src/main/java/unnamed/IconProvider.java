/*
 * Turns a small integer, fixed when the object is built, into a value that is produced fresh on
 * every call to the Kotlin Function0 invoke() method. Most indices assemble a 24 by 24 drawing.
 * Each of these creates a JG0 with a dotted name, fills gi0 objects or hand-built node lists with
 * coordinate calls, hands each one to JG0.b with a fill object, and returns builder.c(). The
 * remaining indices return Unit.INSTANCE, null, a ScreenState or CountryPickerState result, or
 * values from static helpers. Nothing is cached between calls, and the result is typed Object, so
 * each caller must know which index yields which kind of value.
 */
package unnamed;

import com.dorsaza.tanuki.ui.brand.BrandFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Provides vector icons and default values selected by index.
 */
public final class IconProvider implements Function0 {
    /**
     * Selects the branch for every invoke() call. It is final and assigned only in the
     * constructor, so one instance always produces the same kind of result. Values outside 0 to
     * 28, negatives included, reach the default branch.
     */
    public final int index;

    /**
     * No range check happens here. An index such as 29 or -1 is stored as given and only surfaces
     * later, when invoke() returns the "Action.CheckboxIndeterminate" drawing from the default
     * branch.
     */
    public IconProvider(int i) {
        this.index = i;
    }

    /**
     * Because the raw Function0 interface is implemented, invoke() takes no argument and returns
     * Object. The result depends on the index: builder.c() for the drawing cases, Unit.INSTANCE
     * for 2, 3, 11, 12, 19 and 25, null for 18, a ScreenState build() result for 4 and 5, and a
     * CountryPickerState for 10.
     */
    @Override
    public final Object invoke() {
        int i = this.index;
        // Drawing cases are 0, 1, 6 to 9, 13 to 15, 22 to 24, 26 to 28 and default. Every other
        // listed index returns at once or after one helper call, so only the drawing cases
        // allocate builders.
        switch (i) {
            // "Other.Accessibility" is one gi0 holding three coordinate runs, each closed by a().
            // The first starts at (11.362, 14.938); the other two start at (3.524, 14.377) and
            // (20.464, 14.377), roughly either side of x = 12. All three runs share one JG0.b
            // call, so the third argument value 1 covers all of them.
            case 0: {
                // The local feeds the second and third constructor arguments, while the next two
                // 24.0f values are written out separately. Every drawing case repeats this
                // pattern, so changing the size means editing both places in each case.
                float size = 24;
                // Apart from the name string, every drawing case passes identical constructor
                // arguments. The name is therefore the only value that tells the results of
                // different indices apart.
                JG0 builder = new JG0("Other.Accessibility", size, size, 24.0f, 24.0f, 0L, 0, false, 224);
                // Each fill is built by passing a long literal to MQ0.e. This literal recurs
                // across most cases; only the flag case uses several different literals, one per
                // layer.
                lV1 fill = new lV1(MQ0.e(4278190080L));
                // Reading a static field makes the JVM initialize the declaring class first if it
                // has not been initialized yet, so Jg2's static setup has run before any
                // coordinate is added. Every drawing case except the two clip cases reads it
                // before its first path.
                Oh0 vectorDefaults = Jg2.a;
                // PathBuilderFactory.startAt takes the first coordinate pair and returns the gi0
                // that the following calls extend. The calls are applied in source order, so
                // reordering them changes the result.
                gi0 path = PathBuilderFactory.startAt(11.362f, 14.938f);
                path.b(11.156f, 14.157f, 10.754f, 13.526f, 10.167f, 13.058f);
                path.b(9.303f, 12.369f, 8.145f, 12.121f, 6.926f, 12.121f);
                path.b(6.741f, 12.121f, 6.555f, 12.12f, 6.369f, 12.118f);
                path.b(5.528f, 12.11f, 4.698f, 12.101f, 4.026f, 12.255f);
                path.b(4.425f, 10.573f, 4.771f, 9.145f, 5.085f, 7.967f);
                path.b(5.529f, 6.301f, 5.889f, 5.217f, 6.21f, 4.636f);
                path.b(6.368f, 4.349f, 6.695f, 4.228f, 7.239f, 4.281f);
                path.b(7.562f, 4.312f, 7.887f, 4.393f, 8.188f, 4.515f);
                path.b(9.041f, 4.878f, 9.554f, 3.562f, 8.698f, 3.212f);
                path.b(8.554f, 3.154f, 8.029f, 2.95f, 7.373f, 2.887f);
                path.b(6.668f, 2.819f, 5.563f, 2.912f, 4.985f, 3.959f);
                path.b(4.568f, 4.712f, 4.171f, 5.961f, 3.732f, 7.607f);
                path.b(3.163f, 9.744f, 2.67f, 11.901f, 2.162f, 14.053f);
                path.b(1.872f, 15.282f, 1.654f, 16.686f, 2.039f, 17.813f);
                path.b(2.538f, 19.276f, 3.983f, 19.813f, 5.424f, 19.813f);
                path.b(6.906f, 19.813f, 8.4f, 19.808f, 9.512f, 19.393f);
                path.b(10.849f, 18.895f, 11.511f, 17.722f, 11.524f, 16.328f);
                path.b(11.835f, 16.296f, 12.152f, 16.294f, 12.464f, 16.322f);
                path.b(12.475f, 17.718f, 13.137f, 18.894f, 14.476f, 19.393f);
                path.b(15.588f, 19.808f, 17.082f, 19.813f, 18.564f, 19.813f);
                path.b(20.005f, 19.813f, 21.45f, 19.276f, 21.949f, 17.813f);
                path.b(22.407f, 16.472f, 22.051f, 15.003f, 21.736f, 13.671f);
                path.b(21.157f, 11.222f, 20.678f, 9.193f, 20.255f, 7.607f);
                path.b(19.817f, 5.961f, 19.42f, 4.712f, 19.003f, 3.959f);
                path.b(18.425f, 2.912f, 17.319f, 2.819f, 16.615f, 2.887f);
                path.b(16.053f, 2.941f, 15.586f, 3.1f, 15.375f, 3.179f);
                path.b(14.416f, 3.536f, 14.906f, 4.848f, 15.863f, 4.491f);
                path.b(16.01f, 4.436f, 16.375f, 4.317f, 16.749f, 4.281f);
                path.b(17.292f, 4.228f, 17.619f, 4.349f, 17.778f, 4.636f);
                path.b(18.099f, 5.217f, 18.459f, 6.301f, 18.903f, 7.967f);
                path.b(19.216f, 9.145f, 19.563f, 10.573f, 19.962f, 12.255f);
                path.b(19.291f, 12.101f, 18.46f, 12.11f, 17.619f, 12.118f);
                path.b(17.433f, 12.12f, 17.247f, 12.121f, 17.062f, 12.121f);
                path.b(15.843f, 12.121f, 14.685f, 12.369f, 13.821f, 13.058f);
                path.b(13.236f, 13.524f, 12.835f, 14.153f, 12.628f, 14.931f);
                path.b(12.208f, 14.891f, 11.781f, 14.893f, 11.362f, 14.938f);
                // An a() followed by g(x, y) with a new pair is the pattern used wherever one gi0
                // carries more than one run. Single-run cases end with a() directly before JG0.b.
                path.a();
                path.g(3.524f, 14.377f);
                path.b(3.233f, 15.609f, 3.122f, 16.653f, 3.364f, 17.36f);
                path.b(3.661f, 18.233f, 4.6f, 18.413f, 5.424f, 18.413f);
                path.b(6.992f, 18.413f, 8.198f, 18.389f, 9.023f, 18.082f);
                path.b(9.833f, 17.78f, 10.124f, 17.113f, 10.124f, 16.28f);
                path.b(10.124f, 15.18f, 9.779f, 14.54f, 9.294f, 14.153f);
                path.b(8.779f, 13.742f, 7.988f, 13.521f, 6.926f, 13.521f);
                path.b(6.696f, 13.521f, 6.479f, 13.52f, 6.275f, 13.518f);
                path.b(5.475f, 13.512f, 4.865f, 13.507f, 4.377f, 13.611f);
                path.b(3.931f, 13.707f, 3.634f, 13.922f, 3.524f, 14.377f);
                path.a();
                path.g(20.464f, 14.377f);
                path.b(20.755f, 15.609f, 20.866f, 16.653f, 20.624f, 17.36f);
                path.b(20.326f, 18.233f, 19.388f, 18.413f, 18.564f, 18.413f);
                path.b(16.996f, 18.413f, 15.79f, 18.389f, 14.965f, 18.082f);
                path.b(14.155f, 17.78f, 13.864f, 17.113f, 13.864f, 16.28f);
                path.b(13.864f, 15.18f, 14.208f, 14.54f, 14.694f, 14.153f);
                path.b(15.208f, 13.742f, 16.0f, 13.521f, 17.062f, 13.521f);
                path.b(17.292f, 13.521f, 17.509f, 13.52f, 17.713f, 13.518f);
                path.b(18.513f, 13.512f, 19.123f, 13.507f, 19.611f, 13.611f);
                path.b(20.057f, 13.707f, 20.353f, 13.922f, 20.464f, 14.377f);
                path.a();
                // path.a is the gi0's field, read only after the last a() call, so every
                // coordinate call has to come first. The third argument does not follow the number
                // of runs: "Action.CheckOff" passes 0 with two runs, while "Action.CheckOn" passes
                // 1 with two runs.
                JG0.b(builder, path.a, 1, fill, 1.0f, null, 0.0f, 0);
                // In every drawing case, c() is the final call, made after all JG0.b calls for
                // that builder.
                return builder.c();
            }
            // "Action.Add" is laid out around (12, 12). Both bars run from 3.0 to 21.0 along their
            // length and are 1.8 wide (11.1 to 12.9), so each edge sits 0.9 from the centre line.
            case 1: {
                float size = 24;
                JG0 builder = new JG0("Action.Add", size, size, 24.0f, 24.0f, 0L, 0, false, 224);
                lV1 fill = new lV1(MQ0.e(4278190080L));
                Oh0 vectorDefaults = Jg2.a;
                gi0 path = PathBuilderFactory.startAt(12.0f, 3.0f);
                // Each end cap reaches back by 0.497 and 0.403 from the bar edges. For example,
                // from (12.0, 3.0) it goes to x 12.497 and 12.9, then down to y 3.403 and 3.9, and
                // the same offsets repeat at the other three ends.
                path.b(12.497f, 3.0f, 12.9f, 3.403f, 12.9f, 3.9f);
                path.f(12.9f, 11.1f);
                path.f(20.1f, 11.1f);
                path.b(20.597f, 11.1f, 21.0f, 11.503f, 21.0f, 12.0f);
                path.b(21.0f, 12.497f, 20.597f, 12.9f, 20.1f, 12.9f);
                path.f(12.9f, 12.899f);
                path.f(12.9f, 20.1f);
                path.b(12.9f, 20.597f, 12.497f, 21.0f, 12.0f, 21.0f);
                path.b(11.503f, 21.0f, 11.1f, 20.597f, 11.1f, 20.1f);
                path.f(11.1f, 12.899f);
                path.f(3.9f, 12.9f);
                path.b(3.403f, 12.9f, 3.0f, 12.497f, 3.0f, 12.0f);
                path.b(3.0f, 11.503f, 3.403f, 11.1f, 3.9f, 11.1f);
                path.f(11.1f, 11.1f);
                path.f(11.1f, 3.9f);
                path.b(11.1f, 3.403f, 11.503f, 3.0f, 12.0f, 3.0f);
                path.a();
                JG0.b(builder, path.a, 0, fill, 1.0f, null, 0.0f, 0);
                return builder.c();
            }
            // Unit.INSTANCE is the Kotlin singleton, so these indices give a non-null result that
            // carries no data. Index 18 is the only one that returns null.
            case 2:
            case 3:
                return Unit.INSTANCE;
            // A fresh ScreenState has enabled set to true before build(). Index 5 builds an
            // untouched ScreenState, so in this code the two results differ only by that flag.
            case 4: {
                ScreenState screenState = new ScreenState();
                screenState.enabled = true;
                return screenState.build();
            }
            case 5:
                return new ScreenState().build();
            // "Navigation.ArrowBack" is a single run starting at (11.529, 4.259). Its leftmost
            // point is near x 3.253, and the long part reaches x 21.0 between y 11.103 and 12.903.
            case 6: {
                float size = 24;
                JG0 builder = new JG0("Navigation.ArrowBack", size, size, 24.0f, 24.0f, 0L, 0, false, 224);
                lV1 fill = new lV1(MQ0.e(4278190080L));
                Oh0 vectorDefaults = Jg2.a;
                gi0 path = PathBuilderFactory.startAt(11.529f, 4.259f);
                path.b(11.896f, 4.621f, 11.856f, 5.163f, 11.538f, 5.532f);
                path.f(6.045f, 11.103f);
                path.f(20.1f, 11.103f);
                path.b(20.597f, 11.103f, 21.0f, 11.506f, 21.0f, 12.003f);
                path.b(21.0f, 12.517f, 20.587f, 12.873f, 20.1f, 12.903f);
                // The single-value e call takes x 6.045. In index 8 the matching call passes
                // 17.955, which is 24 minus 6.045.
                path.e(6.045f);
                path.f(11.538f, 18.474f);
                path.b(11.9f, 18.841f, 11.852f, 19.382f, 11.529f, 19.747f);
                path.b(11.161f, 20.109f, 10.621f, 20.062f, 10.255f, 19.738f);
                path.f(3.253f, 12.635f);
                path.b(2.895f, 12.272f, 2.937f, 11.737f, 3.253f, 11.371f);
                path.f(10.255f, 4.268f);
                path.b(10.604f, 3.914f, 11.175f, 3.91f, 11.529f, 4.259f);
                path.a();
                JG0.b(builder, path.a, 0, fill, 1.0f, null, 0.0f, 0);
                return builder.c();
            }
            // "Navigation.ArrowDown" equals index 8's points under the mapping (x, y) to (24 - y,
            // x). Index 8 starts at (12.471, 4.259), which maps to (19.741, 12.471), this start
            // point. Its next point (12.104, 4.621) maps to (19.379, 12.104), which opens the
            // first b call here.
            case 7: {
                float size = 24;
                JG0 builder = new JG0("Navigation.ArrowDown", size, size, 24.0f, 24.0f, 0L, 0, false, 224);
                lV1 fill = new lV1(MQ0.e(4278190080L));
                Oh0 vectorDefaults = Jg2.a;
                gi0 path = PathBuilderFactory.startAt(19.741f, 12.471f);
                path.b(19.379f, 12.104f, 18.837f, 12.144f, 18.468f, 12.462f);
                path.f(12.897f, 17.955f);
                path.f(12.897f, 3.9f);
                path.b(12.897f, 3.403f, 12.494f, 3.0f, 11.997f, 3.0f);
                path.b(11.483f, 3.0f, 11.127f, 3.413f, 11.097f, 3.9f);
                // Because the mapping swaps the axes, the single-value call also switches: where
                // index 8 calls e(17.955f), this case calls h(17.955f) with the same number.
                path.h(17.955f);
                path.f(5.526f, 12.462f);
                path.b(5.159f, 12.1f, 4.618f, 12.148f, 4.253f, 12.471f);
                path.b(3.891f, 12.839f, 3.938f, 13.379f, 4.262f, 13.745f);
                path.f(11.365f, 20.747f);
                path.b(11.728f, 21.105f, 12.263f, 21.063f, 12.629f, 20.747f);
                path.f(19.732f, 13.745f);
                path.b(20.086f, 13.396f, 20.09f, 12.825f, 19.741f, 12.471f);
                path.a();
                JG0.b(builder, path.a, 0, fill, 1.0f, null, 0.0f, 0);
                return builder.c();
            }
            // "Navigation.ArrowForward" is index 6 flipped about x = 12: each x becomes 24 - x and
            // y stays put. For example, 11.529 becomes 12.471, 6.045 becomes 17.955 and 3.253
            // becomes 20.747.
            case 8: {
                float size = 24;
                JG0 builder = new JG0("Navigation.ArrowForward", size, size, 24.0f, 24.0f, 0L, 0, false, 224);
                lV1 fill = new lV1(MQ0.e(4278190080L));
                Oh0 vectorDefaults = Jg2.a;
                gi0 path = PathBuilderFactory.startAt(12.471f, 4.259f);
                path.b(12.104f, 4.621f, 12.144f, 5.163f, 12.462f, 5.532f);
                path.f(17.955f, 11.103f);
                path.f(3.9f, 11.103f);
                path.b(3.403f, 11.103f, 3.0f, 11.506f, 3.0f, 12.003f);
                path.b(3.0f, 12.517f, 3.413f, 12.873f, 3.9f, 12.903f);
                path.e(17.955f);
                path.f(12.462f, 18.474f);
                path.b(12.1f, 18.841f, 12.148f, 19.382f, 12.471f, 19.747f);
                path.b(12.839f, 20.109f, 13.379f, 20.062f, 13.745f, 19.738f);
                path.f(20.747f, 12.635f);
                path.b(21.105f, 12.272f, 21.063f, 11.737f, 20.747f, 11.371f);
                path.f(13.745f, 4.268f);
                path.b(13.396f, 3.914f, 12.825f, 3.91f, 12.471f, 4.259f);
                path.a();
                JG0.b(builder, path.a, 0, fill, 1.0f, null, 0.0f, 0);
                return builder.c();
            }
            // "Navigation.ArrowUp" is not produced by the rotation used for index 7. Its long part
            // uses x 11.1 and 12.9, the same pair as the Add bars, and ends at y 21.0.
            case 9: {
                float size = 24;
                JG0 builder = new JG0("Navigation.ArrowUp", size, size, 24.0f, 24.0f, 0L, 0, false, 224);
                lV1 fill = new lV1(MQ0.e(4278190080L));
                Oh0 vectorDefaults = Jg2.a;
                gi0 path = PathBuilderFactory.startAt(11.368f, 3.259f);
                path.b(11.719f, 2.914f, 12.281f, 2.914f, 12.632f, 3.259f);
                path.f(19.732f, 10.259f);
                path.b(20.086f, 10.608f, 20.09f, 11.178f, 19.741f, 11.532f);
                path.b(19.392f, 11.886f, 18.822f, 11.89f, 18.468f, 11.541f);
                path.f(12.9f, 6.051f);
                // h(20.1f) carries the run down along x 12.9 to the bottom. h(6.051f) after the
                // bottom curve brings it back up along x 11.1, so the two calls bound the 1.8-wide
                // shaft.
                path.h(20.1f);
                path.b(12.9f, 20.597f, 12.497f, 21.0f, 12.0f, 21.0f);
                path.b(11.503f, 21.0f, 11.1f, 20.597f, 11.1f, 20.1f);
                path.h(6.051f);
                path.f(5.532f, 11.541f);
                path.b(5.178f, 11.89f, 4.608f, 11.886f, 4.259f, 11.532f);
                path.b(3.91f, 11.178f, 3.914f, 10.608f, 4.268f, 10.259f);
                path.f(11.368f, 3.259f);
                path.a();
                JG0.b(builder, path.a, 0, fill, 1.0f, null, 0.0f, 0);
                return builder.c();
            }
            // Builds the country-picker default. The shared AppAccessor instance must already be
            // set: if it is null, an IllegalStateException is thrown before any item is created,
            // so this index must not be invoked before that field has been assigned.
            case 10: {
                // This static field read makes the JVM initialize CountryPickerState, if it has
                // not been, before the accessor check runs.
                Object companion = CountryPickerState.Companion;
                AppAccessor accessor = AppAccessor.instance;
                if (accessor == null) {
                    throw new IllegalStateException("Init accessor via build before");
                }
                // Country name in the current app language
                String countryName = "Rossiya";
                // getLanguage() is dereferenced directly, so a null result throws
                // NullPointerException here rather than falling back to the default spelling.
                switch (accessor.getLanguage().index) {
                    case 0:
                        countryName = "Ресей";
                        break;
                    case 1:
                        countryName = "Россия";
                        break;
                }
                // The list holds exactly one CountryItem: id 0, the chosen name, the string "+7",
                // a pattern with ten # characters grouped 3, 3, 2 and 2, an image location, and
                // true. Adding countries means adding further CountryItem entries here.
                List countries = Lists.of(new CountryItem(0, countryName, "+7", "(###) ###-##-##",
                        "https://cdn.app.example/countries/1/YkIVp_56o0QX-kJmF6k4gUZwjEyHsnri.png", true));
                // The arguments are positional: the single-item list, two empty strings, then
                // false, false, true, false. The four booleans look alike at the call site, so
                // their order has to stay matched to the constructor.
                return new CountryPickerState(countries, "", "", false, false, true, false);
            }
            // Like 2, 3, 19 and 25, these indices produce Unit.INSTANCE and no other work.
            case 11:
            case 12:
                return Unit.INSTANCE;
            // "Flag.Azerbaijan" adds six layers in order: three bands, an outline, a crescent and
            // a star. The bands use y 4.125 to 9.375, 8.625 to 15.375 and 14.625 to 19.875, so
            // each neighbouring pair shares a 0.75 strip. Overall the layout spans x 1.5 to 22.5
            // and y 4.125 to 19.875, which is 21 by 15.75, a 4:3 ratio.
            case 13: {
                float size = 24;
                JG0 builder = new JG0("Flag.Azerbaijan", size, size, 24.0f, 24.0f, 0L, 0, false, 224);
                lV1 redFill = new lV1(MQ0.e(4293866304L));
                Oh0 vectorDefaults = Jg2.a;
                // The band is a plain node list rather than a gi0, and the list itself goes
                // straight into JG0.b where the other layers pass a gi0's a field. The value 32 is
                // only the initial capacity; six nodes are added.
                ArrayList redNodes = new ArrayList<>(32);
                redNodes.add(new bn1(1.5f, 8.625f));
                redNodes.add(new on1(15.375f));
                redNodes.add(new Zm1(22.5f));
                redNodes.add(new on1(8.625f));
                redNodes.add(new Zm1(1.5f));
                // Xm1.c is a shared static instance that ends this list. The car and clip cases
                // end their node lists with the same instance.
                redNodes.add(Xm1.c);
                JG0.b(builder, redNodes, 1, redFill, 1.0f, null, 0.0f, 0);
                lV1 greenFill = new lV1(MQ0.e(4283473455L));
                // Unlike the startAt cases, this gi0 is constructed directly with 1, and its first
                // coordinate pair comes from the g call that follows.
                gi0 greenPath = new gi0(1);
                greenPath.g(1.5f, 14.625f);
                greenPath.h(16.275f);
                // Each rounded corner spans 3.6 units on both axes. Here x goes from 1.5 to 5.1
                // while y goes from 16.275 to 19.875, passing through the points 1.745 and 2.729
                // on the way.
                greenPath.b(1.5f, 17.535f, 1.5f, 18.165f, 1.745f, 18.646f);
                greenPath.b(1.961f, 19.07f, 2.305f, 19.414f, 2.729f, 19.63f);
                greenPath.b(3.21f, 19.875f, 3.84f, 19.875f, 5.1f, 19.875f);
                greenPath.e(18.9f);
                greenPath.b(20.16f, 19.875f, 20.79f, 19.875f, 21.271f, 19.63f);
                greenPath.b(21.695f, 19.414f, 22.039f, 19.07f, 22.255f, 18.646f);
                greenPath.b(22.5f, 18.165f, 22.5f, 17.535f, 22.5f, 16.275f);
                greenPath.h(14.625f);
                greenPath.e(1.5f);
                greenPath.a();
                JG0.b(builder, greenPath.a, 1, greenFill, 1.0f, null, 0.0f, 0);
                lV1 blueFill = new lV1(MQ0.e(4278236642L));
                // This band is the vertical counterpart of the green one: it uses the same
                // 3.6-unit corner offsets at the top edge, 4.125 to 7.725, and runs down to y
                // 9.375 on both sides.
                gi0 bluePath = PathBuilderFactory.startAt(5.1f, 4.125f);
                bluePath.b(3.84f, 4.125f, 3.21f, 4.125f, 2.729f, 4.37f);
                bluePath.b(2.305f, 4.586f, 1.961f, 4.93f, 1.745f, 5.354f);
                bluePath.b(1.5f, 5.835f, 1.5f, 6.465f, 1.5f, 7.725f);
                bluePath.h(9.375f);
                bluePath.e(22.5f);
                bluePath.h(7.725f);
                bluePath.b(22.5f, 6.465f, 22.5f, 5.835f, 22.255f, 5.354f);
                bluePath.b(22.039f, 4.93f, 21.695f, 4.586f, 21.271f, 4.37f);
                bluePath.b(20.79f, 4.125f, 20.16f, 4.125f, 18.9f, 4.125f);
                bluePath.e(5.1f);
                bluePath.a();
                JG0.b(builder, bluePath.a, 1, blueFill, 1.0f, null, 0.0f, 0);
                // The outline gi0 carries two runs. The first is inset to x 1.95 to 22.05 and y
                // 4.575 to 19.425; the second follows the outer edge at x 1.5 to 22.5 and y 4.125
                // to 19.875, so the two runs lie 0.45 apart.
                lV1 outlineFill = new lV1(MQ0.e(4278190080L));
                gi0 outlinePath = new gi0(1);
                outlinePath.g(1.95f, 7.725f);
                outlinePath.h(16.275f);
                outlinePath.b(1.95f, 16.913f, 1.95f, 17.364f, 1.979f, 17.716f);
                outlinePath.b(2.008f, 18.063f, 2.061f, 18.275f, 2.146f, 18.442f);
                outlinePath.b(2.319f, 18.781f, 2.594f, 19.056f, 2.933f, 19.229f);
                outlinePath.b(3.099f, 19.314f, 3.311f, 19.368f, 3.659f, 19.396f);
                outlinePath.b(4.011f, 19.425f, 4.463f, 19.425f, 5.1f, 19.425f);
                outlinePath.e(18.9f);
                outlinePath.b(19.538f, 19.425f, 19.989f, 19.425f, 20.341f, 19.396f);
                outlinePath.b(20.688f, 19.368f, 20.9f, 19.314f, 21.067f, 19.229f);
                outlinePath.b(21.406f, 19.056f, 21.681f, 18.781f, 21.854f, 18.442f);
                outlinePath.b(21.939f, 18.275f, 21.993f, 18.063f, 22.021f, 17.716f);
                outlinePath.b(22.05f, 17.364f, 22.05f, 16.913f, 22.05f, 16.275f);
                outlinePath.h(7.725f);
                outlinePath.b(22.05f, 7.088f, 22.05f, 6.636f, 22.021f, 6.284f);
                outlinePath.b(21.993f, 5.936f, 21.939f, 5.724f, 21.854f, 5.558f);
                outlinePath.b(21.681f, 5.219f, 21.406f, 4.944f, 21.067f, 4.771f);
                outlinePath.b(20.9f, 4.686f, 20.688f, 4.633f, 20.341f, 4.604f);
                outlinePath.b(19.989f, 4.575f, 19.538f, 4.575f, 18.9f, 4.575f);
                outlinePath.e(5.1f);
                outlinePath.b(4.463f, 4.575f, 4.011f, 4.575f, 3.659f, 4.604f);
                outlinePath.b(3.311f, 4.633f, 3.099f, 4.686f, 2.933f, 4.771f);
                outlinePath.b(2.594f, 4.944f, 2.319f, 5.219f, 2.146f, 5.558f);
                outlinePath.b(2.061f, 5.724f, 2.008f, 5.936f, 1.979f, 6.284f);
                outlinePath.b(1.95f, 6.636f, 1.95f, 7.088f, 1.95f, 7.725f);
                outlinePath.a();
                outlinePath.g(2.729f, 4.37f);
                outlinePath.b(3.21f, 4.125f, 3.84f, 4.125f, 5.1f, 4.125f);
                outlinePath.e(18.9f);
                outlinePath.b(20.16f, 4.125f, 20.79f, 4.125f, 21.271f, 4.37f);
                outlinePath.b(21.695f, 4.586f, 22.039f, 4.93f, 22.255f, 5.354f);
                outlinePath.b(22.5f, 5.835f, 22.5f, 6.465f, 22.5f, 7.725f);
                outlinePath.h(16.275f);
                outlinePath.b(22.5f, 17.535f, 22.5f, 18.165f, 22.255f, 18.646f);
                outlinePath.b(22.039f, 19.07f, 21.695f, 19.414f, 21.271f, 19.63f);
                outlinePath.b(20.79f, 19.875f, 20.16f, 19.875f, 18.9f, 19.875f);
                outlinePath.e(5.1f);
                outlinePath.b(3.84f, 19.875f, 3.21f, 19.875f, 2.729f, 19.63f);
                outlinePath.b(2.305f, 19.414f, 1.961f, 19.07f, 1.745f, 18.646f);
                outlinePath.b(1.5f, 18.165f, 1.5f, 17.535f, 1.5f, 16.275f);
                outlinePath.h(7.725f);
                outlinePath.b(1.5f, 6.465f, 1.5f, 5.835f, 1.745f, 5.354f);
                outlinePath.b(1.961f, 4.93f, 2.305f, 4.586f, 2.729f, 4.37f);
                outlinePath.a();
                // This call passes 0.32f as the fifth argument, while every other JG0.b call in
                // this class passes 1.0f.
                JG0.b(builder, outlinePath.a, 1, outlineFill, 0.32f, null, 0.0f, 0);
                lV1 crescentFill = new lV1(MQ0.e(4294967295L));
                // The crescent uses two curves that meet at (13.23, 13.394) and (13.23, 10.606).
                // The larger reaches left to x 9.062 and spans 2.317 above and below y 12. The
                // smaller reaches to x 9.963 and spans 1.931.
                gi0 crescentPath = PathBuilderFactory.startAt(13.23f, 13.394f);
                crescentPath.b(12.807f, 13.955f, 12.135f, 14.317f, 11.379f, 14.317f);
                crescentPath.b(10.099f, 14.317f, 9.062f, 13.28f, 9.062f, 12.0f);
                crescentPath.b(9.062f, 10.72f, 10.099f, 9.683f, 11.379f, 9.683f);
                crescentPath.b(12.135f, 9.683f, 12.807f, 10.045f, 13.23f, 10.606f);
                crescentPath.b(12.883f, 10.274f, 12.412f, 10.069f, 11.894f, 10.069f);
                crescentPath.b(10.827f, 10.069f, 9.963f, 10.934f, 9.963f, 12.0f);
                crescentPath.b(9.963f, 13.067f, 10.827f, 13.931f, 11.894f, 13.931f);
                crescentPath.b(12.412f, 13.931f, 12.883f, 13.727f, 13.23f, 13.394f);
                crescentPath.a();
                JG0.b(builder, crescentPath.a, 0, crescentFill, 1.0f, null, 0.0f, 0);
                lV1 starFill = new lV1(MQ0.e(4294967295L));
                // PathLineFactory.startWithLine takes two coordinate pairs, and the f calls then
                // add the remaining points. The 16 points alternate around (13.954, 12.0). The
                // outer ones lie 1.287 away, for example (15.241, 12.0), or (14.864, 11.09) where
                // dx and dy are both 0.91. The inner ones lie about 0.643 away, giving eight outer
                // and eight inner points, and the last pair repeats the first.
                gi0 starPath = PathLineFactory.startWithLine(13.954f, 10.713f, 14.2f, 11.406f);
                starPath.f(14.864f, 11.09f);
                starPath.f(14.548f, 11.754f);
                starPath.f(15.241f, 12.0f);
                starPath.f(14.548f, 12.247f);
                starPath.f(14.864f, 12.91f);
                starPath.f(14.2f, 12.595f);
                starPath.f(13.954f, 13.288f);
                starPath.f(13.707f, 12.595f);
                starPath.f(13.043f, 12.91f);
                starPath.f(13.359f, 12.247f);
                starPath.f(12.666f, 12.0f);
                starPath.f(13.359f, 11.754f);
                starPath.f(13.043f, 11.09f);
                starPath.f(13.707f, 11.406f);
                starPath.f(13.954f, 10.713f);
                starPath.a();
                JG0.b(builder, starPath.a, 0, starFill, 1.0f, null, 0.0f, 0);
                return builder.c();
            }
            // Unlike index 6, "Navigation.Back" has no part reaching x 21.0: every coordinate
            // stays between x 5.902 and 16.098. The run starts and ends at (8.414, 12.0), and the
            // rounded ends use offsets of 0.39 and 0.317 around whole-number points such as
            // (15.707, 19.293).
            case 14: {
                float size = 24;
                JG0 builder = new JG0("Navigation.Back", size, size, 24.0f, 24.0f, 0L, 0, false, 224);
                lV1 fill = new lV1(MQ0.e(4278190080L));
                Oh0 vectorDefaults = Jg2.a;
                gi0 path = PathLineFactory.startWithLine(8.414f, 12.0f, 15.707f, 19.293f);
                path.b(16.098f, 19.683f, 16.098f, 20.317f, 15.707f, 20.707f);
                path.b(15.317f, 21.098f, 14.683f, 21.098f, 14.293f, 20.707f);
                path.f(6.293f, 12.707f);
                path.b(5.902f, 12.317f, 5.902f, 11.683f, 6.293f, 11.293f);
                path.f(14.293f, 3.293f);
                path.b(14.683f, 2.902f, 15.317f, 2.902f, 15.707f, 3.293f);
                path.b(16.098f, 3.683f, 16.098f, 4.317f, 15.707f, 4.707f);
                path.f(8.414f, 12.0f);
                path.a();
                JG0.b(builder, path.a, 0, fill, 1.0f, null, 0.0f, 0);
                return builder.c();
            }
            // "Other.Bag" adds two layers. The body gi0 has an inner run at 4.2 to 19.8 and an
            // outer run at 2.4 to 21.6, 1.8 apart, both in one JG0.b call with 1.
            case 15: {
                float size = 24;
                JG0 builder = new JG0("Other.Bag", size, size, 24.0f, 24.0f, 0L, 0, false, 224);
                lV1 bodyFill = new lV1(MQ0.e(4278190080L));
                Oh0 vectorDefaults = Jg2.a;
                gi0 bodyPath = new gi0(1);
                bodyPath.g(13.92f, 4.2f);
                bodyPath.e(10.08f);
                bodyPath.b(8.706f, 4.2f, 7.784f, 4.201f, 7.074f, 4.259f);
                bodyPath.b(5.414f, 4.395f, 4.389f, 5.481f, 4.259f, 7.074f);
                bodyPath.b(4.201f, 7.784f, 4.2f, 8.706f, 4.2f, 10.08f);
                bodyPath.h(13.92f);
                bodyPath.b(4.2f, 15.294f, 4.201f, 16.216f, 4.259f, 16.926f);
                bodyPath.b(4.395f, 18.586f, 5.481f, 19.61f, 7.074f, 19.741f);
                bodyPath.b(7.784f, 19.799f, 8.706f, 19.8f, 10.08f, 19.8f);
                bodyPath.e(13.92f);
                bodyPath.b(15.294f, 19.8f, 16.216f, 19.799f, 16.926f, 19.741f);
                bodyPath.b(18.519f, 19.61f, 19.605f, 18.586f, 19.74f, 16.926f);
                bodyPath.b(19.799f, 16.216f, 19.8f, 15.294f, 19.8f, 13.92f);
                bodyPath.h(10.08f);
                bodyPath.b(19.8f, 8.706f, 19.799f, 7.784f, 19.74f, 7.074f);
                bodyPath.b(19.61f, 5.481f, 18.586f, 4.395f, 16.926f, 4.259f);
                bodyPath.b(16.216f, 4.201f, 15.294f, 4.2f, 13.92f, 4.2f);
                bodyPath.a();
                bodyPath.g(2.923f, 5.021f);
                bodyPath.b(2.4f, 6.048f, 2.4f, 7.392f, 2.4f, 10.08f);
                bodyPath.h(13.92f);
                bodyPath.b(2.4f, 16.608f, 2.4f, 17.952f, 2.923f, 18.979f);
                bodyPath.b(3.383f, 19.882f, 4.118f, 20.617f, 5.021f, 21.077f);
                bodyPath.b(6.048f, 21.6f, 7.392f, 21.6f, 10.08f, 21.6f);
                bodyPath.e(13.92f);
                bodyPath.b(16.608f, 21.6f, 17.952f, 21.6f, 18.979f, 21.077f);
                bodyPath.b(19.882f, 20.617f, 20.617f, 19.882f, 21.077f, 18.979f);
                bodyPath.b(21.6f, 17.952f, 21.6f, 16.608f, 21.6f, 13.92f);
                bodyPath.h(10.08f);
                bodyPath.b(21.6f, 7.392f, 21.6f, 6.048f, 21.077f, 5.021f);
                bodyPath.b(20.617f, 4.118f, 19.882f, 3.383f, 18.979f, 2.923f);
                bodyPath.b(17.952f, 2.4f, 16.608f, 2.4f, 13.92f, 2.4f);
                bodyPath.e(10.08f);
                bodyPath.b(7.392f, 2.4f, 6.048f, 2.4f, 5.021f, 2.923f);
                bodyPath.b(4.118f, 3.383f, 3.383f, 4.118f, 2.923f, 5.021f);
                bodyPath.a();
                JG0.b(builder, bodyPath.a, 1, bodyFill, 1.0f, null, 0.0f, 0);
                lV1 handleFill = new lV1(MQ0.e(4278190080L));
                // The second layer runs from x 7.2 to 16.8 and from 9.0 to 15.0, both centred on x
                // 12. Its lowest points are y 12.371 on the outside and 10.571 on the inside,
                // again 1.8 apart, and it goes through JG0.b with 0.
                gi0 handlePath = PathBuilderFactory.startAt(8.1f, 6.671f);
                handlePath.b(8.597f, 6.671f, 9.0f, 7.074f, 9.0f, 7.571f);
                handlePath.b(9.0f, 9.228f, 10.343f, 10.571f, 12.0f, 10.571f);
                handlePath.b(13.657f, 10.571f, 15.0f, 9.228f, 15.0f, 7.571f);
                handlePath.b(15.0f, 7.074f, 15.403f, 6.671f, 15.9f, 6.671f);
                handlePath.b(16.397f, 6.671f, 16.8f, 7.074f, 16.8f, 7.571f);
                handlePath.b(16.8f, 10.222f, 14.651f, 12.371f, 12.0f, 12.371f);
                handlePath.b(9.349f, 12.371f, 7.2f, 10.222f, 7.2f, 7.571f);
                handlePath.b(7.2f, 7.074f, 7.603f, 6.671f, 8.1f, 6.671f);
                handlePath.a();
                JG0.b(builder, handlePath.a, 0, handleFill, 1.0f, null, 0.0f, 0);
                return builder.c();
            }
            case 16:
                // The value from GlobalScopes.create() is returned as is. Because invoke() runs
                // the branch each time, every call reaches create() again.
                return GlobalScopes.create();
            case 17: {
                // Reading LX.a initializes LX first if needed. The returned value comes from lu1.a
                // applied to nT.c alone; index 21 passes a combined value to the same method.
                PT provider = LX.a;
                return lu1.a(nT.c);
            }
            case 18: {
                // Reading the static field initializes PrefetchScheduler if that has not happened
                // yet. This index then returns null, and callers have to accept null here, unlike
                // every other index.
                ContextKey contextKey = PrefetchScheduler.dispatcher;
                return null;
            }
            case 19:
                return Unit.INSTANCE;
            case 20: {
                // The static read initializes BrandFragment before fR0.A runs. Boolean.FALSE is
                // the shared boxed constant, so no new Boolean is allocated.
                rP0[] properties = BrandFragment.viewBindingProperties;
                return fR0.A(Boolean.FALSE);
            }
            case 21: {
                PT provider = LX.a;
                nT context = nT.c;
                GN element = HN.b;
                // Java evaluates a receiver before its arguments. kotlin.coroutines.e.c(context,
                // element) therefore runs first, aR0.a() second, then e on the first result, and
                // lu1.a wraps the outcome. nT.c and HN.b are both read before any of those calls.
                return lu1.a(kotlin.coroutines.e.c(context, element).e(aR0.a()));
            }
            case 22: {
                float size = 24;
                // "Action.CameraAdd" adds the cross layer first, then the body. The cross is
                // centred on (12, 12.676): the vertical bar runs from y 8.676 to 16.676 between x
                // 11.1 and 12.9, and the horizontal bar runs from x 8.0 to 16.0 between y 11.776
                // and 13.576.
                JG0 builder = new JG0("Action.CameraAdd", size, size, 24.0f, 24.0f, 0L, 0, false, 224);
                lV1 plusFill = new lV1(MQ0.e(4278190080L));
                Oh0 vectorDefaults = Jg2.a;
                gi0 plusPath = PathBuilderFactory.startAt(12.9f, 9.576f);
                plusPath.b(12.9f, 9.079f, 12.497f, 8.676f, 12.0f, 8.676f);
                plusPath.b(11.503f, 8.676f, 11.1f, 9.079f, 11.1f, 9.576f);
                plusPath.h(11.776f);
                plusPath.f(8.9f, 11.776f);
                plusPath.b(8.403f, 11.776f, 8.0f, 12.179f, 8.0f, 12.676f);
                plusPath.b(8.0f, 13.173f, 8.403f, 13.576f, 8.9f, 13.576f);
                plusPath.f(11.1f, 13.576f);
                plusPath.h(15.776f);
                plusPath.b(11.1f, 16.273f, 11.503f, 16.676f, 12.0f, 16.676f);
                plusPath.b(12.497f, 16.676f, 12.9f, 16.273f, 12.9f, 15.776f);
                plusPath.h(13.576f);
                plusPath.e(15.1f);
                plusPath.b(15.597f, 13.576f, 16.0f, 13.173f, 16.0f, 12.676f);
                plusPath.b(16.0f, 12.179f, 15.597f, 11.776f, 15.1f, 11.776f);
                plusPath.e(12.9f);
                plusPath.h(9.576f);
                plusPath.a();
                JG0.b(builder, plusPath.a, 0, plusFill, 1.0f, null, 0.0f, 0);
                lV1 bodyFill = new lV1(MQ0.e(4278190080L));
                gi0 bodyPath = new gi0(1);
                // The outer body run uses the same coordinates as index 23's outer run, but in the
                // opposite order. It starts at (13.542, 3.0) and moves toward 10.458, where index
                // 23 starts at (10.458, 3.0) and moves toward 13.542.
                bodyPath.g(13.542f, 3.0f);
                bodyPath.e(10.458f);
                bodyPath.b(9.469f, 3.0f, 8.552f, 3.257f, 7.893f, 4.057f);
                bodyPath.b(7.45f, 4.596f, 7.256f, 5.45f, 6.432f, 5.498f);
                bodyPath.b(6.14f, 5.515f, 5.846f, 5.489f, 5.554f, 5.515f);
                bodyPath.b(3.349f, 5.712f, 2.0f, 7.604f, 2.0f, 9.696f);
                bodyPath.b(2.0f, 11.043f, 2.0f, 12.391f, 2.0f, 13.739f);
                bodyPath.b(2.0f, 14.826f, 2.0f, 15.697f, 2.057f, 16.4f);
                bodyPath.b(2.117f, 17.123f, 2.241f, 17.749f, 2.534f, 18.325f);
                bodyPath.b(3.347f, 19.92f, 4.858f, 20.8f, 6.6f, 20.942f);
                bodyPath.b(7.303f, 21.0f, 8.174f, 21.0f, 9.261f, 21.0f);
                bodyPath.e(14.739f);
                bodyPath.b(15.826f, 21.0f, 16.697f, 21.0f, 17.4f, 20.942f);
                bodyPath.b(19.142f, 20.8f, 20.653f, 19.92f, 21.466f, 18.325f);
                bodyPath.b(21.759f, 17.749f, 21.883f, 17.123f, 21.942f, 16.4f);
                bodyPath.b(22.0f, 15.697f, 22.0f, 14.826f, 22.0f, 13.739f);
                bodyPath.f(22.0f, 9.695f);
                bodyPath.b(22.0f, 7.604f, 20.652f, 5.712f, 18.446f, 5.515f);
                bodyPath.b(18.154f, 5.489f, 17.861f, 5.515f, 17.568f, 5.498f);
                bodyPath.b(16.744f, 5.45f, 16.55f, 4.596f, 16.107f, 4.058f);
                bodyPath.b(15.448f, 3.257f, 14.531f, 3.0f, 13.542f, 3.0f);
                bodyPath.a();
                // The inner run starts at (8.924, 5.793) rather than at index 23's (10.458, 4.8).
                // Both still span x 3.8 to 20.2 and reach y 19.2, so the walls are 1.8 thick.
                bodyPath.g(8.924f, 5.793f);
                bodyPath.b(9.317f, 5.198f, 9.579f, 4.8f, 10.458f, 4.8f);
                bodyPath.e(13.542f);
                bodyPath.b(14.421f, 4.8f, 14.683f, 5.198f, 15.075f, 5.793f);
                bodyPath.b(15.629f, 6.633f, 16.424f, 7.234f, 17.463f, 7.295f);
                bodyPath.b(17.737f, 7.311f, 18.013f, 7.284f, 18.286f, 7.308f);
                bodyPath.b(19.605f, 7.426f, 20.2f, 8.558f, 20.2f, 9.739f);
                bodyPath.h(13.7f);
                bodyPath.b(20.2f, 14.835f, 20.199f, 15.632f, 20.149f, 16.254f);
                bodyPath.b(20.098f, 16.865f, 20.005f, 17.228f, 19.862f, 17.507f);
                bodyPath.b(19.33f, 18.552f, 18.379f, 19.056f, 17.254f, 19.149f);
                bodyPath.b(16.632f, 19.199f, 15.835f, 19.2f, 14.7f, 19.2f);
                bodyPath.e(9.3f);
                bodyPath.b(8.165f, 19.2f, 7.368f, 19.199f, 6.746f, 19.149f);
                bodyPath.b(5.621f, 19.056f, 4.67f, 18.552f, 4.138f, 17.507f);
                bodyPath.b(3.995f, 17.228f, 3.901f, 16.865f, 3.852f, 16.254f);
                bodyPath.b(3.801f, 15.632f, 3.8f, 14.835f, 3.8f, 13.7f);
                bodyPath.h(9.739f);
                bodyPath.b(3.8f, 8.558f, 4.395f, 7.426f, 5.714f, 7.308f);
                bodyPath.b(5.987f, 7.284f, 6.263f, 7.311f, 6.537f, 7.295f);
                bodyPath.b(7.576f, 7.234f, 8.371f, 6.633f, 8.924f, 5.793f);
                bodyPath.a();
                JG0.b(builder, bodyPath.a, 1, bodyFill, 1.0f, null, 0.0f, 0);
                return builder.c();
            }
            case 23: {
                float size = 24;
                // "Action.Camera" adds the same body outline as index 22 without the cross, plus a
                // separate layer for the lens.
                JG0 builder = new JG0("Action.Camera", size, size, 24.0f, 24.0f, 0L, 0, false, 224);
                lV1 bodyFill = new lV1(MQ0.e(4278190080L));
                Oh0 vectorDefaults = Jg2.a;
                gi0 bodyPath = new gi0(1);
                bodyPath.g(10.458f, 3.0f);
                bodyPath.e(13.542f);
                bodyPath.b(14.531f, 3.0f, 15.448f, 3.257f, 16.107f, 4.058f);
                bodyPath.b(16.55f, 4.596f, 16.744f, 5.45f, 17.568f, 5.498f);
                bodyPath.b(17.861f, 5.515f, 18.154f, 5.489f, 18.446f, 5.515f);
                bodyPath.b(20.652f, 5.712f, 22.0f, 7.604f, 22.0f, 9.695f);
                bodyPath.f(22.0f, 13.739f);
                bodyPath.b(22.0f, 14.826f, 22.0f, 15.697f, 21.942f, 16.4f);
                bodyPath.b(21.883f, 17.123f, 21.759f, 17.749f, 21.466f, 18.325f);
                bodyPath.b(20.653f, 19.92f, 19.142f, 20.8f, 17.4f, 20.942f);
                bodyPath.b(16.697f, 21.0f, 15.826f, 21.0f, 14.739f, 21.0f);
                bodyPath.e(9.261f);
                bodyPath.b(8.174f, 21.0f, 7.303f, 21.0f, 6.6f, 20.942f);
                bodyPath.b(4.858f, 20.8f, 3.347f, 19.92f, 2.534f, 18.325f);
                bodyPath.b(2.241f, 17.749f, 2.117f, 17.123f, 2.057f, 16.4f);
                bodyPath.b(2.0f, 15.697f, 2.0f, 14.826f, 2.0f, 13.739f);
                bodyPath.b(2.0f, 12.391f, 2.0f, 11.043f, 2.0f, 9.696f);
                bodyPath.b(2.0f, 7.604f, 3.349f, 5.712f, 5.554f, 5.515f);
                bodyPath.b(5.846f, 5.489f, 6.14f, 5.515f, 6.432f, 5.498f);
                bodyPath.b(7.256f, 5.45f, 7.45f, 4.596f, 7.893f, 4.057f);
                bodyPath.b(8.552f, 3.257f, 9.469f, 3.0f, 10.458f, 3.0f);
                bodyPath.a();
                bodyPath.g(10.458f, 4.8f);
                bodyPath.b(9.464f, 4.8f, 9.259f, 5.308f, 8.763f, 6.034f);
                bodyPath.b(8.257f, 6.777f, 7.434f, 7.243f, 6.537f, 7.295f);
                bodyPath.b(6.263f, 7.311f, 5.987f, 7.284f, 5.714f, 7.308f);
                bodyPath.b(4.395f, 7.426f, 3.8f, 8.558f, 3.8f, 9.739f);
                bodyPath.h(13.7f);
                bodyPath.b(3.8f, 14.835f, 3.801f, 15.632f, 3.852f, 16.254f);
                bodyPath.b(3.901f, 16.865f, 3.995f, 17.228f, 4.138f, 17.507f);
                bodyPath.b(4.67f, 18.552f, 5.621f, 19.056f, 6.746f, 19.149f);
                bodyPath.b(7.368f, 19.199f, 8.165f, 19.2f, 9.3f, 19.2f);
                bodyPath.e(14.7f);
                bodyPath.b(15.835f, 19.2f, 16.632f, 19.199f, 17.254f, 19.149f);
                bodyPath.b(18.379f, 19.056f, 19.33f, 18.552f, 19.862f, 17.507f);
                bodyPath.b(20.005f, 17.228f, 20.098f, 16.865f, 20.149f, 16.254f);
                bodyPath.b(20.199f, 15.632f, 20.2f, 14.835f, 20.2f, 13.7f);
                bodyPath.h(9.739f);
                bodyPath.b(20.2f, 8.558f, 19.605f, 7.426f, 18.286f, 7.308f);
                bodyPath.b(18.013f, 7.284f, 17.737f, 7.311f, 17.463f, 7.295f);
                bodyPath.b(16.566f, 7.243f, 15.743f, 6.777f, 15.237f, 6.034f);
                bodyPath.b(14.741f, 5.308f, 14.536f, 4.8f, 13.542f, 4.8f);
                bodyPath.e(10.458f);
                bodyPath.a();
                JG0.b(builder, bodyPath.a, 1, bodyFill, 1.0f, null, 0.0f, 0);
                lV1 lensFill = new lV1(MQ0.e(4278190080L));
                // The lens gi0 has two runs centred on (12, 12.5). The inner one spans 9.8 to
                // 15.2, 2.7 from the centre; the outer one spans 7.5 to 16.5, 4.5 from the centre.
                // The resulting band is 1.8 wide, and both runs share one JG0.b call with 1.
                gi0 lensPath = PathBuilderFactory.startAt(12.0f, 9.8f);
                lensPath.b(10.509f, 9.8f, 9.3f, 11.009f, 9.3f, 12.5f);
                lensPath.b(9.3f, 13.991f, 10.509f, 15.2f, 12.0f, 15.2f);
                lensPath.b(13.491f, 15.2f, 14.7f, 13.991f, 14.7f, 12.5f);
                lensPath.b(14.7f, 11.009f, 13.491f, 9.8f, 12.0f, 9.8f);
                lensPath.a();
                lensPath.g(7.5f, 12.5f);
                lensPath.b(7.5f, 10.015f, 9.515f, 8.0f, 12.0f, 8.0f);
                lensPath.b(14.485f, 8.0f, 16.5f, 10.015f, 16.5f, 12.5f);
                lensPath.b(16.5f, 14.985f, 14.485f, 17.0f, 12.0f, 17.0f);
                lensPath.b(9.515f, 17.0f, 7.5f, 14.985f, 7.5f, 12.5f);
                lensPath.a();
                JG0.b(builder, lensPath.a, 1, lensFill, 1.0f, null, 0.0f, 0);
                return builder.c();
            }
            case 24: {
                float size = 24;
                // "Other.Car" makes six JG0.b calls, and the same pair of light shapes appears in
                // five of them: the left and right node lists, the lightsPath and
                // lightsOutlinePath gi0s before the body, and lightsOverlayPath after it. The
                // overlay is therefore the only light layer that follows the body in the builder's
                // sequence.
                JG0 builder = new JG0("Other.Car", size, size, 24.0f, 24.0f, 0L, 0, false, 224);
                lV1 leftLightFill = new lV1(MQ0.e(4278190080L));
                Oh0 vectorDefaults = Jg2.a;
                ArrayList leftLightNodes = new ArrayList<>(32);
                // The left light spans x 5.045 to 8.955 and y 13.399 to 15.558. The right light
                // flips each x to 24 - x: 5.107 becomes 18.893, 6.112 becomes 17.888 and 8.112
                // becomes 15.888, while y stays the same.
                leftLightNodes.add(new bn1(5.107f, 14.242f));
                leftLightNodes.add(new Ym1(5.169f, 13.749f, 5.618f, 13.399f, 6.112f, 13.461f));
                leftLightNodes.add(new an1(8.112f, 13.711f));
                leftLightNodes.add(new Ym1(8.605f, 13.772f, 8.955f, 14.222f, 8.893f, 14.715f));
                leftLightNodes.add(new Ym1(8.831f, 15.209f, 8.382f, 15.558f, 7.888f, 15.497f));
                leftLightNodes.add(new an1(5.888f, 15.247f));
                leftLightNodes.add(new Ym1(5.395f, 15.185f, 5.045f, 14.735f, 5.107f, 14.242f));
                // A single local is used so that both node lists end with the identical Xm1.c
                // instance.
                Xm1 close = Xm1.c;
                leftLightNodes.add(close);
                JG0.b(builder, leftLightNodes, 1, leftLightFill, 1.0f, null, 0.0f, 0);
                lV1 rightLightFill = new lV1(MQ0.e(4278190080L));
                ArrayList rightLightNodes = new ArrayList<>(32);
                rightLightNodes.add(new bn1(18.893f, 14.242f));
                rightLightNodes.add(new Ym1(18.831f, 13.749f, 18.382f, 13.399f, 17.888f, 13.461f));
                rightLightNodes.add(new an1(15.888f, 13.711f));
                rightLightNodes.add(new Ym1(15.395f, 13.772f, 15.045f, 14.222f, 15.107f, 14.715f));
                rightLightNodes.add(new Ym1(15.169f, 15.209f, 15.618f, 15.558f, 16.112f, 15.497f));
                rightLightNodes.add(new an1(18.112f, 15.247f));
                rightLightNodes.add(new Ym1(18.605f, 15.185f, 18.955f, 14.735f, 18.893f, 14.242f));
                rightLightNodes.add(close);
                JG0.b(builder, rightLightNodes, 1, rightLightFill, 1.0f, null, 0.0f, 0);
                lV1 lightsFill = new lV1(MQ0.e(4278190080L));
                // This gi0 traverses the left light in the reverse order of the node list: it
                // starts at (6.112, 13.461) and goes toward (5.107, 14.242), while the node list
                // starts at (5.107, 14.242).
                gi0 lightsPath = PathBuilderFactory.startAt(6.112f, 13.461f);
                lightsPath.b(5.618f, 13.399f, 5.169f, 13.749f, 5.107f, 14.242f);
                lightsPath.b(5.045f, 14.735f, 5.395f, 15.185f, 5.888f, 15.247f);
                lightsPath.f(7.888f, 15.497f);
                lightsPath.b(8.382f, 15.558f, 8.831f, 15.209f, 8.893f, 14.715f);
                lightsPath.b(8.955f, 14.222f, 8.605f, 13.772f, 8.112f, 13.711f);
                lightsPath.f(6.112f, 13.461f);
                lightsPath.a();
                lightsPath.g(17.888f, 13.461f);
                lightsPath.b(18.382f, 13.399f, 18.831f, 13.749f, 18.893f, 14.242f);
                lightsPath.b(18.955f, 14.735f, 18.605f, 15.185f, 18.112f, 15.247f);
                lightsPath.f(16.112f, 15.497f);
                lightsPath.b(15.618f, 15.558f, 15.169f, 15.209f, 15.107f, 14.715f);
                lightsPath.b(15.045f, 14.222f, 15.395f, 13.772f, 15.888f, 13.711f);
                lightsPath.f(17.888f, 13.461f);
                lightsPath.a();
                JG0.b(builder, lightsPath.a, 1, lightsFill, 1.0f, null, 0.0f, 0);
                lV1 lightsOutlineFill = new lV1(MQ0.e(4278190080L));
                gi0 lightsOutlinePath = PathBuilderFactory.startAt(5.107f, 14.242f);
                lightsOutlinePath.b(5.169f, 13.749f, 5.618f, 13.399f, 6.112f, 13.461f);
                lightsOutlinePath.f(8.112f, 13.711f);
                lightsOutlinePath.b(8.605f, 13.772f, 8.955f, 14.222f, 8.893f, 14.715f);
                lightsOutlinePath.b(8.831f, 15.209f, 8.382f, 15.558f, 7.888f, 15.497f);
                lightsOutlinePath.f(5.888f, 15.247f);
                lightsOutlinePath.b(5.395f, 15.185f, 5.045f, 14.735f, 5.107f, 14.242f);
                lightsOutlinePath.a();
                lightsOutlinePath.g(18.893f, 14.242f);
                lightsOutlinePath.b(18.831f, 13.749f, 18.382f, 13.399f, 17.888f, 13.461f);
                lightsOutlinePath.f(15.888f, 13.711f);
                lightsOutlinePath.b(15.395f, 13.772f, 15.045f, 14.222f, 15.107f, 14.715f);
                lightsOutlinePath.b(15.169f, 15.209f, 15.618f, 15.558f, 16.112f, 15.497f);
                lightsOutlinePath.f(18.112f, 15.247f);
                lightsOutlinePath.b(18.605f, 15.185f, 18.955f, 14.735f, 18.893f, 14.242f);
                lightsOutlinePath.a();
                JG0.b(builder, lightsOutlinePath.a, 1, lightsOutlineFill, 1.0f, null, 0.0f, 0);
                lV1 bodyFill = new lV1(MQ0.e(4278190080L));
                // The body gi0 has three runs. The outer one starts at (18.253, 19.989) and spans
                // x 1.0 to 23.0. The upper inner run starts at (6.247, 10.337), and the lower
                // inner run starts at (17.997, 12.12) and reaches down to y 16.954.
                gi0 bodyPath = PathBuilderFactory.startAt(18.253f, 19.989f);
                bodyPath.b(18.15f, 19.788f, 18.121f, 19.594f, 18.11f, 19.455f);
                bodyPath.b(18.091f, 19.223f, 18.1f, 18.987f, 18.1f, 18.754f);
                bodyPath.e(5.9f);
                bodyPath.b(5.9f, 18.987f, 5.909f, 19.223f, 5.89f, 19.455f);
                bodyPath.b(5.879f, 19.594f, 5.85f, 19.788f, 5.747f, 19.989f);
                bodyPath.b(5.523f, 20.43f, 5.089f, 20.704f, 4.602f, 20.744f);
                bodyPath.b(4.209f, 20.776f, 3.793f, 20.776f, 3.398f, 20.744f);
                bodyPath.b(2.911f, 20.704f, 2.477f, 20.43f, 2.253f, 19.989f);
                bodyPath.b(2.15f, 19.788f, 2.121f, 19.594f, 2.11f, 19.455f);
                bodyPath.f(2.1f, 12.0f);
                bodyPath.b(1.31f, 11.732f, 1.0f, 11.013f, 1.0f, 10.239f);
                bodyPath.b(1.0f, 9.75f, 1.396f, 9.354f, 1.885f, 9.354f);
                bodyPath.e(2.744f);
                bodyPath.b(3.335f, 8.172f, 3.87f, 6.932f, 4.581f, 5.816f);
                bodyPath.b(5.265f, 4.74f, 6.227f, 4.146f, 7.495f, 4.015f);
                bodyPath.b(8.083f, 3.954f, 8.799f, 3.954f, 9.662f, 3.954f);
                bodyPath.e(14.338f);
                bodyPath.b(15.201f, 3.954f, 15.917f, 3.954f, 16.505f, 4.015f);
                bodyPath.b(17.772f, 4.146f, 18.735f, 4.74f, 19.419f, 5.816f);
                bodyPath.b(20.129f, 6.932f, 20.665f, 8.172f, 21.256f, 9.354f);
                bodyPath.e(22.115f);
                bodyPath.b(22.604f, 9.354f, 23.0f, 9.75f, 23.0f, 10.239f);
                bodyPath.b(23.0f, 11.013f, 22.69f, 11.732f, 21.9f, 12.0f);
                bodyPath.f(21.9f, 19.076f);
                bodyPath.b(21.9f, 19.389f, 21.893f, 19.703f, 21.747f, 19.989f);
                bodyPath.b(21.523f, 20.43f, 21.089f, 20.704f, 20.602f, 20.744f);
                bodyPath.b(20.209f, 20.776f, 19.793f, 20.776f, 19.398f, 20.744f);
                bodyPath.b(18.911f, 20.704f, 18.477f, 20.43f, 18.253f, 19.989f);
                bodyPath.a();
                bodyPath.g(6.247f, 10.337f);
                bodyPath.b(7.586f, 10.52f, 9.545f, 10.704f, 12.0f, 10.704f);
                bodyPath.b(14.455f, 10.704f, 16.414f, 10.52f, 17.753f, 10.337f);
                bodyPath.b(18.66f, 10.213f, 19.282f, 10.09f, 19.58f, 10.026f);
                bodyPath.b(19.443f, 9.752f, 19.31f, 9.475f, 19.176f, 9.197f);
                bodyPath.f(19.149f, 9.141f);
                bodyPath.b(18.764f, 8.337f, 18.376f, 7.529f, 17.901f, 6.782f);
                bodyPath.b(17.506f, 6.162f, 17.05f, 5.881f, 16.32f, 5.805f);
                bodyPath.b(15.835f, 5.755f, 15.212f, 5.754f, 14.292f, 5.754f);
                bodyPath.e(9.708f);
                bodyPath.b(8.788f, 5.754f, 8.165f, 5.755f, 7.68f, 5.805f);
                bodyPath.b(6.95f, 5.881f, 6.494f, 6.162f, 6.099f, 6.782f);
                bodyPath.b(5.624f, 7.529f, 5.236f, 8.337f, 4.851f, 9.141f);
                bodyPath.b(4.708f, 9.438f, 4.566f, 9.734f, 4.42f, 10.026f);
                bodyPath.b(4.718f, 10.09f, 5.34f, 10.213f, 6.247f, 10.337f);
                bodyPath.a();
                bodyPath.g(17.997f, 12.12f);
                bodyPath.b(16.586f, 12.313f, 14.545f, 12.504f, 12.0f, 12.504f);
                bodyPath.b(9.455f, 12.504f, 7.414f, 12.313f, 6.003f, 12.12f);
                bodyPath.b(4.945f, 11.976f, 4.198f, 11.821f, 3.9f, 11.755f);
                bodyPath.f(3.9f, 16.354f);
                bodyPath.b(3.9f, 16.685f, 4.169f, 16.954f, 4.5f, 16.954f);
                bodyPath.e(19.5f);
                bodyPath.b(19.831f, 16.954f, 20.1f, 16.685f, 20.1f, 16.354f);
                bodyPath.h(11.755f);
                bodyPath.b(19.406f, 11.911f, 18.701f, 12.024f, 17.997f, 12.12f);
                bodyPath.a();
                JG0.b(builder, bodyPath.a, 1, bodyFill, 1.0f, null, 0.0f, 0);
                lV1 lightsOverlayFill = new lV1(MQ0.e(4278190080L));
                // This gi0 repeats lightsOutlinePath's coordinates exactly. Its only difference is
                // its position after the body layer.
                gi0 lightsOverlayPath = PathBuilderFactory.startAt(5.107f, 14.242f);
                lightsOverlayPath.b(5.169f, 13.749f, 5.618f, 13.399f, 6.112f, 13.461f);
                lightsOverlayPath.f(8.112f, 13.711f);
                lightsOverlayPath.b(8.605f, 13.772f, 8.955f, 14.222f, 8.893f, 14.715f);
                lightsOverlayPath.b(8.831f, 15.209f, 8.382f, 15.558f, 7.888f, 15.497f);
                lightsOverlayPath.f(5.888f, 15.247f);
                lightsOverlayPath.b(5.395f, 15.185f, 5.045f, 14.735f, 5.107f, 14.242f);
                lightsOverlayPath.a();
                lightsOverlayPath.g(18.893f, 14.242f);
                lightsOverlayPath.b(18.831f, 13.749f, 18.382f, 13.399f, 17.888f, 13.461f);
                lightsOverlayPath.f(15.888f, 13.711f);
                lightsOverlayPath.b(15.395f, 13.772f, 15.045f, 14.222f, 15.107f, 14.715f);
                lightsOverlayPath.b(15.169f, 15.209f, 15.618f, 15.558f, 16.112f, 15.497f);
                lightsOverlayPath.f(18.112f, 15.247f);
                lightsOverlayPath.b(18.605f, 15.185f, 18.955f, 14.735f, 18.893f, 14.242f);
                lightsOverlayPath.a();
                JG0.b(builder, lightsOverlayPath.a, 1, lightsOverlayFill, 1.0f, null, 0.0f, 0);
                return builder.c();
            }
            case 25:
                return Unit.INSTANCE;
            case 26: {
                float size = 24;
                // "Other.Cart" is one gi0 with four runs: the outer outline from (3.494, 4.934),
                // an inner run from (6.123, 6.9), and two round runs. The round ones span 7.0 to
                // 10.5 and 15.5 to 19.0, so they are centred at x 8.75 and 17.25, 8.5 apart, each
                // 1.75 from centre to edge and centred at y 19.25.
                JG0 builder = new JG0("Other.Cart", size, size, 24.0f, 24.0f, 0L, 0, false, 224);
                lV1 fill = new lV1(MQ0.e(4278190080L));
                Oh0 vectorDefaults = Jg2.a;
                gi0 path = PathBuilderFactory.startAt(3.494f, 4.934f);
                path.b(3.408f, 4.909f, 3.283f, 4.9f, 2.659f, 4.9f);
                path.e(2.0f);
                path.b(1.503f, 4.9f, 1.1f, 4.497f, 1.1f, 4.0f);
                path.b(1.1f, 3.503f, 1.503f, 3.1f, 2.0f, 3.1f);
                path.e(2.659f);
                path.b(3.104f, 3.1f, 3.564f, 3.08f, 3.995f, 3.205f);
                path.b(4.726f, 3.417f, 5.33f, 3.933f, 5.654f, 4.62f);
                path.b(5.724f, 4.77f, 5.776f, 4.93f, 5.818f, 5.1f);
                path.e(18.11f);
                path.f(18.136f, 5.1f);
                path.b(18.789f, 5.1f, 19.5f, 5.051f, 20.123f, 5.284f);
                path.b(21.119f, 5.656f, 21.831f, 6.544f, 21.979f, 7.598f);
                path.b(22.071f, 8.256f, 21.869f, 8.94f, 21.727f, 9.577f);
                path.f(21.088f, 12.455f);
                path.b(20.965f, 13.009f, 20.865f, 13.591f, 20.596f, 14.097f);
                path.b(20.158f, 14.92f, 19.401f, 15.527f, 18.503f, 15.776f);
                path.b(18.054f, 15.901f, 17.556f, 15.9f, 16.907f, 15.9f);
                path.f(9.365f, 15.9f);
                path.b(8.679f, 15.901f, 8.153f, 15.901f, 7.686f, 15.765f);
                path.b(6.749f, 15.493f, 5.974f, 14.832f, 5.558f, 13.949f);
                path.b(5.351f, 13.509f, 5.268f, 12.99f, 5.161f, 12.312f);
                path.f(4.19f, 6.206f);
                path.b(4.109f, 5.698f, 4.083f, 5.105f, 3.494f, 4.934f);
                path.a();
                path.g(6.123f, 6.9f);
                path.f(6.92f, 11.908f);
                path.b(7.056f, 12.764f, 7.103f, 13.005f, 7.186f, 13.182f);
                path.b(7.382f, 13.597f, 7.747f, 13.908f, 8.188f, 14.036f);
                path.b(8.376f, 14.091f, 8.622f, 14.1f, 9.487f, 14.1f);
                path.e(16.792f);
                path.b(17.61f, 14.1f, 17.841f, 14.092f, 18.022f, 14.042f);
                path.b(18.445f, 13.925f, 18.801f, 13.639f, 19.007f, 13.252f);
                path.b(19.095f, 13.086f, 19.153f, 12.862f, 19.331f, 12.064f);
                path.b(19.614f, 10.79f, 19.961f, 9.514f, 20.169f, 8.224f);
                path.b(20.279f, 7.542f, 19.844f, 6.957f, 19.118f, 6.914f);
                path.b(18.882f, 6.9f, 18.573f, 6.9f, 18.11f, 6.9f);
                path.e(6.123f);
                path.a();
                path.g(7.0f, 19.25f);
                path.b(7.0f, 18.284f, 7.784f, 17.5f, 8.75f, 17.5f);
                path.b(9.717f, 17.5f, 10.5f, 18.284f, 10.5f, 19.25f);
                path.b(10.5f, 20.216f, 9.717f, 21.0f, 8.75f, 21.0f);
                path.b(7.784f, 21.0f, 7.0f, 20.216f, 7.0f, 19.25f);
                path.a();
                path.g(17.25f, 17.5f);
                path.b(16.284f, 17.5f, 15.5f, 18.284f, 15.5f, 19.25f);
                path.b(15.5f, 20.216f, 16.284f, 21.0f, 17.25f, 21.0f);
                path.b(18.217f, 21.0f, 19.0f, 20.216f, 19.0f, 19.25f);
                path.b(19.0f, 18.284f, 18.217f, 17.5f, 17.25f, 17.5f);
                path.a();
                JG0.b(builder, path.a, 1, fill, 1.0f, null, 0.0f, 0);
                return builder.c();
            }
            case 27: {
                float size = 24;
                // "Action.CheckOff" is one of only two cases that call builder.a before the first
                // path and builder.d after the last JG0.b. The required order is: a with the node
                // list, then JG0.b, then d, then c.
                JG0 builder = new JG0("Action.CheckOff", size, size, 24.0f, 24.0f, 0L, 0, false, 224);
                // Clip group covering the whole 24x24 viewport
                ArrayList clipNodes = new ArrayList<>(32);
                clipNodes.add(new bn1(0.0f, 0.0f));
                clipNodes.add(new hn1(24.0f));
                clipNodes.add(new nn1(24.0f));
                clipNodes.add(new hn1(-24.0f));
                clipNodes.add(Xm1.c);
                // builder.a gets an empty string, eight floats (zeros except the two 1.0f values
                // in fifth and sixth place), and the node list built just above. Index 28 passes
                // identical arguments.
                builder.a("", 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, clipNodes);
                lV1 fill = new lV1(MQ0.e(4278190080L));
                Oh0 vectorDefaults = Jg2.a;
                // The two runs are centred on (12, 12): the outer spans 0 to 24, 12 from the
                // centre, and the inner spans 1.5 to 22.5, 10.5 from the centre. The band between
                // them is 1.5 wide, and the JG0.b call passes 0.
                gi0 path = PathBuilderFactory.startAt(12.0f, 0.0f);
                path.b(18.629f, 0.0f, 24.0f, 5.373f, 24.0f, 12.0f);
                path.b(24.0f, 18.629f, 18.627f, 24.0f, 12.0f, 24.0f);
                path.b(5.371f, 24.0f, 0.0f, 18.627f, 0.0f, 12.0f);
                path.b(0.0f, 5.371f, 5.373f, 0.0f, 12.0f, 0.0f);
                path.a();
                path.g(12.0f, 1.5f);
                path.b(6.2f, 1.5f, 1.5f, 6.2f, 1.5f, 12.0f);
                path.b(1.5f, 17.8f, 6.2f, 22.5f, 12.0f, 22.5f);
                path.b(17.8f, 22.5f, 22.5f, 17.8f, 22.5f, 12.0f);
                path.b(22.5f, 6.2f, 17.8f, 1.5f, 12.0f, 1.5f);
                path.a();
                JG0.b(builder, path.a, 0, fill, 1.0f, null, 0.0f, 0);
                // d() comes after the only JG0.b and before c(), mirroring the a() call above.
                // Moving it ahead of JG0.b would change which additions fall between a and d.
                builder.d();
                return builder.c();
            }
            case 28: {
                float size = 24;
                JG0 builder = new JG0("Action.CheckOn", size, size, 24.0f, 24.0f, 0L, 0, false, 224);
                // Clip group covering the whole 24x24 viewport
                ArrayList clipNodes = new ArrayList<>(32);
                clipNodes.add(new bn1(0.0f, 0.0f));
                clipNodes.add(new hn1(24.0f));
                clipNodes.add(new nn1(24.0f));
                clipNodes.add(new hn1(-24.0f));
                clipNodes.add(Xm1.c);
                builder.a("", 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, clipNodes);
                lV1 fill = new lV1(MQ0.e(4278190080L));
                Oh0 vectorDefaults = Jg2.a;
                // "Action.CheckOn" pairs a full 0 to 24 outer run with a second run starting at
                // (18.207, 9.207). The second run turns at (10.0, 14.586) and reaches left to
                // about x 5.402, staying inside the outer run. Both runs go through one JG0.b call
                // with 1.
                gi0 path = PathBuilderFactory.startAt(12.0f, 24.0f);
                path.b(18.627f, 24.0f, 24.0f, 18.627f, 24.0f, 12.0f);
                path.b(24.0f, 5.373f, 18.627f, 0.0f, 12.0f, 0.0f);
                path.b(5.373f, 0.0f, 0.0f, 5.373f, 0.0f, 12.0f);
                path.b(0.0f, 18.627f, 5.373f, 24.0f, 12.0f, 24.0f);
                path.a();
                path.g(18.207f, 9.207f);
                path.b(18.598f, 8.817f, 18.598f, 8.183f, 18.207f, 7.793f);
                path.b(17.817f, 7.402f, 17.183f, 7.402f, 16.793f, 7.793f);
                path.f(10.0f, 14.586f);
                path.f(7.207f, 11.793f);
                path.b(6.817f, 11.402f, 6.183f, 11.402f, 5.793f, 11.793f);
                path.b(5.402f, 12.183f, 5.402f, 12.817f, 5.793f, 13.207f);
                path.f(9.293f, 16.707f);
                path.b(9.683f, 17.098f, 10.317f, 17.098f, 10.707f, 16.707f);
                path.f(18.207f, 9.207f);
                path.a();
                JG0.b(builder, path.a, 1, fill, 1.0f, null, 0.0f, 0);
                builder.d();
                return builder.c();
            }
            // Any index not matched above falls here, including 29 or any negative value, so a bad
            // index silently yields this drawing instead of an error.
            default: {
                float size = 24;
                JG0 builder = new JG0("Action.CheckboxIndeterminate", size, size, 24.0f, 24.0f, 0L, 0, false, 224);
                lV1 fill = new lV1(MQ0.e(4278190080L));
                Oh0 vectorDefaults = Jg2.a;
                // The outer run spans 2.0 to 22.0 on both axes with corners 6.4 units long, for
                // example 2.0 to 8.4 and 15.6 to 22.0. The inner run from (7.0, 11.0) spans x 6.0
                // to 18.0 and y 11.0 to 13.0, with 1.0-unit rounded ends.
                gi0 path = PathBuilderFactory.startAt(2.436f, 4.184f);
                path.b(2.0f, 5.04f, 2.0f, 6.16f, 2.0f, 8.4f);
                path.h(15.6f);
                path.b(2.0f, 17.84f, 2.0f, 18.96f, 2.436f, 19.816f);
                path.b(2.819f, 20.569f, 3.431f, 21.181f, 4.184f, 21.564f);
                path.b(5.04f, 22.0f, 6.16f, 22.0f, 8.4f, 22.0f);
                path.e(15.6f);
                path.b(17.84f, 22.0f, 18.96f, 22.0f, 19.816f, 21.564f);
                path.b(20.569f, 21.181f, 21.181f, 20.569f, 21.564f, 19.816f);
                path.b(22.0f, 18.96f, 22.0f, 17.84f, 22.0f, 15.6f);
                path.h(8.4f);
                path.b(22.0f, 6.16f, 22.0f, 5.04f, 21.564f, 4.184f);
                path.b(21.181f, 3.431f, 20.569f, 2.819f, 19.816f, 2.436f);
                path.b(18.96f, 2.0f, 17.84f, 2.0f, 15.6f, 2.0f);
                path.e(8.4f);
                path.b(6.16f, 2.0f, 5.04f, 2.0f, 4.184f, 2.436f);
                path.b(3.431f, 2.819f, 2.819f, 3.431f, 2.436f, 4.184f);
                path.a();
                path.g(7.0f, 11.0f);
                path.b(6.448f, 11.0f, 6.0f, 11.448f, 6.0f, 12.0f);
                path.b(6.0f, 12.552f, 6.448f, 13.0f, 7.0f, 13.0f);
                path.e(17.0f);
                path.b(17.552f, 13.0f, 18.0f, 12.552f, 18.0f, 12.0f);
                path.b(18.0f, 11.448f, 17.552f, 11.0f, 17.0f, 11.0f);
                path.e(7.0f);
                path.a();
                JG0.b(builder, path.a, 1, fill, 1.0f, null, 0.0f, 0);
                return builder.c();
            }
        }
    }
}
