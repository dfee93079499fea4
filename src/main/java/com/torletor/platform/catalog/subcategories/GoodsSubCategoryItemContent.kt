/*
 * Draws one subcategory row of a lazy list from its index. It looks up the category, lays it out
 * in a Row with the theme's small spacing and a test tag built from the category name, then draws
 * the badged or plain variant. The effect callback is handed to both variants unchanged.
 */
package com.torletor.platform.catalog.subcategories

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesEffect
import com.torletor.platform.goods.entity.Category
import com.torletor.uikit.LocalAppDimens

internal class GoodsSubCategoryItemContent(
    private val items: List<Category>,
    private val effect: (GoodsSubCategoriesEffect) -> Unit,
) {

    @Composable
    operator fun LazyItemScope.invoke(
        index: Int,
    ) {
        // The index must lie within items, or the lookup throws IndexOutOfBoundsException.
        val item = items[index]
        val spacing = LocalAppDimens.current.smallSpacing

        // Copying the badge into a local value lets it be smart-cast to non-null below.
        val badge = item.badge
        Row(
            modifier = Modifier.testTag("SubCategory${item.name}"),
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.Top
        ) {
            if (badge != null) {
                SubcategoryWithBadge(item, badge, effect)
            } else {
                Subcategory(item, effect)
            }
        }
    }
}
