/*
 * Watches a lifecycle and, each time it reaches ON_STOP, asks the view model's interactor to send
 * visible-items analytics.
 */
package com.torletor.platform.forgottenitems.content

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.torletor.platform.forgottenitems.ForgottenItemsViewModel
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect

private class VisibleItemsAnalyticsObserver(
    private val model: ForgottenItemsViewModel
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Every other event is ignored, so a screen that is stopped and restarted twice sends the
        // effect twice.
        if (event == Lifecycle.Event.ON_STOP) {
            model.interactor.effect(ForgottenItemsEffect.SendVisibleItemsAnalytics)
        }
    }
}
