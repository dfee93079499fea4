/*
 * Label for the profile onboarding tip's button. It shows the profile text-button string in
 * semibold footnote style, tinted mainPrimary, and fits a row-scoped content slot.
 */
package com.torletor.platform.main.home.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.Texts

internal val profileOnboardingButtonText: @Composable RowScope.() -> Unit = {
    Texts.Footnote1SemiBold(
        text = stringResource(id = R.string.lp_main_onboarding_profile_text_button),
        color = LocalAppColors.current.mainPrimary
    )
}
