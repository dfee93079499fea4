package com.torletor.platform.main.home.mvi.states

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.entity.popup.Popup

/**
 * Состояние попапов на главном экране
 *
 * @property popup попап
 * @property isVisible попап виден
 * @property isRequested попап запрошен
 * @property activeMode активный способ получения
 * @property shownModes Множество показанных способов получения
 */
data class PopupState(
    val popup: Popup?,
    val isVisible: Boolean,
    val isRequested: Boolean,
    val activeMode: DeliveryType?,
    val shownModes: Set<DeliveryType>,
)
