/*
 * Immutable update prompt values; only promoText and promoCategoryId may be null, and promo is a
 * plain Boolean.
 */
package com.torletor.platform.entity.toggles

data class UpdateApplicationData(
    val version: String,
    val updateUrl: String,
    val store: String,
    val title: String,
    val text: String,
    val promo: Boolean,
    val promoText: UpdateApplicationPromoText?,
    val promoCategoryId: String?,
    val buttonName: String,
    val image: String
)
