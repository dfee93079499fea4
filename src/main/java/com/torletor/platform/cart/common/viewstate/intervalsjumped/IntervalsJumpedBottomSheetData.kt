package com.torletor.platform.cart.common.viewstate.intervalsjumped

import com.torletor.uikit.components.NonClickAreaColors

/**
 * Данные для отображения в нижней части окна "Интервалы сброшены".
 *
 * @property lastIntervalInfoTitle Заголовок в нижнем окне с информацией о времени доставки.
 * @property intervalsInfo Дополнительная информация об изменении времени доставки.
 * @property backgroundColor Фоновой цвет нижней части окна.
 * @property selectAnotherTime Кнопка изменения интервала доставки.
 * @property futureDeliveryTimeButtonText Заголовок кнопки ввода времени доставки в будушем.
 * @property futureDeliveryTimeButtonTextShort Краткий заголовок кнопки ввода времени доставки в будушем.
 * @property isChangeIntervalLoading Показывать ли состояние загрузки для кнопки "Изменить интервал".
 * @property isFutureButtonLoading Показывать ли состояние загрузки для кнопки изменения интервала на будущий.
 * @property hasExtraSpacingBelowImage Отступы снизу от изображении окна "Интервалы сброшены".
 */
data class IntervalsJumpedBottomSheetData(
    val lastIntervalInfoTitle: String,
    val intervalsInfo: String?,
    val backgroundColor: NonClickAreaColors,
    val selectAnotherTime: String,
    val futureDeliveryTimeButtonText: String,
    val futureDeliveryTimeButtonTextShort: String,
    val isChangeIntervalLoading: Boolean,
    val isFutureButtonLoading: Boolean,
    val hasExtraSpacingBelowImage: Boolean,
)
