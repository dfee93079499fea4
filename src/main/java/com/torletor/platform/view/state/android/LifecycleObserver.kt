package com.torletor.platform.view.state.android

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.torletor.platform.view.state.LifecycleState

@Composable
fun LifecycleObserver(onLifecycleChanged: (LifecycleState) -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val callback = rememberUpdatedState(onLifecycleChanged)
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> LifecycleState.CREATED
                Lifecycle.Event.ON_START -> LifecycleState.STARTED
                Lifecycle.Event.ON_RESUME -> LifecycleState.RESUMED
                Lifecycle.Event.ON_PAUSE -> LifecycleState.PAUSED
                Lifecycle.Event.ON_STOP -> LifecycleState.STOPPED
                Lifecycle.Event.ON_DESTROY -> LifecycleState.DESTROYED
                Lifecycle.Event.ON_ANY -> null
            }?.let { callback.value(it) }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}

@Composable
private fun LifecycleEventObserver(event: Lifecycle.Event, action: () -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val callback = rememberUpdatedState(action)
    DisposableEffect(lifecycleOwner, event) {
        val observer = LifecycleEventObserver { _, current ->
            if (current == event) callback.value()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}

@Composable
fun LifecycleOnCreateObserver(onCreate: () -> Unit) = LifecycleEventObserver(Lifecycle.Event.ON_CREATE, onCreate)

@Composable
fun LifecycleOnStartObserver(onStart: () -> Unit) = LifecycleEventObserver(Lifecycle.Event.ON_START, onStart)

@Composable
fun LifecycleOnResumeObserver(onResume: () -> Unit) = LifecycleEventObserver(Lifecycle.Event.ON_RESUME, onResume)

@Composable
fun LifecycleOnStopObserver(onStop: () -> Unit) = LifecycleEventObserver(Lifecycle.Event.ON_STOP, onStop)
