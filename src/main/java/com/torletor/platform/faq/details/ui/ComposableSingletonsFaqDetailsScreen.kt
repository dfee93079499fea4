/*
 * Provides one shared composable lambda that draws the left-arrow back icon with its accessibility
 * label.
 */
package com.torletor.platform.faq.details.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R

/**
 * Being a top-level val, this lambda is built once and reused, and it must run inside composition
 * because both resource lookups are composable.
 */
internal val faqDetailsBackIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.lp_core_uikit_ic_arrow_left_24),
        contentDescription = stringResource(id = R.string.lp_core_uikit_a11y_back_button),
    )
}
