package com.torletor.platform.lentapay.feedback

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The fragment reads this from its arguments bundle under the key "ARGUMENTS".
 */
@Parcelize
data class LentaPayFeedbackArgumentsParcelable(
    val indexOfSelectedRating: Int
) : Parcelable
