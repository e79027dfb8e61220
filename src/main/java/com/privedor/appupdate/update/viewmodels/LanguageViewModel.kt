/*
 * Supplies the language picker with a fixed list of eleven languages, each with a name, a code and
 * a flag drawable, through the languages LiveData. loadLanguages builds a fresh list and marks one
 * entry selected. selectLanguage then changes isSelected on items of that same held list, so it
 * only has an effect once loadLanguages has set a value.
 */
package com.privedor.appupdate.update.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavotix.appupdate.update.R
import com.privedor.appupdate.update.baseClasses.BaseViewModel
import com.privedor.appupdate.update.dataClasses.LanguageDataClass
import kotlinx.coroutines.launch

class LanguageViewModel : BaseViewModel() {
    private val _languages = MutableLiveData<MutableList<LanguageDataClass>>()
    val languages: LiveData<MutableList<LanguageDataClass>> = _languages

    /**
     * lang is an index into defaultLanguages, where -1 means nothing is selected; any other value
     * outside 0..10 throws at list[lang]. viewModelScope runs on the main dispatcher, so setting
     * value directly is allowed here.
     */
    fun loadLanguages(lang: Int) = viewModelScope.launch {
        val list = defaultLanguages()
        if (lang != -1) {
            list[lang].isSelected = true
        }
        _languages.value = list
    }

    /**
     * The order here fixes the indices that loadLanguages and selectLanguage use.
     */
    private fun defaultLanguages(): MutableList<LanguageDataClass> = mutableListOf(
        LanguageDataClass("English", "en", R.drawable.united_kingdom),
        LanguageDataClass("Arabic", "ar", R.drawable.united_arab_emirates),
        LanguageDataClass("Urdu", "ur", R.drawable.pakistan),
        LanguageDataClass("Russian", "ru", R.drawable.russia),
        LanguageDataClass("French", "fr", R.drawable.france),
        LanguageDataClass("Italic", "it", R.drawable.italy),
        LanguageDataClass("German", "de", R.drawable.germany),
        LanguageDataClass("Chines", "zh", R.drawable.china),
        LanguageDataClass("Korean", "ko", R.drawable.south_korea),
        LanguageDataClass("Japanese", "ja", R.drawable.japan),
        LanguageDataClass("Thai", "th", R.drawable.thailand)
    )

    /**
     * Both indices address the currently held list, and an out-of-range index throws. The flags
     * change in place, and no new value is posted.
     */
    fun selectLanguage(oldIndex: Int, newIndex: Int) {
        if (oldIndex != -1) {
            _languages.value?.get(oldIndex)?.isSelected = false
        }
        _languages.value?.get(newIndex)?.isSelected = true
    }
}
