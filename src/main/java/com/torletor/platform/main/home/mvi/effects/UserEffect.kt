package com.torletor.platform.main.home.mvi.effects

import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatus
import com.torletor.platform.entity.user.User
import com.torletor.platform.entity.user.UserOrderStatisticsData

/**
 * User-related effects; nullable payloads mean the user or loyalty status may be absent.
 */
sealed interface UserEffect : HomeEffect {

    /**
     * Пользователь получен
     *
     * @property user пользователь, может отсутствовать
     * @property isNewUser является ли пользователь новым
     */
    data class Fetched(val user: User?, val isNewUser: Boolean) : UserEffect

    /**
     * Запрос пользователя
     */
    data object Get : UserEffect

    /**
     * Изменился статус программы лояльности
     *
     * @property status новый статус, может отсутствовать
     */
    data class LoyaltyProgramStatusChanged(val status: LoyaltyProgramStatus?) : UserEffect

    /**
     * Получен статус авторизации
     *
     * @property isAuthorized авторизован ли пользователь
     */
    data class AuthStatusFetched(val isAuthorized: Boolean) : UserEffect

    /**
     * Проверка тестовой точки у пользователя
     */
    data object CheckTestTkInUser : UserEffect

    /**
     * Namespace only: its members implement UserEffect directly, so match on
     * OrdersStatistics.Fetched or Get, not on this object.
     */
    object OrdersStatistics {

        /**
         * Статистика заказов пользователя получена
         *
         * @property statisticsData данные статистики заказов
         */
        data class Fetched(val statisticsData: UserOrderStatisticsData) : UserEffect

        /**
         * Запрос статистики заказов пользователя
         */
        data object Get : UserEffect
    }

    /**
     * Namespace for the unread messages request; this object itself is not an effect.
     */
    object UnreadMessagesCount {

        /**
         * Запрос количества непрочитанных сообщений
         */
        data object Get : UserEffect
    }
}
