package ru.pellalor.platform.clickstream.clickstreamlite.network

/**
 * Public so an app can supply its own transport; NetworkDelegateImpl receives one at construction.
 */
interface NetworkClient {
    /**
     * Отправка сообщения в сеть.
     * @param route - url для отправки данных
     * @param body - тело запроса
     *
     * @return - int ошибки отправки
     */
    fun sendToNetwork(route: String, body: String): Int
}
