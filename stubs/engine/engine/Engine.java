// Stand-in for the map SDK's native engine (libdgismap, a renderer that is not rebuilt here): Robolectric
// shadows of the `external fun`s that the app's map screens reach. Robolectric instruments ru.dgis.sdk
// (src/test/resources/robolectric.properties), which makes System.loadLibrary a no-op and routes these
// native calls here. The engine keeps what the SDK hands it (maps, cameras, object managers, markers,
// images) in a table of handles, moves the camera at once (there are no frames to animate), shifts it
// under a finger's drag, reports the camera's states (BUSY while dragged, FLY while moved, FREE at rest)
// through the camera's state channel, projects points with the Web Mercator projection and hit-tests
// markers for taps. It draws nothing, loads no tiles and reads no key.
package engine;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import ru.dgis.sdk.Context;
import ru.dgis.sdk.Duration;
import ru.dgis.sdk.Future;
import ru.dgis.sdk.Global;
import ru.dgis.sdk.HttpOptions;
import ru.dgis.sdk.KeySource;
import ru.dgis.sdk.LogOptions;
import ru.dgis.sdk.NativeObject;
import ru.dgis.sdk.PersonalDataCollectionConsent;
import ru.dgis.sdk.ReadyFuture;
import ru.dgis.sdk.StatefulChannel;
import ru.dgis.sdk.StatefulChannelImpl;
import ru.dgis.sdk.ScreenSize;
import ru.dgis.sdk.VendorAppInfo;
import ru.dgis.sdk.VendorConfig;
import ru.dgis.sdk.coordinates.GeoPoint;
import ru.dgis.sdk.coordinates.Latitude;
import ru.dgis.sdk.coordinates.Longitude;
import ru.dgis.sdk.geometry.Elevation;
import ru.dgis.sdk.geometry.GeoPointWithElevation;
import ru.dgis.sdk.map.Camera;
import ru.dgis.sdk.map.CameraAnimatedMoveResult;
import ru.dgis.sdk.map.CameraAnimationType;
import ru.dgis.sdk.map.CameraPosition;
import ru.dgis.sdk.map.Image;
import ru.dgis.sdk.map.ImageLoader;
import ru.dgis.sdk.map.Map;
import ru.dgis.sdk.map.MapObject;
import ru.dgis.sdk.map.MapObjectManager;
import ru.dgis.sdk.map.MapOptions;
import ru.dgis.sdk.map.MarkerOptions;
import ru.dgis.sdk.map.Projection;
import ru.dgis.sdk.map.RenderedObject;
import ru.dgis.sdk.map.RenderedObjectInfo;
import ru.dgis.sdk.map.ScreenDistance;
import ru.dgis.sdk.map.ScreenPoint;
import ru.dgis.sdk.map.SimpleMapObject;
import ru.dgis.sdk.map.Source;
import ru.dgis.sdk.update.PackageManager;

/**
 * Keeps the state of every SDK object in one static table of handles, numbered from 1 upward and
 * never reused, and the shadows reach that state by reading the object's nativePtr field by
 * reflection. Only NativeObject subclasses are read through NativeObject's own field; anything
 * else is read through ChannelImpl's. A map's state owns its camera's state and the managers made
 * on it, and each manager holds its markers. A camera's state channel is a second handle to the
 * same camera state, which is how the channel reads the camera's status.
 */
public final class Engine {
    private Engine() {}

    private static final HashMap<Long, Object> HEAP = new HashMap<>();
    private static long next = 1;

    static synchronized long put(Object state) {
        HEAP.put(next, state);
        return next++;
    }

    @SuppressWarnings("unchecked")
    static synchronized <T> T get(long ptr) {
        return (T) HEAP.get(ptr);
    }

    static synchronized void free(long ptr) {
        HEAP.remove(ptr);
    }

    private static final Field NATIVE_PTR;
    private static final Field CHANNEL_PTR;

