/*
 * Builds a camera callback that passes each new CameraTarget to onCameraTargetChanged, together
 * with the sink and the state captured when the callback was made.
 */
package com.torletor.platform.receivemethod.map.ui

import com.torletor.platform.receivemethod.entity.CameraTarget
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapViewState

fun cameraTargetListener(
    state: SelectOnMapViewState,
    effect: (SelectOnMapEffect) -> Unit
): (CameraTarget) -> Unit = { target ->
    onCameraTargetChanged(effect, state, target)
}
