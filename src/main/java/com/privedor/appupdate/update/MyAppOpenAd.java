/*
 * A single static flag shared across the whole process.
 */
package com.privedor.appupdate.update;

/**
 * Whether a full-screen ad of the older screens is on screen.
 */
public class MyAppOpenAd {
    public static boolean isAlreadyShowingAd = false;
}
