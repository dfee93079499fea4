/*
 * Holds the Android feature resolver, exposed as the BrandFeatureResolver a BrandPort receives
 * through bind.
 */
package com.torletor.kmp.brand.api.platform

import ru.talrolor.runtime.brand.AndroidBrandFeatureResolver

/** Возможности платформы для brand-порта. */
class BrandCapabilities(featureResolver: AndroidBrandFeatureResolver) {
    val featureResolver: BrandFeatureResolver = featureResolver
}
