/*
 * Fills a lazy list for the subcategory screen in a fixed order: a header area, an all-products
 * cell, then one row per subcategory. The new-widgets flag chooses between a CMS slot column and
 * the banner block for the header, so exactly one of them is emitted. The captured state, screen
 * context, permission flag and list state are handed to those children, and clicks travel back
 * through onEffect.
 */
package com.torletor.platform.catalog.subcategories

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.remember

import com.icemobile.lenta.prod.R
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesEffect
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.models.places.CmsPlace
import com.torletor.platform.cms.constructor.core.models.places.CmsPlaceGuids
import com.torletor.platform.cms.constructor.places.CmsPlaceSlotsColumn
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells

class GoodsSubCategoriesScreenContentLambda34(
    private val state: GoodsSubCategoriesViewState,
    private val context: CmsScreenContext,
    private val permissionState: MutableState<Boolean>,
    private val onEffect: (GoodsSubCategoriesEffect) -> Unit,
    private val lazyListState: LazyListState
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        val items = state.subCategories
        if (state.isCatalogNewWidgetsCmsEnabled) {
            // A stable key keeps this header's identity across list updates. One Header slot is
            // built per entry in the header guid list; for example, three guids give Header(0),
            // Header(1) and Header(2).
            scope.item(key = "cms_places_l2_header") {
                CmsPlaceSlotsColumn(
                    modifier = Modifier.fillMaxWidth(),
                    contentModifier = Modifier.fillMaxWidth(),
                    slots = CmsPlaceGuids.SubCategory.headers.indices.map { CmsPlace.SubCategory.Header(it) },
                    context = context
                )
            }
        }
        if (!state.isCatalogNewWidgetsCmsEnabled) {
            // The banner item has no explicit key, so the list identifies it by its position.
            scope.item {
                DrawBanners(
                    state = state,
                    permissionState = permissionState,
                    onEffect = onEffect,
                    lazyListState = lazyListState
                )
            }
        }
        scope.item {
            // The title is resolved here and passed both to the cell and to the click handler,
            // which stays remembered until onEffect or the title changes.
            val allProductsOfTheCategoryTitle = stringResource(R.string.lp_catalog_all_products_of_the_category)
            Cells.Cell(
                parameters = CellBodyParameters(
                    start = CellBodyStart.Empty,
                    center = CellBodyCenter.Title(title = allProductsOfTheCategoryTitle),
                    end = CellBodyEnd.Icon(
                        painter = painterResource(R.drawable.lp_core_uikit_ic_chevron_right_24),
                        onClick = remember(onEffect, allProductsOfTheCategoryTitle) {
                            GoodsSubCategoriesScreenContentLambda12(allProductsOfTheCategoryTitle, onEffect)
                        }
                    ),
                    withDivider = true
                )
            )
        }
        // A null or empty subcategory list leaves only the header and all-products rows.
        if (items != null && items.isNotEmpty()) {
            scope.itemsIndexed(
                items = items,
                key = { index, category -> "${index}_${category.id}" },
                itemContent = readyContentItem(
                    items = items,
                    onEffect = onEffect
                )
            )
        }
    }
}
