/*
 * Lists the ad size variants: three small, two medium and one large.
 */
package com.privedor.appupdate.update.ads.enums

enum class EnumAdType {
    Small,
    Small2,
    Small3,
    Medium,
    Medium2,
    Large
}
