/*
 * Holds the inputs for the method-selection screen and is handed to the component factory; the
 * back-navigation key may be null.
 */
package com.torletor.platform.auth.methodselection

import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.entity.availablediscountsinfo.AvailableDiscountsNewbieOfferTrigger

data class AuthMethodSelectionArguments(
    val source: EnterPhoneSource,
    val isNewbieOffer: AvailableDiscountsNewbieOfferTrigger,
    val isStoresTabSelected: Boolean,
    val backNavigationScreenKey: String?,
)
