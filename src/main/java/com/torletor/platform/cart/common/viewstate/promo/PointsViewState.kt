package com.torletor.platform.cart.common.viewstate.promo

/**
 * Вьюмодель для отображения баллов на экране "Подтверждение заказа" и в карточке "Способ оплаты" для доставки.
 *
 * @property pointsTitle Отображаемый текст в анимированной плашке с указанием количества баллов, которое может быть списано (в рублях).
 * @property pointsSubtitle Отображаемый текст подзаголовка блока с баллами.
 * @property pointsEnd Предстваляет правую часть блока с баллами.
 */
data class PointsViewState(
    val pointsTitle: String?,
    val pointsSubtitle: String?,
    val pointsEnd: PointsEnd?,
) {
    /**
     * Right-hand part of the points block. Only Switch carries data, its checked state. The other
     * variants are plain markers, and pointsEnd itself may be null.
     */
    sealed class PointsEnd {
        data class Switch(val isChecked: Boolean) : PointsEnd()
        data object Locked : PointsEnd()
        data object Action : PointsEnd()
        data object None : PointsEnd()
        data object Loading : PointsEnd()
    }
}
