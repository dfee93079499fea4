/*
 * Three required text fields, held as promoText by UpdateApplicationData.
 */
package com.torletor.platform.entity.toggles

data class UpdateApplicationPromoText(
    val title: String,
    val description: String,
    val explanation: String
)
