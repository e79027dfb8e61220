/*
 * Base activity that gives its subclasses banner, native and interstitial ads, each trying Google
 * Mobile Ads first and falling back to Yandex when isRussian is true or the Google load fails.
 * Interstitials are loaded ahead by requestInterstitialAd. showInterstitial2 shows a blocking
 * dialog, and two seconds later the shared runnable shows whichever ad is ready or reports
 * onFailed. The show callbacks cancel that runnable, toggle MyAppOpenAd.isAlreadyShowingAd and
 * forward results to the InterstitialListener. The lifecycle overrides pause and resume the Google
 * banner, dismiss the dialog on stop and release ads on destroy.
 */
package com.privedor.appupdate.update;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.quavotix.appupdate.updateappslist.R;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration;
import com.yandex.mobile.ads.nativeads.template.NativeBannerView;

public class AdsActivity extends AppCompatActivity {

  private static String TAG = AdsActivity.class.getSimpleName();

  /**
   * Created by initializeBanner and sent pause, resume and destroy calls; it stays null when
   * isRussian is true.
   */
  public AdView adView = null;
  /**
   * A null value means no Google interstitial is ready, and the runnable then tries Yandex.
   */
  public InterstitialAd interstitialAd = null;
  /**
   * Blocks a second Google interstitial load while one is in flight; both load callbacks reset it.
   */
  public boolean isInterstitialLoading = false;
  public com.yandex.mobile.ads.interstitial.InterstitialAd yanInterstitialAd = null;
  public BannerAdView yanBannerAdView = null;

  /**
   * Bound to the main looper, so the delayed runnable runs on the UI thread where ads can be
   * shown.
   */
  final Handler handler= new Handler(Looper.getMainLooper());

  /**
   * Runs two seconds after showInterstitial2. A held Google ad wins, and a Yandex ad is used only
   * if isLoaded() is true; otherwise the listener's onFailed is called. setInterstitialListener
   * must have been called first, because the listener is used here without a null check.
   */
  final Runnable runnable= new Runnable() {
    @Override
    public void run() {
      if (interstitialAd != null){
        // The callback is attached right before show so that display results reach the listener.
        interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
        interstitialAd.show(AdsActivity.this);
      } else if (yanInterstitialAd != null && yanInterstitialAd.isLoaded()) {
              yanInterstitialAd.show();
          } else {
        interstitialListener.onFailed();
      }
    }
  };

  private InterstitialListener interstitialListener = null;

  public void setInterstitialListener(InterstitialListener interstitialListener) {
    this.interstitialListener = interstitialListener;
  }

  /**
   * When true, banner, native and interstitial requests go straight to Yandex.
   */
  public Boolean isRussian = false;


  /**
   * Outcomes of one interstitial attempt: onDismiss after either network's ad closes,
   * onDisplayFailed when a held Google ad cannot be shown, and onFailed when neither network had
   * an ad ready at show time.
   */
  interface InterstitialListener{
    void onDismiss();
    void onDisplayFailed();
    void onFailed();
  }

