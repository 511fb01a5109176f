/*
 * Random source backed by the calling thread's ThreadLocalRandom, with both constructors passing 0
 * to the base class.
 */
package unnamed

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class RandomProvider : BaseRandom {

    constructor() : super(0)

    override fun getImpl(): Random {
        val random = ThreadLocalRandom.current()
        return random
    }

    override fun nextInt(i: Int): Int {
        // Returns a value from 0 up to but excluding i; ThreadLocalRandom throws
        // IllegalArgumentException when i is zero or negative.
        return ThreadLocalRandom.current().nextInt(0, i)
    }

    constructor(i: Int) : super(0)
}
