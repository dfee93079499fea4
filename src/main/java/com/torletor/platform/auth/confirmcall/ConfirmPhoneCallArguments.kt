/*
 * Inputs for the call confirmation screen: the entered phone, the confirmation number, where the
 * flow started, the back target key, consent choices and the newbie offer trigger.
 */
package com.torletor.platform.auth.confirmcall

import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.entity.availablediscountsinfo.AvailableDiscountsNewbieOfferTrigger

data class ConfirmPhoneCallArguments(
    val source: EnterPhoneSource,
    val backNavigationScreenKey: String?,
    val enteredPhone: String,
    val confirmationNumber: String,
    val advertisingMailingSelected: Boolean,
    val permissionAdvCommunications: Boolean,
    val isNewbieOffer: AvailableDiscountsNewbieOfferTrigger,
)
