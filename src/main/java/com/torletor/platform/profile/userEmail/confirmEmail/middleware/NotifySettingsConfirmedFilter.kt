/*
 * Narrows the effect stream to Confirmed effects, passing each one on unchanged and in order and
 * dropping all others.
 */
package com.torletor.platform.profile.userEmail.confirmEmail.middleware

import com.torletor.kmp.profile.confirmemail.mvi.ConfirmEmailEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NotifySettingsConfirmedFilter(
    private val source: Flow<ConfirmEmailEffect>
) : Flow<ConfirmEmailEffect.Confirmed> {

    override suspend fun collect(collector: FlowCollector<ConfirmEmailEffect.Confirmed>) {
        source.collect(Collector(collector))
    }

    private class Collector(
        private val collector: FlowCollector<ConfirmEmailEffect.Confirmed>
    ) : FlowCollector<ConfirmEmailEffect> {

        override suspend fun emit(value: ConfirmEmailEffect) {
            // This type check alone decides what passes; the wrapped collector sees nothing else,
            // and upstream collection continues until the source ends.
            if (value is ConfirmEmailEffect.Confirmed) {
                collector.emit(value)
            }
        }
    }
}
