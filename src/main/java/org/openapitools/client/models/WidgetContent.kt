/*
 * Holds the content of one widget as a set of optional typed slots, one per widget kind, which
 * kotlinx.serialization maps to and from JSON object keys named after the properties. Nothing in
 * the class requires exactly one slot to be set: any mix of slots, including none, makes a valid
 * instance, so code reading it must check which slots are non-null.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * The plugin generates the serializer at compile time, so every slot type must be serializable
 * too. Because each slot defaults to null, a missing key decodes to null instead of failing. With
 * the default encodeDefaults setting off, null slots are left out when encoding. Renaming a
 * property changes its JSON key.
 */
@Serializable
data class WidgetContent (

        val buttonWidget               : ButtonTypeWidget?               = null,
        val bannerWidget               : BannerTypeWidget?               = null,
        val bannerSetWidget            : BannerSetTypeWidget?            = null,
        val goodsWidget                : GoodsTypeWidget?                = null,
        val storyWidget                : StoryTypeWidget?                = null,
        val singleBannerWidget         : SingleBannerTypeWidget?         = null,
        val videoReviewWidget          : VideoReviewTypeWidget?          = null,
        val searchLineWidget           : SearchLineTypeWidget?           = null,
        val recipesWidget              : RecipesTypeWidget?              = null,
        val personalPromoWidget        : PersonalPromoTypeWidget?        = null,
        val crazyWidget                : CrazyTypeWidget?                = null,
        val couponWidget               : CouponTypeWidget?               = null,
        val textBlockWidget            : TextBlockTypeWidget?            = null,
        val orderHistoryWidget         : OrderHistoryTypeWidget?         = null,
        val featuredProductsWidget     : FeaturedProductsTypeWidget?     = null,
        val purchasedProductsWidget    : PurchasedProductsWidget?        = null,
        val cartRecommendationListWidget: CartRecommendationListWidget?  = null,
        val headerWidget               : HeaderTypeWidget?               = null,
        val selectionGoodsWidget       : SelectionGoodsTypeWidget?       = null,
        val statusWidget               : StatusTypeWidget?               = null,
        val htmlWidget                 : HtmlTypeWidget?                 = null,
        val recommendationFeedWidget   : RecommendationFeedWidget?       = null,
        val favoriteCategoriesWidget   : FavoriteCategoriesTypeWidget?   = null,
        val favoriteCategoriesGoodsWidget: FavoriteCategoriesGoodsTypeWidget? = null,
        val comboCarouselWidget        : ComboCarouselTypeWidget?        = null,
        val comboGoodsWidget           : ComboGoodsTypeWidget?           = null,
        val promocodeCarouselWidget    : PromocodeCarouselTypeWidget?    = null,
        val statusOfLatestOrdersWidget : StatusOfLatestOrdersWidget?     = null

)
