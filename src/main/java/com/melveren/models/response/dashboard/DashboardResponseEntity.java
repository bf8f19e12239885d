package com.melveren.models.response.dashboard;

/**
 * Card information of the middleware's GETCCINFODM service (kept by DataHelper).
 */
public class DashboardResponseEntity {
}
