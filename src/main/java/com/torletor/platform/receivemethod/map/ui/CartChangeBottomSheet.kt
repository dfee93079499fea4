/*
 * Builds the body of the cart-change bottom sheet: a title with a close action, a description, a
 * switch row, and confirm and cancel buttons, all read from ChangeCartBottomSheetViewState. The
 * composable keeps no state of its own. Every user action becomes SelectOnMapEffect values sent
 * through effect, so what it shows changes only when a new state is passed in.
 */
package com.torletor.platform.receivemethod.map.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.receivemethod.map.ChangeCartBottomSheetViewState
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.utils.getNameByType
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BodyCenter
import com.torletor.uikit.components.BodyEnd
import com.torletor.uikit.components.BodyStart
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellButtonBodyParameters
import com.torletor.uikit.components.CellButtons
import com.torletor.uikit.components.TitleRow
import com.torletor.uikit.components.Texts

@Suppress("LongMethod")
@Composable
internal fun CartChangeContent(
    effect: (SelectOnMapEffect) -> Unit,
    state: ChangeCartBottomSheetViewState
) {
    // Horizontal spacing comes from LocalAppDimens, while the vertical paddings of 12.dp below are
    // fixed.
    val padding = LocalAppDimens.current
    Spacer(modifier = Modifier.height(padding.largeSpacing))
    TitleRow(
        title = stringResource(id = R.string.lp_core_receive_method_bottom_sheet_cart_change_title),
        verticalAlignment = Alignment.Top,
        onClose = remember(state, effect) {
            {
                // Closing sends every cancel effect in list order, and an empty list makes closing
                // do nothing. The callback is remembered with state as a key, so it always uses
                // the current list.
                state.cancelEffects.forEach { effectFromState ->
                    effect(effectFromState)
                }
            }
        }
    )
    Texts.BodyMedium(
        text = stringResource(
            id = R.string
                .lp_core_receive_method_bottom_sheet_cart_change_description
        ),
        modifier = Modifier
            .padding(horizontal = padding.largeSpacing, vertical = 12.dp)
    )
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.padding(
            horizontal = padding.largeSpacing,
            vertical = 12.dp
        )
    ) {
        // The switch shows only state.checked, and toggling it sends SwitchChanged instead of
        // flipping locally. Its callback is keyed on effect alone because the new value arrives as
        // the callback's argument.
        CellButtons.CellButton(
            parameters = CellButtonBodyParameters(
                bodyEnd = BodyEnd.Switch(
                    checked = state.checked,
                    onCheck = remember(effect) {
                        { checked: Boolean ->
                            effect(SelectOnMapEffect.BottomSheet.CartChange.SwitchChanged(checked))
                        }
                    }
                ),
                bodyCenter = BodyCenter.Title(
                    title = stringResource(
                        id = R.string
                            .lp_core_receive_method_bottom_sheet_cart_change_switch_description
                    )
                ),
                bodyStart = BodyStart.Empty,
                enabled = true
            )
        )
    }
    Spacer(modifier = Modifier.height(padding.largeSpacing))
    // The confirm label fills the string's argument with the name getNameByType gives for
    // marketType, zoneType and buttonText. isLoadingData puts the button into its loading form.
    Buttons.PrimaryButton(
        text = stringResource(
            id = R.string
                .lp_core_receive_method_bottom_sheet_cart_change_confirm_button,
            getNameByType(
                marketType = state.marketType,
                zoneType = state.zoneType,
                customName = state.buttonText
            )
        ),
        modifier = Modifier.padding(horizontal = padding.largeSpacing),
        isLoading = state.isLoadingData,
        onClick = remember(state, effect) {
            {
                // The confirm click sends three things in order: the current switch value, even
                // without a toggle, then LoadingData(true), then each afterEffect entry in list
                // order. For example, checked true with two after effects yields four effects.
                effect(
                    SelectOnMapEffect.BottomSheet.CartChange
                        .SwitchChanged(state.checked)
                )
                effect(SelectOnMapEffect.BottomSheet.LoadingData(true))
                state.afterEffect.forEach { it ->
                    effect(it)
                }
            }
        },
    )
    Spacer(modifier = Modifier.height(padding.mediumSpacing))
    Buttons.SecondaryButton(
        text = stringResource(
            id = R.string
                .lp_core_receive_method_bottom_sheet_cart_change_cancel_button
        ),
        modifier = Modifier.padding(horizontal = padding.largeSpacing),
        onClick = remember(state, effect) {
            {
                // The cancel button sends the same effects as the close action in the title.
                state.cancelEffects.forEach { effectFromState ->
                    effect(effectFromState)
                }
            }
        }
    )
    Spacer(modifier = Modifier.height(padding.largeSpacing))
}
