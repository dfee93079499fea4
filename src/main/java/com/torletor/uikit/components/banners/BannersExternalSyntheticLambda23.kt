/*
 * Mirrors resumed status into a Boolean MutableState. ON_RESUME sets it to true, while ON_PAUSE,
 * ON_STOP and ON_DESTROY set it to false.
 */
package com.torletor.uikit.components.banners

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class BannersExternalSyntheticLambda23(val mutableState: MutableState<Boolean>) : LifecycleEventObserver {

    override fun onStateChanged(lifecycleOwner: LifecycleOwner, event: Lifecycle.Event) {
        // For example, a pause followed by ON_START leaves the flag false until the next ON_RESUME
        // arrives.
        mutableState.value = when (event) {
            Lifecycle.Event.ON_RESUME -> true
            Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP, Lifecycle.Event.ON_DESTROY -> false
            // Other events keep the current value.
            else -> mutableState.value
        }
    }
}
