/*
 * Parcelable form of the selected rating index, stored in fragment arguments.
 */
package com.torletor.platform.lentapay.feedback

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LentaPayFeedbackArgumentsParcelable(
    val indexOfSelectedRating: Int
) : Parcelable
