/*
 * Narrows a stream of action-detail effects down to its chip requests.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware.adapter

import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

object RequestFilter : (Flow<ActionDetailEffect>) -> Flow<ActionDetailEffect.Chips.Request> {
    /**
     * filterIsInstance takes its type from the return type and drops all other effects.
     */
    override fun invoke(flow: Flow<ActionDetailEffect>): Flow<ActionDetailEffect.Chips.Request> =
        flow.filterIsInstance()
}