    static {
        try {
            NATIVE_PTR = NativeObject.class.getDeclaredField("nativePtr");
            NATIVE_PTR.setAccessible(true);
            CHANNEL_PTR = Class.forName("ru.dgis.sdk.ChannelImpl").getDeclaredField("nativePtr");
            CHANNEL_PTR.setAccessible(true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static <T> T state(Object nativeObject) {
        try {
            return get((nativeObject instanceof NativeObject ? NATIVE_PTR : CHANNEL_PTR).getLong(nativeObject));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new handle of a class whose constructor takes one (internal in Kotlin, public in bytecode). */
    static <T> T wrap(Class<T> type, Object state) {
        try {
            return type.getConstructor(long.class).newInstance(put(state));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // region State

    static final class MapState {
        final CameraState camera;
        final Camera cameraObject;
        final List<ManagerState> managers = new ArrayList<>();

        MapState(CameraPosition position) {
            camera = new CameraState(position);
            cameraObject = new Camera(put(camera));
        }
    }

    static final class CameraState {
        CameraPosition position;
        ScreenSize size = new ScreenSize(0, 0);
        Projection projection;
        ru.dgis.sdk.map.CameraState status = ru.dgis.sdk.map.CameraState.FREE;
        StatefulChannelImpl<ru.dgis.sdk.map.CameraState> states;

        CameraState(CameraPosition position) {
            this.position = position;
        }

        /** The camera takes [next] and tells its state channel's connections. */
        void report(ru.dgis.sdk.map.CameraState next) {
            status = next;
            if (states != null) states.addValue(next);
        }

        double worldSize() {
            return 256 * Math.pow(2, position.getZoom().getValue());
        }

        double[] toWorld(double lat, double lon) {
            double w = worldSize();
            double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, lat))));
            return new double[] {(lon + 180) / 360 * w, (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * w};
        }

        ScreenPoint toScreen(double lat, double lon) {
            double[] p = toWorld(lat, lon);
            double[] c = toWorld(position.getPoint().getLatitude().getValue(), position.getPoint().getLongitude().getValue());
            return new ScreenPoint((float) (p[0] - c[0] + size.getWidth() / 2.0), (float) (p[1] - c[1] + size.getHeight() / 2.0));
        }

        GeoPoint toMap(ScreenPoint point) {
            double w = worldSize();
            double[] c = toWorld(position.getPoint().getLatitude().getValue(), position.getPoint().getLongitude().getValue());
            double x = c[0] + point.getX() - size.getWidth() / 2.0;
            double y = c[1] + point.getY() - size.getHeight() / 2.0;
            double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / w))));
            return new GeoPoint(new Latitude(lat), new Longitude(x / w * 360 - 180));
        }
    }

    static final class ManagerState {
        final List<SimpleMapObject> objects = new ArrayList<>();
        final Source source;
        boolean visible = true;

        ManagerState() {
            source = wrap(Source.class, this);
        }
    }

    static final class MarkerState {
        GeoPointWithElevation position;
        Image icon;
        Object userData;
        boolean visible;

        MarkerState(MarkerOptions options) {
            position = options.getPosition();
            icon = options.getIcon();
            userData = options.getUserData();
            visible = options.getVisible();
        }
    }

    // endregion

    // region Shadows

    @Implements(Global.class)
    public static class ShadowGlobal {
        @Implementation
        public static Context $createContext(Object applicationContext, VendorAppInfo appInfo, HttpOptions httpOptions,
                LogOptions logOptions, VendorConfig vendorConfig, KeySource keySource, PersonalDataCollectionConsent consent) {
            try {
                Method initCleaner = NativeObject.class.getDeclaredMethod("initCleaner");
                initCleaner.setAccessible(true);
                initCleaner.invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return wrap(Context.class, appInfo);
        }
    }

    @Implements(NativeObject.class)
    public static class ShadowNativeObject {
        @RealObject
        protected Object real;

        @Implementation
        protected static void close(long ptr) {
            free(ptr);
        }

        @Implementation
        protected static long clone(long ptr) {
            return put(get(ptr));
        }

        /** Two handles are equal when they hold the same object. */
        @Implementation
        protected static long getValue(long ptr) {
            return System.identityHashCode(get(ptr));
        }
    }

    @Implements(className = "ru.dgis.sdk.update.UpdateGlobal")
    public static class ShadowUpdateGlobal {
        @Implementation
        public static PackageManager getPackageManager(Context context) {
            return wrap(PackageManager.class, context);
        }
    }

    @Implements(className = "ru.dgis.sdk.map.MapViewEngine")
    public static class ShadowMapViewEngine {
        @Implementation
        protected static long createMap(MapOptions options) {
            return put(new MapState(options.getPosition()));
        }

