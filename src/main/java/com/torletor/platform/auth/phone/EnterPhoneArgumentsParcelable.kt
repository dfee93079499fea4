/*
 * Holds the same six fields as EnterPhoneArguments in the same order, so the fragment can put them
 * in its argument Bundle.
 */
package com.torletor.platform.auth.phone

import android.os.Parcelable
import com.torletor.platform.entity.availablediscountsinfo.AvailableDiscountsNewbieOfferTrigger
import kotlinx.parcelize.Parcelize

@Parcelize
data class EnterPhoneArgumentsParcelable(
    val source: EnterPhoneSource,
    val isNewbieOffer: AvailableDiscountsNewbieOfferTrigger,
    val isStoresTabSelected: Boolean,
    val backNavigationScreenKey: String?,
    val hideConsentCheckboxes: Boolean,
    val initialAdvertisingMailingSelected: Boolean?
) : Parcelable
