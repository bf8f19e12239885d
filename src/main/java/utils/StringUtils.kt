package utils

/** Text helpers the screens call on contract and banner texts. */
object StringUtils {
    @JvmStatic
    fun replace(text: String, target: String, replacement: String): String = text.replace(target, replacement)

    /** Runs of whitespace become one space; ends are trimmed. */
    @JvmStatic
    fun normalizeWhitespace(text: String): String = text.trim().replace(Regex("\\s+"), " ")

    /**
     * Short code of a product type: a name of several words ("Credit Card", "PERSONAL_LOAN") gives
     * their upper-cased initials ("CC", "PL"); a single word is only upper-cased ("cc" -> "CC").
     */
    @JvmStatic
    fun toShortCode(productType: String?): String {
        val words = productType.orEmpty().trim().split(Regex("[\\s_-]+")).filter { it.isNotEmpty() }
        return if (words.size > 1) words.joinToString("") { it.substring(0, 1) }.uppercase()
        else words.firstOrNull().orEmpty().uppercase()
    }
}
