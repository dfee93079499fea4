/*
 * Carries the inputs for the SMS step: its source, an optional back-navigation key, the entered
 * phone, a timeout in seconds, two consent flags and a newbie-offer trigger.
 */
package com.torletor.platform.auth.sms

import com.torletor.platform.entity.availablediscountsinfo.AvailableDiscountsNewbieOfferTrigger

data class EnterSmsArguments(
    val source: EnterSmsSource,
    val backNavigationScreenKey: String?,
    val enteredPhone: String,
    val timeoutSeconds: Long,
    val advertisingMailingSelected: Boolean,
    val permissionAdvCommunications: Boolean,
    val isNewbieOffer: AvailableDiscountsNewbieOfferTrigger
) {
    /**
     * The no-argument constructor uses the LOGIN source, a null back key, a zero timeout, false
     * for both flags and the NONE trigger.
     */
    constructor() : this(
        source = EnterSmsSource.LOGIN,
        backNavigationScreenKey = null,
        enteredPhone = "",
        timeoutSeconds = 0L,
        advertisingMailingSelected = false,
        permissionAdvCommunications = false,
        isNewbieOffer = AvailableDiscountsNewbieOfferTrigger.NONE
    )
}
