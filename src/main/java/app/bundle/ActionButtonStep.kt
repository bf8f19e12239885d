/*
 * Chain step whose action-button text call leads to the final build step.
 */
package app.bundle

interface ActionButtonStep {
    fun setActionButtonText(action: String?): BottomSheetBuildStep
}
