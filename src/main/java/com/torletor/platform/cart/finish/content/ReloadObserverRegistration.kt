/*
 * Effect body that creates a reload counting observer, attaches it to the owner's lifecycle, and
 * returns the disposable that removes that same observer.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.lifecycle.LifecycleOwner

internal class ReloadObserverRegistration(
    private val owner: LifecycleOwner,
    private val state: MutableIntState,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override operator fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = ReloadCountObserver(state)
        // If the owner is already started, adding the observer replays ON_START to it at once.
        owner.lifecycle.addObserver(observer)
        return ReloadObserverDisposable(owner, observer)
    }
}
