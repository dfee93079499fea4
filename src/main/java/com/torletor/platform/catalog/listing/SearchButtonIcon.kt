/*
 * Search action icon for the catalog listing. It uses the theme's main primary tint and a
 * localized accessibility description for screen readers.
 */
package com.torletor.platform.catalog.listing

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors

/**
 * UI tests can locate this icon by its "SearchButton" tag.
 */
@Composable
internal fun SearchButtonIcon() = Icon(
    modifier = Modifier.testTag("SearchButton"),
    painter = painterResource(R.drawable.lp_core_uikit_ic_search_24),
    contentDescription = stringResource(R.string.lp_core_uikit_a11y_search_button),
    tint = LocalAppColors.current.mainPrimary
)
