/*
 * Shows a confirmation alert about changing the bank account only while the caller passes
 * isVisible as true; the dialog keeps no state, so the caller owns that flag and must clear it
 * from its callbacks. The yes button calls onConfirm, while the cancel button, back press and taps
 * outside all call onDismiss. The private values at the end hold prebuilt label and text slots
 * drawn from separate string resources.
 */
package lansatec.subscriptions.buysubscription.view

import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import androidx.compose.foundation.layout.RowScope
import com.torletor.uikit.components.Texts

@Composable
fun ChangeBankAccountDialog(
    isVisible: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // When isVisible is false nothing is composed, so the dialog disappears on the next
    // recomposition after the caller flips the flag.
    if (isVisible) {
        // Both buttons share the same transparent colors with the primary text color.
        val colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Unspecified,
            contentColor = LocalAppColors.current.mainPrimary
        )
        // onDismissRequest and the cancel button share one callback, so the caller sees cancel and
        // outside taps as the same event.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(
                    onClick = onConfirm,
                    colors = colors
                ) {
                    Text(stringResource(id = R.string.yes))
                }
            },
            dismissButton = {
                TextButton(
                    onClick = onDismiss,
                    colors = colors
                ) {
                    Text(stringResource(id = R.string.cancel))
                }
            },
            title = { Text(stringResource(R.string.select_bank_account)) },
            text = { Text(stringResource(R.string.warning_will_cancel_purchase)) }
        )
    }
}

/**
 * The RowScope receiver matches a button's content slot, so these lambdas fit there directly.
 */
private val yesLabel: @Composable RowScope.() -> Unit = { Text(stringResource(id = R.string.yes)) }
private val noLabel: @Composable RowScope.() -> Unit = { Text(stringResource(id = R.string.no)) }
/**
 * Title and subtitle use the app's Headline and BodyMedium styles rather than the plain Text used
 * inside the dialog above.
 */
private val titleText: @Composable () -> Unit = {
    Texts.Headline(text = stringResource(id = R.string.bank_account_change_dialog_title))
}
private val subtitleText: @Composable () -> Unit = {
    Texts.BodyMedium(text = stringResource(id = R.string.bank_account_change_dialog_subtitle))
}
