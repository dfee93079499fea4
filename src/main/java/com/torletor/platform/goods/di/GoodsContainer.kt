/*
 * Holds the goods feature entry point, built by a factory that turns supplied GoodsDependencies
 * into a Dagger GoodsComponent.
 */
package com.torletor.platform.goods.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.goods.GoodsApi
import com.torletor.platform.goods.android.di.GoodsMappersModule
import com.torletor.platform.goods.di.clickablebadge.ClickableBadgeModule
import com.torletor.platform.goods.di.comments.all.CommentsAllModule
import com.torletor.platform.goods.di.comments.create.CommentCreateModule
import com.torletor.platform.goods.di.core.CartMapperModule
import com.torletor.platform.goods.di.customquantity.CustomQuantityModule
import com.torletor.platform.goods.di.details.GoodsDetailsModule
import com.torletor.platform.goods.di.reportcomment.ReportCommentModule
import com.torletor.platform.goods.di.repository.GoodsRepositoryModule
import com.torletor.platform.goods.di.shopnavigation.ShowPopUpNavigationModule

/**
 * The factory lambda passes a fresh instance of every module and the given dependencies to the
 * generated builder. build() throws IllegalStateException if goodsDependencies is not set, because
 * Dagger cannot create a component dependency itself. How often the lambda runs is up to
 * DoubleCheckContainer.
 */
object GoodsContainer : DoubleCheckContainer<GoodsApi, GoodsDependencies>(
    { dependencies ->
        DaggerGoodsComponent.builder()
            .goodsDetailsModule(GoodsDetailsModule())
            .cartMapperModule(CartMapperModule())
            .goodsMappersModule(GoodsMappersModule())
            .showPopUpNavigationModule(ShowPopUpNavigationModule())
            .goodsRepositoryModule(GoodsRepositoryModule())
            .commentsAllModule(CommentsAllModule())
            .commentCreateModule(CommentCreateModule())
            .reportCommentModule(ReportCommentModule())
            .clickableBadgeModule(ClickableBadgeModule())
            .customQuantityModule(CustomQuantityModule())
            .goodsDependencies(dependencies)
            .build()
    }
)
