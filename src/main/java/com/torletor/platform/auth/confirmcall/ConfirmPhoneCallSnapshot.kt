/*
 * Bundles the screen arguments with experiment flags and the SMS API version, and derives the
 * config for the call confirmation logic.
 */
package com.torletor.platform.auth.confirmcall

import com.torletor.kmp.auth.common.SmsApiVersion
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallConfig
import com.torletor.platform.toggle.values.ExpAuthCall

data class ConfirmPhoneCallSnapshot(
    val arguments: ConfirmPhoneCallArguments,
    val expNon9: Boolean,
    val smsApiVersion: SmsApiVersion,
    val expAuthCall: ExpAuthCall,
) {
    /**
     * The config is built once at construction. expNon9 and expAuthCall don't enter it, and
     * neither do source, the back key or the newbie trigger.
     */
    val config = ConfirmPhoneCallConfig(
        enteredPhone = arguments.enteredPhone,
        confirmationNumber = arguments.confirmationNumber,
        smsApiVersion = smsApiVersion,
        advertisingMailingSelected = arguments.advertisingMailingSelected,
        permissionAdvCommunications = arguments.permissionAdvCommunications
    )
}
