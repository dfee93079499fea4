package com.torletor.kmp.network.headers

/** Заголовки, переносимые в dispatch-запросы (имена сравниваются без учёта регистра). */
val commonDispatchHeaders = setOf("X-Retail-Brand", "X-Platform", "User-Agent", "X-Storefront-Labels", "Experiments")

/** Оставляет из [base] только [commonDispatchHeaders] и, если [hasLocalTransactionScope], ещё `X-Delivery-Mode`. */
fun semanticDispatchHeaders(base: Map<String, String>, hasLocalTransactionScope: Boolean): LinkedHashMap<String, String> =
    base.filterTo(LinkedHashMap()) { (key) ->
        commonDispatchHeaders.any { it.equals(key, ignoreCase = true) } ||
            (hasLocalTransactionScope && "X-Delivery-Mode".equals(key, ignoreCase = true))
    }
