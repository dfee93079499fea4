/*
 * Extends GoodsApi with one factory property for each goods sub-feature, such as product details,
 * the comments screens, custom quantity and the clickable badge. Code holding an InternalGoodsApi
 * can build any of these components from it without touching the graph that supplies them.
 */
package com.torletor.platform.goods

import com.torletor.platform.goods.clickablebadge.ClickableBadgeComponent
import com.torletor.platform.goods.comments.all.CommentsAllComponent
import com.torletor.platform.goods.comments.create.CommentCreateComponent
import com.torletor.platform.goods.customquantity.CustomQuantityComponent
import com.torletor.platform.goods.details.GoodsDetailsComponent
import com.torletor.platform.goods.di.DaggerGoodsComponent
import com.torletor.platform.goods.reportcomment.ReportCommentComponent
import com.torletor.platform.goods.shopnavigation.ShowPopUpNavigationComponent

interface InternalGoodsApi : GoodsApi {
    val goodsDetailsComponentFactory: GoodsDetailsComponent.Factory

    /**
     * Unlike the other factories, this type is nested in DaggerGoodsComponent instead of coming
     * from its own feature package.
     */
    val goodsAvailabilityOverlayComponentFactory: DaggerGoodsComponent.GAOM_ComponentFactory

    val showPopUpNavigationComponent: ShowPopUpNavigationComponent.Factory

    val customQuantityComponentFactory: CustomQuantityComponent.Factory

    val commentsListComponentFactory: CommentsAllComponent.Factory

    val reportCommentComponentFactory: ReportCommentComponent.Factory

    val commentCreateComponentFactory: CommentCreateComponent.Factory

    val clickableBadgeComponentFactory: ClickableBadgeComponent.Factory
}
