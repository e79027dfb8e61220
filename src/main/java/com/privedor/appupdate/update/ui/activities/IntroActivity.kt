/*
 * Shows a three-page intro carousel in a ViewPager2 with a dot indicator, an optional native ad
 * and two buttons that leave the screen. onCreate inflates the binding, requests the ad and fills
 * the adapter from getIntroData before initViewPager wires the pager, the dots and the page
 * callback. While the user swipes, the callback keeps the selected dot in step with the pager.
 * When scrolling comes to rest on the last page, the dots hide and the get-started button appears.
 * Both buttons store false under "first" and replace this screen with BillingFirstActivity.
 */
package com.privedor.appupdate.update.ui.activities

import android.content.Intent
import android.os.Bundle

import androidx.viewpager2.widget.ViewPager2

import com.privedor.appupdate.update.baseClasses.BaseActivity
import com.privedor.appupdate.update.dataClasses.IntroDataClass
import com.privedor.appupdate.update.recyclerAdaptor.IntroSlidesAdapter
import com.privedor.appupdate.update.utils.beGone
import com.privedor.appupdate.update.utils.beVisible
import com.privedor.appupdate.update.utils.loadNativeAd
import com.privedor.appupdate.update.utils.RemoteConfigHelper
import com.quavotix.appupdate.update.R
import com.quavotix.appupdate.update.databinding.ActivityIntroBinding

class IntroActivity : BaseActivity() {
    private lateinit var binding: ActivityIntroBinding
    private lateinit var introSlideAdapter: IntroSlidesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)

            // The ad is requested only when the remote-config flag for this screen is on and
            // isPurchases() returns false.
            loadNativeAd(
                RemoteConfigHelper.adsDataClass.native_intro && !isPurchases(),
                1,
                binding.adLayout,
                getString(R.string.native_intro)
            )

        introSlideAdapter = IntroSlidesAdapter(this)
        // Data must be submitted before initViewPager, because setDotCount reads itemCount.
        introSlideAdapter.submitData(getIntroData())

        binding.btnSkip.setOnClickListener {
            // The flag is written before navigating, and finish() takes the intro off the back
            // stack, so Back from the billing screen does not return here.
            mTinyDB.putBoolean("first", false)
            startActivity(Intent(this, BillingFirstActivity::class.java))
            finish()
        }

        initViewPager()

    }

    private fun initViewPager() {
        binding.introSliderViewPager.adapter = introSlideAdapter
        binding.mDotView.onDotClick { position ->
            binding.introSliderViewPager.setCurrentItem(position, true)
        }
        // With the three entries of getIntroData this draws three dots, one per page.
        binding.mDotView.setDotCount(introSlideAdapter.itemCount)
        binding.btnGetStart.setOnClickListener {
            mTinyDB.putBoolean("first", false)
            startActivity(Intent(this, BillingFirstActivity::class.java))
            finish()
        }
        // The callback is a property set up when the activity is constructed, but it reads binding
        // only when the pager calls it, which is after onCreate has assigned binding.
        binding.introSliderViewPager.registerOnPageChangeCallback(viewPagerCallback)

    }

    private val viewPagerCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            // position is the first visible page, so during a drag from page 0 toward page 1 the
            // dot stays on 0 until page 1 is fully shown.
            binding.mDotView.selectDot(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            // Only the idle state is handled, so the dots and button keep their visibility while a
            // drag or settle is in progress.
            when (state) {
                ViewPager2.SCROLL_STATE_IDLE -> {
                    // On the last slide the dots give way to the "get started" button
                    if (binding.introSliderViewPager.currentItem == introSlideAdapter.itemCount-1) {
                        binding.mDotView.beGone()
                        binding.btnGetStart.beVisible()
                    } else {
                        binding.mDotView.beVisible()
                        binding.btnGetStart.beGone()
                    }
                }
            }
        }
    }
    /**
     * List order is page order, so the last page is index 2, the one that reveals the get-started
     * button.
     */
    private fun getIntroData(): List<IntroDataClass> {
        return listOf(
            IntroDataClass(
                R.drawable.intro_1,
                "SYSTEM UPDATES",
                "Keep your Android device up-to-date and running smoothly with our seamless system updates, delivering enhanced performance and exciting new features."
            ),
            IntroDataClass(
                R.drawable.intro_2,
                "updates for mobile apps",
                "Expand your device's potential with hassle-free installation of diverse Android apps."
            ),
            IntroDataClass(
                R.drawable.intro_3,
                "MANAGE INSTALLED APPS",
                "Effortlessly take control of your installed apps with our intuitive management tool, empowering you to organize, optimize, and stay in charge of your device's functionality."
            )
        )
    }
}
