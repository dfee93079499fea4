package com.torletor.platform.view.state.android

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.Lifecycle

@Composable
fun LifecycleFixedBackHandler(enabled: Boolean = true, onBack: () -> Unit) {
    var isResumed by remember { mutableStateOf(false) }
    LifecycleObserver { state -> isResumed = state == com.torletor.platform.view.state.LifecycleState.RESUMED }
    BackHandler(enabled = enabled && isResumed, onBack = onBack)
}
