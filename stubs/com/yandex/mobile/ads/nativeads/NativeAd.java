/* Stand-in for a Yandex Mobile Ads native ad (see AdRequestError): none is ever delivered. */
package com.yandex.mobile.ads.nativeads;

public interface NativeAd {
}
