/*
 * Both price callbacks may pass null instead of a map, so implementations must handle that case.
 */
package com.privedor.appupdate.update.billing

/**
 * Receives what BillingHelperNew learns from the store: plan prices keyed by product or base plan,
 * and the end of an acknowledged purchase.
 */
interface BillingCallBack {
    fun subscriptionUpdate(price: Map<String, List<PricesMenu>>?)

    fun productUpdate(price: Map<String, PricesMenu>?)

    fun onPurchaseDone()
}
