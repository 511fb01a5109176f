/*
 * Gives each thread its own java.util.Random, created on that thread's first getRandom call and
 * reused afterwards.
 */
package unnamed

import java.util.Random

class RandomProvider2 : RandomSourceBase(0) {
    val localRandom = RandomThreadLocal(0)

    class RandomThreadLocal() : ThreadLocal<Random>() {
        constructor(marker: Int) : this()

        override fun initialValue(): Random = Random()
    }

    override fun getRandom(): Random {
        return localRandom.get()
    }
}
