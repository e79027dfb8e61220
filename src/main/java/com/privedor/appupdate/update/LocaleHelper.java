/*
 * Changes the process default locale to the given language, then returns a new context built from
 * a copy of the current configuration with that locale. The passed context keeps its old
 * resources.
 */
package com.privedor.appupdate.update;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class LocaleHelper {

    /** A context whose resources use the given language. */
    public static Context onAttach(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
