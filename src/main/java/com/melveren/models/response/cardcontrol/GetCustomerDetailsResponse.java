package com.melveren.models.response.cardcontrol;

/**
 * Answer of the middleware's GETCUSTOMERDETAIL service (kept by DataHelper).
 */
public class GetCustomerDetailsResponse {
}
