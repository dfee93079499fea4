/*
 * Wraps content in a Box that records its size and root position and reads raw pointer events for
 * a pinch, rotate or pan made with two or more fingers. Each such event's zoom ratio, rotation and
 * centroid movement are added to the shared controller's totals, and its pointer changes are
 * consumed. Any other event resets the controller to idle values. While the controller reports a
 * zoom in progress for this same content lambda, the Box lays out a blank box of the measured size
 * instead of the content.
 */
package com.torletor.uikit.components.zoomable

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize

/**
 * Makes the [content] zoomable.
 *
 * While a multi-touch transform gesture is in progress, the gesture state is published to the
 * current [LocalZoomableController] and an empty placeholder of the same size is laid out here
 * instead of the [content].
 *
 * @param modifier the [Modifier] to be applied to the layout
 * @param forceDisableZooming set to true to prevent content zoom by gesture
 * @param content a lambda with the current scope to define the content
 */
@Composable
fun ZoomableContent(
    modifier: Modifier,
    forceDisableZooming: Boolean,
    content: @Composable BoxScope.() -> Unit,
) {
    // Remembered MutableState objects let the pointer coroutine, which restarts only when
    // forceDisableZooming changes, read the latest measured values through .value.
    val position: MutableState<Offset> = remember { mutableStateOf(Offset.Zero) }
    val size: MutableState<IntSize> = remember { mutableStateOf(IntSize.Zero) }

    val zoomableController = LocalZoomableController.current

    // Used only to convert the measured pixel size to dp for the placeholder.
    val density = LocalDensity.current

    Box(
        modifier
            .onGloballyPositioned {
                size.value = it.size
                // Top-left corner in root coordinates; the controller's position is taken from it
                // when a transform starts.
                position.value = it.localToRoot(Offset.Zero)
            }
            .pointerInput(forceDisableZooming) {

                // Returning installs no gesture handling; because forceDisableZooming is the key,
                // toggling it restarts this block.
                if (forceDisableZooming) return@pointerInput

                awaitEachGesture {

                    // The loop never exits by itself, so it only stops when the pointer input
                    // coroutine is cancelled.
                    do {
                        fun PointerEvent.calculateZoom(): Float {
                            val currentDistance = calculateCentroidSize(useCurrent = true)
                            val previousDistance = calculateCentroidSize(useCurrent = false)
                            // With a single pointer the centroid size is zero, so the ratio falls
                            // back to 1 rather than dividing by zero; an average distance to the
                            // centroid growing from 100 to 150 px gives 1.5.
                            return if (currentDistance == 0f || previousDistance == 0f) {
                                1f
                            } else {
                                currentDistance / previousDistance
                            }
                        }

                        // In the Main pass children have already seen the event, and whether they
                        // consumed it is not checked here.
                        val event = awaitPointerEvent(PointerEventPass.Main)

                        val zoom = event.calculateZoom()
                        val changes = event.changes
                        val rotation = event.calculateRotation()

                        // Centroid movement since the previous event; the current centroid is
                        // Unspecified when no pointer is pressed, which maps to no movement.
                        val offset: Offset =
                            event.calculateCentroid(useCurrent = true).takeIf {
                                it != Offset.Unspecified
                            }?.let { current ->
                                current - event.calculateCentroid(useCurrent = false)
                            } ?: Offset.Zero

                        // False when the event changes nothing, so two fingers held still reset
                        // the controller.
                        val sideEffectNeeds =
                            !(
                                zoom == 1f &&
                                    offset == Offset.Zero &&
                                    rotation == 0f
                            )

                        // Requires every pointer to be down and at least two of them; lifting one
                        // of two fingers ends the transform on that event.
                        val gestureNeedsTransform = changes.all(PointerInputChange::pressed)
                            .and(sideEffectNeeds)
                            .and(changes.count() > 1)

                        if (gestureNeedsTransform) {
                            // Set only on the first transforming event, from the element's root
                            // position plus that event's centroid movement.
                            if (zoomableController.zoomInProgress.not()) {
                                zoomableController.position = position.value + offset
                            }

                            // Zoom multiplies while rotation and offset add, so the controller
                            // holds totals since the transform began; ratios of 1.2 then 1.5 give
                            // a scale of 1.8.
                            zoomableController.scale *= zoom
                            zoomableController.rotation += rotation
                            zoomableController.offset += offset
                            // Published on every transforming event, so the reference check below
                            // matches this instance's lambda.
                            zoomableController.content = content
                            zoomableController.zoomInProgress = true
                            zoomableController.size = size.value
                            // Consuming marks the changes as used, so later handlers can tell
                            // these fingers drove the transform.
                            changes.forEach { change ->
                                change.consume()
                            }
                        } else {
                            // Every non-transforming event, including the first touch down and any
                            // motionless event, returns all fields to their idle values.
                            zoomableController.zoomInProgress = false
                            zoomableController.scale = 1f
                            zoomableController.rotation = 0f
                            zoomableController.offset = Offset.Zero

                            zoomableController.size = IntSize.Zero
                            zoomableController.position = Offset.Zero
                            zoomableController.content = null
                        }
                    } while (true)

                }

            }
    ) {

        // Reference equality on the lambda picks out the instance being zoomed; other instances
        // sharing the controller keep composing their content.
        if ((zoomableController.zoomInProgress && zoomableController.content == content)) {
            // The placeholder keeps the measured footprint, so surrounding layout does not shift
            // while the content is not composed here.
            Box(
                Modifier.size(
                    DpSize(
                        width = with(density) { size.value.width.toDp() },
                        height = with(density) { size.value.height.toDp() }
                    )
                )
            )
        } else {
            // Reached when idle or when another instance's content is the one being zoomed.
            content()
        }
    }
}
