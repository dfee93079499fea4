/*
 * Defines two reusable composable lambdas that draw the scan and search icons, each with a
 * localized accessibility description, a test tag and the mainPrimary tint from the current
 * LocalAppColors.
 */
package com.torletor.platform.catalog.subcategories

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors

/**
 * UI tests can find this icon by the ScanButton tag, so renaming the tag breaks those lookups.
 */
val scanButtonIcon: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.lp_core_uikit_ic_scan_24),
        stringResource(R.string.lp_core_uikit_a11y_scan_button),
        Modifier.testTag("ScanButton"),
        LocalAppColors.current.mainPrimary
    )
}

/**
 * The tint is read when the lambda composes, so it follows the theme in effect where it is placed.
 */
val searchButtonIcon: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.lp_core_uikit_ic_search_24),
        stringResource(R.string.lp_core_uikit_a11y_search_button),
        Modifier.testTag("SearchButton"),
        LocalAppColors.current.mainPrimary
    )
}
