/*
 * Holds two listing-screen brand switches, compared and hashed by the generated data-class
 * members.
 */
package com.torletor.platform.application.type.brand

data class ListingBrandConfig(
    val hasCardOneLoyalty: Boolean,
    val supportsSimilarProductsButton: Boolean,
)
