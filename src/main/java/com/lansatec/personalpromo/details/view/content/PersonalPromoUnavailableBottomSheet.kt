/*
 * Renders a modal bottom sheet for a personal promo in the unavailable state.
 * PersonalPromoUnavailableBottomSheet wraps an optional UnavailableBottomSheetViewState into
 * BottomSheetData for BottomSheetUiKit: the sheet title comes from the state, and the body is
 * delegated to Content. Content shows the state's description and one primary button. Clicking
 * that button sends NavigationEffect.ToChangeMission with the state's type through processAction.
 * The close action hides the sheet by launching a coroutine in the composition's scope.
 */
package com.lansatec.personalpromo.details.view.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lansatec.personalpromo.details.PersonalPromoDetailsViewState
import com.lansatec.personalpromo.details.mvi.effects.NavigationEffect
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts
import kotlinx.coroutines.launch

@Composable
fun Content(
    state: PersonalPromoDetailsViewState.UnavailableBottomSheetViewState,
    processAction: (PersonalPromoDetailsEffect) -> Unit
) {
    val dimens = LocalAppDimens.current
    val colors = LocalAppColors.current

    // Inside with(state), description, buttonText and type resolve to the view state's properties.
    with(state) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = dimens.largeSpacing)
                .padding(top = dimens.largeSpacing),
            contentAlignment = Alignment.TopStart
        ) {
            // The background is applied to the Column inside the padded Box, so the outer padding
            // area is not painted with backgroundPrimary.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(color = colors.backgroundPrimary),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Texts.BodyMedium(
                    modifier = Modifier
                        .padding(bottom = dimens.mediumSpacing)
                        .fillMaxWidth(),
                    text = description
                )

                // The click does not hide the sheet here; it only hands the navigation effect to
                // processAction, and whoever handles it decides what happens to the sheet.
                Buttons.PrimaryButton(
                    text = buttonText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = dimens.largeSpacing, bottom = dimens.mediumSpacing),
                    onClick = { processAction(NavigationEffect.ToChangeMission(type)) }
                )
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PersonalPromoUnavailableBottomSheet(
    bottomSheetState: ModalBottomSheetState,
    stateModal: PersonalPromoDetailsViewState.UnavailableBottomSheetViewState?,
    processAction: (PersonalPromoDetailsEffect) -> Unit
) {
    // This scope is bound to the composition, so a pending hide is cancelled if the sheet leaves
    // composition.
    val scope = rememberCoroutineScope()
    // Keyed on scope and sheet state, so the same lambda survives recompositions. hide() is a
    // suspend call, so it is launched rather than called directly, and the trailing Unit makes the
    // lambda return Unit instead of the launched Job.
    val hideBottomSheet = remember(scope, bottomSheetState) {
        {
            scope.launch { bottomSheetState.hide() }
            Unit
        }
    }
    // With a null stateModal the sheet still builds, with an empty title and a content slot that
    // draws nothing.
    val unavailableCart =
        BottomSheetData(
            title = stateModal?.title ?: "",
            content = {
                stateModal?.let { Content(it, processAction) }
            }
        )

    BottomSheetUiKit(
        sheetState = bottomSheetState,
        data = unavailableCart,
        onCloseClick = { hideBottomSheet() }
    ) {}
}
