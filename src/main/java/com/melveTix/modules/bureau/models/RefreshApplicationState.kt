package com.melveTix.modules.bureau.models

/**
 * Enumerates six states; their declaration order fixes each constant's ordinal.
 */
enum class RefreshApplicationState {
    NOT_APPLICABLE,
    UPDATE_AVAILABLE,
    SUCCESS,
    TRY_AFTER_SOME_TIME,
    TRY_AGAIN,
    PROMPT_REMOVED_BY_USER
}
