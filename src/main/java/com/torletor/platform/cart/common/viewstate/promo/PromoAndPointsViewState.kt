package com.torletor.platform.cart.common.viewstate.promo

/**
 * Представляет вью-модель для отображаения блока с промокодом и баллами.
 *
 * @property isEnabled Доступен ли блок для действий.
 * @property promoViewState Промокод.
 * @property pointsViewState Баллы.
 */
data class PromoAndPointsViewState(
    val isEnabled: Boolean,
    val promoViewState: PromoViewState,
    val pointsViewState: PointsViewState,
)
