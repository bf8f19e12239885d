package com.melveren.models.response.dashboard;

/**
 * Available limit and amounts of the selected card (kept by DataHelper).
 */
public class DashboardAvailableLimitAndAmountResponse {
}
