package com.torletor.kmp.analytics

/**
 * Капабилити провайдера: состояние пользователя. Рантайм вызывает эти методы
 * у провайдеров, которые реализуют интерфейс.
 */
public interface AnalyticsUserStateConsumer {
    /**
     * Called by the runtime once per matching user-state command; failures are reported.
     */
    public fun setProperty(key: String?, value: String)
    public fun removeProperty(key: String?)
    public fun setUserId()
}
