/*
 * Holds the fixed settings for the phone entry flow: the SMS API version, the analytics source and
 * a new-user offer flag.
 */
package com.torletor.kmp.auth.enterphone.mvi

import com.torletor.kmp.auth.analytics.EnterPhoneAnalyticSource
import com.torletor.kmp.auth.common.SmsApiVersion

data class EnterPhoneConfig(
    val smsApiVersion: SmsApiVersion,
    val analyticSource: EnterPhoneAnalyticSource,
    val newUserOffer: Boolean,
)
