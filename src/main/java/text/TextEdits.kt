package text

// Small text edits used by the phone/date input formatter (ui.helpers2.PhoneNumberFormatter).

/** The last character of the sequence. */
fun CharSequence.lastChar(): Char = this[length - 1]

/** The sequence without its last character. */
fun CharSequence.withoutLast(): CharSequence = subSequence(0, length - 1)

/** Replaces each occurrence of the separator with the given padded form. */
fun String.padSeparator(separator: String?, padded: String): String = replace(separator.toString(), padded)
