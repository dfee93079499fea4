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
    PageVisitSource.PUSH_NOTIFICATION -> "push_notification"
    PageVisitSource.PUSH -> "push"
}

enum class PageVisitSource {
    EVENT_SOURCE_VIDEO_REVIEW,
    EVENT_SOURCE_CLOSEABLE_BANNER,
    EVENT_SOURCE_CATEGORY_CAROUSEL,
    EVENT_SOURCE_PROMOACTION_LIST,
    EVENT_SOURCE_BANNER,
    EVENT_SOURCE_FULL_SCREEN,
    EVENT_SOURCE_GOODS_CAROUSEL,
    EVENT_SOURCE_MY_CAROUSEL,
    EVENT_SOURCE_DEEP_LINK,
    EVENT_SOURCE_PROMOACTION,
    EVENT_SOURCE_NOTIFICATION,
    EVENT_SOURCE_NOTIFICATION_LIST,
    EVENT_SOURCE_STORIES,
    EVENT_SOURCE_CARD_BANNER,
    EVENT_SOURCE_BADGE,
    EVENT_SOURCE_BANNER_SET,
    EVENT_SOURCE_ROUND_CELL,
    EVENT_SOURCE_ACTION_PREVIEW,
    EVENT_SOURCE_TEXT_BLOCK,
    EVENT_SOURCE_INAPPSTORY_GAME,
    EVENT_SOURCE_POPUP,
    EVENT_SOURCE_PROMOCODE,
    PUSH_NOTIFICATION,
    PUSH;

    companion object {
        val DEEPLINK = EVENT_SOURCE_DEEP_LINK
        val NOTIFICATION_LIST = EVENT_SOURCE_NOTIFICATION_LIST
        val IN_APP_STORY_GAME = EVENT_SOURCE_INAPPSTORY_GAME
        val FULLSCREEN = EVENT_SOURCE_FULL_SCREEN
        val BANNER = EVENT_SOURCE_BANNER
        val CATEGORY_CAROUSEL = EVENT_SOURCE_CATEGORY_CAROUSEL
        val ROUND_CELL = EVENT_SOURCE_ROUND_CELL
        val ACTION_PREVIEW = EVENT_SOURCE_ACTION_PREVIEW
        val BADGE = EVENT_SOURCE_BADGE
        val PROMOACTION_LIST = EVENT_SOURCE_PROMOACTION_LIST
        val PROMOACTION = EVENT_SOURCE_PROMOACTION
        val MIR_CAROUSEL = EVENT_SOURCE_MY_CAROUSEL
        val BANNER_SET = EVENT_SOURCE_BANNER_SET
        val GOODS_CAROUSEL = EVENT_SOURCE_GOODS_CAROUSEL
        val PROMOCODE = EVENT_SOURCE_PROMOCODE
        val NOTIFICATIONS = EVENT_SOURCE_NOTIFICATION
        val POPUP_MESSAGE = EVENT_SOURCE_POPUP
        val CARD_CARD = EVENT_SOURCE_CARD_BANNER
    }
}
