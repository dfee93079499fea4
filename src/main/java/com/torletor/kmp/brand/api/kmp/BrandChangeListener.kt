package com.torletor.kmp.brand.api.kmp

/** Участник смены бренда. */
interface BrandChangeListener {
    /** Подготовка к смене бренда. */
    suspend fun prepare(): PreparedBrandChange
}
