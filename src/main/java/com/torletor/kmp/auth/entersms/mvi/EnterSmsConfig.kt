/*
 * Holds, as one immutable value, the entered phone, the starting countdown in seconds, the API
 * version, two consent flags and the analytics source.
 */
package com.torletor.kmp.auth.entersms.mvi

import com.torletor.kmp.auth.analytics.EnterSmsAnalyticSource
import com.torletor.kmp.auth.common.SmsApiVersion

data class EnterSmsConfig(
    val enteredPhone: String,
    val initialTimeoutSeconds: Long,
    val smsApiVersion: SmsApiVersion,
    val advertisingMailingSelected: Boolean,
    val permissionAdvCommunications: Boolean,
    val analyticSource: EnterSmsAnalyticSource,
)
