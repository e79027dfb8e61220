package com.privedor.appupdate.update.billing

/**
 * One price of a plan as the store formats it, with the amount in micros and its currency code.
 */
data class PricesMenu(val price: String, val priceAmountMicros: Long, val currencyCode: String)
