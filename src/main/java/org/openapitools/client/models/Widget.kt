package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Виджет универсальный для всех типов -- Это контейнер, который ссылается на виджеты разных типов. Для каждого типа свой набор аттрибутов.
 */
@Serializable

data class Widget (

    @Contextual
    @SerialName(value = "typeId")
    @Required val typeId: WidgetTypeId,

    @SerialName(value = "buttonWidget")
    val buttonWidget: ButtonTypeWidget? = null,

    @SerialName(value = "bannerWidget")
    val bannerWidget: BannerTypeWidget? = null,

    @SerialName(value = "bannerSetWidget")
    val bannerSetWidget: BannerSetTypeWidget? = null,

    @SerialName(value = "goodsWidget")
    val goodsWidget: GoodsTypeWidget? = null,

    @SerialName(value = "storyWidget")
    val storyWidget: StoryTypeWidget? = null,

    @SerialName(value = "singleBannerWidget")
    val singleBannerWidget: SingleBannerTypeWidget? = null,

    @SerialName(value = "videoReviewWidget")
    val videoReviewWidget: VideoReviewTypeWidget? = null,

    @SerialName(value = "searchLineWidget")
    val searchLineWidget: SearchLineTypeWidget? = null,

    @SerialName(value = "recipesWidget")
    val recipesWidget: RecipesTypeWidget? = null,

    @SerialName(value = "personalPromoWidget")
    val personalPromoWidget: PersonalPromoTypeWidget? = null,

    @SerialName(value = "crazyWidget")
    val crazyWidget: CrazyTypeWidget? = null,

    @SerialName(value = "couponWidget")
    val couponWidget: CouponTypeWidget? = null,

    @SerialName(value = "textBlockWidget")
    val textBlockWidget: TextBlockTypeWidget? = null,

    @SerialName(value = "orderHistoryWidget")
    val orderHistoryWidget: OrderHistoryTypeWidget? = null,

    @SerialName(value = "featuredProductsWidget")
    val featuredProductsWidget: FeaturedProductsTypeWidget? = null,

    @SerialName(value = "purchasedProductsWidget")
    val purchasedProductsWidget: PurchasedProductsWidget? = null,

    @SerialName(value = "cartRecommendationListWidget")
    val cartRecommendationListWidget: CartRecommendationListWidget? = null,

    @SerialName(value = "headerWidget")
    val headerWidget: HeaderTypeWidget? = null,

    @SerialName(value = "selectionGoodsWidget")
    val selectionGoodsWidget: SelectionGoodsTypeWidget? = null,

    @SerialName(value = "statusWidget")
    val statusWidget: StatusTypeWidget? = null,

    @SerialName(value = "htmlWidget")
    val htmlWidget: HtmlTypeWidget? = null,

    @SerialName(value = "recommendationFeedWidget")
    val recommendationFeedWidget: RecommendationFeedWidget? = null,

    @SerialName(value = "favoriteCategoriesWidget")
    val favoriteCategoriesWidget: FavoriteCategoriesTypeWidget? = null,

    @SerialName(value = "favoriteCategoriesGoodsWidget")
    val favoriteCategoriesGoodsWidget: FavoriteCategoriesGoodsTypeWidget? = null,

    @SerialName(value = "comboCarouselWidget")
    val comboCarouselWidget: ComboCarouselTypeWidget? = null,

    @SerialName(value = "comboGoodsWidget")
    val comboGoodsWidget: ComboGoodsTypeWidget? = null,

    @SerialName(value = "promocodeCarouselWidget")
    val promocodeCarouselWidget: PromocodeCarouselTypeWidget? = null,

    @SerialName(value = "statusOfLatestOrdersWidget")
    val statusOfLatestOrdersWidget: StatusOfLatestOrdersWidget? = null

)
