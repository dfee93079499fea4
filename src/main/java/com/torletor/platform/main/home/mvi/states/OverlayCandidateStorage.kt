package com.torletor.platform.main.home.mvi.states

import com.torletor.platform.entity.evaluate.OrderItemForRate
import com.torletor.platform.entity.popup.Popup
import com.torletor.platform.rate.api.data.entity.OrderRate

/**
 * Состояние хранилища кандидатов на отображение в оверлее
 *
 * Хранит информацию о том, какие оверлеи на главном экране можно показать, а какие нет
 *
 * @property rateOrderCandidate новая или старая форма оценки заказа на главном экране
 * @property popupCandidate описание показываемого уведомления
 * @property newbieOfferReady флаг наличия готового предложения для новичка
 */
data class OverlayCandidateStorage(
    val rateOrderCandidate: RateOrderCandidate?,
    val popupCandidate: Popup?,
    val newbieOfferReady: Boolean,
) {

    /**
     * Both variants default to null, so RateOrderCandidate() holds neither form, which is a
     * different value from a null rateOrderCandidate.
     */
    data class RateOrderCandidate(
        val oldVariant: OrderItemForRate? = null,
        val newVariant: OrderRate? = null,
    )
}
