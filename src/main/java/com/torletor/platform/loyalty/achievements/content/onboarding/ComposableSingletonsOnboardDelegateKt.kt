/*
 * Holds one reusable composable row content that shows the onboarding button label as semibold
 * footnote text in the theme's main primary color.
 */
package com.torletor.platform.loyalty.achievements.content.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.Texts

internal object ComposableSingletonsOnboardDelegateKt {
    /**
     * Exposed as a plain JVM static field, so callers share this single lambda instance.
     */
    @JvmField
    val `lambda$653045271`: @Composable RowScope.() -> Unit = {
        Texts.Footnote1SemiBold(
            text = stringResource(id = com.icemobile.lenta.prod.R.string.lp_loyalty_achievements_onboard_button),
            color = LocalAppColors.current.mainPrimary,
        )
    }
}
