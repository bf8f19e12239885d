/*
 * Lists the states a credit report refresh can be in, nested in an otherwise empty class.
 */
package com.calralia.paisabazar.calvafen.creditScore.viewmodel

class CreditScoreViewModel {
     companion object {
         enum class ReportRefreshState {
             SUCCESS, TRY_AGAIN, LOADING, UPDATE_AVAILABLE, TRY_AFTER_SOME_TIME
         }
     }
}
