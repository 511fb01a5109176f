/*
 * A Callable that builds a JsEngineHolder from this task's fields and starts the engine's
 * asynchronous setup. An AttachmentWorker runs on a background executor with the context, request
 * config, web view, launcher and a script read from the flag store. Its result is chained into
 * EngineInitStep on the holder's executor. The chained future is stored in the holder's
 * engineFuture and passed to FutureErrors.logOnFailure with a label. call returns the holder
 * without waiting for that future.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.zza;
import com.google.android.gms.internal.ads.zzcgt;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class EngineInitTask implements Callable {
   public final Context context;
   public final Executor executor;
   public final RequestConfig requestConfig;
   public final zzcgt adWebView;
   public final zza launcher;
   public final EngineFactory engineFactory;
   public final EngineLoader engineLoader;
   public final InitLogger logger;
   public final AdClock clock;

   public EngineInitTask(Context context, Executor executor, RequestConfig requestConfig, zzcgt adWebView, zza launcher, EngineOptions options, EngineFactory engineFactory, EngineLoader engineLoader, InitLogger logger, AdClock clock) {
      this.context = context;
      this.executor = executor;
      this.requestConfig = requestConfig;
      this.adWebView = adWebView;
      this.launcher = launcher;
      this.engineFactory = engineFactory;
      this.engineLoader = engineLoader;
      this.logger = logger;
      this.clock = clock;
   }

   @Override
   public final Object call() {
      JsEngineHolder engine = new JsEngineHolder(this);
      // The holder's own monitor is held while engineFuture is created and assigned, so code
      // locking the same holder cannot run between those two steps.
      synchronized(engine) {
         Context engineContext = engine.context;
         zzcgt engineWebView = engine.adWebView;
         // The script is read from the flag store each time call runs, not when the task is
         // constructed.
         String script = (String)zzay.zzc().get(AdFlags.engineScript);
         RequestConfig engineConfig = engine.requestConfig;
         zza engineLauncher = engine.launcher;
         FutureErrors.logOnFailure(
               engine.engineFuture = FutureUtils.transformAsync(
                     FutureUtils.submitAsync(new AttachmentWorker(engineContext, engineConfig, engineWebView, engineLauncher, script), Executors2.background),
                     new EngineInitStep(engine, 1),
                     engine.executor),
               "NativeJavascriptExecutor.initializeEngine");
      }

      // The holder is returned whether or not the chained setup has finished or failed.
      return engine;
   }
}
