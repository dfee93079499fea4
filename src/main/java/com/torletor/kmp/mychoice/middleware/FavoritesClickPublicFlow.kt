/*
 * Wraps the collector passed in with a FavoritesClickCollector, so that collecting this flow
 * collects the upstream public effects.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect
import com.torletor.kmp.mychoice.mvi.PublicEffectFlow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the public effects that wrap a favorites click.
internal class FavoritesClickPublicFlow(
    private val upstream: PublicEffectFlow
) : Flow<MyChoiceStoreEffect.Public> {

    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<MyChoiceStoreEffect.Public>) {
        // Filtering happens per value inside the wrapping collector, so nothing is buffered, and
        // each collect call collects upstream again.
        upstream.collect(FavoritesClickCollector(collector))
    }
}
