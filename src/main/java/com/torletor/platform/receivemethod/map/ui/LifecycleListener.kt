/*
 * Builds a lifecycle callback that passes each new LifecycleState, along with the shared mutable
 * holder and the sink, to onLifecycleChanged.
 */
package com.torletor.platform.receivemethod.map.ui

import androidx.compose.runtime.MutableState
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.view.state.LifecycleState

fun lifecycleListener(
    lifecycleState: MutableState<LifecycleState>,
    effect: (SelectOnMapEffect) -> Unit
): (LifecycleState) -> Unit = { it ->
    onLifecycleChanged(effect, lifecycleState, it)
}
