/*
 * Turns a GlideUrl into LoadData backed by an HttpUrlFetcher whose timeout comes from the options.
 * When a model cache is present, equal URLs share one instance: the first URL seen is stored, and
 * later equal ones are replaced by it.
 */
package unnamed;

import java.util.ArrayDeque;

public final class TimeoutUrlLoader implements ModelLoader {
    public static final LoaderOption TIMEOUT;
    public final TaggedWrapper2 modelCache;

    static {
        Integer num = 2500;
        // Registers a default of 2500 under this key, so options that never set a timeout still
        // return a value.
        TIMEOUT = LoaderOption.create(num, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");
    }

    public TimeoutUrlLoader(TaggedWrapper2 taggedWrapper2) {
        this.modelCache = taggedWrapper2;
    }

    @Override
    public final LoadData buildLoadData(Object obj, int i, int i2, Options options) {
        GlideUrl url = (GlideUrl) obj;
        TaggedWrapper2 cacheWrapper = this.modelCache;
        if (cacheWrapper != null) {
            // The lookup key comes from a pool and goes back into CacheKey.POOL right after the
            // get. The pool is locked during the offer because it is shared. A second key is then
            // obtained for the put, since the first one has already been handed back.
            CacheKey key = CacheKey.obtain(url);
            Object cached = cacheWrapper.target.get(key);
            ArrayDeque arrayDeque = CacheKey.POOL;
            synchronized (arrayDeque) {
                arrayDeque.offer(key);
            }
            GlideUrl cachedUrl = (GlideUrl) cached;
            if (cachedUrl == null) {
                cacheWrapper.target.put(CacheKey.obtain(url), url);
            } else {
                url = cachedUrl;
            }
        }
        // The option value is unboxed here, so a null stored under TIMEOUT would throw
        // NullPointerException.
        int timeout = (Integer) options.get(TIMEOUT);
        return new LoadData(url, new HttpUrlFetcher(url, timeout));
    }

    @Override
    public final boolean handles(Object obj) {
        // Every model is accepted, but the cast throws ClassCastException for anything that is not
        // a GlideUrl.
        GlideUrl url = (GlideUrl) obj;
        return true;
    }
}
