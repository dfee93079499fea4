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

/**
 * Shown only while isVisible is true. The dialog never hides itself, so the caller must clear the
 * flag in both onConfirm and onDismiss or it stays on screen.
 */
@Composable
fun ChangeBankAccountDialog(
    isVisible: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    if (isVisible) {
        // Both buttons share the same transparent colors with the primary text color.
        val colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Unspecified,
            contentColor = LocalAppColors.current.mainPrimary
        )
        // Back press and taps outside go to onDismiss, the same path as Cancel.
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
