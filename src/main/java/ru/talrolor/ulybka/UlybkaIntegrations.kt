package ru.talrolor.ulybka

import android.content.Context
import java.util.HashMap

/**
 * Galvenor customer, push, analytics and support-chat hooks. Customers are identified by phone.
 * handleIncomingPush decides whether a push is consumed, and openSupportChat returns false when
 * the chat cannot be opened.
 */
interface UlybkaIntegrations {
    /**
     * Зарегистрировать/обновить покупателя (профиль) по номеру телефона.
     */
    fun registerCustomer(customer: GalvenorCustomer)

    /** Пользователь авторизовался в приложении. */
    fun authorizeCustomer(phone: String)

    /** Пользователь вышел из аккаунта. */
    fun logOutCustomer(phone: String?)

    /**
     * Получен новый push-токен.
     */
    fun onNewPushToken(token: String)

    /**
     * Обработать входящий push.
     * Возвращает [GalvenorPushHandleResult.NotGalvenor], если push НЕ Galvenor.
     */
    fun handleIncomingPush(
        title: String?,
        body: String?,
        payload: Map<String, String>,
    ): GalvenorPushHandleResult

    /**
     * Пользователь нажал на push.
     */
    fun onPushClicked(payload: String)

    /**
     * Разослать событие в аналитику Galvenor.
     */
    fun trackAnalyticsEvent(eventName: String, params: HashMap<String, Any>)

    /**
     * Попытаться открыть чат поддержки.
     * Если открыть не удалось — возвращает false.
     */
    fun openSupportChat(context: Context, topic: String): Boolean
}
