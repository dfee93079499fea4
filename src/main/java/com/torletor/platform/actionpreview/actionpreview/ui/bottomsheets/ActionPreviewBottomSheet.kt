/*
 * Shows the action preview's modal sheet, opened expanded, and picks its body from the content
 * type in the view state. When the sheet gets hidden, Addresses and CartChangeMode content request
 * a pages-types refresh and reopen the sheet, while any other content navigates back. The close
 * button returns from Addresses to the pages-types info and otherwise navigates back. Every user
 * action leaves as an ActionPreviewEffect through the given callback.
 */
package com.torletor.platform.actionpreview.actionpreview.ui.bottomsheets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier

import com.torletor.platform.actionpreview.actionpreview.BottomSheetViewState
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import com.torletor.platform.actionpreview.actionpreview.ui.bottomsheets.addresses.AddressesBottomSheet
import com.torletor.platform.actionpreview.actionpreview.ui.bottomsheets.pagetypesinfo.PagesTypesInfoBottomSheet
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit

import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ActionPreviewBottomSheet(
    function: (ActionPreviewEffect) -> Unit,
    state: BottomSheetViewState
) {
    val coroutineScope = rememberCoroutineScope()
    // Starting Expanded keeps isVisible true on first composition. Starting hidden would make the
    // effect below navigate back right away.
    val sheetState: ModalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Expanded
    )

    // Keyed on visibility, so it reruns only when the sheet turns visible or hidden. On the first
    // run the sheet is visible and nothing happens.
    LaunchedEffect(sheetState.isVisible) {
        if (!sheetState.isVisible) {
            // The state read here is the one captured when the effect launched, because the effect
            // is not keyed on state.
            when (state.content) {
                is BottomSheetViewState.BottomSheetContent.Addresses,
                is BottomSheetViewState.BottomSheetContent.CartChangeMode -> {
                    function(ActionPreviewEffect.RefreshPagesTypesInfo)
                    // Launched in the composable's scope rather than the effect's, so the show
                    // animation is not cancelled when the visibility key changes and restarts this
                    // effect.
                    coroutineScope.launch {
                        sheetState.show()
                    }
                }

                else -> {
                    // For PagesTypesInfo content, hiding the sheet leaves the screen.
                    function(ActionPreviewEffect.Navigation.Back)
                }
            }
        }
    }

    BottomSheetUiKit(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        data = BottomSheetData(
            title = state.content.title,
            content = {
                when (val content = state.content) {
                    is BottomSheetViewState.BottomSheetContent.PagesTypesInfo -> {
                        PagesTypesInfoBottomSheet(
                            pagesTypesInfoViewState = content.data,
                            effectHandler = function,
                            bottomSheetViewState = state
                        )
                    }

                    is BottomSheetViewState.BottomSheetContent.Addresses -> {
                        // Address choices are switched off while isLoadingData is true.
                        AddressesBottomSheet(
                            selectable = !state.isLoadingData,
                            state = content.data,
                            onEffect = function
                        )
                    }

                    is BottomSheetViewState.BottomSheetContent.CartChangeMode -> {
                        CartChangeContent(
                            onEffect = function,
                            state = content.data
                        )
                    }
                }
            }
        ),
        isTitleLoading = state.isTitleLoading,
        onCloseClick = {
            when (state.content) {
                is BottomSheetViewState.BottomSheetContent.Addresses -> {
                    // From Addresses, closing goes back to the pages-types info instead of leaving
                    // the screen.
                    function(ActionPreviewEffect.BackToPagesTypesInfo)
                }

                else -> {
                    function(ActionPreviewEffect.Navigation.Back)
                }
            }
        },
        sheetState = sheetState
    ) {
    }
}
