/*
 * Holds the screen's internal state; openRateAppAfterDestroy is stored here but is not part of the
 * public state.
 */
package com.torletor.kmp.rate.success.mvi

import com.torletor.kmp.rate.startrate.mvi.StartRateEntrySource

data class RateSuccessState(
    val messageType: RateSuccessMessageType,
    val openRateAppAfterDestroy: Boolean,
    val source: StartRateEntrySource,
    val velroVioEnabled: Boolean,
)