        /** The visible markers of the map's visible managers within the radius (plus a finger's width), nearest first. */
        @Implementation
        protected static Future<List<RenderedObjectInfo>> renderedObjects(Map map, ScreenPoint point, ScreenDistance radius) {
            MapState m = state(map);
            List<RenderedObjectInfo> found = new ArrayList<>();
            List<Double> distances = new ArrayList<>();
            for (ManagerState manager : m.managers) {
                if (!manager.visible) continue;
                for (SimpleMapObject object : manager.objects) {
                    // Only markers can be hit here, and anything else in a manager is skipped; the
                    // SDK's own query also returns objects of the rendered map itself.
                    if (!(state(object) instanceof MarkerState marker) || !marker.visible) continue;
                    double lat = marker.position.getLatitude().getValue();
                    double lon = marker.position.getLongitude().getValue();
                    ScreenPoint at = m.camera.toScreen(lat, lon);
                    double d = Math.hypot(at.getX() - point.getX(), at.getY() - point.getY());
                    // The 24 added to the radius is this stub's own margin, and it is not taken
                    // from the SDK.
                    if (d > radius.getValue() + 24) continue;
                    int i = 0;
                    while (i < distances.size() && distances.get(i) <= d) i++;
                    distances.add(i, d);
                    found.add(i, new RenderedObjectInfo(at, marker.position, new RenderedObject(object, manager.source, null)));
                }
            }
            // The result is ready at once, whereas the SDK's future completes once the engine has
            // looked at a rendered frame.
            return new ReadyFuture<>(found);
        }

        /** A finger dragged by (dx, dy): the map moves with it, so the camera's centre goes the other way. */
        @Implementation
        protected static void drag(Map map, float dx, float dy) {
            CameraState c = Engine.<MapState>state(map).camera;
            CameraPosition p = c.position;
            GeoPoint centre = c.toMap(new ScreenPoint(c.size.getWidth() / 2f - dx, c.size.getHeight() / 2f - dy));
            c.position = new CameraPosition(centre, p.getZoom(), p.getTilt(), p.getBearing());
            if (c.status != ru.dgis.sdk.map.CameraState.BUSY) c.report(ru.dgis.sdk.map.CameraState.BUSY);
        }

        /** The finger lifted: the camera rests. */
        @Implementation
        protected static void release(Map map) {
            Engine.<MapState>state(map).camera.report(ru.dgis.sdk.map.CameraState.FREE);
        }
    }

    @Implements(Map.class)
    public static class ShadowMap extends ShadowNativeObject {
        @Implementation
        protected Camera _camera() {
            return Engine.<MapState>state(real).cameraObject;
        }
    }

    @Implements(className = "ru.dgis.sdk.map.BaseCamera")
    public static class ShadowBaseCamera extends ShadowNativeObject {
        CameraState camera() {
            return state(real);
        }

        @Implementation
        protected CameraPosition _position() {
            return camera().position;
        }

        @Implementation
        protected void _setPosition(CameraPosition position) {
            camera().position = position;
        }

        @Implementation
        protected ScreenSize _size() {
            return camera().size;
        }

        @Implementation
        protected void _setSize(ScreenSize size) {
            camera().size = size;
        }

        @Implementation
        protected Projection _projection() {
            CameraState c = camera();
            if (c.projection == null) c.projection = wrap(Projection.class, c);
            return c.projection;
        }
    }

    @Implements(Camera.class)
    public static class ShadowCamera extends ShadowBaseCamera {
        /** Moves at once (the stand-in has no frames to animate the move over): the camera flies, then rests. */
        @Implementation
        protected Future<CameraAnimatedMoveResult> move(CameraPosition position, Duration time, CameraAnimationType animationType) {
            camera().report(ru.dgis.sdk.map.CameraState.FLY);
            camera().position = position;
            camera().report(ru.dgis.sdk.map.CameraState.FREE);
            return new ReadyFuture<>(CameraAnimatedMoveResult.FINISHED);
        }

        @Implementation
        protected ru.dgis.sdk.map.CameraState _state() {
            return camera().status;
        }

        /** One channel a camera, whose handle is the camera's. */
        @Implementation
        protected StatefulChannel<ru.dgis.sdk.map.CameraState> _stateChannel() {
            CameraState c = camera();
            if (c.states == null) c.states = new StatefulChannelImpl<>(put(c));
            return c.states;
        }
    }

