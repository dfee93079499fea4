/*
 * Declares the store's internal effects: signals that start the first or next page load, their
 * success or failure outcomes tagged with a request id and section, read-tracking signals,
 * coupon-copy steps, and a wrapper that carries a public NotificationsListEffect.
 */
package com.torletor.kmp.notifications.list.mvi

/**
 * Internal effects of the notifications list store.
 */
sealed interface NotificationsListStoreEffect {
    data object Start : NotificationsListStoreEffect

    data class StartInitial(
        val requestId: Long,
        val section: NotificationsSection,
    ) : NotificationsListStoreEffect

    data class StartNextPage(
        val requestId: Long,
        val section: NotificationsSection,
        val offset: Int,
    ) : NotificationsListStoreEffect

    /**
     * Carries the same requestId and section as StartInitial, so an outcome can be tied to the
     * request that produced it; receivedCount is kept apart from the items list.
     */
    data class InitialSucceeded(
        val requestId: Long,
        val section: NotificationsSection,
        val items: List<NotificationItem>,
        val receivedCount: Int,
    ) : NotificationsListStoreEffect

    data class InitialFailed(
        val requestId: Long,
        val section: NotificationsSection,
        val error: NotificationsListError,
    ) : NotificationsListStoreEffect

    /**
     * Repeats the offset of its StartNextPage, so the page position travels with the result.
     */
    data class NextPageSucceeded(
        val requestId: Long,
        val section: NotificationsSection,
        val offset: Int,
        val items: List<NotificationItem>,
        val receivedCount: Int,
    ) : NotificationsListStoreEffect

    data class NextPageFailed(
        val requestId: Long,
        val section: NotificationsSection,
        val offset: Int,
        val error: NotificationsListError,
    ) : NotificationsListStoreEffect

    data class Public(
        val effect: NotificationsListEffect,
    ) : NotificationsListStoreEffect

    data object EducationPressedLogged : NotificationsListStoreEffect

    data object FlushPendingReads : NotificationsListStoreEffect

    data class ClearPendingReads(
        val ids: List<String>,
    ) : NotificationsListStoreEffect

    data class VisibleItemsBecameRead(
        val ids: List<String>,
    ) : NotificationsListStoreEffect

    /**
     * Pairs the item with its promo code; CouponCopied then carries only the item.
     */
    data class CopyReady(
        val item: NotificationItem,
        val promoCode: String,
    ) : NotificationsListStoreEffect

    data class CouponCopied(
        val item: NotificationItem,
    ) : NotificationsListStoreEffect
}
