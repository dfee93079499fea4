/*
 * Holds one composable lambda, run in a row scope, that shows the localized back label in
 * semi-bold footnote text. The label uses the theme's main primary color and is stored once for
 * reuse.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.Texts

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsOnboardingEditingDelegateKt {
    @JvmField
    val lambda1770088546: @Composable RowScope.() -> Unit =
        {
            Texts.Footnote1SemiBold(
                color = LocalAppColors.current.mainPrimary,
                text = stringResource(R.string.lp_cart_back),
            )
        }
}
