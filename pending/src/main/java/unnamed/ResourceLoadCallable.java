/*
 * Runs ResourceLoader.loadSync for either one request or a list of requests, chosen by mode, so
 * the load can be submitted to an executor as a Callable.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ResourceLoadCallable implements Callable {
    public final int mode;
    public final Context context;
    public final int loadFlags;
    public final String cacheKey;
    public final Object request;

    public ResourceLoadCallable(String str, Context context, Object obj, int i, int i2) {
        this.mode = i2;
        this.cacheKey = str;
        this.context = context;
        this.request = obj;
        this.loadFlags = i;
    }

    @Override
    public final Object call() {
        int i = 1;
        switch (this.mode) {
            case 0:
                // Mode 0: the loop body runs once and puts the single request into a one-element
                // unmodifiable list; getClass throws NullPointerException for a null request
                // before any load starts.
                ArrayList arrayList = new ArrayList(1);
                Object[] objArr = {(LoadRequest) this.request};
                int i2 = 0;
                while (i < 2) {
                    Object obj = objArr[i2];
                    obj.getClass();
                    arrayList.add(obj);
                    i++;
                    i2 = 0;
                }
                return ResourceLoader.loadSync(this.cacheKey, this.context, Collections.unmodifiableList(arrayList), this.loadFlags);
            default:
                // Any mode other than 0 turns any Throwable from the cast or the load into
                // LoadResult(-3) instead of throwing from call.
                try {
                    return ResourceLoader.loadSync(this.cacheKey, this.context, (List) this.request, this.loadFlags);
                } catch (Throwable e) {
                    return new LoadResult(-3);
                }
        }
    }
}
