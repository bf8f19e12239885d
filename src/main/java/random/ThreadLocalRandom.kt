/*
 * Gives each thread its own java.util.Random, created on first use, for BaseRandom's calls.
 */
package random

import java.util.Random

class ThreadLocalRandom : BaseRandom() {
    @JvmField
    val randomStorage = RandomThreadLocal()

    override fun getRandom(): Random =
        randomStorage.get()

    class RandomThreadLocal : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }
}
