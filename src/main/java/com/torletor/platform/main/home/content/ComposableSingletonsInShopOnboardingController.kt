/*
 * Fixed content for in-shop onboarding: a first-step card whose callback ignores every HomeEffect,
 * and two row-scoped labels. Both labels use the semibold footnote style with the theme's
 * mainPrimary colour.
 */
package com.torletor.platform.main.home.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.Texts

/**
 * remember keeps the no-op callback as the same instance across recompositions, so the card is not
 * handed a new lambda on each pass.
 */
internal val inShopOnboardingFirstStepCard: @Composable () -> Unit = {
    OnboardingFirstStepCard(
        remember {
            { _: HomeEffect -> }
        }
    )
}

/**
 * Label text comes from the next string resource.
 */
internal val inShopOnboardingNextButtonText: @Composable RowScope.() -> Unit = {
    Texts.Footnote1SemiBold(
        text = stringResource(id = R.string.lp_core_uikit_next),
        color = LocalAppColors.current.mainPrimary
    )
}

/**
 * Same style as the next label, using the accessibly string resource.
 */
internal val inShopOnboardingAccessiblyButtonText: @Composable RowScope.() -> Unit = {
    Texts.Footnote1SemiBold(
        text = stringResource(id = R.string.lp_core_uikit_accessibly),
        color = LocalAppColors.current.mainPrimary
    )
}
