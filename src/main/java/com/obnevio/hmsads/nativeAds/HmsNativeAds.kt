/*
 * Loads a Huawei native ad into a caller's container in one of three sizes. loadAndShowNativeAd
 * checks the network and the caller's permission, inflates the NativeView layout for the size,
 * empties the holder and adds a matching shimmer placeholder, then starts a NativeAdLoader. When
 * an ad arrives, the bind method for that size fills the view and swaps it in for the placeholder;
 * on failure the holder is left empty. The bind methods look up the same view IDs; the small one
 * has no media view.
 */
package com.obnevio.hmsads.nativeAds

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.obnevio.hmsads.R
import com.obnevio.hmsads.databinding.ShimmerNativeAdViewBinding
import com.obnevio.hmsads.databinding.ShimmerNativeAdViewMediumBinding
import com.obnevio.hmsads.databinding.ShimmerSmallNativeAdViewBinding
import com.obnevio.hmsads.enums.HmsNativeAdType
import com.obnevio.hmsads.utils.isNetworkConnected
import com.obnevio.hmsads.utils.showLog
import com.facebook.shimmer.ShimmerFrameLayout
import com.huawei.hms.ads.AdListener
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.nativead.NativeAd
import com.huawei.hms.ads.nativead.NativeAdLoader
import com.huawei.hms.ads.nativead.NativeView