    /** Channels of values that the engine sends: the engine holds no subscription of its own. */
    @Implements(className = "ru.dgis.sdk.ChannelImpl")
    public static class ShadowChannelImpl {
        @RealObject
        protected Object real;

        @Implementation
        protected void connectNative(long ptr) {}

        @Implementation
        protected void disconnectNative(long ptr) {}
    }

    /** A state channel's current value: the camera's state. */
    @Implements(className = "ru.dgis.sdk.StatefulChannelImpl")
    public static class ShadowStatefulChannelImpl extends ShadowChannelImpl {
        @Implementation
        protected Object getValueNative() {
            return Engine.<CameraState>state(real).status;
        }
    }

    @Implements(Projection.class)
    public static class ShadowProjection extends ShadowNativeObject {
        @Implementation
        protected ScreenPoint mapToScreen(GeoPoint point) {
            return Engine.<CameraState>state(real).toScreen(point.getLatitude().getValue(), point.getLongitude().getValue());
        }

        @Implementation
        protected ScreenPoint mapToScreen(GeoPointWithElevation point) {
            return Engine.<CameraState>state(real).toScreen(point.getLatitude().getValue(), point.getLongitude().getValue());
        }

        @Implementation
        protected GeoPoint screenToMap(ScreenPoint point) {
            return Engine.<CameraState>state(real).toMap(point);
        }
    }

    @Implements(MapObjectManager.class)
    public static class ShadowMapObjectManager extends ShadowNativeObject {
        @Implementation
        protected static long _constructor(Map map, String layerId) {
            ManagerState manager = new ManagerState();
            Engine.<MapState>state(map).managers.add(manager);
            return put(manager);
        }

        ManagerState manager() {
            return state(real);
        }

        @Implementation
        protected void addObject(SimpleMapObject item) {
            manager().objects.add(item);
        }

        @Implementation
        protected void addObjects(List<SimpleMapObject> objects) {
            manager().objects.addAll(objects);
        }

        @Implementation
        protected void removeObject(SimpleMapObject item) {
            manager().objects.remove(item);
        }

        @Implementation
        protected void removeObjects(List<SimpleMapObject> objects) {
            manager().objects.removeAll(objects);
        }

        @Implementation
        protected void removeAll() {
            manager().objects.clear();
        }

        @Implementation
        protected boolean _isVisible() {
            return manager().visible;
        }

        @Implementation
        protected void _setVisible(boolean visible) {
            manager().visible = visible;
        }
    }

    @Implements(MapObject.class)
    public static class ShadowMapObject extends ShadowNativeObject {
        @Implementation
        protected Object _userData() {
            return Engine.<MarkerState>state(real).userData;
        }

        @Implementation
        protected void _setUserData(Object userData) {
            Engine.<MarkerState>state(real).userData = userData;
        }
    }

    @Implements(SimpleMapObject.class)
    public static class ShadowSimpleMapObject extends ShadowMapObject {
        @Implementation
        protected boolean _isVisible() {
            return Engine.<MarkerState>state(real).visible;
        }

        @Implementation
        protected void _setVisible(boolean visible) {
            Engine.<MarkerState>state(real).visible = visible;
        }
    }

    @Implements(className = "ru.dgis.sdk.map.Marker")
    public static class ShadowMarker extends ShadowSimpleMapObject {
        @Implementation
        protected static long _constructor(MarkerOptions options) {
            return put(new MarkerState(options));
        }

        @Implementation
        protected GeoPointWithElevation _position() {
            return Engine.<MarkerState>state(real).position;
        }

        @Implementation
        protected void _setPosition(GeoPointWithElevation position) {
            Engine.<MarkerState>state(real).position = position;
        }

        @Implementation
        protected Image _icon() {
            return Engine.<MarkerState>state(real).icon;
        }

        @Implementation
        protected void _setIcon(Image icon) {
            Engine.<MarkerState>state(real).icon = icon;
        }
    }

    /** Keeps the loader; the picture is loaded when it would be drawn, which the stand-in never does. */
    @Implements(className = "ru.dgis.sdk.map.MapGlobal")
    public static class ShadowMapGlobal {
        @Implementation
        public static Image createImage(Context context, ImageLoader loader) {
            return wrap(Image.class, loader);
        }
    }

    // endregion
}
