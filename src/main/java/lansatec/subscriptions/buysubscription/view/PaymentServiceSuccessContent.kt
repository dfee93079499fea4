/*
 * Builds the Compose pieces of a subscription payment list: a centred title and subtitle block,
 * one selectable row per payment-service binding, and a row for adding a payment method.
 * PaymentServiceSuccess looks up its binding in the view state by position and reports a new
 * choice through the onSelect callback. Selection state itself stays in BuySubscriptionViewState;
 * these rows only read it.
 */
package lansatec.subscriptions.buysubscription.view

import lansatec.subscriptions.buysubscription.BuySubscriptionViewState

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

/**
 * Held as a composable lambda with a LazyItemScope receiver, so it can only be invoked inside a
 * lazy list item. Horizontal padding follows the theme dimens, while the vertical 20.dp is fixed.
 */
internal val successContent: @Composable LazyItemScope.() -> Unit = {
    val dimens = LocalAppDimens.current
    val colors = LocalAppColors.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimens.largeSpacing)
            .padding(vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Texts.H1Bold(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.empty_saved_cards_notification_title),
            color = colors.textPrimary,
            textAlign = TextAlign.Center
        )
        // Top padding of mediumSpacing sets the gap between the subtitle and the title above it.
        Texts.BodyMedium(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimens.mediumSpacing),
            text = stringResource(id = R.string.empty_saved_cards_notification_subtitle),
            color = colors.textSecondary,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
internal fun PaymentServiceSuccess(
    state: BuySubscriptionViewState,
    index: Int,
    onSelect: (String) -> Unit
) {
    // The index must be within the bindings' bounds, or the lookup throws.
    val binding = state.paymentService.paymentServiceBindings[index]
    // Keyed on binding and onSelect, so the same click lambda is reused across recompositions
    // until either changes. A new binding gives a lambda that reads its own isSelected.
    val onClick = remember(binding, onSelect) {
        {
            // Tapping a binding that is already selected does nothing, so onSelect fires only when
            // the choice changes.
            if (!binding.isSelected) {
                onSelect(binding.bindingId)
            }
        }
    }
    // The radio button and the whole cell share the guarded onClick, so both tap targets behave
    // the same.
    Cells.Cell(
        parameters = CellBodyParameters(
            CellBodyStart.Image(painter = painterResource(binding.icon), imageSize = 32.dp),
            CellBodyCenter.Title(title = binding.name),
            CellBodyEnd.RadioButton(onClick, true, binding.isSelected),
            true
        ),
        onClick = onClick,
        enabledOverride = true
    )
}

@Composable
internal fun AddPaymentMethod(onClick: () -> Unit) {
    // Both the plus icon and the cell call onClick directly, with no guard, so every tap reaches
    // the caller.
    Cells.Cell(
        parameters = CellBodyParameters(
            CellBodyStart.Empty,
            CellBodyCenter.Title(title = stringResource(R.string.add_payment_method)),
            CellBodyEnd.Icon(painter = painterResource(R.drawable.lp_core_uikit_ic_plus_24), onClick = onClick),
            true
        ),
        onClick = onClick,
        enabledOverride = true
    )
}
