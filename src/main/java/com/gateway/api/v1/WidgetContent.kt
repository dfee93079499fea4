package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Holds one slot per widget kind, each nullable and defaulting to null, so with
 * kotlinx.serialization any key missing from the input decodes as null instead of failing. Nothing
 * here requires exactly one slot to be set: zero, one or several may be non-null, so readers must
 * check each field they need. Keys follow the property names unless the serializer is configured
 * otherwise, so renaming a property changes the expected key. As a data class, equality compares
 * every slot.
 */
@Serializable
data class WidgetContent(
    val buttonWidget: ButtonTypeWidget? = null,
    val bannerWidget: BannerTypeWidget? = null,
    val bannerSetWidget: BannerSetTypeWidget? = null,
    val goodsWidget: GoodsTypeWidget? = null,
    val storyWidget: StoryTypeWidget? = null,
    val singleBannerWidget: SingleBannerTypeWidget? = null,
    val videoReviewWidget: VideoReviewTypeWidget? = null,
    val searchLineWidget: SearchLineTypeWidget? = null,
    val recipesWidget: RecipesTypeWidget? = null,
    val personalPromoWidget: PersonalPromoTypeWidget? = null,
    val crazyWidget: CrazyTypeWidget? = null,
    val couponWidget: CouponTypeWidget? = null,
    val textBlockWidget: TextBlockTypeWidget? = null,
    val orderHistoryWidget: OrderHistoryTypeWidget? = null,
    val featuredProductsWidget: FeaturedProductsTypeWidget? = null,
    val purchasedProductsWidget: PurchasedProductsWidget? = null,
    val cartRecommendationListWidget: CartRecommendationListWidget? = null,
    val headerWidget: HeaderTypeWidget? = null,
    val selectionGoodsWidget: SelectionGoodsTypeWidget? = null,
    val statusWidget: StatusTypeWidget? = null,
    val htmlWidget: HtmlTypeWidget? = null,
    val recommendationFeedWidget: RecommendationFeedWidget? = null,
    val favoriteCategoriesWidget: FavoriteCategoriesTypeWidget? = null,
    val favoriteCategoriesGoodsWidget: FavoriteCategoriesGoodsTypeWidget? = null,
    val comboCarouselWidget: ComboCarouselTypeWidget? = null,
    val comboGoodsWidget: ComboGoodsTypeWidget? = null,
    val promocodeCarouselWidget: PromocodeCarouselTypeWidget? = null,
    val statusOfLatestOrdersWidget: StatusOfLatestOrdersWidget? = null
)
