/*
 * Describes one selectable language: its display name, id, selection flag, language and
 * localization codes, and a Settings enum value.
 */
package com.privedor.appupdate.update;

import java.util.Locale;

public class LanguageModel {
    private String Name;
    private Integer Id;
    private boolean Selected;
    private Enums.Settings selectedLanguage;
    private String Language;
    private String Localization;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }

    public Enums.Settings getSelectedLanguage() {
        return selectedLanguage;
    }

    public void setSelectedLanguage(Enums.Settings selectedLanguage) {
        this.selectedLanguage = selectedLanguage;
    }

    public String getLanguage() {
        // When no language code has been set, this falls back to the device's default locale
        // language, such as "en" on an English device. After setLanguage(null) the fallback
        // applies again.
        if(Language == null){
            return Locale.getDefault().getLanguage();
        }
        return Language;
    }

    public void setLanguage(String language) {
        Language = language;
    }

    public String getLocalization() {
        return Localization;
    }

    public void setLocalization(String localization) {
        Localization = localization;
    }

    /**
     * Returns the display name, so any widget that shows the object's string shows that name. It
     * is null until setName is called.
     */
    @Override
    public String toString() {
        return Name;
    }
}
