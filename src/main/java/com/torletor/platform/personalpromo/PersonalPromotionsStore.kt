package com.torletor.platform.personalpromo

import com.torletor.platform.entity.promo.PersonalPromotion
import kotlinx.coroutines.flow.StateFlow

/**
 * Общий state-store акций под срезы [PersonalPromoBucket]: подписка на срез, `applyResponse`,
 * `markActivated` и `clear`.
 */
interface PersonalPromotionsStore {
    /**
     * Возвращает горячий поток снимка выбранного среза.
     */
    fun observe(bucket: PersonalPromoBucket): StateFlow<List<PersonalPromotion>>

    /**
     * Применяет батч акций с сервера.
     *
     * Для [PersonalPromoRequestType.ALL] производные срезы `ALL_DELIVERY` / `ALL_PICKUP_OR_SHOP`
     * вычисляются по [PersonalPromotion.offerType].
     */
    fun applyResponse(type: PersonalPromoRequestType, promotions: List<PersonalPromotion>)

    /**
     * Локально отмечает активацию акции в снимке каждого несущего её среза.
     */
    fun markActivated(promoId: String)

    /** Сбрасывает все срезы в пустое состояние. */
    fun clear()
}
