package com.torletor.platform.profile.authorized.ui.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.Texts

// Content of the onboarding accept button.
internal val PreferencesOnboardingAcceptContent: @Composable RowScope.() -> Unit = {
    Texts.Footnote1SemiBold(
        text = stringResource(id = R.string.onboarding_accept),
        color = LocalAppColors.current.mainPrimary
    )
}