class HmsNativeAds(
    val context: Context
) {
    /**
     * Any type other than Large or Medium gets the small shimmer; the placeholder is inflated
     * without a parent and then added to the holder.
     */
    private fun addShimmerLoadingView(adHolder: ViewGroup, nativeAdType: HmsNativeAdType) {
        val view: ShimmerFrameLayout = when (nativeAdType) {
            HmsNativeAdType.Large -> {
                ShimmerNativeAdViewBinding.inflate(LayoutInflater.from(context)).root
            }
            HmsNativeAdType.Medium -> {
                ShimmerNativeAdViewMediumBinding.inflate(LayoutInflater.from(context)).root
            }
            else -> {
                ShimmerSmallNativeAdViewBinding.inflate(LayoutInflater.from(context)).root
            }
        }
        adHolder.addView(view)
    }

    /**
     * Registers each child with the NativeView and fills it, then calls setNativeAd last, after
     * all views are registered. The casts require the layout to use a TextView, an ImageView and a
     * Button for these IDs. The ad source goes into the view with ID ad_body; INVISIBLE keeps its
     * space in the layout, so missing fields do not shift the other views.
     */
    private fun bindLargeNativeAd(nativeAd: NativeAd?, nativeView: NativeView) {

        nativeView.titleView = nativeView.findViewById(R.id.ad_headline)

        (nativeView.titleView as TextView).text = nativeAd?.title
        nativeView.mediaView = nativeView.findViewById(R.id.ad_media)
        nativeView.mediaView.mediaContent = nativeAd?.mediaContent
        nativeView.iconView = nativeView.findViewById<View>(R.id.ad_app_icon)
        (nativeView.iconView as ImageView).setImageURI(nativeAd?.icon?.uri)
        nativeView.adSourceView = nativeView.findViewById<View>(R.id.ad_body)
        nativeView.callToActionView = nativeView.findViewById<View>(R.id.ad_call_to_action_new)

        if (nativeAd?.adSource != null) {
            (nativeView.adSourceView as TextView).text = nativeAd.adSource
            nativeView.adSourceView.visibility = View.VISIBLE
        } else {
            nativeView.adSourceView.visibility = View.INVISIBLE
        }
        if (nativeAd?.callToAction != null) {
            (nativeView.callToActionView as Button).text = nativeAd.callToAction
            nativeView.callToActionView.visibility = View.VISIBLE
        } else {
            nativeView.callToActionView.visibility = View.INVISIBLE
        }

        nativeView.setNativeAd(nativeAd)
    }

    /**
     * Same steps as the large binding; only the inflated layout, chosen in loadAndShowNativeAd,
     * differs.
     */
    private fun bindMediumNativeAd(nativeAd: NativeAd?, nativeView: NativeView) {

        nativeView.titleView = nativeView.findViewById(R.id.ad_headline)

        (nativeView.titleView as TextView).text = nativeAd?.title
        nativeView.mediaView = nativeView.findViewById(R.id.ad_media)
        nativeView.mediaView.mediaContent = nativeAd?.mediaContent
        nativeView.iconView = nativeView.findViewById<View>(R.id.ad_app_icon)
        (nativeView.iconView as ImageView).setImageURI(nativeAd?.icon?.uri)
        nativeView.adSourceView = nativeView.findViewById<View>(R.id.ad_body)
        nativeView.callToActionView = nativeView.findViewById<View>(R.id.ad_call_to_action_new)

        if (nativeAd?.adSource != null) {
            (nativeView.adSourceView as TextView).text = nativeAd.adSource
            nativeView.adSourceView.visibility = View.VISIBLE
        } else {
            nativeView.adSourceView.visibility = View.INVISIBLE
        }
        if (nativeAd?.callToAction != null) {
            (nativeView.callToActionView as Button).text = nativeAd.callToAction
            nativeView.callToActionView.visibility = View.VISIBLE
        } else {
            nativeView.callToActionView.visibility = View.INVISIBLE
        }

        nativeView.setNativeAd(nativeAd)
    }

    /**
     * Same as the other bindings but without a media view, so nothing is set for mediaView here.
     */
    private fun bindSmallNativeAd(nativeAd: NativeAd?, nativeView: NativeView) {

        nativeView.titleView = nativeView.findViewById(R.id.ad_headline)

        (nativeView.titleView as TextView).text = nativeAd?.title
        nativeView.iconView = nativeView.findViewById<View>(R.id.ad_app_icon)
        (nativeView.iconView as ImageView).setImageURI(nativeAd?.icon?.uri)
        nativeView.adSourceView = nativeView.findViewById<View>(R.id.ad_body)
        nativeView.callToActionView = nativeView.findViewById<View>(R.id.ad_call_to_action_new)

        if (nativeAd?.adSource != null) {
            (nativeView.adSourceView as TextView).text = nativeAd.adSource
            nativeView.adSourceView.visibility = View.VISIBLE
        } else {
            nativeView.adSourceView.visibility = View.INVISIBLE
        }
        if (nativeAd?.callToAction != null) {
            (nativeView.callToActionView as Button).text = nativeAd.callToAction
            nativeView.callToActionView.visibility = View.VISIBLE
        } else {
            nativeView.callToActionView.visibility = View.INVISIBLE
        }

        nativeView.setNativeAd(nativeAd)
    }

    /**
     * Shows nothing and leaves the holder unchanged on the early returns; adId defaults to the
     * hmsNativeTestAdId string resource.
     */
    fun loadAndShowNativeAd(
        isAdAllowed: Boolean,
        adHolder: ViewGroup,
        nativeAdType: HmsNativeAdType,
        adId: String = context.getString(R.string.hmsNativeTestAdId),
    ) {
        showLog("kviov", "Native Ad")
        // Both checks come before removeAllViews, so whatever the holder already shows stays when
        // they fail.
        if (!isNetworkConnected(context)) {
            return
        }
        if (!isAdAllowed) {
            return
        }
        // Inflated before loading so the loaded listener can bind into it; the when has no else,
        // so these three cases cover every HmsNativeAdType value.
        val view: NativeView = when (nativeAdType) {
            HmsNativeAdType.Large -> {
                LayoutInflater.from(context).inflate(R.layout.hms_native_ad_view, null, false) as NativeView
            }
            HmsNativeAdType.Medium -> {
                LayoutInflater.from(context).inflate(R.layout.hms_native_ad_view_medium, null, false) as NativeView
            }
            HmsNativeAdType.Small -> {
                LayoutInflater.from(context).inflate(R.layout.hms_small_native_ad_view, null, false) as NativeView
            }
        }



        // Clearing first makes the shimmer the only child while the request is pending.
        adHolder.removeAllViews()
        addShimmerLoadingView(adHolder, nativeAdType)
        val builder = NativeAdLoader.Builder(context, adId)
        // Binds by the same type used for the layout, so each bind method gets the layout whose
        // IDs it expects.
        builder.setNativeAdLoadedListener { ad: NativeAd? ->
            showLog("kviov", "Loaded")
            when(nativeAdType) {
                HmsNativeAdType.Large -> {
                    showLog("kviov", nativeAdType.name)
                    bindLargeNativeAd(ad, view)
                }
                HmsNativeAdType.Medium -> {
                    showLog("kviov", nativeAdType.name)
                    bindMediumNativeAd(ad, view)
                }
                HmsNativeAdType.Small -> {
                    showLog("kviov", nativeAdType.name)
                    bindSmallNativeAd(ad, view)
                }
            }
            // Removes the shimmer so the bound ad view becomes the holder's only child.
            adHolder.removeAllViews()
            adHolder.addView(view)
        }.setAdListener(object : AdListener() {
            // A failed load empties the holder, removing the placeholder, and nothing retries.
            override fun onAdFailed(errorCode: Int) {
                super.onAdFailed(errorCode)
                showLog("kviov", "Fail to load native $errorCode")
                adHolder.removeAllViews()
            }
        })
        // A new loader and request are built on each call.
        val nativeAdLoader = builder.build()
        val adParam = AdParam.Builder().build()
        nativeAdLoader.loadAd(adParam)

    }

}
