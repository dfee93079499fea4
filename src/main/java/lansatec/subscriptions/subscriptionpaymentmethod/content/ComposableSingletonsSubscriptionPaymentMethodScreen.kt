/*
 * Top-level composable lambdas reused by the payment method screen: a footnote section title in
 * the secondary text colour, Yes and No labels, and the text for the remove payment type dialog.
 * The labels take a RowScope receiver so they can go straight into button content slots. The
 * dialog text has no receiver.
 */
package lansatec.subscriptions.subscriptionpaymentmethod.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

// Section header above the linked accounts list
val linkedAccountsTitle: @Composable LazyItemScope.() -> Unit = {
    val largeSpacing = LocalAppDimens.current.largeSpacing
    Texts.FootnoteSemiBold(
        stringResource(R.string.subscription_payment_methods_linked_accounts),
        modifier = Modifier.padding(horizontal = largeSpacing).padding(top = 20.dp, bottom = 12.dp),
        color = LocalAppColors.current.textSecondary
    )
}

/**
 * A plain Text that uses the shared cart yes string rather than a subscription-specific one.
 */
val yesButtonText: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.lp_core_cart_android_yes))
}

val noButtonText: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.lp_core_cart_android_no))
}

/**
 * It takes no receiver, so it fits slots that expect a plain composable lambda, such as a dialog's
 * text.
 */
val removePaymentTypeDialogText: @Composable () -> Unit = {
    Text(stringResource(R.string.lp_core_cart_android_remove_payment_type_dialog_text))
}
