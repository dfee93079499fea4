/*
 * Carries the settings that open the phone-entry screen; the fragment copies them field by field
 * into and out of a parcelable twin.
 */
package com.torletor.platform.auth.phone

import com.torletor.platform.entity.availablediscountsinfo.AvailableDiscountsNewbieOfferTrigger

data class EnterPhoneArguments(
    val source: EnterPhoneSource,
    val isNewbieOffer: AvailableDiscountsNewbieOfferTrigger,
    val isStoresTabSelected: Boolean,
    val backNavigationScreenKey: String?,
    val hideConsentCheckboxes: Boolean,
    val initialAdvertisingMailingSelected: Boolean?
)
