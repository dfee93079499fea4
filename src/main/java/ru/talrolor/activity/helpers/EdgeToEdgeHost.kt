package ru.talrolor.activity.helpers

/**
 * Интерфейс, определяющий контракт для управления состоянием EdgeToEdge UI Frame.
 * Позволяет дочерним экранам влиять на отображение главного контейнера.
 */
interface EdgeToEdgeHost {
    
    /**
     * Включает или выключает отрисовку основного контента за системными панелями.
     */
    fun setMainContentDrawBehindSystemBars(enabled: Boolean)
}
