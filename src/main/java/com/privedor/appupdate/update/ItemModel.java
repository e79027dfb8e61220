/*
 * Holds one menu row: an int id, a title and an icon kept as text, which ItemAdapter parses into a
 * drawable resource id.
 */
package com.privedor.appupdate.update;

public class ItemModel {
    public int id;
    public String title;
    public String icon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
