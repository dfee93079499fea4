/*
 * Flow collector that forwards to its downstream collector only those public effects wrapping a
 * lifecycle-changed input, silently dropping all others.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceEffect
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect
import kotlinx.coroutines.flow.FlowCollector

internal class LifecycleChangedCollector(private val downstream: FlowCollector<MyChoiceStoreEffect.Public>) :
    FlowCollector<MyChoiceStoreEffect.Public> {

    /**
     * Each emission suspends on the downstream emit, so a slow downstream also slows the upstream.
     */
    override suspend fun emit(value: MyChoiceStoreEffect.Public) {
        val validator = value.effect is MyChoiceEffect.Input.LifecycleChanged
        if (validator) {
            downstream.emit(value)
        }
    }
}
