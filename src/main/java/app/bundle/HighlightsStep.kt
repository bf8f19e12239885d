/*
 * Highlights step of the info sheet chain, followed by the visibility step.
 */
package app.bundle

interface HighlightsStep {
    fun setHighlights(highlights: Array<String>?): VisibilityStep
}
