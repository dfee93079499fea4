/*
 * Carries a banner's image string plus its integer width and height.
 */
package com.torletor.platform.entity.cmsfavoritecategories

data class CmsFavoriteCategoriesBanner(
    val image: String,
    val imageWidth: Int,
    val imageHeight: Int,
)
