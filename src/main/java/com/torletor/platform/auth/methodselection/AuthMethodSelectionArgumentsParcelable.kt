/*
 * Mirrors the arguments class field for field as a Parcelable, with @Parcelize generating the
 * parcel code, so the values can be stored in a Bundle.
 */
package com.torletor.platform.auth.methodselection

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.entity.availablediscountsinfo.AvailableDiscountsNewbieOfferTrigger

@Parcelize
internal data class AuthMethodSelectionArgumentsParcelable(
    val source: EnterPhoneSource,
    val isNewbieOffer: AvailableDiscountsNewbieOfferTrigger,
    val isStoresTabSelected: Boolean,
    val backNavigationScreenKey: String?,
) : Parcelable
