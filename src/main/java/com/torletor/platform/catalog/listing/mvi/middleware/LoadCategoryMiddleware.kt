/*
 * Turns each LoadCategory effect into a short run of follow-up effects. It looks up the category
 * named by the arguments' parentId, first in the data source's category list and otherwise over
 * the network. From that category's level it works out the section and group fields and an open
 * mode. It then always emits the analytics effect and a first-page request, even when no id or
 * category was found. flatMapLatest cancels an unfinished lookup when a newer LoadCategory
 * arrives, and the state flow is never read.
 */
package com.torletor.platform.catalog.listing.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.catalog.categories.repository.GoodsCategoriesRepository
import com.torletor.platform.catalog.datasource.GoodsCategoriesDataSource
import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.entity.Category
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class LoadCategoryMiddleware(
    private val args: GoodsListingArguments,
    private val goodsCategoriesDataSource: GoodsCategoriesDataSource,
    private val goodsCategoriesRepository: GoodsCategoriesRepository,
    private val logger: LentaLogger,
) : (Flow<GoodsListingEffect>, Flow<GoodsListingState>) -> Flow<GoodsListingEffect> {

    private suspend fun fetchCategoryById(id: String): Category? {
        // A non-numeric id is passed as null. On success only the first result is used.
        return when (val r = goodsCategoriesRepository.searchCategoriesApigw(id.toIntOrNull())) {
            is NetworkResult.Success -> r.data.firstOrNull()
            is NetworkResult.Error -> {
                // The error is logged and turned into null, so the caller skips CategoryInfoLoaded
                // but still emits the later effects.
                logger.logError(r.error, owningTeam = ErrorOwningTeam.CL)
                null
            }
        }
    }

    override fun invoke(
        actions: Flow<GoodsListingEffect>,
        state: Flow<GoodsListingState>,
    ): Flow<GoodsListingEffect> =
        actions.filterIsInstance<GoodsListingEffect.CategoryInfo.LoadCategory>()
            .flatMapLatest {
                flow {
                    args.parentId?.let { id ->
                        val category = goodsCategoriesDataSource.goodsCategories
                            .find { it.id == id }
                            ?: fetchCategoryById(id)
                        category?.let {
                            val level = it.level

                            // A level 1 category is a section itself; deeper ones are groups inside their parent section
                            val sectionName = if (level == 1) it.name
                            else if (level > 1) it.parentName
                            else null

                            // For a level 1 category with id 5, the section is 5 and the group is
                            // null. For a level 3 category, the section comes from its parent and
                            // the group is the category itself. For level 0 or below, all four
                            // fields are null, but the effect is still emitted.
                            val sectionId = if (level == 1) it.id
                            else if (level > 1) it.parentId
                            else null

                            val groupName = if (level > 1) it.name else null
                            val groupId = if (level > 1) it.id else null

                            // Any openMode other than "tiles" falls back to CHIPS.
                            val mode = if (it.ui.openMode == "tiles") GoodsListingState.CategoryOpenMode.TILES
                            else GoodsListingState.CategoryOpenMode.CHIPS

                            emit(
                                GoodsListingEffect.CategoryInfo.CategoryInfoLoaded(
                                    sectionName,
                                    sectionId,
                                    groupName,
                                    groupId,
                                    mode
                                ),
                            )
                        }
                    }
                    // These run after the category info, whether or not a category was resolved.
                    emit(GoodsListingEffect.AnalyticsViewItemsMarketingInstruments)
                    emit(GoodsListingEffect.Items.FirstPage.Request(isFirstTime = true))
                }
            }
}
