package random

import kotlin.random.Random

abstract class BaseRandom : Random() {
    abstract fun getRandom(): java.util.Random

    // Keeps the upper bitCount bits of a random int; yields 0 when bitCount is 0
    override fun nextBits(bitCount: Int): Int =
        getRandom().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    /**
     * Returns the full 32-bit value from the backing generator, bypassing the nextBits mask.
     */
    override fun nextInt(): Int {
        return getRandom().nextInt()
    }
}
