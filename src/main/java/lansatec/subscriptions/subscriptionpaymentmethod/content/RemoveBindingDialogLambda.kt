/*
 * Shows RemoveBindingDialog; visibility comes from isShown, and the confirm and dismiss callbacks
 * go to the dialog unchanged.
 */
package lansatec.subscriptions.subscriptionpaymentmethod.content

import androidx.compose.runtime.Composable

internal class RemoveBindingDialogLambda(private val isShown: Boolean, private val onConfirm: () -> Unit, private val onDismiss: () -> Unit) {
    @Composable
    operator fun invoke() {
        RemoveBindingDialog(isShown, onConfirm, onDismiss)
    }
}
