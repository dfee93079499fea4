package com.torletor.platform.main.webview.authorizedb2b

/**
 * Разбор cookie B2B WebView при выходе.
 */
class B2BExitCookieParser {
    /**
     * Возвращает единственное непустое значение cookie с именем [key] или null,
     * если такого cookie нет, значений несколько или значение пустое.
     */
    fun getSingleRequiredValue(key: String, cookies: Map<String, List<String>>): String? {
        val headers = cookies[key] ?: return null

        // Duplicate values are treated as missing rather than resolved by picking one.
        if (headers.size != 1) {
            return null
        }

        val value = headers.single()
            .takeIf(String::isNotBlank)

        return value
    }

    fun parseCookiePair(parts: List<String>): Pair<String, String>? {
        if (parts.size != 2) return null
        val name = parts[0].trim()
        if (name.isEmpty()) return null
        return name to parts[1].trim()
    }
}
