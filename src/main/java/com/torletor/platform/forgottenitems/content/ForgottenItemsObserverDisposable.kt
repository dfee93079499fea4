/*
 * Acts as a Compose disposal handle that, when its effect leaves composition, unregisters the
 * given observer from the process-wide lifecycle of ProcessLifecycleOwner.
 */
package com.torletor.platform.forgottenitems.content

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner

private class ForgottenItemsObserverDisposable(
    private val observer: LifecycleObserver,
) : DisposableEffectResult {
    override fun dispose() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(observer)
    }
}
