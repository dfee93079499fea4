/*
 * Builds the list row for one bank account: an image loaded from the account's image value, the
 * account's name and note, and a trailing loader or radio button. The factory returns a composable
 * item lambda that looks up its account by index in state.bankAccounts. Row taps and radio
 * selections both go through small handler classes that send the account id and name to the shared
 * callback. While state.accountToChange is non-empty, the row and its radio button are disabled.
 */
package lansatec.subscriptions.buysubscription.view

import lansatec.subscriptions.buysubscription.BuySubscriptionViewState

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.icemobile.lenta.prod.R
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells

/**
 * The returned lambda takes the item index, which must be a valid position in state.bankAccounts
 * or the get call throws; if the image fails to load, the gray no-photo drawable is shown.
 */
internal fun AccountItemLambda(
    state: BuySubscriptionViewState,
    context: Context,
    lambda: (String, String?) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val bankAccounts: List<BuySubscriptionViewState.BankAccount> = state.bankAccounts
    val accountToChange: String? = state.accountToChange
    val account: BuySubscriptionViewState.BankAccount = bankAccounts.get(index)
    val imageContent =
        rememberAsyncImagePainter(
            ImageRequest.Builder(context)
                .data(account.image)
                .error(R.drawable.lp_core_uikit_ic_no_photo_gray_32)
                .build()
        )

    Cells.Cell(
        parameters = CellBodyParameters(
            CellBodyStart.Image(
                painter = imageContent,
                imageSize = 32.dp
            ),
            CellBodyCenter.Subtitled.TitleWithSubtitle(
                title = account.name,
                subtitle = account.note,
            ),
            when {
                // The account being switched to shows a loader until the change alert appears
                accountToChange == account.id && !state.isShowChangeAccountAlert -> {
                    // For example, with accountToChange "42" and the alert hidden, account "42"
                    // shows the loader and every other row gets a disabled radio button.
                    CellBodyEnd.Loader
                }
                else -> {
                    val element =
                        CellBodyEnd.RadioButton(
                            selected = account.id == state.selectedAccountId,
                            onSelect = remember(state, account, lambda) {
                                // Keyed on state, account and lambda, so each new state recreates
                                // the handler; without the state key it would compare against a
                                // stale selectedAccountId.
                                AccountSelectLambda(
                                    state, account,
                                    lambda
                                )
                            }, enabled = accountToChange.isNullOrEmpty()
                        )
                    element
                }
            }
        ), onClick = remember(state, account, lambda) {
            // Row taps use the same guard as the radio button, so tapping the already selected
            // account sends nothing.
            AccountClickLambda(
                state, account, lambda
            )
        }, enabledOverride = accountToChange.isNullOrEmpty()
    )
}
