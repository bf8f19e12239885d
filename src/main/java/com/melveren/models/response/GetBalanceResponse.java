package com.melveren.models.response;

/**
 * Answer of the middleware's GETBALANCE service for one card (kept per card by DataHelper).
 */
public class GetBalanceResponse {
}
