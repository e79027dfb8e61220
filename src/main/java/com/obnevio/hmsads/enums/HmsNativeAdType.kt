/*
 * The three native ad sizes a caller can pick from.
 */
package com.obnevio.hmsads.enums

/**
 * Selects both the shimmer placeholder and the native ad layout used.
 */
enum class HmsNativeAdType {
    Small,
    Medium,
    Large
}
