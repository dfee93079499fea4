/*
 * Groups the phone-call confirmation inputs as one immutable value: phone, confirmation number,
 * SMS API version and two consent flags.
 */
package com.torletor.kmp.auth.confirmphonecall.mvi

import com.torletor.kmp.auth.common.SmsApiVersion

data class ConfirmPhoneCallConfig(
    val enteredPhone: String,
    val confirmationNumber: String,
    val smsApiVersion: SmsApiVersion,
    val advertisingMailingSelected: Boolean,
    val permissionAdvCommunications: Boolean,
)
