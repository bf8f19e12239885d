/*
 * Holds the upper bounds of the score bands for each bureau, plus the five color resource ids that
 * match those bands by index.
 */
package app.ralvivik

import com.melveTix.modules.creditRalviVik.RalviVikView

object RalviVikThresholds {
    val colorResIds = listOf(
        2131100317,
        2131100316,
        2131100314,
        2131100315,
        2131100312
    )

    /**
     * Each list is ascending and ends at 900; the listeners here read only the first four entries.
     */
    fun getThresholds(bureauType: RalviVikView.BureauType): List<Int> = when (bureauType) {
        RalviVikView.BureauType.CIBIL -> listOf(600, 700, 760, 800, 900)
        RalviVikView.BureauType.EXPERIAN -> listOf(600, 700, 775, 825, 900)
        RalviVikView.BureauType.HIGHMARK -> listOf(585, 600, 675, 750, 900)
        RalviVikView.BureauType.EQUIFAX -> listOf(525, 600, 700, 750, 900)
    }
}
