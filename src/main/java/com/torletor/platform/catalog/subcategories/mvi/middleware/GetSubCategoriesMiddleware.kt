/*
 * Loads the child categories of one parent from the categories data source and hands them to the
 * store as a single loaded effect.
 */
package com.torletor.platform.catalog.subcategories.mvi.middleware

import com.torletor.platform.catalog.datasource.GoodsCategoriesDataSource
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesArguments
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesEffect
import kotlinx.coroutines.flow.flow

internal class GetSubCategoriesMiddleware(
    private val arguments: GoodsSubCategoriesArguments,
    private val goodsCategoriesDataSource: GoodsCategoriesDataSource
) : MiddlewareFunction {

    /**
     * Neither incoming stream is read. Each collection reads the data source once and emits
     * exactly one effect, even when the list is empty. The showType check ignores case and
     * surrounding spaces, so " Mini " is dropped as well.
     */
    override fun invoke(messageStream: MessageStream, stateStream: StateStream): MessageStream = flow {
        val goodsCategories = goodsCategoriesDataSource.goodsCategories
        // Children of the requested parent, leaving out categories shown as "mini"
        val subCategories =
            goodsCategories.filter { it.parentId == arguments.parentId && it.ui.showType.trim().lowercase() != "mini" }
        emit(GoodsSubCategoriesEffect.SubCategoriesLoaded(subCategories))
    }
}
