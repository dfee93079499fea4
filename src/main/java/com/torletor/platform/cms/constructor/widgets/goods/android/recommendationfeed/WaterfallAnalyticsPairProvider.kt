/*
 * Builds a pair from the current value of valueState and a fresh copy of goodsMap, reading both
 * again on each call.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.recommendationfeed

import androidx.compose.runtime.State

private class WaterfallAnalyticsPairProvider(
    private val valueState: State<Any?>,
    private val goodsMap: Map<Int, Pair<Float, Float>>
) : Function0<Pair<Any?, Map<Int, Pair<Float, Float>>>> {
    override fun invoke(): Pair<Any?, Map<Int, Pair<Float, Float>>> {
        return valueState.value to goodsMap.toMap()
    }
}
