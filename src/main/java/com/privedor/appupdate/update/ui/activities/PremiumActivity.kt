/*
 * Sells plans through an injected billing helper. The helper's connection is opened with one
 * subscription id and one one-time product id, and the price labels are filled when it reports
 * prices back through the callback. Tapping a plan card stores the matching id in selectedPlan and
 * restyles the cards. The buy button launches billing for whatever id is stored. After a purchase
 * the splash screen is started and this activity's task is closed.
 */
package com.privedor.appupdate.update.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.google.android.material.card.MaterialCardView
import com.privedor.appupdate.update.SplashActivity
import com.privedor.appupdate.update.baseClasses.BaseActivity
import com.privedor.appupdate.update.billing.BillingCallBack
import com.privedor.appupdate.update.billing.BillingHelperNew
import com.privedor.appupdate.update.billing.PricesMenu
import com.quavotix.appupdate.update.R
import com.quavotix.appupdate.update.databinding.ActivityPremiumBinding
import kotlin.properties.Delegates
import org.koin.android.ext.android.inject

class PremiumActivity : BaseActivity() {
    private val mBillingHelper: BillingHelperNew by inject()
    private lateinit var binding: ActivityPremiumBinding
    private lateinit var selectedPlan: String
    /**
     * These four values are filled by initRes, and reading one before that throws, so initRes must
     * run before updateSelection.
     */
    private var selectedHeight:Float by Delegates.notNull()
    private var unSelectedHeight:Float by Delegates.notNull()
    private var selectedColor:Int by Delegates.notNull()
    private var unSelectedColor:Int by Delegates.notNull()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPremiumBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mBillingHelper.initConnection(listOf(getString(R.string.pmonth)), listOf(getString(R.string.onetime)))
        mBillingHelper.setCallBack(object : BillingCallBack{
            // The first list in the map supplies two labels: its first entry goes to the weekly
            // text and its second to the monthly text. A null or empty map leaves the labels
            // unchanged.
            override fun subscriptionUpdate(price: Map<String, List<PricesMenu>>?) {
                if (price?.isEmpty() == false){
                    val pricesList = price.values.toList()
                    binding.tvWeekly.text = pricesList.first().first().price
                    binding.tvMonthly.text = pricesList.first()[1].price
                }
            }

            // Only the first product's price is shown, in the lifetime label.
            override fun productUpdate(price: Map<String, PricesMenu>?) {
                if (price?.isEmpty() == false){
                    val pricesList = price.values.toList()
                    binding.tvLifeTime.text = pricesList[0].price
                }
            }

            // Restarts from the splash screen, then finishes this activity and every activity
            // below it in the same task.
            override fun onPurchaseDone() {
                startActivity(Intent(this@PremiumActivity,SplashActivity::class.java))
                finish()
                finishAffinity()
            }
        })
        initRes()
        binding.btnClose.setOnClickListener {
            finish()
        }
        binding.btnWeekly.setOnClickListener {
            selectedPlan = getString(R.string.pmonth)
            updateSelection(it)
        }
        binding.btnMonthly.setOnClickListener {
            selectedPlan = getString(R.string.pmonth)
            updateSelection(it)
        }
        binding.btnLifeTime.setOnClickListener {
            selectedPlan = getString(R.string.onetime)
            updateSelection(it)
        }
        binding.btnBuyNow.setOnClickListener {
            mBillingHelper.launchBilling(this,selectedPlan)
        }
        // Starts with the monthly card highlighted, matching the default selectedPlan set in
        // initRes.
        updateSelection(binding.btnMonthly)
    }

    private fun initRes(){
        selectedPlan = getString(R.string.pmonth)
        selectedHeight = resources.getDimension(com.intuit.sdp.R.dimen._110sdp)
        unSelectedHeight = resources.getDimension(com.intuit.sdp.R.dimen._100sdp)
        selectedColor = ContextCompat.getColor(this, R.color.white)
        unSelectedColor = ContextCompat.getColor(this, R.color.whiteTwenty)
    }

    /**
     * Walks the direct children of btnLayout and styles only the MaterialCardView ones. The card
     * whose id equals the tapped view's id gets the selected color and height, a 4 px stroke and
     * elevation 4. Every other card gets the unselected color and height with no stroke or
     * elevation.
     */
    private fun updateSelection(selectedButton: View) {
        binding.btnLayout.children.forEach { view ->
            if (view is MaterialCardView) {
                if (view.id == selectedButton.id) {
                    view.setCardBackgroundColor(selectedColor)
                    view.layoutParams = view.layoutParams.apply {
                        this.height = selectedHeight.toInt()
                    }
                    view.strokeWidth = 4
                    view.cardElevation = 4f
                } else {
                    view.setCardBackgroundColor(unSelectedColor)
                    view.layoutParams = view.layoutParams.apply {
                        height = unSelectedHeight.toInt()
                    }
                    view.strokeWidth = 0
                    view.cardElevation = 0f
                }
                // The size and color changes are animated over 500 ms with an
                // accelerate-decelerate curve, by starting a delayed transition on the card
                // container.
                val transition = AutoTransition()
                transition.duration = 500
                transition.interpolator = AccelerateDecelerateInterpolator()
                TransitionManager.beginDelayedTransition(binding.btnLayout, transition)
            }
        }
    }
}
