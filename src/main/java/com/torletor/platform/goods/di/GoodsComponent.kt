/*
 * Declares the Dagger component for the goods feature, wiring the ten listed modules with the
 * bindings exposed by GoodsDependencies.
 */
package com.torletor.platform.goods.di

import com.torletor.platform.goods.InternalGoodsApi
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
import dagger.Component

/**
 * Every module here needs a matching builder call in GoodsContainer; Dagger creates a builder
 * method only for listed modules, so the two lists must change together.
 */
@Component(
    modules = [
        GoodsDetailsModule::class,
        CartMapperModule::class,
        GoodsMappersModule::class,
        ShowPopUpNavigationModule::class,
        GoodsRepositoryModule::class,
        CommentsAllModule::class,
        CommentCreateModule::class,
        ReportCommentModule::class,
        ClickableBadgeModule::class,
        CustomQuantityModule::class
    ],
    dependencies = [GoodsDependencies::class]
)
/**
 * Dagger generates DaggerGoodsComponent from this class and implements the abstract members it
 * inherits from InternalGoodsApi; internal keeps it inside this module.
 */
internal abstract class GoodsComponent : InternalGoodsApi
