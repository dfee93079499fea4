/*
 * Shows a modal bottom sheet that lists banner hide reasons as radio-button cells, and reports
 * user actions and sheet visibility through the effect callback. Picking a reason sends
 * HideBanner.Start with that reason and then hides the sheet, while the close button only hides
 * it. ModalBottomSheetValueLaunchedEffect watches the sheet's current value through
 * SkipFirstLaunchEffect and turns the Hidden and Expanded values into BottomSheetState effects.
 */
package com.torletor.platform.cms.constructor.widgets.closable_banner

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.icemobile.lenta.prod.R
import com.torletor.platform.cms.constructor.entity.ClosableBannerHideReasonType
import com.torletor.uikit.bottomsheet.SkipFirstLaunchEffect
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells

import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ChooseHideReasonBottomSheetContent(
    state: ClosableBannerHideReasonBottomSheetViewState,
    sheetState: ModalBottomSheetState,
    effect: (CmsClosableBannerWidgetEffect) -> Unit
) {
    // hide() is a suspend call, so both close paths launch it in this scope, which is tied to the
    // composition.
    val coroutineScope = rememberCoroutineScope()
    // Set up alongside the sheet so that visibility changes are reported as BottomSheetState,
    // including hides started by this composable.
    ModalBottomSheetValueLaunchedEffect(
        sheetState = sheetState,
        effect = effect
    )
    val onCloseClick: () -> Unit = {
        coroutineScope.launch { sheetState.hide() }
    }
    // The chosen reason is reported before the sheet is asked to hide. The trailing Unit keeps the
    // lambda's type as (ClosableBannerHideReasonType) -> Unit.
    val onHideReasonSelect = { reason: ClosableBannerHideReasonType ->
        effect.invoke(CmsClosableBannerWidgetEffect.HideBanner.Start(reason))
        onCloseClick.invoke()
        Unit
    }
    val bottomSheetData = BottomSheetData(
        title = stringResource(R.string.lp_cms_constructor_closable_banner_hide_reason),
        content = {
            state.choices.forEach { hideReason ->
                Cells.Cell(
                    CellBodyParameters(
                        bodyStart = CellBodyStart.Image(painter = painterResource(hideReason.iconId)),
                        bodyCenter = CellBodyCenter.Title(title = hideReason.name),
                        bodyEnd = CellBodyEnd.RadioButton(
                            onSelect = { onHideReasonSelect.invoke(hideReason.type) },
                            enabled = true,
                            selected = hideReason.type == state.choice
                        )
                    ),
                    Modifier.fillMaxWidth(),
                    { onHideReasonSelect.invoke(hideReason.type) },
                    true
                )
            }
        }
    )

    BottomSheetUiKit(
        data = bottomSheetData,
        onCloseClick = { onCloseClick() },
        sheetState = sheetState
    ) {}
}

@Composable
@OptIn(ExperimentalMaterialApi::class)
fun ModalBottomSheetValueLaunchedEffect(
    sheetState: ModalBottomSheetState,
    effect: (CmsClosableBannerWidgetEffect) -> Unit
) {
    // Keyed on currentValue, so the block runs again when the sheet's value changes.
    SkipFirstLaunchEffect(key = sheetState.currentValue) {
        when (sheetState.currentValue) {
            ModalBottomSheetValue.Hidden ->
                effect.invoke(CmsClosableBannerWidgetEffect.BottomSheetState(isShow = false))
            ModalBottomSheetValue.Expanded ->
                effect.invoke(CmsClosableBannerWidgetEffect.BottomSheetState(isShow = true))
            // HalfExpanded sends nothing, so only Hidden and Expanded send BottomSheetState.
            ModalBottomSheetValue.HalfExpanded -> Unit
        }
    }
}
