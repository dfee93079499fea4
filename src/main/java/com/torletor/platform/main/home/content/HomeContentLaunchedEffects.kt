/*
 * Keeps two modal bottom sheets in step with home view state in both directions. The view-state
 * flags drive the show and hide animations. When a sheet settles at Hidden, for any reason, that
 * is reported back through the effect callback so the state is cleared and the tab bar returns.
 * Each function runs two LaunchedEffects: one keyed on the sheet's settled value and one on its
 * visibility flag. The popup variant also sends analytics for shown and closed messages.
 */
package com.torletor.platform.main.home.content

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.torletor.platform.main.android.viewstate.PopupBottomSheetViewState
import com.torletor.platform.main.home.HomeViewState
import com.torletor.platform.main.home.mvi.effects.AnalyticsEffect
import com.torletor.platform.main.home.mvi.effects.BottomSheetEffect
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.effects.PopupEffect
import com.torletor.platform.main.home.mvi.effects.TabBarEffect

@Composable
fun BottomSheetLaunchedEffects(
    bottomSheetState: ModalBottomSheetState,
    bottomSheetViewState: HomeViewState.BottomSheetViewState,
    effect: (homeEffect: HomeEffect) -> Unit,
) {
    // This also runs on first composition, so a sheet that starts Hidden emits Hide and ShowTabBar
    // at once.
    LaunchedEffect(key1 = bottomSheetState.currentValue) {
        if (bottomSheetState.currentValue == ModalBottomSheetValue.Hidden) {
            effect(BottomSheetEffect.Hide)
            effect(TabBarEffect.ShowTabBar)
        }
    }
    LaunchedEffect(key1 = bottomSheetViewState.isShow()) {
        if (bottomSheetViewState.isShow()) {
            // show() and hide() suspend until their animation ends, and a key change cancels them.
            // The guards skip animating a sheet that is already at its target.
            if (bottomSheetState.currentValue != ModalBottomSheetValue.Expanded) {
                bottomSheetState.show()
            }
        } else {
            if (bottomSheetState.currentValue != ModalBottomSheetValue.Hidden) {
                bottomSheetState.hide()
            }
        }
    }
}

@Composable
fun PopupBottomSheetLaunchedEffects(
    popupSheetState: ModalBottomSheetState,
    popupViewState: PopupBottomSheetViewState,
    popupIsClosedByButton: MutableState<Boolean>,
    effect: (homeEffect: HomeEffect) -> Unit,
) {
    // This is set only when this code opens the popup, so the Hidden value at first composition
    // sends no close analytics and no Dismiss.
    val wasPopupShown = remember { mutableStateOf(false) }
    LaunchedEffect(key1 = popupSheetState.currentValue) {
        if (popupSheetState.currentValue == ModalBottomSheetValue.Hidden && wasPopupShown.value) {
            // A button close skips MessageClosed. Both flags are reset afterwards, ready for the
            // next popup.
            if (!popupIsClosedByButton.value) {
                effect(
                    AnalyticsEffect.Popup.MessageClosed(
                        id = popupViewState.id.toString(),
                        name = popupViewState.name,
                        type = popupViewState.size.name.lowercase()
                    )
                )
            }
            effect(PopupEffect.Dismiss)
            effect(TabBarEffect.ShowTabBar)
            popupIsClosedByButton.value = false
            wasPopupShown.value = false
        }
    }
    LaunchedEffect(key1 = popupViewState.isVisible) {
        if (popupViewState.isVisible) {
            effect(TabBarEffect.HideTabBar)
            // For an already Expanded sheet, neither MessageShown nor wasPopupShown is set.
            if (popupSheetState.currentValue != ModalBottomSheetValue.Expanded) {
                wasPopupShown.value = true
                effect(
                    AnalyticsEffect.Popup.MessageShown(
                        id = popupViewState.id.toString(),
                        name = popupViewState.name,
                        type = popupViewState.size.name.lowercase()
                    ))
                popupSheetState.show()
            }
        } else {
            if (popupSheetState.currentValue != ModalBottomSheetValue.Hidden) {
                // Once this hide settles at Hidden, the effect keyed on currentValue above sends
                // Dismiss and ShowTabBar.
                popupSheetState.hide()
            }
        }
    }
}
