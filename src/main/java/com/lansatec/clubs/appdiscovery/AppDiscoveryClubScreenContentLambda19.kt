/*
 * Builds the club discovery lazy list. When invoked with a LazyListScope, it reads the view state
 * once and adds the screen's blocks in a fixed order: main banner, anchor buttons, description,
 * info and product sections, category tiles, banners carousel, FAQ button and footnote. Click
 * handlers are built from the effect callback, and the anchor buttons get the shared coroutine
 * scope and LazyListState. The category tiles section shows at most one of an error item, a
 * loading item or rows of tiles. Each row key ends in its row index, so the index can be read back
 * from visible items.
 */
package com.lansatec.clubs.appdiscovery

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.IntSize
import com.lansatec.clubs.appdiscovery.content.AnchorButtons
import com.lansatec.clubs.appdiscovery.content.CategoryTilesErrorItem
import com.lansatec.clubs.appdiscovery.content.CategoryTilesHeader
import com.lansatec.clubs.appdiscovery.content.CategoryTilesLoading
import com.lansatec.clubs.appdiscovery.content.CategoryTilesRowItem
import com.lansatec.clubs.appdiscovery.content.DescriptionText
import com.lansatec.clubs.appdiscovery.content.FaqButton
import com.lansatec.clubs.appdiscovery.content.MainBanner
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import kotlinx.coroutines.CoroutineScope

class AppDiscoveryClubScreenContentLambda19(
    private val model: AppDiscoveryClubViewModel,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val context: Context,
    private val lazyColumnSize: MutableState<IntSize>,
    private val function: (AppDiscoveryClubEffect) -> Unit,
    private val viewState: State<AppDiscoveryClubViewState>
) : Function1<LazyListScope, Unit> {

    /**
     * Stable item keys let the lazy list keep each block's state and scroll position when the
     * content is rebuilt, and keys within one list must be distinct.
     */
    companion object {
        private const val BANNERS_CAROUSEL_BLOCK_KEY = "BANNERS_CAROUSEL_BLOCK_KEY"
        private const val MAIN_BANNER_BLOCK_KEY = "MAIN_BANNER_BLOCK_KEY"
        private const val ANCHOR_BUTTONS_BLOCK_KEY = "ANCHOR_BUTTONS_BLOCK_KEY"
        private const val DESCRIPTION_TEXT_BLOCK_KEY = "DESCRIPTION_TEXT_BLOCK_KEY"
        private const val FOR_CLUB_MEMBERS_BLOCK_KEY = "FOR_CLUB_MEMBERS_BLOCK_KEY"
        private const val GET_POINT_INFO_BLOCK_KEY = "GET_POINT_INFO_BLOCK_KEY"
        private const val ABOUT_DISCOUNT_INFO_BLOCK_KEY = "ABOUT_DISCOUNT_INFO_BLOCK_KEY"
        private const val NEW_PRODUCTS_RATING_BLOCK_KEY = "NEW_PRODUCTS_RATING_BLOCK_KEY"
        private const val NEW_PRODUCTS_CAROUSEL_BLOCK_KEY = "NEW_PRODUCTS_CAROUSEL_BLOCK_KEY"
        private const val FAQ_BUTTON_BLOCK_KEY = "FAQ_BUTTON_BLOCK_KEY"
        private const val MAIN_FOOTNOTE_BLOCK_KEY = "MAIN_FOOTNOTE_BLOCK_KEY"
    }

    override fun invoke(LazyColumn: LazyListScope) {
        // The state is read once per invoke, so every item below is built from the same snapshot
        // even if the state changes while items are being added.
        val currentState = viewState.value
        LazyColumn.item(
            key = MAIN_BANNER_BLOCK_KEY,
            content = { MainBanner(currentState.isMember) }
        )
        LazyColumn.item(
            key = ANCHOR_BUTTONS_BLOCK_KEY,
            content = {
                AnchorButtons(
                    { scrollToItem4Action(scope, listState) },
                    { scrollToItem8Action(scope, listState) }
                )
            }
        )
        LazyColumn.item(
            key = DESCRIPTION_TEXT_BLOCK_KEY,
            content = { DescriptionText { openBetterLandingAction(function) } }
        )
        LazyColumn.item(
            key = FOR_CLUB_MEMBERS_BLOCK_KEY,
            content = `ComposableSingletons$AppDiscoveryClubScreenContentKt`.`lambda$630505665`
        )
        LazyColumn.GetPointsInfoItem(currentState, scope, listState, function)
        LazyColumn.AboutDiscountInfoItem(function)
        LazyColumn.NewProductsRatingItem(function)
        LazyColumn.NewProductsCarouselItem(currentState, context, function)
        val categoryTilesViewState = currentState.categoryTilesViewState
        // The error item's action and the tile click listener are created once per invoke from the
        // effect callback and shared by every tile item.
        val categoryTilesErrorAction: () -> Unit = { getAllOrInvokeAction(function) }
        val categoryTileItemClickListener = categoryTileClickAction(function)
        val tiles = categoryTilesViewState.tiles
        LazyColumn.item(
            key = "CATEGORY_TILES_HEADER_BLOCK_KEY",
            content = { CategoryTilesHeader() }
        )
        // Error takes priority over loading, and tiles are shown only when neither applies. With
        // no error, no loading and an empty list, only the header appears. For example, seven
        // tiles give rows 0, 1 and 2 of sizes 3, 3 and 1, keyed with suffixes 0, 1 and 2, which
        // keeps the keys distinct.
        if (categoryTilesViewState.error != null) {
            LazyColumn.item(
                key = "CATEGORY_TILES_ERROR_BLOCK_KEY",
                content = {
                    with(CategoryTilesErrorItem(categoryTilesViewState, categoryTilesErrorAction)) { Content() }
                }
            )
        } else if (categoryTilesViewState.isLoading) {
            LazyColumn.item(
                key = "CATEGORY_TILES_LOADING_BLOCK_KEY",
                content = { CategoryTilesLoading() }
            )
        } else if (tiles.isNotEmpty()) {
            // Tiles are shown in rows of three, each row keyed by its index
            tiles.chunked(3).forEachIndexed { index, row ->
                LazyColumn.item(
                    key = "CATEGORY_TILES_ROW_BLOCK_KEY_PREFIX$index",
                    content = { with(CategoryTilesRowItem(row, index, categoryTileItemClickListener)) { Content() } }
                )
            }
        }
        // The banners carousel receives the model, the same state snapshot, the shared column size
        // and the list state.
        LazyColumn.BannersCarouselItem(model, currentState, lazyColumnSize, listState)
        LazyColumn.item(
            key = FAQ_BUTTON_BLOCK_KEY,
            content = { FaqButton(OpenFaqAction(function)) }
        )
        LazyColumn.item(
            key = MAIN_FOOTNOTE_BLOCK_KEY,
            content = `ComposableSingletons$AppDiscoveryClubScreenContentKt`.`lambda$-2065046015`
        )
    }
}
