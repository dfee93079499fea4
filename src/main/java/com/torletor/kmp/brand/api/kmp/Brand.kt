package com.torletor.kmp.brand.api.kmp

import com.torletor.kmp.brand.BrandModule

/** Сервис брендов. */
interface Brand {
    /** Текущий идентификатор бренда. */
    val currentBrand: String

    /** Идентификатор host-бренда приложения. */
    val hostBrandId: String

    /** Профиль активного бренда. */
    val currentProfile: BrandProfile

    /** Доступность флага для активного бренда. */
    fun isAvailable(feature: BrandFeature): Boolean

    /** Подписка на состояния активного бренда. */
    fun states(): BrandModule.Subscription

    /** Подписка участника смены бренда. */
    fun subscribe(listener: BrandChangeListener): BrandModule.ChangeSubscription

    /** Смена бренда. */
    suspend fun change(brandId: String)
}
