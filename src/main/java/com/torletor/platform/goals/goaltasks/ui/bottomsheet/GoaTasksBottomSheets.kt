/*
 * Shows the goal-task bottom sheets: a primary modal sheet and an optional overlay sheet, both
 * driven by BottomSheetViewState. Each host keeps its own ModalBottomSheetState and passes it to
 * SyncBottomSheetVisibility, which opens or closes the sheet to match isShow. BottomSheetContent
 * picks the body composable from the state's body type and forwards user actions as
 * GoalTasksIntent through onIntent. The hosts report sheet changes through callbacks: the primary
 * reports visibility, and the overlay reports being dismissed.
 */
package com.torletor.platform.goals.goaltasks.ui.bottomsheet

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import com.torletor.platform.goals.goaltasks.intent.GoalTasksIntent
import com.torletor.platform.goals.goaltasks.viewstate.BottomSheetViewState
import com.torletor.platform.view.state.LifecycleState
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Renders the active bottom-sheet body based on the current [BottomSheetViewState].
 *
 * Each body type maps to a dedicated composable; only one is active at a time.
 */
@Composable
fun BottomSheetContent(
    state: BottomSheetViewState,
    onIntent: (GoalTasksIntent) -> Unit,
) {
    // PetClarify is the only body rendered without onIntent, so that sheet cannot send intents
    // through this path.
    when (val b = state.body) {
        is BottomSheetViewState.Body.Car ->
            CarBottomSheet(b, onIntent)

        is BottomSheetViewState.Body.Children ->
            ChildrenBottomSheet(b, onIntent)

        is BottomSheetViewState.Body.Gender ->
            GenderBottomSheet(b, onIntent)

        is BottomSheetViewState.Body.Pet ->
            PetsBottomSheet(b, onIntent)

        is BottomSheetViewState.Body.PetClarify ->
            PetsClarifyBottomSheet(b)

        is BottomSheetViewState.Body.Push ->
            PushBottomSheet(b, onIntent)

        is BottomSheetViewState.Body.EmailConfirm ->
            EmailConfirmBottomSheet(b, onIntent)

        is BottomSheetViewState.Body.EmailEnterCode ->
            EmailEnterCodeBottomSheet(b, onIntent)

        is BottomSheetViewState.Body.EmailEdit ->
            EmailEditBottomSheet(b, onIntent)
    }
}

/**
 * Hosts the modal bottom-sheet for the primary [BottomSheetViewState].
 *
 * Synchronizes sheet open/close state with [BottomSheetViewState.isShow]
 * and notifies [onVisibleStateChanged] whenever the sheet transitions visible/hidden.
 */
@Composable
fun GoalBottomSheetHost(
    state: BottomSheetViewState,
    onVisibleStateChanged: (Boolean) -> Unit,
    onBottomSheetHide: () -> Unit,
    onIntent: (GoalTasksIntent) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    // Rejecting HalfExpanded means the sheet only settles in Expanded or Hidden.
    val bottomSheetState: ModalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
    )

    // This restarts on every change of currentValue, so callers also get one false at first
    // composition, while the sheet starts Hidden.
    LaunchedEffect(bottomSheetState.currentValue) {
        onVisibleStateChanged(bottomSheetState.isVisible)
    }

    // Closing by drag or scrim does not change state.isShow, so the next RESUMED check can reopen
    // the sheet until the caller clears isShow.
    SyncBottomSheetVisibility(
        isShow = state.isShow,
        bottomSheetState = bottomSheetState,
        coroutineScope = coroutineScope,
    )

    // A null title becomes an empty string, and dockAboveIme is left at BottomSheetData's default
    // here.
    val sheetData = BottomSheetData(
        title = state.body.title.orEmpty(),
        content = { BottomSheetContent(state = state, onIntent = onIntent) },
        onBottomSheetHide = onBottomSheetHide,
    )

    BottomSheetUiKit(
        sheetState = bottomSheetState,
        data = sheetData,
        onCloseClick = { onBottomSheetHide() },
    ) {}
}

/**
 * The primary host is always composed, but the overlay host is composed only while overlayState is
 * non-null.
 */
@Composable
fun GoalBottomSheets(
    state: BottomSheetViewState,
    overlayState: BottomSheetViewState?,
    onVisibleStateChanged: (Boolean) -> Unit,
    onBottomSheetHide: () -> Unit,
    onOverlayHide: () -> Unit,
    onIntent: (GoalTasksIntent) -> Unit,
) {
    GoalBottomSheetHost(
        state = state,
        onVisibleStateChanged = onVisibleStateChanged,
        onBottomSheetHide = onBottomSheetHide,
        onIntent = onIntent,
    )
    // Going back to null removes the overlay host from composition, which drops its sheet state
    // and its hasBeenShown flag.
    if (overlayState != null) {
        GoalOverlayBottomSheetHost(
            state = overlayState,
            onOverlayHide = onOverlayHide,
            onIntent = onIntent,
        )
    }
}

@Composable
fun GoalOverlayBottomSheetHost(
    state: BottomSheetViewState,
    onOverlayHide: () -> Unit,
    onIntent: (GoalTasksIntent) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val bottomSheetState: ModalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
    )

    // Require the sheet to have been visible before processing Hidden state,
    // so the initial Hidden value does not trigger onOverlayHide().
    var hasBeenShown by remember { mutableStateOf(false) }
    // Example: at first composition isVisible is false and hasBeenShown is false, so nothing is
    // reported. After show() the flag becomes true, and the next false calls onOverlayHide.
    // Because the flag is never reset, each later hide also calls it.
    LaunchedEffect(bottomSheetState.isVisible) {
        if (bottomSheetState.isVisible) {
            hasBeenShown = true
        } else if (hasBeenShown) {
            onOverlayHide()
        }
    }

    SyncBottomSheetVisibility(
        isShow = state.isShow,
        bottomSheetState = bottomSheetState,
        coroutineScope = coroutineScope,
    )

    // Keep the keyboard visible for the email code and email edit steps.
    val body = state.body
    // Only the two email input steps set this flag; every other body type leaves it false.
    val shouldKeepKeyboardVisible =
        body is BottomSheetViewState.Body.EmailEnterCode ||
        body is BottomSheetViewState.Body.EmailEdit

    // Dismissing through the sheet's own hide path and through the close button both call
    // onOverlayHide.
    val sheetData = BottomSheetData(
        title = body.title.orEmpty(),
        content = { BottomSheetContent(state = state, onIntent = onIntent) },
        onBottomSheetHide = onOverlayHide,
        dockAboveIme = shouldKeepKeyboardVisible,
    )

    BottomSheetUiKit(
        sheetState = bottomSheetState,
        data = sheetData,
        onCloseClick = { onOverlayHide() },
    ) {}
}

@Composable
fun SyncBottomSheetVisibility(
    isShow: Boolean,
    bottomSheetState: ModalBottomSheetState,
    coroutineScope: CoroutineScope,
) {
    // Keyed on isShow, so show or hide runs on first composition and again only when the value
    // flips, not on each recomposition.
    LaunchedEffect(isShow) {
        if (isShow) bottomSheetState.show() else bottomSheetState.hide()
    }

    // The lifecycle callback is not a suspend context, so show() is launched in the remembered
    // scope. It restores a shown sheet after a return to RESUMED, when the effect above would not
    // run again because isShow did not change.
    LifecycleObserver { observedState ->
        if (observedState == LifecycleState.RESUMED && isShow) {
            coroutineScope.launch { bottomSheetState.show() }
        }
    }
}
