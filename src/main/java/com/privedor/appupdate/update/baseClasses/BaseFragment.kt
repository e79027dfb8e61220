/*
 * A Fragment base that inflates the given layout and offers TinyDB-based checks for language and
 * premium status, plus a network flag that subclasses set.
 */
package com.privedor.appupdate.update.baseClasses

import androidx.fragment.app.Fragment
import com.privedor.appupdate.update.utils.TinyDB
import org.koin.android.ext.android.inject

open class BaseFragment(layoutRes: Int) : Fragment(layoutRes) {
    protected val mTinyDB: TinyDB by inject()

    /**
     * True only when "mLang" is exactly "ru". A missing key counts as "en".
     */
    protected fun isRussian() = mTinyDB.getString("mLang", "en") == "ru"

    protected fun isPurchases() = mTinyDB.getBoolean("IS_PREMIUM", false)

    protected var isNetwork: Boolean = false
}
