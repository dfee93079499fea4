/*
 * Parcelable receipt arguments, with the receipt URL, type and creation date, passed between
 * Android components.
 */
package com.torletor.platform.receipt

import android.os.Parcelable
import com.torletor.platform.cart.entity.ReceiptType
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReceiptArgumentsParcelable(
    val receiptUrl: String,
    val receiptType: ReceiptType,
    val receiptCreateDate: String
) : Parcelable
