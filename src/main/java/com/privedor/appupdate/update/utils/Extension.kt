/*
 * Standalone Kotlin extension helpers for activities, views, images, files, ads and formatting,
 * sharing no state and called directly from UI code. Image helpers hand loading to Glide, while
 * file helpers derive MIME types from the name's extension and share files through a FileProvider
 * content URI. Formatting helpers turn millisecond timestamps, byte counts and clock fields into
 * display strings with English month and marker text. Store launching and ad loading pass through
 * to OpenAdConfig and NativeAdsUtil.
 */
package com.privedor.appupdate.update.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.snackbar.Snackbar
import com.privedor.appupdate.update.ads.nativeAds.NativeAdsUtil
import com.privedor.appupdate.update.ads.openAd.OpenAdConfig
import com.privedor.appupdate.update.dataClasses.ApplicationsDataClass
import com.privedor.appupdate.update.enums.RecyclerViewType
import com.quavotix.appupdate.update.R
import java.io.File
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Intent Extension: starts activity [T], optionally finishing the current one.
 * @see Intent
 */
inline fun <reified T> Activity.startNewActivity(
    finish: Boolean = false,
    values: Intent.() -> Unit = {}
) {

    // The values block runs on the new Intent before launch, so callers add extras there; finish
    // happens only after startActivity returns.
    Intent(this, T::class.java).apply(values)
        .run {
            startActivity(this)
        }
    if (finish) finish()
}


fun ImageView.animateMockup() {
    val animationSet = AnimationSet(true)
    val slideUpAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_up)
    val fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in)
    animationSet.addAnimation(slideUpAnimation)
    animationSet.addAnimation(fadeInAnimation)
    // The set was built with shared interpolation, so this linear interpolator applies to both the
    // slide and the fade.
    animationSet.interpolator = LinearInterpolator()
    startAnimation(animationSet)
}


fun ImageView.loadGif(id: Int) {
    Glide.with(this)
        .load(id)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}


fun List<ApplicationsDataClass>?.sentTypeToApplicationList(viewType: Int) {

    // A null or empty list is left as is; otherwise items are changed in place.
    if (!isNullOrEmpty()) {

        for (i in this) {

            // Rows of the three ad types keep their type; every other row takes the passed one.
            if (i.viewType != RecyclerViewType.SmallAdView.viewType && i.viewType != RecyclerViewType.LargeAdView.viewType
                && i.viewType != RecyclerViewType.MediumAdView.viewType
            ) {
                i.viewType = viewType
            }
        }
    }

}

fun Context.isRussia(): Boolean {
    val db = TinyDB(this)
    val telephonyManager =
        getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    // True when either the SIM country code or the stored language is ru; the language falls back
    // to en when none is stored, so that case alone never matches.
    if (telephonyManager.simCountryIso.lowercase() == "ru" || db.getString(
            Constants.selectedLanguage,
            "en"
        ) == "ru"
    ) {
        return true
    }
    return false
}

fun Activity.loadNativeAd(isAllowed:Boolean, adType: Int, adContainer: ViewGroup, adId: String) {

    val showShimmer: Int?
    val viewAd: Int?

    when (adType) {
        // Type 0 picks the small layouts, 1 the medium ones and 2 the full size; any other value
        // leaves both null and no ad is requested.
        0 -> {
            showShimmer = R.layout.shimmer_small_native_ad_view
            viewAd = R.layout.small_native_ad_view
        }
        1 -> {
            showShimmer = R.layout.shimmer_native_ad_view_medium
            viewAd = R.layout.native_ad_view_medium
        }

        2->{
            showShimmer=R.layout.shimmer_native_ad_view
            viewAd=R.layout.native_ad_view
        }
        else -> {
            showShimmer=null
            viewAd=null
        }
    }

    if (showShimmer!=null && viewAd!=null){
        NativeAdsUtil.populateNativeAd(isAllowed,showShimmer,viewAd,adContainer,adId,this,null)
    }
}

fun ImageView.setImage(imageId:Any?) {
    Glide.with(this).load(imageId).into(this)
}

fun ImageView.setImage(imageId:Any?,placeHolder:Any?) {
    // The placeholder appears only when loading fails, not while loading is in progress.
    Glide.with(this).load(imageId).error(placeHolder).into(this)
}

fun Context.showToast(message: String?) {
    // A null message shows nothing.
    message?.let {
        Toast.makeText(
            this, it, Toast
                .LENGTH_SHORT
        ).show()
    }

}

fun View.beGone(){
    this.visibility=View.GONE
}

fun View.beInvisible(){
    this.visibility=View.INVISIBLE
}

fun  View.beGoneWithAnimation(id:List<Int>){
    this.visibility=View.GONE
}

fun View.beVisibleWithAnimation(id:List<Int>){
    this.visibility=View.VISIBLE
}

