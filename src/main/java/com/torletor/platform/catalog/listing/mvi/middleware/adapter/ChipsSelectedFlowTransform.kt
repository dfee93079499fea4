/*
 * A stateless function object that wraps an action flow in ChipsSelectedFilterFlow.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import kotlinx.coroutines.flow.Flow

object ChipsSelectedFlowTransform : (Flow<*>) -> Flow<*> {
    override fun invoke(actions: Flow<*>) = ChipsSelectedFilterFlow(actions)
}
