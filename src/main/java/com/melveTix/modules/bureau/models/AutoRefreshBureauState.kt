/*
 * Per-bureau refresh state; each new instance builds its own map with four bureau keys, each
 * holding a fresh BureauRefreshState.
 */
package com.melveTix.modules.bureau.models

data class AutoRefreshBureauState (
    val bureauList: HashMap<String, BureauRefreshState> = hashMapOf(
        "CIBIL" to BureauRefreshState(),
        "EXPERIAN" to BureauRefreshState(),
        "HIGHMARK" to BureauRefreshState(),
        "EQUIFAX" to BureauRefreshState()
    )
)
