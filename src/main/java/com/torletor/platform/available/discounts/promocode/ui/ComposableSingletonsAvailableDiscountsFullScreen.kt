/*
 * Provides a shared composable lambda for the discounts list title. It shows one bold line of
 * localized text, ending in an ellipsis when too long, and is tagged AppBarTitle so UI tests can
 * find it.
 */
package com.torletor.platform.available.discounts.promocode.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.icemobile.lenta.prod.R
import com.torletor.uikit.components.Texts

internal val availableDiscountsListTitle: @Composable () -> Unit = {
    Texts.BodyBold(
        text = stringResource(R.string.lp_available_discounts_list_title),
        modifier = Modifier.testTag("AppBarTitle"),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}