  public Dialog dialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The loading dialog is built once here and reused by every showInterstitial2 call.
    AlertDialog.Builder builder = new AlertDialog.Builder(AdsActivity.this);
    final ViewGroup nullParent = findViewById(android.R.id.content);
    final View dialogView = LayoutInflater.from(this).inflate(R.layout.ads_loading_dialog, nullParent, false);
    builder.setView(dialogView);
    dialog = builder.create();
    // The transparent window background leaves only the inflated layout visible; -2 for both sizes
    // is WRAP_CONTENT.
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.getWindow().setLayout(-2, -2);
    // Neither a touch outside nor the back key closes the dialog, so the user waits out the delay.
    dialog.setCanceledOnTouchOutside(false);
    dialog.setCancelable(false);

  }

  @Override
  protected void onResume() {
    super.onResume();
    // adView is null until initializeBanner creates a Google banner, hence this check and the one
    // in onPause.
    if (adView != null){
      adView.resume();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (adView != null){
      adView.pause();
    }
  }

  public void requestInterstitialAd(){

      // Google is asked only when isRussian is false, no load is running and no Google ad is held.
      // In every other case, including an ad already held or a load in progress, the else branch
      // requests a Yandex ad instead.
      if (!isRussian && !isInterstitialLoading && interstitialAd == null){
      isInterstitialLoading = true;
      AdRequest adRequest = new AdRequest.Builder().build();
      InterstitialAd.load(this, getString(R.string.interstitial), adRequest, new InterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(@NonNull InterstitialAd ad) {
          super.onAdLoaded(ad);
          // Storing the ad is what lets the runnable pick Google over Yandex later.
          interstitialAd = ad;
          isInterstitialLoading = false;
        }
        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
          super.onAdFailedToLoad(loadAdError);
          interstitialAd = null;
          isInterstitialLoading = false;
            // if google ad failed -> request yandex ads
            requestYanInterstitialAd();
        }
      });
    } else {
        // otherwise request yandex ads
        requestYanInterstitialAd();
      }
  }

  /**
   * Replaces any earlier Yandex interstitial with a new instance each time it is called; the earlier
   * one is destroyed first.
   */
  public void requestYanInterstitialAd() {
    if (yanInterstitialAd != null) {
      yanInterstitialAd.destroy();
    }
    // creating interstitial ads
      yanInterstitialAd = new com.yandex.mobile.ads.interstitial.InterstitialAd(this);
    // setting unique id
      yanInterstitialAd.setAdUnitId(getString(R.string.yan_interstitial_id));
    // setting listener
      yanInterstitialAd.setInterstitialAdEventListener(yanInterstitialCallback);
    // creating a request for loading ad
    com.yandex.mobile.ads.common.AdRequest yanAdRequest = new com.yandex.mobile.ads.common.AdRequest.Builder().build();
    // requesting ad
      yanInterstitialAd.loadAd(yanAdRequest);
    }

  // show dialog and await for 2 seconds for displaying ads
  void showInterstitial2(){
    dialog.show();
    // onStop removes this runnable, so leaving the screen within 2000 ms cancels the show.
    handler.postDelayed(runnable, 2000);
  }

  public void destroyInterstitial(){
    // A Google interstitial is only dereferenced here, while the Yandex one is destroyed before
    // its reference is cleared.
    if (interstitialAd != null){
      interstitialAd = null;
    }

    if (yanInterstitialAd != null){
      yanInterstitialAd.destroy();
      yanInterstitialAd = null;
    }
  }

  public void initializeBanner(RelativeLayout relativeLayout){
    if (!isRussian){
      adView = new AdView(this);
      // The Google banner width follows the current screen width from getAdSize.
      AdSize adSize = getAdSize();
      adView.setAdUnitId(getString(R.string.banner));
      adView.setAdSize(adSize);
      AdRequest adRequest = new AdRequest.Builder().build();
      adView.loadAd(adRequest);
      // The container is filled only after an ad loads, so it keeps whatever it held until then.
      adView.setAdListener(new AdListener(){
        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
          super.onAdFailedToLoad(adError);
          initializeYanBanner(relativeLayout);
        }

        @Override
        public void onAdLoaded() {
          super.onAdLoaded();
          // Clearing the container first keeps a reload from stacking a second banner.
          relativeLayout.removeAllViews();
          relativeLayout.addView(adView);
        }
      });
    } else {
      initializeYanBanner(relativeLayout);
    }
  }

  public void initializeYanBanner(RelativeLayout relativeLayout){
    // Each call creates a new BannerAdView and overwrites the field.
    yanBannerAdView = new BannerAdView(this);

    // setting unique id
    yanBannerAdView.setAdUnitId(getString(R.string.yan_banner_id));
    // setting ad size
    yanBannerAdView.setAdSize(com.yandex.mobile.ads.banner.AdSize.BANNER_320x50);
    // creating a request for ad loading
    com.yandex.mobile.ads.common.AdRequest yanAdRequest = new com.yandex.mobile.ads.common.AdRequest.Builder().build();
    // requesting an ad
    yanBannerAdView.loadAd(yanAdRequest);
    // setting listener
    yanBannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
      @Override
      public void onAdLoaded() {
        relativeLayout.removeAllViews();
        relativeLayout.addView(yanBannerAdView);
      }

      // Failure and the other events are ignored, so a failed Yandex banner leaves the container
      // unchanged.
      @Override
      public void onAdFailedToLoad(AdRequestError adRequestError) {

      }

      @Override
      public void onAdClicked() {

      }

      @Override
      public void onLeftApplication() {

      }

      @Override
      public void onReturnedToApplication() {

      }

      @Override
      public void onImpression(ImpressionData impressionData) {

      }
    });
  }

  /**
   * Releases the Google and Yandex banners and the native ad. The Yandex native loader reference is
   * only dropped.
   */
  public void destroyBanner(){
    if (adView != null){
      adView.destroy();
    }

    if (yanBannerAdView != null){
      yanBannerAdView.destroy();
    }

    if (admobNativeAd != null){
      admobNativeAd.destroy();
    }

    yanNativeAdLoader = null;

  }

  /**
   * Gives the width in dp, truncated to an int: 720 px at density 2.0 gives 360 dp. The size
   * depends on the current orientation, so a rotated screen gets a different result on the next
   * call.
   */
  private AdSize getAdSize() {
    Display display = getWindowManager().getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getMetrics(outMetrics);
    float widthPixels = outMetrics.widthPixels;
    float density = outMetrics.density;
    int adWidth = (int)(widthPixels / density);
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
  }

  private NativeAdView admobNativeAdView;
  /**
   * Holds the displayed Google native ad so it can be destroyed when replaced or in destroyBanner.
   */
  private NativeAd admobNativeAd;
  // Native Ad

  void reqNativeAd(CardView cardView) {
    if (!isRussian){
      AdLoader adLoader = new AdLoader.Builder(this, getResources().getString(R.string.native_id))
              .forNativeAd(nativeAd -> {
                // An ad that arrives after the activity is finishing is destroyed at once and
                // never attached.
                if (isDestroyed() || isFinishing()) {
                  nativeAd.destroy();
                } else {
                  // The previous ad is destroyed before the new one takes its place, so only one
                  // is held.
                  if (admobNativeAd != null) {
                    admobNativeAd.destroy();
                    admobNativeAd = null;
                  }
                  admobNativeAd = nativeAd;

                  admobNativeAdView = populateNativeAdView(nativeAd);

                  // The card's contents are replaced, not added to.
                  cardView.removeAllViews();
                  cardView.addView(admobNativeAdView);
                }
              }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                  super.onAdFailedToLoad(loadAdError);
                  // A failed Google native load falls back to the Yandex template ad in the same
                  // card.
                  reqYanNativeAd(cardView);

                }
              })
              .withNativeAdOptions(new NativeAdOptions.Builder().build())
              .build();
      AdRequest adRequest = new AdRequest.Builder().build();

      adLoader.loadAd(adRequest);
    } else {
      reqYanNativeAd(cardView);
    }

  }

  /**
   * Fills the medium native layout from the ad's assets and registers each asset view. The
   * secondary line shows the store when only a store is set, shows the advertiser when one is
   * given, and is blank otherwise. A positive star rating replaces that line with the rating bar:
   * a rating of 4.5 hides the text and sets the bar to 4.5f, while a null rating with only a store
   * shows the store text.
   */
  private NativeAdView populateNativeAdView(NativeAd nativeAd) {
    NativeAdView adView = (NativeAdView) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
            .inflate(R.layout.layout_native_ad_view_medium, null);


    String storeAd = nativeAd.getStore();
    String advertiserAd = nativeAd.getAdvertiser();
    String headLineAd = nativeAd.getHeadline();
    String bodyAd = nativeAd.getBody();
    String callToAct = nativeAd.getCallToAction();
    Double starAd = nativeAd.getStarRating();
    NativeAd.Image iconAd = nativeAd.getIcon();
    MediaContent mediaContentAd = nativeAd.getMediaContent();

    Button ctaBtn = adView.findViewById(R.id.btn_cta);
    TextView headline = adView.findViewById(R.id.tv_primary);
    TextView secondaryText = adView.findViewById(R.id.tv_secondary);
    TextView bodyText = adView.findViewById(R.id.tv_body);
    MediaView mediaView = adView.findViewById(R.id.media_view);
    ImageView icon = adView.findViewById(R.id.iv_icon);
    RatingBar starRating = adView.findViewById(R.id.rating_bar);

    adView.setCallToActionView(ctaBtn);
    adView.setHeadlineView(headline);
    adView.setMediaView(mediaView);
    secondaryText.setVisibility(View.VISIBLE);

    if (adHasOnlyStore(nativeAd)) {
      adView.setStoreView(secondaryText);
      advertiserAd = storeAd;
    } else if (!TextUtils.isEmpty(advertiserAd)) {
      adView.setAdvertiserView(secondaryText);
    } else {
      advertiserAd = "";
    }

    headline.setText(headLineAd);
    ctaBtn.setText(callToAct);

    // Without media content, the media view is left as it was inflated.
    if (mediaContentAd != null) {
      mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
      mediaView.setMediaContent(mediaContentAd);
    }

    if (starAd != null && starAd > 0) {
      secondaryText.setVisibility(View.GONE);
      starRating.setVisibility(View.VISIBLE);
      starRating.setRating(starAd.floatValue());
      adView.setStarRatingView(starRating);
    } else {
      secondaryText.setText(advertiserAd);
      secondaryText.setVisibility(View.VISIBLE);
      starRating.setVisibility(View.GONE);
    }

    if (iconAd != null) {
      icon.setVisibility(View.VISIBLE);
      icon.setImageDrawable(iconAd.getDrawable());
      adView.setIconView(icon);
    } else {
      icon.setVisibility(View.GONE);
    }

    // findViewById returns null when the inflated layout has no such id, so the body is set only
    // when that view exists.
    if(bodyText != null) {
      bodyText.setText(bodyAd);
      adView.setBodyView(bodyText);
    }

    // setNativeAd comes last, after every asset view has been registered.
    adView.setNativeAd(nativeAd);
    return adView;
  }

  private boolean adHasOnlyStore(NativeAd nativeAd) {
    String store = nativeAd.getStore();
    String advertiser = nativeAd.getAdvertiser();
    // TextUtils.isEmpty treats null as empty, so a null advertiser with a non-empty store returns
    // true.
    return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
  }

  // Yandex Native ad

  private NativeAdLoader yanNativeAdLoader;

  void reqYanNativeAd(CardView cardView){
    // Each call creates a new loader kept in yanNativeAdLoader, which destroyBanner sets to null.
    yanNativeAdLoader = new NativeAdLoader(this);

    NativeAdLoadListener loadListener = new NativeAdLoadListener() {
      @Override
      public void onAdLoaded(@NonNull com.yandex.mobile.ads.nativeads.NativeAd nativeAd) {
        // The template view is built only while the activity is alive; otherwise the ad is not
        // attached.
        if (!isDestroyed() && !isFinishing()) {

          NativeBannerView yanNativeAdView = new NativeBannerView(AdsActivity.this);
          yanNativeAdView.setAd(nativeAd);

          cardView.removeAllViews();
          cardView.addView(yanNativeAdView);
        }
      }

      // Failure is ignored, so the card keeps its previous content.
      @Override
      public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {


      }
    };

    yanNativeAdLoader.setNativeAdLoadListener(loadListener);

    // unique ad
    final String blockId = getString(R.string.yan_native_id);

    // config for loading ad
    final NativeAdRequestConfiguration adRequest = new NativeAdRequestConfiguration.Builder(blockId).build();

    // load ad
    yanNativeAdLoader.loadAd(adRequest);

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Banners and the native ad are released first, then the interstitials.
    destroyBanner();
    destroyInterstitial();
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Stopping hides the loading dialog and cancels a pending show, so no interstitial appears
    // after the screen has left the foreground.
    if(dialog != null && dialog.isShowing()){
      dialog.dismiss();
    }
    handler.removeCallbacks(runnable);
  }

  private final FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback(){
    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
      super.onAdFailedToShowFullScreenContent(adError);
      // A failed display clears the ad so that a later requestInterstitialAd can load a new one.
      interstitialAd = null;
      interstitialListener.onDisplayFailed();
    }

    @Override
    public void onAdShowedFullScreenContent() {
      super.onAdShowedFullScreenContent();
      // The reference is cleared as soon as the ad shows. The static flag stays true until
      // dismissal, and the pending runnable is cancelled.
      interstitialAd = null;
      MyAppOpenAd.isAlreadyShowingAd = true;
      handler.removeCallbacks(runnable);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
      super.onAdDismissedFullScreenContent();
      MyAppOpenAd.isAlreadyShowingAd = false;
      interstitialListener.onDismiss();
    }
  };

  /**
   * Load results are only logged, because the runnable checks isLoaded() at show time.
   */
  private final InterstitialAdEventListener yanInterstitialCallback = new InterstitialAdEventListener() {
    @Override
    public void onAdLoaded() {
      Log.d(TAG, "Yan, onAdLoaded: ");
    }

    @Override
    public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
      Log.d(TAG, "Yan, onAdFailedToLoad:  " + adRequestError.getDescription());
    }

    @Override
    public void onAdShown() {
      // Does the same as the Google show callback: it sets the flag and cancels the pending
      // runnable.
      MyAppOpenAd.isAlreadyShowingAd = true;
      handler.removeCallbacks(runnable);
      Log.d(TAG, "Yan, onAdShown: ");
    }

    @Override
    public void onAdDismissed() {
      // The dismissed Yandex ad is released so a later requestYanInterstitialAd starts fresh.
      if (yanInterstitialAd != null) {
        yanInterstitialAd.destroy();
      }
      yanInterstitialAd = null;
      MyAppOpenAd.isAlreadyShowingAd = false;
      interstitialListener.onDismiss();
      Log.d(TAG, "Yan, onAdDismissed: ");
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onLeftApplication() {

    }

    @Override
    public void onReturnedToApplication() {

    }

    @Override
    public void onImpression(@Nullable ImpressionData impressionData) {

    }
  };

}
