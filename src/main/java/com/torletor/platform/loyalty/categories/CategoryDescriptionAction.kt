/*
 * Handles a tap on a cashback category's description label by logging the click, then opening a
 * popup anchored at the bounds held in rectState.
 */
package com.torletor.platform.loyalty.categories

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import com.torletor.platform.loyalty.categories.description.CategoryDescriptionPopupState
import com.torletor.platform.loyalty.categories.mvi.CategoriesEffect

internal class CategoryDescriptionAction(
    private val onEffect: (CategoriesEffect) -> Unit,
    private val item: CategoryItem,
    private val rectState: MutableState<Rect?>,
    private val popupState: MutableState<CategoryDescriptionPopupState?>?
) : () -> Unit {
    override fun invoke() {
        // Sent before the bounds check, so the click is tracked even when no popup opens; the cast
        // throws if item is not a CashbackCategory.
        onEffect(
            CategoriesEffect.Analytics.CategoriesDescriptionLabelClick(
                title = (item as CategoryItem.CashbackCategory).title
            )
        )
        val title = item.title
        // A null description shows as an empty string, and a null popupState means nothing is
        // shown.
        val description = item.description
        val value = rectState.value
        // The popup is shown only once the anchor bounds are known
        if (null != value) popupState?.value = CategoryDescriptionPopupState(
            categoryName = title,
            description = description.orEmpty(),
            iconRect = value
        )
    }
}
