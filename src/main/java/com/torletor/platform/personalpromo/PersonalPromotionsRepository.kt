package com.torletor.platform.personalpromo

import com.torletor.platform.entity.promo.PersonalPromotion

/**
 * Репозиторий Personal Promo API. Возвращает доменные [PersonalPromotion].
 */
interface PersonalPromotionsRepository {

    /**
     * Загружает акции выбранного типа или всех типов разом.
     */
    suspend fun load(type: PersonalPromoRequestType): Result<List<PersonalPromotion>>

    /**
     * Активирует одно персональное промо.
     */
    suspend fun activatePromo(activation: PersonalPromotionActivation): PersonalPromotionActivationResult

    /**
     * Сбрасывает кэш Personal Promo.
     */
    suspend fun clearCache()
}
