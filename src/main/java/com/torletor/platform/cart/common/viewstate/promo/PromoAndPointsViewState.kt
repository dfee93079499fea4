package com.torletor.platform.cart.common.viewstate.promo

/**
 * Представляет вью-модель для отображаения блока с промокодом и баллами.
 *
 * @property isLoading Показыватся ли индикатор загрузки.
 * @property promoViewState Промокод.
 * @property pointsViewState Баллы.
 */
data class PromoAndPointsViewState(
    val isLoading: Boolean,
    val promoViewState: PromoViewState,
    val pointsViewState: PointsViewState,
)
