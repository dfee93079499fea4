package com.lansatec.clubs.appdiscovery

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.lansatec.clubs.appdiscovery.content.CategoryTilesLambda0
import com.lansatec.clubs.appdiscovery.content.CategoryTilesLambda1
import com.lansatec.clubs.appdiscovery.content.ComposableSingletonsCategoryTilesKt
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the club screen's list. Each item key must be unique in the list, because LazyColumn
 * rejects duplicate keys and uses keys to keep item state across recompositions.
 */
class AppDiscoveryClubScreenContentLambda19(
    private val model: AppDiscoveryClubViewModel,
    private val scope: CoroutineScope,
    private val state: LazyListState,
    private val context: Context,
    private val state1: MutableState<SpecificProductsPagerState>,
    private val function: (AppDiscoveryClubEffect) -> Unit,
    private val state2: MutableState<AppDiscoveryClubViewState>
) : Function1<LazyListScope, Unit> {

    /**
     * Renaming a key changes that item's identity, so its remembered state is lost.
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
        // Read once so that every block in this pass uses the same view state.
        val currentState = state2.value
        LazyColumn.item(
            key = MAIN_BANNER_BLOCK_KEY,
            content = AppDiscoveryClubScreenContentLambda24(currentState)
        )
        LazyColumn.item(
            key = ANCHOR_BUTTONS_BLOCK_KEY,
            content = AppDiscoveryClubScreenContentLambda26(scope, state)
        )
        LazyColumn.item(
            key = DESCRIPTION_TEXT_BLOCK_KEY,
            content = AppDiscoveryClubScreenContentLambda27(function)
        )
        LazyColumn.item(
            key = FOR_CLUB_MEMBERS_BLOCK_KEY,
            content = ComposableSingletonsAppDiscoveryClubScreenContentKt.lambda630505665
        )
        LazyColumn.item(
            key = GET_POINT_INFO_BLOCK_KEY,
            content = AppDiscoveryClubScreenContentLambda28(currentState, function, scope, state)
        )
        LazyColumn.item(
            key = ABOUT_DISCOUNT_INFO_BLOCK_KEY,
            content = AppDiscoveryClubScreenContentLambda29(function)
        )
        LazyColumn.item(
            key = NEW_PRODUCTS_RATING_BLOCK_KEY,
            content = AppDiscoveryClubScreenContentLambda30(function)
        )
        LazyColumn.item(
            key = NEW_PRODUCTS_CAROUSEL_BLOCK_KEY,
            content = AppDiscoveryClubScreenContentLambda31(currentState, context, function)
        )
        val categoryTilesViewState = currentState.categoryTilesViewState
        val categoryTilesErrorAction:
            AppDiscoveryClubScreenContentLambda32 = AppDiscoveryClubScreenContentLambda32(function, 0)
        val categoryTileItemClickListener:
            AppDiscoveryClubScreenContentLambda33 = AppDiscoveryClubScreenContentLambda33(function)
        val tiles = categoryTilesViewState.tiles
        // Tile row keys are this prefix plus the row number. The visibility checks strip that
        // prefix and parse the number, so the three spellings must match.
        LazyColumn.item(
            key = "CATEGORY_TILES_HEADER_BLOCK_KEY",
            content = ComposableSingletonsCategoryTilesKt.lambda2018530117
        )
        // An error wins over loading, and loading wins over tiles. With no error, no loading and
        // no tiles, only the header is emitted.
        if (categoryTilesViewState.error != null) {
            LazyColumn.item(
                key = "CATEGORY_TILES_ERROR_BLOCK_KEY",
                content = CategoryTilesLambda0(
                    categoryTilesViewState,
                    categoryTilesErrorAction
                )
            )
        } else if (categoryTilesViewState.isLoading) {
            LazyColumn.item(
                key = "CATEGORY_TILES_LOADING_BLOCK_KEY",
                content = ComposableSingletonsCategoryTilesKt.categoryTilesLoadingBlock
            )
        } else if (tiles.isNotEmpty()) {
            // Tiles are shown in rows of three, each row keyed by its index
            tiles.chunked(3).forEachIndexed { index, row ->
                LazyColumn.item(
                    key = "CATEGORY_TILES_ROW_BLOCK_KEY_PREFIX$index",
                    content = CategoryTilesLambda1(row, index, categoryTileItemClickListener)
                )
            }
        }
        // The banners carousel comes after the tiles even though its key is declared first. The
        // order of the item calls, not of the constants, sets the screen order.
        LazyColumn.item(
            key = BANNERS_CAROUSEL_BLOCK_KEY,
            content = AppDiscoveryClubScreenContentLambda34(model, currentState, state1, state)
        )
        LazyColumn.item(
            key = FAQ_BUTTON_BLOCK_KEY,
            content = AppDiscoveryClubScreenContentLambda25(function)
        )
        LazyColumn.item(
            key = MAIN_FOOTNOTE_BLOCK_KEY,
            content = ComposableSingletonsAppDiscoveryClubScreenContentKt.lambda2065046015
        )
    }
}
