package com.torletor.platform.available.discounts

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString

/**
 * ВьюСтейт для отображения баннера доступные скидки.
 * @param discountTitle - содержит Title для баннера
 * @param discountScale - значение шкалы скидки
 * @param isShowOffer - флаг отображения оффера
 * @param enabledOffer - флаг включения оффера
 * @param hideOffer - флаг скрытия всего оффера
 * @param notConditionForNewOffer - флаг отсутствия условий для нового оффера
 */
data class AvailableDiscountsInfoViewState(
    val discountTitle: Pair<Int, @Composable () -> AnnotatedString>,
    val discountScale: Float,
    val isShowOffer: Boolean,
    val enabledOffer: Boolean,
    val hideOffer: Boolean,
    val notConditionForNewOffer: Boolean
)
