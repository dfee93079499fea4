package com.torletor.platform.cart.entity.order

/**
 * Объект, содержащий данные для анимации списка оценки чека в оффлайн-режиме.
 *
 * @param ratingStarSize - количество звезд в списке
 * @param indexOfSelectedRating - индекс последней выбранной звезды в списке
 * @param isRatingUp - направление анимации
 * @param delays - очередь задержек
 * @param withAnimation - маска применения анимации
 */
data class OfflinePurchaseRatingStarsState(
    val ratingStarSize: Int = 5,
    val indexOfSelectedRating: Int,
    val isRatingUp: Boolean,
    val delays: List<Long>,
    val withAnimation: List<Boolean>
)
