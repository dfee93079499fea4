/*
 * Groups the three promo texts that UpdateApplicationData may carry.
 */
package com.torletor.kmp.inappupdate.updateapplication.data

data class UpdateApplicationPromoText(
    val title: String,
    val description: String,
    val explanation: String,
)
