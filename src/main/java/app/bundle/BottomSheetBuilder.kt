package app.bundle

/**
 * First step of the info-sheet chain (InfoBottomSheetBuilder): sets the title (null allowed); the
 * subtitle step follows.
 */
interface BottomSheetBuilder {
    fun setTitleText(title: String?): SubtitleStep
}
