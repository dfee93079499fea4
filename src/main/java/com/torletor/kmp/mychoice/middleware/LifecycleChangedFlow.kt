/*
 * Flow that filters its upstream down to lifecycle-changed public effects by collecting it through
 * a LifecycleChangedCollector built around each caller's collector. The upstream is collected anew
 * on every collect call.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LifecycleChangedFlow(private val upstream: Flow<MyChoiceStoreEffect.Public>) :
    Flow<MyChoiceStoreEffect.Public> {

    override suspend fun collect(collector: FlowCollector<MyChoiceStoreEffect.Public>) {
        upstream.collect(LifecycleChangedCollector(collector))
    }
}
