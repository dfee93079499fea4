package com.torletor.kmp.brand.api.kmp

import com.torletor.kmp.brand.BrandModule

/** Сервис брендов. */
interface Brand {
    /** Текущий идентификатор бренда. */
    fun getCurrentBrand(): String

    /** Идентификатор host-бренда приложения. */
    fun getHostBrandId(): String

    /** Профиль активного бренда. */
    fun getCurrentProfile(): BrandProfile

    /** Доступность флага для активного бренда. */
    fun isAvailable(feature: BrandFeature): Boolean

    /** Подписка на состояния активного бренда. */
    fun states(): BrandModule.Subscription

    /** Подписка участника смены бренда. */
    fun subscribe(listener: BrandChangeListener): BrandModule.ChangeSubscription

    /** Смена бренда. */
    suspend fun change(brandId: String): BrandChangeResult
}
