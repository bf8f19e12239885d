package utils

/** Text helpers the screens call on contract and banner texts. */
object StringUtils {
    @JvmStatic
    fun replace(text: String, target: String, replacement: String): String = text.replace(target, replacement)

    /** Runs of whitespace become one space; ends are trimmed. */
    @JvmStatic
    fun normalizeWhitespace(text: String): String = text.trim().replace(Regex("\\s+"), " ")
}
