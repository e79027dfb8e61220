/*
 * Wraps a Play Billing client to load subscription and one-time product prices, launch purchases
 * and keep a premium flag in TinyDB under "IS_PREMIUM". A caller registers a BillingCallBack
 * first. It then calls either initConnection or setIsPremium. initConnection connects and queries
 * product details, so prices reach subscriptionUpdate and productUpdate and productDetails is
 * filled for launchBilling. setIsPremium connects and only refreshes the flag from owned
 * purchases. Purchase results arrive through purchaseUpdateListener and are acknowledged if
 * needed; a successful acknowledgement sets the flag and calls onPurchaseDone. Queries start only
 * from a successful setup callback, never before the connection is ready.
 */
package com.privedor.appupdate.update.billing

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.privedor.appupdate.update.utils.TinyDB
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Holds one BillingClient at a time; both initConnection and setIsPremium build a fresh one and
 * replace the reference.
 */
class BillingHelperNew(private val context: Context, private val tiny: TinyDB) {
    private val TAG = "mPurchaseTag"
    internal var billingClient: BillingClient? = null
    /**
     * Both details queries fill this list, for subscriptions and one-time products alike, and
     * launchBilling reads it to find a product by id. Entries are appended on every successful
     * query and never removed here.
     */
    internal var productDetails: MutableList<ProductDetails> = mutableListOf()
    /**
     * Receives price maps and purchase completion; if it is unset, the safe calls drop those
     * results silently.
     */
    internal var mListener: BillingCallBack? = null


    fun setCallBack(listener: BillingCallBack) {
        this.mListener = listener
    }

    /**
     * The subscription ids are queried as SUBS and the product ids as INAPP; either list may be
     * empty.
     */
    fun initConnection(subscriptions: List<String>, products: List<String>) {
        billingClient = BillingClient.newBuilder(context).setListener(purchaseUpdateListener)
            .enablePendingPurchases().build()
        startBillingConnection(subscriptions, products)
    }

    /**
     * Builds a new client and, once connected, recomputes the premium flag from owned
     * subscriptions and one-time purchases without loading any prices.
     */
    fun setIsPremium() {
        billingClient = BillingClient.newBuilder(context).setListener(purchaseUpdateListener)
            .enablePendingPurchases().build()
        startPremiumConnection()
    }

