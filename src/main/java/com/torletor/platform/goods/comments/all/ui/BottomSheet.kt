/*
 * Shows a modal bottom sheet that lists comment sort types as radio-button cells, and keeps the
 * sheet's visibility and the view state in step in both directions. One effect drives the sheet
 * from the state's isShow flag. The other reports the sheet's settled value back as a
 * BottomSheet.State intent, so a swipe-dismiss also updates the state. Picking an unselected sort
 * type sends its backName, while the close button only hides the sheet and lets the resulting
 * Hidden value flow back as an intent.
 */
package com.torletor.platform.goods.comments.all.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.torletor.platform.goods.comments.all.intent.CommentsAllIntent
import com.torletor.platform.goods.comments.all.viewstate.BottomSheetViewState
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun CommentsBottomSheetContent(
        state: BottomSheetViewState,
        onIntent: (CommentsAllIntent) -> Unit,
        scope: CoroutineScope,
        sheetState: ModalBottomSheetState,
) {
    // hide() suspends, so it runs in the caller's scope, and the trailing Unit makes the lambda
    // return Unit instead of the launched Job.
    val onCloseClick = {
        scope.launch { sheetState.hide() }
        Unit
    }
    ModalBottomSheetValueLaunchedEffect(sheetState = sheetState, onIntent = onIntent)
    BottomSheetUiKit(
            sheetState = sheetState,
            data = BottomSheetData(
                    title = state.body.title,
                    content = {
                        val body = state.body
                        body.sortTypes.forEach { sortType ->
                            Cells.Cell(
                                    parameters = CellBodyParameters(
                                            bodyStart = CellBodyStart.Empty,
                                            bodyCenter = CellBodyCenter.Title(
                                                    title = sortType.frontName
                                            ),
                                            bodyEnd = CellBodyEnd.RadioButton(
                                                    onSelect = {
                                                        if (sortType.isSelected.not()) {
                                                            // Tapping the sort type that is already selected
                                                            // sends no intent, so the same sort is not requested
                                                            // again.
                                                            onIntent(CommentsAllIntent.NewSortTypeSelect(sortType.backName))
                                                        }
                                                    },
                                                    enabled = true,
                                                    selected = sortType.isSelected,
                                            ),
                                            true,
                                    ),
                            )
                        }
                    },
            ),
            onCloseClick = { onCloseClick() },
            content = {},
    )
    BottomSheetViewStateLaunchedEffect(state = state, sheetState = sheetState)
}

@Composable
fun BottomSheetViewStateLaunchedEffect(
        state: BottomSheetViewState,
        sheetState: ModalBottomSheetState,
) {
    // Keyed on isShow, so the effect restarts only when the flag flips; for example, true to false
    // calls hide() once, not on every recomposition.
    LaunchedEffect(key1 = state.isShow) {
        if (state.isShow) sheetState.show() else sheetState.hide()
    }
}

@Composable
fun ModalBottomSheetValueLaunchedEffect(sheetState: ModalBottomSheetState, onIntent: (CommentsAllIntent) -> Unit) {
    // Keyed on currentValue, so each time the sheet settles in a new value the state is told once.
    LaunchedEffect(key1 = sheetState.currentValue) {
        when (sheetState.currentValue) {
            ModalBottomSheetValue.Hidden -> onIntent(CommentsAllIntent.BottomSheet.State(isShow = false))
            ModalBottomSheetValue.Expanded -> onIntent(CommentsAllIntent.BottomSheet.State(isShow = true))
            // HalfExpanded sends nothing, so the state keeps its previous isShow.
            ModalBottomSheetValue.HalfExpanded -> Unit
        }
    }
}
