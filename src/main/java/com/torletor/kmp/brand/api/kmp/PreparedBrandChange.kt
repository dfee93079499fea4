package com.torletor.kmp.brand.api.kmp

/** Подготовленная смена бренда; [complete] сообщает её результат. */
interface PreparedBrandChange {
    /**
     * Suspending; reports the outcome of this prepared change to its owner.
     */
    suspend fun complete(result: BrandChangeResult)
}
