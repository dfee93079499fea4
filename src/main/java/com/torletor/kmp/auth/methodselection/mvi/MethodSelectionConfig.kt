/*
 * Immutable settings for method selection: an analytics source and two preselected choices, both
 * true by default.
 */
package com.torletor.kmp.auth.methodselection.mvi

import com.torletor.kmp.auth.analytics.EnterPhoneAnalyticSource

public data class MethodSelectionConfig(
    val source: EnterPhoneAnalyticSource,
    val consentSelected: Boolean = true,
    val advertisingMailingSelected: Boolean = true,
)
