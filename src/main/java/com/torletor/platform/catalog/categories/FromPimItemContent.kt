/*
 * Builds the item renderer for a lazy list of category rows. The returned composable lambda looks
 * up the row at the given index and chooses one of three layouts by the row's subtype. Each layout
 * gets the same spacing, the same width, the adult flag from the view state and three click
 * handlers. The handlers turn taps into navigation effects and pass them to the effect callback.
 * The LazyItemScope argument is ignored, and an index outside items makes the list lookup throw.
 */
package com.torletor.platform.catalog.categories

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.listing.android.uicatalog.CategoryRow
import com.torletor.platform.listing.android.uicatalog.RectSquare
import com.torletor.platform.listing.android.uicatalog.SquareRect
import com.torletor.platform.listing.android.uicatalog.TripleSquare

/**
 * Функция, отображающая содержимое каждой ячейки списка категорий
 *
 * @param items список панелей категорий.
 * @param padding отступ ячейки.
 * @param height высота ячейки.
 * @param effect лямбда-функция для обработки эффектов состояния.
 * @param allItemsTitle заголовок, передаваемый при переходе в категорию.
 * @param viewState состояние экрана.
 * @return Лямбда-функция, принимающая LazyItemScope и индекс элемента, которая отображает сами ячейки.
 */
internal fun FromPimItemContent(
    items: List<CategoryRow>,
    padding: Dp,
    height: Dp,
    effect: (GoodsCategoriesEffect) -> Unit,
    allItemsTitle: String,
    viewState: GoodsCategoriesViewState,
) = @Composable { _: LazyItemScope, index: Int ->
    when (val item = items[index]) {
        is CategoryRow.RectSquare -> {
            // The height parameter is passed as itemWidth. A link tap sends an advertising-click
            // effect, an id tap sends an adult-check effect, and a category tap sends a
            // category-clicked effect that carries the category's id and allItemsTitle.
            // adultAllowed is read from viewState.isUserAdult each time this item is composed.
            RectSquare(
                square = item,
                spacing = padding,
                itemWidth = height,
                onLinkClick = { effect(GoodsCategoriesEffect.Navigation.AdvertisingClick(it, "")) },
                onIdClick = { effect(GoodsCategoriesEffect.Navigation.AdultCheck(it)) },
                onCategoryClick = { effect(GoodsCategoriesEffect.Navigation.CategoryClicked(it.id, allItemsTitle)) },
                adultAllowed = viewState.isUserAdult,
            )
        }
        is CategoryRow.SquareRect -> {
            // Wired the same way as the RectSquare branch; only the row layout differs.
            SquareRect(
                rect = item,
                spacing = padding,
                itemWidth = height,
                onLinkClick = { effect(GoodsCategoriesEffect.Navigation.AdvertisingClick(it, "")) },
                onIdClick = { effect(GoodsCategoriesEffect.Navigation.AdultCheck(it)) },
                onCategoryClick = { effect(GoodsCategoriesEffect.Navigation.CategoryClicked(it.id, allItemsTitle)) },
                adultAllowed = viewState.isUserAdult,
            )
        }
        is CategoryRow.Triple -> {
            // This layout takes the same padding, width, adult flag and effect wiring as the other
            // two branches.
            TripleSquare(
                trippleSquare = item,
                spacing = padding,
                itemWidth = height,
                onLinkClick = { effect(GoodsCategoriesEffect.Navigation.AdvertisingClick(it, "")) },
                onIdClick = { effect(GoodsCategoriesEffect.Navigation.AdultCheck(it)) },
                onCategoryClick = { effect(GoodsCategoriesEffect.Navigation.CategoryClicked(it.id, allItemsTitle)) },
                adultAllowed = viewState.isUserAdult,
            )
        }
    }
}
