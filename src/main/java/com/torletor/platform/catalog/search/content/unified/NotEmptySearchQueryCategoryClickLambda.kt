/*
 * Handles a tap on a suggested category by dropping focus and hiding the keyboard, then sending
 * two effects through the same callback: an analytics click and a navigation to the category
 * listing.
 */
package com.torletor.platform.catalog.search.content.unified

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.goods.entity.Category

internal class NotEmptySearchQueryCategoryClickLambda(
    private val manager: FocusManager,
    private val controller: SoftwareKeyboardController?,
    private val function: (GoodsSearchEffect) -> Unit,
    private val category: Category,
    private val position: Int,
) : () -> Unit {
    override fun invoke() {
        val categoryName: String = category.name
        // Focus is cleared before the keyboard hides; a null controller just skips the hide step.
        manager.clearFocus()
        controller?.hide()
        // Analytics goes out first, carrying the category name and the position fixed at
        // construction.
        function(GoodsSearchEffect.Analytics.SuggestCategoryClick(
            suggest = categoryName,
            index = position
        ))
        // Navigation takes the category id and name plus its parent id and parent name.
        function(GoodsSearchEffect.Navigate.ToListing(
            categoryId = category.id,
            categoryName = categoryName,
            parentId = category.parentId,
            parentName = category.parentName
        ))
    }
}
