/*
 * Parcelable mirror of CheckoutArguments, so the same two values can travel in a fragment
 * arguments Bundle.
 */
package com.torletor.platform.cart.checkout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class CheckoutArgumentsParcelable(
    val initialStep: CheckoutStep?,
    val promocode: String?
) : Parcelable
