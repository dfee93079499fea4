/*
 * Renders the favourite-categories headline as a lazy list item, using the lp_loyalty_categories
 * string resource and 14 dp of top padding.
 */
package com.torletor.platform.loyalty.achievements

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.uikit.components.Texts

@Composable
internal fun LazyItemScope.CategoriesTitleItem() {
    // The test tag comes before the padding, so the tagged node's bounds include the 14 dp gap.
    Texts.Headline(
        text = stringResource(R.string.lp_loyalty_categories),
        modifier = Modifier
            .testTag("FavouriteCategoriesTitle")
            .padding(top = 14.dp)
    )
}
