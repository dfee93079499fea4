package com.torletor.platform.inappstories.reader

import com.torletor.platform.inappstories.model.InAppStoryPayload

/**
 * Управляет показом ридера InAppStory.
 */
interface InAppStoryReaderCoordinator {

    /**
     * Показывает сторис по [payload].
     */
    suspend fun show(payload: InAppStoryPayload): FullScreenSession

    /**
     * Закрывает активный ридер.
     */
    fun closeReader()

    /**
     * Подписывает [listener] на события списка сторис. Возвращает функцию отписки.
     */
    fun registerListEventListener(listener: (InAppStoryReaderEvent) -> Unit): () -> Unit

    /**
     * Показывает сторис по её [storyId].
     */
    suspend fun showStory(storyId: String): FullScreenSession
}
