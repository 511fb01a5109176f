package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The one background thread that the push service hands its work to. */
object BackgroundExecutor {
    @JvmStatic
    val instance: Executor = Executors.newSingleThreadExecutor()
}
