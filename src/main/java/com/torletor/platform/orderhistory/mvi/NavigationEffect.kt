package com.torletor.platform.orderhistory.mvi

import com.torletor.platform.cart.entity.ReceiptType
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.support.navigation.SupportCommand
import java.util.Date

/**
 * Sealed, so a when over NavigationEffect must name every case below, and adding a case forces
 * each exhaustive match to handle it. Data classes compare by value, so two effects built with
 * equal arguments are equal. OrderRate.isFromOptions defaults to true, so other callers must pass
 * false explicitly. The nullable cartType, purchaseIdForRate, deliveryType and deliveryDate fields
 * can arrive as null.
 */
sealed interface NavigationEffect : OrdersHistoryEffect {

    /**
     * Переход в корзину
     */
    data class OpenCart(
        val isCartPickupOrderAlcoholScheduleException: Boolean,
        val hadBasketLimitError: Boolean
    ) : NavigationEffect

    /**
     * Для перехода в каталог
     */
    data object Catalog : NavigationEffect

    /**
     * Открытие экрана редактирования заказа
     */
    data class OpenOrderEdit(
        val withForceUpdate: Boolean
    ) : NavigationEffect

    /**
     * Текущий заказ нельзя редактировать еще раз
     */
    data object OpenCanNotEditAgain : NavigationEffect

    /**
     * Открытие экрана редактирования способа оплаты
     */
    data object OpenEditPayments : NavigationEffect

    /**
     * @param order - заказ, который нужно отменить
     * Переход на экран отмены заказа
     */
    data class OpenOrderCancel(
        val order: Order
    ) : NavigationEffect

    /**
     * Открытие экрана адреса доставки
     */
    data object OpenDeliveryAddress : NavigationEffect

    /**
     * Открытие экрана интервалов доставки
     */
    data object OpenDeliveryIntervals : NavigationEffect

    /**
     * Переход на поддержку
     */
    data class Support(val command: SupportCommand) : NavigationEffect

    /**
     * Переход на чат поддержки
     */
    data object SupportChat : NavigationEffect

    /**
     * Открыть экран с информацией о заказе
     * @param orderId - номер заказа
     */
    data class OrderDetails(
        val orderId: String,
        val cartType: Int?,
        val purchaseIdForRate: String?,
        val deliveryType: String?
    ) : NavigationEffect

    /**
     * Открыть экран редактирования оценки заказа
     */
    data class OpenOrderRateDetails(
        val orderId: String,
        val rate: Int
    ) : NavigationEffect

    /**
     * Открыть страницу с оценкой заказа
     * @param orderId - номер заказа
     */
    data class OrderRate(
        val orderId: String,
        val deliveryDate: Date?,
        val deliveryType: String?,
        val isFromOptions: Boolean = true
    ) : NavigationEffect

    /**
     * Повтор оплаты
     */
    data object RepeatPayment : NavigationEffect

    /**
     * Открыть чек заказа
     */
    data class Receipt(
        val receiptUrl: String,
        val receiptType: ReceiptType,
        val orderCreateDate: String
    ) : NavigationEffect

    /**
     * Переход на авторизацию
     */
    data object ToAuthorization : NavigationEffect

    /**
     * Редирект на экран поиска пунктов выдачи
     */
    data class OpenFindPickupLocation(
        val orderId: String,
        val storeAlias: String
    ) : NavigationEffect
}
