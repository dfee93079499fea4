/*
 * Compose effect cleanup that unregisters a lifecycle observer from its owner when the effect
 * leaves composition or its keys change.
 */
package com.torletor.uikit.components.banners

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleObserver
) : DisposableEffectResult {

    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
