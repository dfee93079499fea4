/*
 * Builds the single list row for the LENTA_PAY_INDEX payment option, with a local icon, a
 * localized label and a radio button that is selected when state.selectedAccountId equals that id.
 * Row taps and radio selections both go through handler classes that send that id and a null name
 * to the shared callback. Unlike account rows, this row keeps enabled and enabledOverride fixed at
 * true, so it stays usable even while an account change is pending.
 */
package lansatec.subscriptions.buysubscription.view

import lansatec.subscriptions.buysubscription.BuySubscriptionViewState

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells

/**
 * The returned item lambda takes no index because it always renders this one option.
 */
internal fun LentaPayItemLambda(
    state: BuySubscriptionViewState,
    lambda: (String, String?) -> Unit
): @Composable LazyItemScope.() -> Unit = {
    val lentaPayViewState = state.lentaPayViewState
    val lentaPayImage = painterResource(R.drawable.lp_core_uikit_ic_sbp_24)

    Cells.Cell(
        parameters = CellBodyParameters(
            CellBodyStart.Image(
                painter = lentaPayImage,
                imageSize = 32.dp
            ),
            CellBodyCenter.Title(
                title = stringResource(R.string.label_sbp),
            ),
            CellBodyEnd.RadioButton(
                onSelect = remember(state, lambda) {
                    // Keyed on state and lambda, so the handler is rebuilt with each new state and
                    // compares against the current selectedAccountId.
                    LentaPaySelectLambda(
                        state,
                        lambda
                    )
                },
                enabled = true,
                selected = "LENTA_PAY_INDEX" == state.selectedAccountId
            )
        ),
        onClick = remember(state, lambda) {
            LentaPayClickLambda(state, lambda)
        },
        enabledOverride = true
    )
}
