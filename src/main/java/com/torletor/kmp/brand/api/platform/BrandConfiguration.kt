package com.torletor.kmp.brand.api.platform

/** Конфигурация host-бренда; init проверяет наличие host в bakedBrandIds. */
class BrandConfiguration(val hostBrandId: String, bakedBrandIds: ArrayList<String>) {
    /**
     * The copy keeps later changes to the caller's list from reaching this configuration.
     */
    val bakedBrandIds: List<String> = bakedBrandIds.toList()

    init {
        // Throws IllegalArgumentException when the host is missing, so an empty list always fails.
        require(hostBrandId in this.bakedBrandIds) { "Host отсутствует в каталоге брендов" }
    }
}
