package com.torletor.platform.cart.entity.analytics

/**
 * The strings are not derived from the constant names. For example, MY_CAROUSEL maps to
 * "mir_carousel" and CARD_BANNER to "card1", so each value must be kept by hand.
 */
fun PageVisitSource.toAnalyticsName(): String = when (this) {
    PageVisitSource.EVENT_SOURCE_VIDEO_REVIEW -> "video_review"
    PageVisitSource.EVENT_SOURCE_CLOSEABLE_BANNER -> "closable_banner"
    PageVisitSource.EVENT_SOURCE_CATEGORY_CAROUSEL -> "category_carousel"
    PageVisitSource.EVENT_SOURCE_PROMOACTION_LIST -> "promoaction_list"
    PageVisitSource.EVENT_SOURCE_BANNER -> "banner"
    PageVisitSource.EVENT_SOURCE_FULL_SCREEN -> "fullscreen"
    PageVisitSource.EVENT_SOURCE_GOODS_CAROUSEL -> "goods_carousel"
    PageVisitSource.EVENT_SOURCE_MY_CAROUSEL -> "mir_carousel"
    PageVisitSource.EVENT_SOURCE_DEEP_LINK -> "deeplink"
    PageVisitSource.EVENT_SOURCE_PROMOACTION -> "promoaction"
    PageVisitSource.EVENT_SOURCE_NOTIFICATION -> "notifications"
    PageVisitSource.EVENT_SOURCE_NOTIFICATION_LIST -> "notification_list"
    PageVisitSource.EVENT_SOURCE_STORIES -> "stories"
    PageVisitSource.EVENT_SOURCE_CARD_BANNER -> "card1"
    PageVisitSource.EVENT_SOURCE_BADGE -> "badge"
    PageVisitSource.EVENT_SOURCE_BANNER_SET -> "banner_set"
    PageVisitSource.EVENT_SOURCE_ROUND_CELL -> "round_cell"
    PageVisitSource.EVENT_SOURCE_ACTION_PREVIEW -> "action_preview"
    // This is the only camelCase value; the others use snake_case.
    PageVisitSource.EVENT_SOURCE_TEXT_BLOCK -> "textBlock"
    PageVisitSource.EVENT_SOURCE_INAPPSTORY_GAME -> "inappstory_game"
    PageVisitSource.EVENT_SOURCE_POPUP -> "popup_message"
    PageVisitSource.EVENT_SOURCE_PROMOCODE -> "promocode"
}
