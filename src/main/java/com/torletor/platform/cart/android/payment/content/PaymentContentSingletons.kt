/*
 * Defines top-level composable lambdas for yes and no button labels and for the
 * remove-payment-type dialog text. Each one shows a single localized string, and unlike the
 * DrawDialog labels they carry no test tags.
 */
package com.torletor.platform.cart.android.payment.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R

/**
 * The RowScope receiver matches the content slot of Material buttons such as TextButton.
 */
internal val yesLabel: @Composable RowScope.() -> Unit =  {
    Text(stringResource(R.string.lp_core_cart_android_yes))
}

internal val noLabel: @Composable RowScope.() -> Unit =  {
    Text(stringResource(R.string.lp_core_cart_android_no))
}

internal val removePaymentTypeDialogText: @Composable () -> Unit =  {
    Text(stringResource(R.string.lp_core_cart_android_remove_payment_type_dialog_text))
}
