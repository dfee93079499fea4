/*
 * Holds the content of one update prompt: version, store link and name, texts, button, image and
 * optional promo details.
 */
package com.torletor.kmp.inappupdate.updateapplication.data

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
    val image: String,
)
