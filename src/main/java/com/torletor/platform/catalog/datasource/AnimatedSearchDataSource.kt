package com.torletor.platform.catalog.datasource

import kotlinx.coroutines.flow.SharedFlow

/**
 * Источник анимированных подсказок поиска.
 */
interface AnimatedSearchDataSource {
    /**
     * Search hints shared by all collectors; start and pause control the animation.
     */
    fun searchHintFlow(): SharedFlow<String?>

    /**
     * Запускает анимацию.
     */
    fun start()

    /**
     * Останавливает анимацию.
     */
    fun pause()
}
