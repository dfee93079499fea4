/*
 * Composable wrapper that shows RemoveBindingDialog with the given visibility flag and the confirm
 * and dismiss callbacks, in that order.
 */
package lansatec.subscriptions.subscriptionpaymentmethod.content

import androidx.compose.runtime.Composable

internal class RemoveBindingDialogCopyLambda(private val isShown: Boolean, private val onConfirm: () -> Unit, private val onDismiss: () -> Unit) {
    @Composable
    operator fun invoke() {
        RemoveBindingDialog(isShown, onConfirm, onDismiss)
    }
}
