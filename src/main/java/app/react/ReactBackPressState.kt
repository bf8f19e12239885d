package app.react

/**
 * Whether the React screen on top takes the back press (PbReactBaseActivity forwards it to the
 * React instance only when set).
 */
object ReactBackPressState {
    @JvmField
    var handledByReact = false
}
