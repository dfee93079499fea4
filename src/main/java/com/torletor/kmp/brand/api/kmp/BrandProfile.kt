package com.torletor.kmp.brand.api.kmp

/** Профиль бренда: идентификатор страницы FAQ. */
data class BrandProfile(val faqPageId: Int)
