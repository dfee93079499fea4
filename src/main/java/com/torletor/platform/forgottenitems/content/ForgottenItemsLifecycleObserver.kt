package com.torletor.platform.forgottenitems.content

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.torletor.platform.forgottenitems.ForgottenItemsViewModel
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect
import com.torletor.platform.view.state.LifecycleState

internal class ForgottenItemsLifecycleObserver(
    private val viewModel: ForgottenItemsViewModel
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> LifecycleState.CREATED
            Lifecycle.Event.ON_START -> LifecycleState.STARTED
            Lifecycle.Event.ON_RESUME -> LifecycleState.RESUMED
            Lifecycle.Event.ON_PAUSE -> LifecycleState.PAUSED
            Lifecycle.Event.ON_STOP -> LifecycleState.STOPPED
            Lifecycle.Event.ON_DESTROY -> LifecycleState.DESTROYED
            Lifecycle.Event.ON_ANY -> null
        }?.let { viewModel.effect(ForgottenItemsEffect.LifecycleChanged(it)) }
    }
}
