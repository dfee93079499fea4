/*
 * Renders the SBP bank picker screen. The screen composable maps the view model's state stream to
 * a view state and lays out a close bar, a header and a lazy list of banks. Taps on a bank row or
 * on the other-bank row become SbpBankSelectorEffect values that go to the model's effect
 * function. Both the close button and the system back press call the model's back. The list
 * composables get only the view state and an effect callback, so they keep no state of their own.
 */
package com.torletor.platform.cart.sbpbankselector

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.entity.payment.Bank
import com.torletor.platform.cart.sbpbankselector.mvi.SbpBankSelectorEffect
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppFonts
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.BodyCenter
import com.torletor.uikit.components.BodyEnd
import com.torletor.uikit.components.BodyStart
import com.torletor.uikit.components.CellButtonBodyParameters
import com.torletor.uikit.components.CellButtons
import com.torletor.uikit.components.Headers

@Composable
fun SbpBankSelectorContent(model: SbpBankSelectorViewModel) {
    UIKitTheme(false) {
        DefaultApplicationBackground {
            // This scope is cancelled when the composable leaves the composition, and it is passed
            // to map below so the mapping is bound to that lifetime.
            val scope = rememberCoroutineScope()
            // The model state is mapped to the view state once per composition
            val state by remember {
                model.stateFlow.map(scope, model.stateToViewStateMapper)
            }.collectAsState()
            // The system back press goes to the same model.back() as the close button in the app
            // bar, so both exits behave the same.
            LifecycleFixedBackHandler {
                model.back()
            }
            Box(contentAlignment = Alignment.TopStart) {
                Column(modifier = Modifier.fillMaxSize()) {
                    AppBar { model.back() }
                    Header()
                    // The method reference sends every effect raised by a row straight to the
                    // model without any handling here.
                    BanksList(state, model::effect)
                }
            }
        }
    }
}

@Composable
fun AppBar(onBack: () -> Unit) {
    // The empty title means the bar shows only the close action.
    LentaAppBar(title = "", navigationAction = NavigationAction.Close(onBack))
}

@Composable
fun Header() {
    Headers.Header(
        Headers.HeaderType.Header(
            title = stringResource(R.string.lp_cart_select_bank)
        )
    )
}

@Composable
fun BanksList(
    state: SbpBankSelectorViewState,
    onEffect: (SbpBankSelectorEffect) -> Unit
) {
    // The test tag lets UI tests find the list. The 10.dp spacing is applied between every item,
    // the heading and trailing text included.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("BanksList"),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // This fixed heading is always the first item, whatever the state holds.
        item {
            Text(
                text = "Выбор банка",
                color = LocalAppColors.current.textPrimary,
                fontFamily = LocalAppFonts.current.H3Bold.toFontFamily()
            )
        }
        // For example, three banks with isHideSbpAnotherBank false give six items: the heading,
        // three bank rows, the other-bank row and the trailing text. With an empty list no bank
        // rows are emitted.
        if (state.banks.isNotEmpty()) {
            items(state.banks) { bank ->
                BankItem(bank, onEffect)
            }
        }
        // When the flag is true the other-bank row is left out, and the trailing text directly
        // follows the banks.
        if (!state.isHideSbpAnotherBank) {
            item {
                SelectOtherBank(onEffect)
            }
        }
        // This explanatory text is always the last item.
        item {
            Text(
                text = "Выберите ваш банк, откуда перевести\nденьги через СБП.",
                color = LocalAppColors.current.textSecondary,
                fontFamily = LocalAppFonts.current.BodyMedium.toFontFamily()
            )
        }
    }
}

@Composable
fun SelectOtherBank(onEffect: (SbpBankSelectorEffect) -> Unit) {
    // Unlike BankItem, this row has no image and emits SelectOtherBankEffect, which carries no
    // bank.
    CellButtons.CellButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .testTag("BankItem"),
        parameters = CellButtonBodyParameters(
            bodyCenter = BodyCenter.OnlyTitle(title = stringResource(R.string.lp_cart_select_other_bank)),
            bodyEnd = BodyEnd.Empty(onClick = { onEffect(SbpBankSelectorEffect.SelectOtherBankEffect) }),
            bodyStart = BodyStart.Empty,
            cellHeight = 70.dp,
            backgroundColor = LocalAppColors.current.backgroundSecondary,
            drawDivider = false
        )
    )
}

@Composable
fun BankItem(bank: Bank, onEffect: (SbpBankSelectorEffect) -> Unit) {
    CellButtons.CellButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .testTag("BankItem"),
        parameters = CellButtonBodyParameters(
            bodyCenter = BodyCenter.Title(title = bank.bankName),
            bodyEnd = BodyEnd.Empty(onClick = { onEffect(SbpBankSelectorEffect.BankSelectEffect(bank)) }),
            bodyStart = BodyStart.Image(rememberAsyncImagePainter(bank.logoUrl), 50.dp),
            cellHeight = 70.dp,
            backgroundColor = LocalAppColors.current.backgroundSecondary,
            drawDivider = false
        )
    )
}
