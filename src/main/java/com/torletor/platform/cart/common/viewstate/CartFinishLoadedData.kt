package com.torletor.platform.cart.common.viewstate

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import com.torletor.platform.cart.finish.content.OnboardEditingCartFinishComposeState

/**
 * Представляет данные загруженной корзины на экране подтверждения(оформления) заказа.
 *
 * @property navigateToGoods Лямбда-функция для перехода к выбранному товару.
 * @property navigateToCartShowcase Лямбда-функция для перехода к выбранной витрине.
 * @property onBoardEditingLimitComposeState Состояние для управления редактированием ограничения платы в интерфейсе оформления заказа.
 * @property listState Состояние списка, используемое для отслеживания первого видимого элемента и других свойств прокрутки.
 * @property isEmptyCardShowing Флаг, указывающий, нужно ли отображать пустую карту.
 */
data class CartFinishLoadedData(
    val loadingColor: State<Color>,
    val navigateToGoods: (chequeUUID: String) -> Unit,
    val navigateToCartShowcase: (showcaseNumber: String) -> Unit,
    val listState: LazyListState,
    val onBoardEditingLimitComposeState: MutableState<OnboardEditingCartFinishComposeState?>,
    val cornerRadius: CornerRadius,
    val isEmptyCardShowing: Boolean,
)
