/*
 * Plain mutable holder pairing an Enums.NotifyDay with its shown name; both fields stay null until
 * their setters run.
 */
package com.privedor.appupdate.update;

/**
 * One choice of reminder period, with the name the list shows.
 */
public class NotifyDayModel {
    private Enums.NotifyDay notifyDay;
    private String name;

    public Enums.NotifyDay getNotifyDay() {
        return notifyDay;
    }

    public void setNotifyDay(Enums.NotifyDay notifyDay) {
        this.notifyDay = notifyDay;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
