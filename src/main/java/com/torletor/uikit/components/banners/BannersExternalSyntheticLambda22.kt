/*
 * Tracks whether a LifecycleOwner is at least RESUMED and writes the answer into a Boolean
 * MutableState. It seeds the state from the current lifecycle state, registers a
 * BannersExternalSyntheticLambda23 observer to keep the state updated, and returns a
 * RememberIsResumedOnDispose built from the same owner and observer.
 */
package com.torletor.uikit.components.banners

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class BannersExternalSyntheticLambda22(
    val lifecycleOwner: LifecycleOwner,
    val mutableState: MutableState<Boolean>
) : Function1<DisposableEffectScope, DisposableEffectResult> {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // RESUMED is the highest Lifecycle.State, so the comparison is true only when the owner is
        // resumed. A STARTED owner, for example, yields false.
        val isResumed = lifecycleOwner.lifecycle.currentState.compareTo(Lifecycle.State.RESUMED) >= 0
        mutableState.value = isResumed
        val observer = BannersExternalSyntheticLambda23(mutableState)
        lifecycleOwner.lifecycle.addObserver(observer)
        return RememberIsResumedOnDispose(lifecycleOwner, observer)
    }
}
