/*
 * Answers whether a feature is enabled for a given brand id.
 */
package com.torletor.kmp.brand.api.platform

import com.torletor.kmp.brand.api.kmp.BrandFeature

interface BrandFeatureResolver {
    fun resolve(brandId: String, feature: BrandFeature): Boolean
}
