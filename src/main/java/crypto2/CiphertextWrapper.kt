package crypto2

/**
 * Data class to represent a ciphertext and the initialization vector.
 */
data class CiphertextWrapper(
    val ciphertext: ByteArray,
    val initializationVector: ByteArray
)
