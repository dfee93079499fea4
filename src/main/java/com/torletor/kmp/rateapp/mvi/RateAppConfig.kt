/*
 * Holds the entry source passed to the rate-app screen middleware as its config.
 */
package com.torletor.kmp.rateapp.mvi

import com.torletor.kmp.rateapp.analytics.RateAppEntrySource

data class RateAppConfig(val source: RateAppEntrySource)
