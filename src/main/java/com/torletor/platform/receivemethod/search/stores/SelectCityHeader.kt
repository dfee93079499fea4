/*
 * Draws the title header for the city selection section inside a lazy list item, with its text
 * taken from a localized string resource.
 */
package com.torletor.platform.receivemethod.search.stores

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.uikit.components.Headers

@Composable
internal fun LazyItemScope.SelectCityHeader() {
    Headers.Header(type = Headers.HeaderType.TitleHeader(text = stringResource(R.string.lp_receive_method_select_city)))
}
