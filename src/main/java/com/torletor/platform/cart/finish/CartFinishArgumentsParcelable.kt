/*
 * A parcelable form of the cart finish arguments. Unlike CartFinishArguments, it requires
 * orderIdForRepeat.
 */
package com.torletor.platform.cart.finish

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CartFinishArgumentsParcelable(
    val promocode: String?,
    val shareCartSource: String?,
    val shareCartId: String?,
    val orderIdForRepeat: String
) : Parcelable
