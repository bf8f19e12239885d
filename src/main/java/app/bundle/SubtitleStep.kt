/*
 * Subtitle step of the info sheet chain, leading to highlights.
 */
package app.bundle

interface SubtitleStep {
    fun setSubtitleText(subtitle: String?): HighlightsStep
}
