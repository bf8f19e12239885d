package app.bundle

/**
 * Visibility step of the info sheet chain, leading to the action button.
 */
interface VisibilityStep {
    fun setSatisfiedCustomerVisibility(isVisible: Boolean): ActionButtonStep
}
