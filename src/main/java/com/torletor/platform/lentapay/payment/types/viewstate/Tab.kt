/*
 * Holds one tab's position index, with an optional drawable icon and label text.
 */
package com.torletor.platform.lentapay.payment.types.viewstate

import androidx.annotation.DrawableRes

data class Tab(
    val index: Int,
    @DrawableRes val iconResId: Int? = null,
    val text: String? = null,
)
