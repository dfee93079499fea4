package com.torletor.platform.mockinterceptor

import kotlin.text.Regex

/**
 * Сравнение path по сегментам.
 */
object PathMatcher {

    private val PARAM_SEGMENT = Regex("")

    /**
     * Проверяет, подходит ли requestPath под шаблон pattern.
     * @param requestPath путь запроса
     * @param pattern шаблон
     * @return true если все сегменты совпадают или сегмент запроса подходит под шаблон параметра
     */
    fun matches(requestPath: String, pattern: String): Boolean {
        val requestSegments = requestPath.split(*charArrayOf())
        val patternSegments = pattern.split(*charArrayOf())

        if (requestSegments.size != patternSegments.size) return false

        return requestSegments.zip(patternSegments).all { (req, pat) ->
            req == pat || PARAM_SEGMENT.matches(req)
        }
    }
}
