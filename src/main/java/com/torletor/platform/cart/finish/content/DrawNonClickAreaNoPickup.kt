/*
 * Shows a non-clickable info area with a fixed string resource, padded horizontally by the app's
 * large spacing from LocalAppDimens.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.NonClickAreaColors

@Composable
fun NonClickAreaShop() {
    val largeSpacing = LocalAppDimens.current.largeSpacing

    // Arguments are passed by position, so their order must match NonClickArea's parameter list.
    NonClickArea(
        Modifier.padding(horizontal = largeSpacing),
        stringResource(id = R.string.lp_cart_address_nonclickarea_no_pickup),
        NonClickAreaColors.Info,
        20.sp,
        17.dp
    )
}
