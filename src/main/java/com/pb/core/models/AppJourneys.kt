/*
 * Enumerates the app's journeys; each constant carries a journey string spelled exactly like its
 * own name.
 */
package com.pb.core.models

enum class AppJourneys(val journey: String) {
    LOGIN("LOGIN"),
    HOME("HOME"),
    BUREAU("BUREAU"),
    CC("CC"),
    PL("PL"),
    BL("BL"),
    HL("HL"),
    PLBT("PLBT"),
    HLBT("HLBT"),
    STPL("STPL"),
    APP_STORIES("APP_STORIES"),
    SA("SA"),
    LAP("LAP"),
    DG("DG"),
    MA("MA"),
    RE("RE"),
    MF("MF"),
    STEP_UP("STEP_UP"),
    CF("CF"),
    AA("AA"),
    SUPPORT("SUPPORT"),
    BDF("BDF"),
    RBL("RBL"),
    /**
     * Add a new journey as another constant, with its string matching its name.
     */
    EMI_CALC("EMI_CALC")

}
