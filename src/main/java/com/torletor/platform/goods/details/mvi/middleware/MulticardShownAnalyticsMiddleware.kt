/*
 * Reports a multicard-shown analytics event built from the details state. Actions are filtered
 * down to the shown-analytics effect, and each such effect reads one state value and sends its
 * goods id, attribute list, multicard id and a fixed source. The returned flow never emits values.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.analytics.MulticardSource
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class MulticardShownAnalyticsMiddleware(
    private val goodsAnalytics: GoodsAnalytics
) : (Flow<Any>, Flow<GoodsDetailsState>) -> Flow<Unit> {

    /**
     * flatMapLatest cancels a report still waiting for state when a newer effect arrives.
     */
    override fun invoke(actions: Flow<Any>, states: Flow<GoodsDetailsState>): Flow<Unit> =
        actions
            .filterIsInstance<GoodsDetailsEffect.MulticardEffects.MulticardShownAnalytics>()
            .flatMapLatest {
                // Reports the current multicard once; the flow itself emits nothing
                flow<Unit> {
                    // first() waits for one state emission, then stops collecting.
                    states.first()
                        .run {
                            // Attributes Color with values Red and Blue, then Size with M, give
                            // ["Color":"Red", "Blue", "Size":"M"]; no attributes give [].
                            goodsAnalytics.multicardShown(
                                goodsId = multicardLastLoadedGoodsId,
                                listOfProperties = multicardBottomSheet.attributes.joinToString(
                                    separator = ", ",
                                    prefix = "[",
                                    postfix = "]",
                                    transform = { "\"${it.name}\":${it.propertyValues.joinToString { "\"${it.name}\"" }}" }
                                ),
                                multicardId = multicardBottomSheet.id.toString(),
                                source = MulticardSource.ALL_ATTRIBUTE
                            )
                        }
                }
            }
}
