/*
 * Holds two composable lambdas for a navigation bar: a 24 dp close icon and an empty box. Each is
 * stored once in a field and reused on every call rather than rebuilt.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsAllowPushOrderStatusBottomSheetKt {
    /**
     * The icon's tint comes from LocalAppColors, so it follows the theme where it is composed. The
     * AllowPushCloseIcon tag is how UI tests find the icon, so renaming it breaks them.
     */
    @JvmField
    // Close icon in allow push navbar
    val lambda3153443: @Composable () -> Unit =
        {
            Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_close_24),
                contentDescription = stringResource(R.string.lp_cart_close),
                modifier =
                    Modifier
                        .then(Modifier.size(24.dp))
                        .then(Modifier.testTag("AllowPushCloseIcon")),
                tint = LocalAppColors.current.mainPrimary,
            )
        }

    /**
     * fillMaxSize gives the box all the space its parent allows, so its size depends entirely on
     * the slot it fills.
     */
    @JvmField
    // Box is a spacer in allow push navbar
    val _lambda_185758851: @Composable () -> Unit =
        {
            Box(modifier = Modifier.then(Modifier.fillMaxSize()))
        }
}
