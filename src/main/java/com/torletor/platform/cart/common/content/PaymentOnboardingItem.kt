/*
 * Immutable data for one payment onboarding entry, pairing a drawable resource id with a title and
 * subtitle.
 */
package com.torletor.platform.cart.common.content

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable

@Immutable
internal data class PaymentOnboardingItem(
    @DrawableRes val iconRes: Int,
    val title: String,
    val subTitle: String,
)
