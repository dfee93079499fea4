/*
 * Converts between the platform RateSource enum and the shared StartRateEntrySource enum, mapping
 * each constant to the one with the same name in each direction. Both when expressions are
 * exhaustive and have no else branch, so adding a constant to either enum breaks compilation until
 * the matching mapper is updated.
 */
package com.torletor.platform.rate.startrateorder.intent

import com.torletor.kmp.rate.startrate.mvi.StartRateEntrySource
import com.torletor.platform.rate.analytics.RateSource

/** [RateSource] → KMP [StartRateEntrySource]. */
internal fun RateSource.toKmp(): StartRateEntrySource = when (this) {
    // Each pair must mirror the reverse mapping below, so that converting there and back returns
    // the starting value.
    RateSource.MAIN_PAGE -> StartRateEntrySource.MAIN_PAGE
    RateSource.ORDER_STATUS -> StartRateEntrySource.ORDER_STATUS
    RateSource.ORDER_DETAIL -> StartRateEntrySource.ORDER_DETAIL
    RateSource.ORDER_HISTORY -> StartRateEntrySource.ORDER_HISTORY
    RateSource.ORDER_CONTROL -> StartRateEntrySource.ORDER_CONTROL
    RateSource.DEEPLINK -> StartRateEntrySource.DEEPLINK
    RateSource.GOAL -> StartRateEntrySource.GOAL
    RateSource.EVALUATE_ORDER -> StartRateEntrySource.EVALUATE_ORDER
    RateSource.ORDER_WIDGET -> StartRateEntrySource.ORDER_WIDGET
}

/** KMP [StartRateEntrySource] → [RateSource]. */
internal fun StartRateEntrySource.toRateSource(): RateSource = when (this) {
    // Entry sources from shared code are turned back into the analytics RateSource here.
    StartRateEntrySource.MAIN_PAGE -> RateSource.MAIN_PAGE
    StartRateEntrySource.ORDER_STATUS -> RateSource.ORDER_STATUS
    StartRateEntrySource.ORDER_DETAIL -> RateSource.ORDER_DETAIL
    StartRateEntrySource.ORDER_HISTORY -> RateSource.ORDER_HISTORY
    StartRateEntrySource.ORDER_CONTROL -> RateSource.ORDER_CONTROL
    StartRateEntrySource.DEEPLINK -> RateSource.DEEPLINK
    StartRateEntrySource.GOAL -> RateSource.GOAL
    StartRateEntrySource.EVALUATE_ORDER -> RateSource.EVALUATE_ORDER
    StartRateEntrySource.ORDER_WIDGET -> RateSource.ORDER_WIDGET
}
