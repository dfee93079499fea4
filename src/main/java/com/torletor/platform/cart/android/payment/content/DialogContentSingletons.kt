/*
 * Defines the open and cancel labels used by DrawDialog as top-level composable lambdas. Each
 * label shows one localized string resource with its own test tag, and every call reuses the same
 * instances.
 */
package com.torletor.platform.cart.android.payment.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R

/**
 * The OpenButton tag lets tests find the confirm label.
 */
internal val openButtonLabel: @Composable RowScope.() -> Unit =  {
    Text(stringResource(R.string.lp_core_cart_android_open), Modifier.testTag("OpenButton"))
}

internal val cancelButtonLabel: @Composable RowScope.() -> Unit =  {
    Text(stringResource(R.string.lp_core_cart_android_cancel), Modifier.testTag("CancelButton"))
}
