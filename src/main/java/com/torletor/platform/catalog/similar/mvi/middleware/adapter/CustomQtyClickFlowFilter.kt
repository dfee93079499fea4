/*
 * Narrows the effect flow to custom-quantity click effects only, dropping every other emitted
 * value, for the custom-quantity middleware adapter.
 */
package com.torletor.platform.catalog.similar.mvi.middleware.adapter

import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

public object CustomQtyClickFlowFilter : (Flow<Any>) -> Flow<GoodsSimilarEffect.Items.CustomQtyClick> by {
    it.filterIsInstance<GoodsSimilarEffect.Items.CustomQtyClick>()
}
