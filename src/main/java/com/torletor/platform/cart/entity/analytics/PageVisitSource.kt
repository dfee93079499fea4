/*
 * Lists the sources a page visit can come from and maps each one to the string sent to analytics,
 * with one fixed name per constant.
 */
package com.torletor.platform.cart.entity.analytics

/**
 * The when covers every constant and has no else branch, so adding a constant forces a new mapping
 * here; most names are the constant in lowercase without the EVENT_SOURCE_ prefix.
 */
fun PageVisitSource.toAnalyticsName(): String = when (this) {
    PageVisitSource.EVENT_SOURCE_VIDEO_REVIEW -> "video_review"
    // The string is spelled "closable", not "closeable" as in the constant name.
    PageVisitSource.EVENT_SOURCE_CLOSEABLE_BANNER -> "closable_banner"
    PageVisitSource.CATEGORY_CAROUSEL -> "category_carousel"
    PageVisitSource.EVENT_SOURCE_PROMOACTION_LIST -> "promoaction_list"
    PageVisitSource.BANNER -> "banner"
    PageVisitSource.FULLSCREEN -> "fullscreen"
    PageVisitSource.GOODS_CAROUSEL -> "goods_carousel"
    PageVisitSource.MIR_CAROUSEL -> "mir_carousel"
    PageVisitSource.DEEPLINK -> "deeplink"
    PageVisitSource.EVENT_SOURCE_PROMOACTION -> "promoaction"
    PageVisitSource.NOTIFICATIONS -> "notifications"
    PageVisitSource.EVENT_SOURCE_NOTIFICATION_LIST -> "notification_list"
    PageVisitSource.EVENT_SOURCE_STORIES -> "stories"
    // This name does not follow the constant name, so it cannot be derived from it.
    PageVisitSource.EVENT_SOURCE_CARD_BANNER -> "card1"
    PageVisitSource.BADGE -> "badge"
    PageVisitSource.EVENT_SOURCE_BANNER_SET -> "banner_set"
    PageVisitSource.EVENT_SOURCE_ROUND_CELL -> "round_cell"
    PageVisitSource.ACTION_PREVIEW -> "action_preview"
    // Unlike the other names, this one is camelCase.
    PageVisitSource.EVENT_SOURCE_TEXT_BLOCK -> "textBlock"
    // IN_APP_STORY_GAME becomes "inappstory_game", with no separators inside "inappstory".
    PageVisitSource.IN_APP_STORY_GAME -> "inappstory_game"
    PageVisitSource.EVENT_SOURCE_POPUP -> "popup_message"
    PageVisitSource.EVENT_SOURCE_PROMOCODE -> "promocode"
    PageVisitSource.PUSH_NOTIFICATION -> "push_notification"
    // PUSH and PUSH_NOTIFICATION are separate constants and send different strings, "push" and
    // "push_notification".
    PageVisitSource.PUSH -> "push"
}

enum class PageVisitSource {
    EVENT_SOURCE_VIDEO_REVIEW,
    EVENT_SOURCE_CLOSEABLE_BANNER,
    CATEGORY_CAROUSEL,
    EVENT_SOURCE_PROMOACTION_LIST,
    BANNER,
    FULLSCREEN,
    GOODS_CAROUSEL,
    MIR_CAROUSEL,
    DEEPLINK,
    EVENT_SOURCE_PROMOACTION,
    NOTIFICATIONS,
    EVENT_SOURCE_NOTIFICATION_LIST,
    EVENT_SOURCE_STORIES,
    EVENT_SOURCE_CARD_BANNER,
    BADGE,
    EVENT_SOURCE_BANNER_SET,
    EVENT_SOURCE_ROUND_CELL,
    ACTION_PREVIEW,
    EVENT_SOURCE_TEXT_BLOCK,
    IN_APP_STORY_GAME,
    EVENT_SOURCE_POPUP,
    EVENT_SOURCE_PROMOCODE,
    PUSH_NOTIFICATION,
    PUSH
}
