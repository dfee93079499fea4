/*
 * Detaches the reload observer from its lifecycle when the effect is disposed, so later ON_START
 * events stop incrementing the trigger.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

internal class ReloadObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: ReloadCountObserver,
) : DisposableEffectResult {

    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
