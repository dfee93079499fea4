/*
 * Narrows the effect stream to navigation effects, passing each one on unchanged and in order
 * while dropping every other effect type.
 */
package com.torletor.platform.profile.userEmail.confirmEmail.middleware

import com.torletor.kmp.profile.confirmemail.mvi.ConfirmEmailEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NavigateEffectFilter(
    private val source: Flow<ConfirmEmailEffect>
) : Flow<ConfirmEmailEffect.Navigation> {

    override suspend fun collect(collector: FlowCollector<ConfirmEmailEffect.Navigation>) {
        source.collect(Collector(collector))
    }

    private class Collector(
        private val collector: FlowCollector<ConfirmEmailEffect.Navigation>
    ) : FlowCollector<ConfirmEmailEffect> {

        /**
         * Non-navigation effects are dropped silently; upstream is not cancelled, so collection
         * runs until the source ends.
         */
        override suspend fun emit(value: ConfirmEmailEffect) {
            if (value is ConfirmEmailEffect.Navigation) {
                collector.emit(value)
            }
        }
    }
}
