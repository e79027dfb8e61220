/* Stand-in for Yandex Mobile Ads impression data (see AdRequestError). */
package com.yandex.mobile.ads.common;

public interface ImpressionData {
}
