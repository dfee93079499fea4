/*
 * Turns bottom sheet state changes into callbacks and sheet commands. One effect reports
 * visibility each time the sheet's current value changes after the first composition. The other
 * effect, keyed on a BottomSheetVisibilityState, shows or hides the sheet when a different state
 * arrives.
 */
package com.torletor.uikit.components

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * Эффект на изменение [ModalBottomSheetValue]; первое значение пропускается
 *
 * @param currentValue текущее состояние шторки
 * @param onVisibilityStateChanged действие на изменение состояния видимости шторки
 */
@Composable
fun BottomSheetCurrentValueChangedLaunchedEffect(
    currentValue: ModalBottomSheetValue,
    onVisibilityStateChanged: (Boolean) -> Unit
) {
    // Remembered flag that skips the value seen at first composition, so only later changes reach
    // the callback.
    val isInitial = remember { mutableStateOf(true) }
    LaunchedEffect(currentValue) {
        if (isInitial.value) {
            isInitial.value = false
        } else {
            // Any value other than Hidden, such as Expanded or HalfExpanded, is reported as
            // visible.
            onVisibilityStateChanged.invoke(currentValue != ModalBottomSheetValue.Hidden)
        }
    }
}

/**
 * Эффект на изменение [BottomSheetVisibilityState]
 */
@Composable
fun ShowBottomSheetLaunchedEffect(
    bottomSheetVisibilityState: BottomSheetVisibilityState?,
    bottomSheetState: ModalBottomSheetState
) {
    // A null state launches no effect.
    bottomSheetVisibilityState?.run {
        LaunchedEffect(
            key1 = this
        ) {
            // A counter of 0, the default, matches neither branch and leaves the sheet as it is.
            if (shouldShow()) {
                bottomSheetState.show()
            } else if (counter < 0) {
                bottomSheetState.hide()
            }
        }
    }
}
