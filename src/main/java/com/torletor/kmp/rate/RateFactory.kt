package com.torletor.kmp.rate

import com.torletor.platform.rate.startrateorder.data.AndroidStartRateLookup

/**
 * Фабрика rate-фичи.
 */
interface RateFactory {

    /**
     * Создать [DefaultRateFeature] с переданным lookup для start-шторки.
     */
    fun create(
        lookup: AndroidStartRateLookup,
    ): DefaultRateFeature
}
