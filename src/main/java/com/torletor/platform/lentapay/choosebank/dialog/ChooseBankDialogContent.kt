package com.torletor.platform.lentapay.choosebank.dialog

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lansatec.core.coroutine.extensions.map
import com.icemobile.lenta.prod.R
import com.torletor.platform.lentapay.choosebank.dialog.mvi.ChooseBankDialogEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.TitleRow
import kotlinx.coroutines.launch

@Composable
internal fun ChooseBankDialogContent(
    model: ChooseBankDialogViewModel,
) {
    val scope = rememberCoroutineScope()
    // The mapped flow is built once and kept across recompositions; without remember, each
    // recomposition would map and collect a new flow in the composition's scope.
    val viewState by remember { model.stateFlow.map(scope, model.stateToViewStateMapper) }.collectAsState()
    // Kept as one lambda instance so the remember(onEffect) keys below do not rebuild their
    // handlers on every recomposition.
    val onEffect = remember { { effect: ChooseBankDialogEffect -> model.interactor.store.effect(effect) } }
    ChooseBankDialogContent(viewState = viewState, onEffect = onEffect)
}

@Composable
internal fun ChooseBankDialogContent(viewState: ChooseBankDialogViewState, onEffect: (ChooseBankDialogEffect) -> Unit) = UIKitTheme(false) {
    val scope = rememberCoroutineScope()
    // Only the top corners are rounded, so the bottom edge stays square.
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    // System back sends the same Back(false) effect as the title's back arrow, but from a
    // coroutine in the composition's scope; it is rebuilt only when scope or onEffect change.
    BackHandler(onBack = remember(scope, onEffect) {
        { scope.launch { onEffect(ChooseBankDialogEffect.Navigation.Back(false)) } }
    })
    Surface(
        modifier = Modifier.clip(shape),
        color = LocalAppColors.current.backgroundPrimary,
    ) {
        Column {
            Spacer(Modifier.height(LocalAppDimens.current.mediumSpacing))
            Image(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                painter = painterResource(R.drawable.lp_core_uikit_ic_bottom_sheet_bar),
                contentDescription = "",
                colorFilter = ColorFilter.tint(LocalAppColors.current.mainDisable),
            )

            Spacer(modifier = Modifier.height(24.dp))
            Column(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
            ) {
                TitleRow(
                    title = viewState.title,
                    verticalAlignment = Alignment.Top,
                    onClose = remember(onEffect) {
                        {
                            onEffect(ChooseBankDialogEffect.Navigation.Back(false))
                        }
                    },
                )
                Content(viewState, onEffect = onEffect)
            }
        }
    }
}

/**
 * Emits its views without a layout of its own, so the caller's Column stacks them vertically.
 */
@Composable
internal fun Content(viewState: ChooseBankDialogViewState, onEffect: (ChooseBankDialogEffect) -> Unit) {
    NonClickArea(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = LocalAppDimens.current.largeSpacing)
            .padding(horizontal = LocalAppDimens.current.largeSpacing),
        text = viewState.description,
    )
    // Always enabled: Accept can be sent at any time, whatever the view state.
    Buttons.PrimaryButton(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(top = LocalAppDimens.current.largeSpacing),
        text = stringResource(R.string.lp_lentapay_choose_bank_dialog_accept),
        onClick = remember(onEffect) {
            { onEffect(ChooseBankDialogEffect.TryToOpenChooseBank) }
        },
        isActive = true,
    )
    // The bottom padding here is the last spacing before the sheet's lower edge.
    Buttons.SecondaryButton(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(top = 12.dp, bottom = LocalAppDimens.current.smallSpacing),
        text = stringResource(R.string.lp_lentapay_negative),
        onClick = remember(onEffect) {
            { onEffect(ChooseBankDialogEffect.Navigation.Back(true)) }
        },
    )
}
