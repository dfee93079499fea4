/*
 * Converts the internal screen state to the public state by copying three fields and leaving out
 * openRateAppAfterDestroy.
 */
package com.torletor.kmp.rate.success.mapper

import com.torletor.kmp.rate.success.mvi.RateSuccessState
import com.torletor.kmp.rate.success.publicstate.RateSuccessPublicState

fun RateSuccessState.toPublicState(): RateSuccessPublicState =
    RateSuccessPublicState(
        messageType = messageType,
        source = source,
        velroVioEnabled = velroVioEnabled,
    )
