/*
 * Publishes which presenter owns order rating; with null, EvaluateMiddleware falls back to its
 * isEnabled check.
 */
package com.torletor.platform.rate.api.mvi

import kotlinx.coroutines.flow.Flow

interface EvaluateOrderHostResolver {

    val screenOwner: Flow<EvaluateOrderPresenter?>
}
