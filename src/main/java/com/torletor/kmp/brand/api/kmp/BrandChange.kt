package com.torletor.kmp.brand.api.kmp

/** Смена бренда: предыдущий и следующий идентификаторы. */
data class BrandChange(
    val previousBrandId: String,
    val nextBrandId: String,
)
