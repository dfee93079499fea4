package com.torletor.platform.personalpromo

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.entity.promo.PersonalPromotion
import com.torletor.platform.netcliententity.NetworkResult

/**
 * Репозиторий Personal Promo API. Возвращает доменные [PersonalPromotion].
 */
interface PersonalPromotionsRepository {

    /**
     * Загружает акции выбранного типа или всех типов разом.
     */
    suspend fun load(type: PersonalPromoRequestType): NetworkResult<List<PersonalPromotion>, BaseNetworkError>

    /**
     * Активирует одно персональное промо.
     */
    suspend fun activatePromo(activation: PersonalPromotionActivation): NetworkResult<PersonalPromotionActivationResult, BaseNetworkError>

    /**
     * Сбрасывает кэш Personal Promo.
     */
    suspend fun clearCache()
}
