package com.torletor.platform.profile.session

/**
 * Результат перехода сессии с опциональным условием доставки.
 *
 * @property result исход запроса перехода.
 * @property canDeliver условие доставки результата; может отсутствовать.
 */
class ProfileSessionTransitionDelivery(
    val result: ProfileSessionTransitionResult,
    val canDeliver: (() -> Boolean)? = null,
)
