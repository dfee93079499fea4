/*
 * Turns load requests and login or logout changes into category effects for the goods catalog
 * screen. Each trigger starts a load that serves categories from the local data source when its
 * cache is marked actual. Otherwise it fetches them from the repository and saves them there.
 * Every loaded result carries both the full list and a display list built by
 * performSortedCategories, which reads the sorting toggles on each call.
 */
package com.torletor.platform.catalog.categories.mvi.middleware

import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesState
import com.torletor.platform.catalog.categories.repository.GoodsCategoriesRepository
import com.torletor.platform.catalog.datasource.GoodsCategoriesDataSource
import com.torletor.platform.goods.entity.Category
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest

/**
 * Works as a middleware function: it takes the effect stream and the state stream and returns new
 * effects, and the state stream is never read here.
 */
internal class GetCategoriesMiddleware(
    private val goodsCategoriesRepository: GoodsCategoriesRepository,
    private val goodsCategoriesDataSource: GoodsCategoriesDataSource,
    private val authStatusDataSource: AuthStatusDataSource,
    private val togglesRepository: TogglesRepository
) : (Flow<GoodsCategoriesEffect>, Flow<GoodsCategoriesState>) -> Flow<GoodsCategoriesEffect> {
    // Reloads categories on Init/LoadCategories and whenever the authorization status changes.
    override fun invoke(
        actions: Flow<GoodsCategoriesEffect>,
        state: Flow<GoodsCategoriesState>
    ): Flow<GoodsCategoriesEffect> = merge(
        actions.filter { action -> action is GoodsCategoriesEffect.Init || action is GoodsCategoriesEffect.LoadCategories },
        authStatusDataSource.isAuthorizedFlow.drop(1).distinctUntilChanged()
    ).transformLatest {
        // transformLatest cancels a load still running when a new trigger arrives, so only the
        // newest result is emitted. The auth flow has its first value dropped, so only a later
        // change of status, not the initial one, causes a reload, and repeats of the same status
        // are ignored.
        emitAll(
            flow {
                // A null isCacheActual counts as stale, so the network path runs.
                if (goodsCategoriesDataSource.isCacheActual == true) {
                    val goodsCategories = goodsCategoriesDataSource.goodsCategories
                    val sortedCategories = performSortedCategories(goodsCategories)
                    emit(
                        GoodsCategoriesEffect.CategoriesLoaded(
                            categories = goodsCategories,
                            filteredCategories = sortedCategories
                        )
                    )
                } else {
                    // Only Success and Error are handled, and each path emits exactly one effect.
                    when (val response = goodsCategoriesRepository.searchCategoriesApigw()) {
                        is NetworkResult.Success -> {
                            val goodsCategories = response.data
                            val sortedCategories = performSortedCategories(goodsCategories)
                            // The raw, unsorted list is stored, so a later cache hit sorts it
                            // again with the toggle values current at that time.
                            goodsCategoriesDataSource.saveGoodsCategories(goodsCategories)
                            emit(
                                GoodsCategoriesEffect.CategoriesLoaded(
                                    categories = goodsCategories,
                                    filteredCategories = sortedCategories
                                )
                            )
                        }
                        is NetworkResult.Error -> {
                            // Nothing is saved on error, so the data source keeps whatever it held
                            // before.
                            emit(GoodsCategoriesEffect.LoadingError(error = response.error))
                        }
                    }
                }
            }
        )
    }

    // Top-level non-"mini" categories, reordered and customized by the sorting toggle when it is enabled and valid.
    private fun performSortedCategories(
        goodsCategories: List<Category>
    ): ArrayList<Category> {
        val isExpSortingCatalog = togglesRepository.expSortingCatalog()
        val sortingCatalog = togglesRepository.sortingCatalog()
        val mainCategories = ArrayList(
            goodsCategories.filter { category -> category.level == 1 && category.ui.showType.trim().lowercase() != "mini" }
        )
        // Every order must be a valid index into mainCategories, and one out-of-range entry
        // disables the whole custom sort. A null list is treated as invalid, while an empty list
        // passes all() and leaves the main list unchanged.
        val isSortingCatalogValid = sortingCatalog?.all { category -> category.order in 0..mainCategories.size - 1 } ?: false
        return if (sortingCatalog == null || !isSortingCatalogValid || !isExpSortingCatalog) {
            mainCategories
        } else {
            // Categories named in the sorting list are taken out here and re-inserted at their
            // order below, while the rest keep their relative order.
            val unorderedMainCategories =
                ArrayList(
                    mainCategories.filter { category ->
                        sortingCatalog.none { catalogCategory -> catalogCategory.id == category.id.toInt() }
                    }
                )
            // Example: main [A1, B2, C3, D4] with entries {id 3, order 0} and {id 1, order 2}
            // leaves [B, D]. Inserting C at 0 gives [C, B, D], then A at 2 gives [C, B, A, D].
            sortingCatalog.sortedBy { category -> category.order }.forEach { catalogCategory ->
                val category = mainCategories.firstOrNull { category -> category.id.toInt() == catalogCategory.id }
                // An entry whose id matches no main category is skipped, and its position stays
                // unused.
                category?.let {
                    val newPosition = catalogCategory.order
                    val customName = catalogCategory.name ?: category.name
                    val customImage = catalogCategory.imageUrl ?: category.imageUrl
                    // The copy keeps every field except name and imageUrl, which take the toggle's
                    // values when those are non-null.
                    val updatedCategory = with(category) {
                        Category(
                            id = id,
                            name = customName,
                            level = level,
                            parentId = parentId,
                            parentName = parentName,
                            imageUrl = customImage,
                            imageWebUrl = imageWebUrl,
                            iconUrl = iconUrl,
                            hasChildren = hasChildren,
                            badge = badge,
                            isAdult = isAdult,
                            isMain = isMain,
                            ui = ui
                        )
                    }
                    // minOf clamps the index to the end of the list when earlier positions have
                    // not been filled, which keeps the insert within bounds.
                    unorderedMainCategories.add(minOf(newPosition, unorderedMainCategories.size), updatedCategory)
                }
            }
            unorderedMainCategories
        }
    }
}
