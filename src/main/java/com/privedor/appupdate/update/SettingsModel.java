/*
 * Plain data holder for one settings row read by SettingAdapter. The Enums.Settings constant
 * selects which switch behavior applies, Icon carries a drawable resource id as text, and
 * SwitchBtn decides whether a switch is shown. Fields are public, and each accessor only reads or
 * writes its field.
 */
package com.privedor.appupdate.update;

public class SettingsModel {
    public int id;
    public String SubTitle;
    public String Title;
    public boolean SwitchBtn;
    public String Category;
    public String Icon;
    /**
     * Must be non-null for rows with SwitchBtn set, since the adapter calls equals on it.
     */
    public Enums.Settings constants;

    public Enums.Settings getConstants () {
        return constants;
    }

    public void setConstants (Enums.Settings constants) {
        this.constants = constants;
    }


    public int getId () {
        return id;
    }

    public void setId (int id) {
        this.id = id;
    }

    public String getIcon () {
        return Icon;
    }

    public void setIcon (String icon) {
        Icon = icon;
    }

    public String getTitle () {
        return Title;
    }

    public void setTitle (String title) {
        Title = title;
    }

    public String getSubTitle () {
        return SubTitle;
    }

    public void setSubTitle (String subTitle) {
        SubTitle = subTitle;
    }

    public boolean isSwitchBtn () {
        return SwitchBtn;
    }

    public void setSwitchBtn (boolean switchBtn) {
        SwitchBtn = switchBtn;
    }

    public String getCategory () {
        return Category;
    }

    public void setCategory (String category) {
        Category = category;
    }
}
