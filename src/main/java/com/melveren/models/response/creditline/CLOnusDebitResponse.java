package com.melveren.models.response.creditline;

/** Answer of CC_POD_Debit (only its success status is read). */
public class CLOnusDebitResponse {
}
