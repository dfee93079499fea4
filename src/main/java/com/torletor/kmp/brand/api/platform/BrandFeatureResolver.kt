package com.torletor.kmp.brand.api.platform

import com.torletor.kmp.brand.api.kmp.BrandFeature

/** Разрешение флага относительно профиля brandId. */
fun interface BrandFeatureResolver {
    /**
     * A fun interface, so a lambda fits. The brand is passed in, not taken from the current one.
     */
    fun resolve(brandId: String, feature: BrandFeature): Boolean
}