    /**
     * Disconnection is ignored and no retry is made; any exception thrown by startConnection is
     * swallowed.
     */
    private fun startPremiumConnection() {
        try {
            billingClient?.startConnection(object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {
                }

                // Both queries run independently and each writes "IS_PREMIUM" when its callback
                // returns, so the stored value is whatever the later callback wrote.
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        querySubPurchases()
                        queryProductPurchases()
                    }
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Only a successful acknowledgement sets the premium flag and notifies the listener; any other
     * response leaves both untouched.
     */
    private val acknowledgePurchaseResponseListener =
        AcknowledgePurchaseResponseListener { billing ->
            if (billing.responseCode == BillingClient.BillingResponseCode.OK) {
                tiny.putBoolean("IS_PREMIUM", true)
                mListener?.onPurchaseDone()
            }
        }

    /**
     * Failed or cancelled results and empty lists are ignored; each purchase in a successful batch
     * is handled in turn.
     */
    private val purchaseUpdateListener =
        PurchasesUpdatedListener { billingResult, list ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && !list.isNullOrEmpty())
                for (purchase in list) handlePurchase(purchase)
        }

    /**
     * Pending purchases are skipped. Only PURCHASED ones are acknowledged, and an already
     * acknowledged purchase just shows a toast.
     */
    private fun handlePurchase(purchase: Purchase?) {
        if (purchase != null) if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
                        .build()
                billingClient?.acknowledgePurchase(
                    acknowledgePurchaseParams, acknowledgePurchaseResponseListener
                )
            } else {
                showToast(context, "Already subscribe")
            }

        }
    }

    private fun showToast(context: Context, msz: String) {
        Toast.makeText(context, msz, Toast.LENGTH_SHORT).show()
    }


    /**
     * Queries run only after setup returns OK; a failed setup means the listener receives no price
     * update at all.
     */
    private fun startBillingConnection(subscriptions: List<String>, products: List<String>) {
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {}

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    querySubscriptionPurchases(subscriptions)
                    queryProductPurchases(products)
                }
            }
        })
    }

    /**
     * Requires a ready client. If billingClient is null, the comparison null == false is false, so
     * execution continues, but the safe call then does nothing.
     */
    private fun querySubPurchases() {
        if (billingClient?.isReady == false) return
        billingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        ) { billingResult, purchase ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // The flag is rewritten for each purchase, so the last purchase in the list
                // decides it: with two purchases, acknowledged then unacknowledged, it ends false.
                // An OK response with no purchases sets false, and a non-OK response leaves it
                // unchanged.
                if (purchase.isNotEmpty()) for (mPurchase in purchase) {
                    if (mPurchase != null && mPurchase.isAcknowledged) tiny.putBoolean(
                        "IS_PREMIUM", true
                    ) else tiny.putBoolean("IS_PREMIUM", false)
                } else {
                    tiny.putBoolean("IS_PREMIUM", false)
                }
            }
        }
    }

    /**
     * Follows the same rules as querySubPurchases, applied to one-time purchases and writing the
     * same key.
     */
    private fun queryProductPurchases() {
        if (billingClient?.isReady == false) return

        billingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        ) { billingResult, purchase ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                if (purchase.isNotEmpty()) for (mPurchase in purchase) {
                    if (mPurchase != null && mPurchase.isAcknowledged) tiny.putBoolean(
                        "IS_PREMIUM", true
                    ) else tiny.putBoolean("IS_PREMIUM", false)
                } else {
                    tiny.putBoolean("IS_PREMIUM", false)
                }
            }
        }

    }

    /**
     * Runs the details query inside a callbackFlow on a new Main-scoped coroutine. The collector
     * therefore calls the listener on the main thread, while flowOn moves the flow builder to IO.
     */
    private fun querySubscriptionPurchases(subscriptions: List<String>) {
        if (billingClient?.isReady == false) return
        CoroutineScope(Dispatchers.Main).launch {
            callbackFlow {
                val products = mutableListOf<QueryProductDetailsParams.Product>().apply {
                    subscriptions.forEach { item ->
                        add(
                            QueryProductDetailsParams.Product.newBuilder().setProductId(item)
                                .setProductType(BillingClient.ProductType.SUBS).build()
                        )
                    }
                }

                // Builds a map from base plan key to the list of offer prices for that
                // subscription; each detail is also appended to productDetails for launchBilling.
                val listener = ProductDetailsResponseListener { billingResult, querys ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        if (querys.isNotEmpty()) {
                            val m = mutableMapOf<String, List<PricesMenu>>()
                            querys.forEach { q ->
                                productDetails.add(q)
                                // The key comes from the first offer's base plan id with dashes
                                // turned into underscores, so "monthly-plan" becomes
                                // "monthly_plan".
                                val product = q.subscriptionOfferDetails?.get(0)?.basePlanId
                                val productKey =
                                    if (product?.contains("-") == true) product.replace("-", "_") else product!!
                                m[productKey] = listOf()

                                q.subscriptionOfferDetails?.forEach { offer ->
                                    val formattedPrice =
                                        offer.pricingPhases.pricingPhaseList?.get(0)?.formattedPrice
                                    // Appends one PricesMenu per offer, taken from its first
                                    // pricing phase. A missing price text becomes "", a missing
                                    // amount 0 and a missing currency "". For a plan with a trial
                                    // offer and a base offer, the list holds two entries in offer
                                    // order.
                                    m[productKey] = m[productKey]?.toMutableList()?.apply {
                                        add(
                                            PricesMenu(
                                                formattedPrice ?: "",
                                                offer.pricingPhases.pricingPhaseList[0]?.priceAmountMicros
                                                    ?: 0L,
                                                offer.pricingPhases.pricingPhaseList[0]?.priceCurrencyCode
                                                    ?: ""
                                            )
                                        )
                                    } ?: listOf()
                                }
                            }
                            // A non-empty map is sent once. Empty results and non-OK responses
                            // send an empty map instead, so the listener still hears back.
                            if (m.isNotEmpty()) trySend(m)
                        } else {
                            trySend(mutableMapOf<String, List<PricesMenu>>()).isSuccess
                        }

                    } else {
                        trySend(mutableMapOf<String, List<PricesMenu>>()).isSuccess
                    }
                }

                val builder = QueryProductDetailsParams.newBuilder().setProductList(products)
                billingClient?.queryProductDetailsAsync(builder.build(), listener)
                awaitClose { billingClient?.queryProductDetailsAsync(builder.build(), listener) }
            }.flowOn(Dispatchers.IO).catch {
                // Any exception upstream is reported as an empty map instead of being rethrown.
                mListener?.subscriptionUpdate(mutableMapOf())
            }.collectLatest {
                mListener?.subscriptionUpdate(it)
            }
        }
    }

    /**
     * Mirrors querySubscriptionPurchases for INAPP products, but each key maps to a single
     * PricesMenu built from the one-time offer.
     */
    private fun queryProductPurchases(products: List<String>) {

        if (billingClient?.isReady == false) return

        CoroutineScope(Dispatchers.Main).launch {
            callbackFlow {
                val productList = mutableListOf<QueryProductDetailsParams.Product>().apply {
                    products.forEach { item ->
                        add(
                            QueryProductDetailsParams.Product.newBuilder().setProductId(item)
                                .setProductType(BillingClient.ProductType.INAPP).build()
                        )
                    }
                }

                val listener = ProductDetailsResponseListener { billingResult, querys ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        if (querys.isNotEmpty()) {
                            val m = mutableMapOf<String, PricesMenu>()
                            querys.forEach { q ->
                                productDetails.add(q)

                                val product = q.productId
                                val formattedPrice =
                                    q.oneTimePurchaseOfferDetails?.formattedPrice
                                // The key is the product id with dashes replaced by underscores,
                                // so "pro-lifetime" gives "pro_lifetime".
                                val key =
                                    if (product.contains("-")) product.replace("-", "_") else product
                                m[key] = PricesMenu(
                                    formattedPrice!!,
                                    q.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L,
                                    q.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: ""
                                )
                            }
                            if (m.isNotEmpty()) trySend(m)
                        } else {
                            trySend(mutableMapOf<String, PricesMenu>()).isSuccess
                        }
                    } else {
                        trySend(mutableMapOf<String, PricesMenu>()).isSuccess
                    }
                }
                val builder = QueryProductDetailsParams.newBuilder().setProductList(productList)

                billingClient?.queryProductDetailsAsync(builder.build(), listener)
                awaitClose { billingClient?.queryProductDetailsAsync(builder.build(), listener) }
            }.flowOn(Dispatchers.IO).catch {
                mListener?.productUpdate(mutableMapOf())
            }.collectLatest {
                mListener?.productUpdate(it)
            }
        }
    }

    /**
     * Ends the current client's connection. The reference is kept, so later queries see isReady
     * false and return until initConnection or setIsPremium builds a new client.
     */
    fun terminateBillingConnection() {
        billingClient?.endConnection()
    }


    /**
     * Looks up the loaded product details with a matching id and starts the purchase flow; results
     * come back through purchaseUpdateListener. If no details are loaded yet, a toast is shown; if
     * the id is not among them, nothing happens.
     */
    fun launchBilling(activity: Activity, id: String) {
        if (productDetails.isNotEmpty()) {

            var list: List<BillingFlowParams.ProductDetailsParams?>? = null
            val item = try {
                productDetails.firstOrNull { pd -> pd.productId == id }
            } catch (e: Exception) {
                null
            }
            if (item != null) {
                // A subscription is passed with the offer token of its first offer, while a
                // one-time product is passed without a token.
                list = if (item.productType == BillingClient.ProductType.SUBS) {
                    val params = item?.subscriptionOfferDetails?.get(0)?.offerToken?.let { offToken ->
                        BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(item)
                            .setOfferToken(offToken).build()
                    }
                    listOf(params)
                } else {
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(item)
                            .build()
                    )
                }
            }

            if (list != null) {
                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(list)
                    .build()
                // Launch the billing flow
                billingClient?.launchBillingFlow(activity, billingFlowParams)
            }
        } else {
            showToast(activity, "Products not found")
        }
    }

}