fun View.beVisible(){
    this.visibility=View.VISIBLE
}

fun View.showSnackBar(message:String,snackbar:(Snackbar)->Unit){
    with(
    Snackbar.make(this, message, Snackbar.LENGTH_SHORT)
    ){
        // The caller styles the snackbar before it is shown.
        snackbar(this)
        this.show()
    }
}

fun Activity.openFile(file: File) {
    val mimeType: String =
        MimeTypeMap
            .getSingleton()
            .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.name)) ?: "*/*"
    val newIntent = Intent(Intent.ACTION_VIEW)
    // The authority is the package name plus .provider, which must match the FileProvider declared
    // for this app; the read grant lets the receiving app open the content URI.
    val apkURI = FileProvider.getUriForFile(
        this,
        this.packageName + ".provider", file
    )
    newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    newIntent.setDataAndType(apkURI, mimeType)

    // When no app handles the type, a long toast is shown instead of the exception propagating.
    try {
        startActivity(newIntent)
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(
            this,
            "Application not found to open this file.",
            Toast.LENGTH_LONG
        ).show()
    }

}

fun String.showLog(message: String?) {
    message?.let {
        Log.d(this, it)
    }
}

/**
 * Returns null when the extension is missing or unknown.
 */
fun String.getMimeType(): String? {
    return MimeTypeMap.getFileExtensionFromUrl(this).let {
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(it)
    }
}

fun Context.getColorFromResource(colorId: Int): Int =
    ContextCompat.getColor(this, colorId)

/**
 * Formats in the device's default time zone, with English month names whatever the locale.
 */
fun Long.getDateFormat() = SimpleDateFormat(
    "MMM,dd yyyy", Locale.ENGLISH
).format(this).toString()

fun getDateFormat(date: Long, pattern: String = "yyyy-MM-dd") =
    SimpleDateFormat(pattern, Locale.ENGLISH).format(date).toString()


fun Long.getTimeFormat(pattern: String = "hh:mm a") =
    SimpleDateFormat(pattern, Locale.ENGLISH).format(this).toString()

/**
 * A duration under a day in milliseconds as HH:mm:ss, e.g. 5_400_000 gives "01:30:00".
 */
fun Long.getTimeFormatTwo() = SimpleDateFormat(
    "HH:mm:ss", Locale.ENGLISH
).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(this).toString()

fun getTimeFormat(hour: Int, minutes: Int, amPm: Int): String {

    val pattern = "%d : %d %s"

    // Hours past 12 drop by 12, and minutes are not padded: hour 14, minute 5, amPm 1 gives 2 : 5
    // pm.
    val time: Int = if (hour > 12) {
        hour - 12
    } else {
        hour
    }

    // Only 0 means am; any other value prints pm.
    val am = if (amPm == 0) "am" else "pm"

    return pattern.format(time, minutes, am)
}

fun Activity.keepScreenActive() =
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

fun Context.getMyResourceColor(colorId: Int): Int =
    ContextCompat.getColor(this, colorId)

fun Context.getMyColorStateList(colorId: Int): ColorStateList =
    ColorStateList.valueOf(getMyResourceColor(colorId))


/** The bytes of the files a folder holds, at any depth. */
fun File.filesSize(): Long = walk().filter { it.isFile }.sumOf { it.length() }

fun Long.getSizeFormat(): String {

    val format = DecimalFormat("#.##")

    // Each unit is a whole-number division, so fractions are lost: 1_572_864 bytes gives kb 1536
    // and mb 1, and the result is 1 MB with a trailing space.
    val kb = this / 1024
    val mb = kb / 1024
    val gb = mb / 1024

    if (gb != 0L)
        return "${format.format(gb)} GB "
    if (mb != 0L)
        return "${format.format(mb)} MB "
    if (kb != 0L)
        return "${format.format(kb)} KB "

    // Sizes of 0 to 1023 bytes end here.
    return "0 Kb"
}

fun Activity.openAppOnPlayStore(packageName: String) {
    try {
        //open play store link
        val uri: Uri = Uri.parse("market://details?id=" + packageName)
        // The flags open the store in its own task document, without keeping it in the back stack.
        val goToMarket = Intent(Intent.ACTION_VIEW, uri).apply {
            addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT
            )
        }
        // Request code 111 identifies the result; OpenAdConfig.disableResumeAd runs only when the
        // launch did not throw.
        startActivityForResult(goToMarket, 111)
        OpenAdConfig.disableResumeAd()
    } catch (e: ActivityNotFoundException) {
        // Without an app for market links, the web store page is tried; if that also fails,
        // nothing happens.
        try {
            startActivityForResult(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                ), 111
            )
            OpenAdConfig.disableResumeAd()
        } catch (ignored: Exception) {
        }
    }
}
