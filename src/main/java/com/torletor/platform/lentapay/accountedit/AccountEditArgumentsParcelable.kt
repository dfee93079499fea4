/*
 * Carries the account id and title through a Bundle as a Parcelable.
 */
package com.torletor.platform.lentapay.accountedit

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class AccountEditArgumentsParcelable(
    val accountId: String,
    val accountTitle: String
) : Parcelable
