package com.torletor.kmp.network.headers

/**
 * Хранилище смещения сетевых часов в секундах. [offsetSeconds] возвращает `null`, если значения нет.
 */
interface NetworkClockStore {
    /**
     * null means no value is stored, unlike a stored 0.0.
     */
    fun offsetSeconds(): Double?
    fun onOffsetChanged(seconds: Double)
}
