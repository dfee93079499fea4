package com.torletor.kmp.network.headers

// Заголовки, дублируемые в монолит-запрос.
internal val MONOLITH_DUPLICATED = setOf(
    "Adid",
    "Experiments",
    "MarketingPartnerKey",
    "PassportAccessToken",
    "X-Retail-Brand",
)

// Полный набор заголовков монолит-запроса: дублируемые плюс токены и User-Agent.
internal val MONOLITH_REQUEST = MONOLITH_DUPLICATED + setOf("AuthToken", "SessionToken", "User-Agent")

/** Заголовки монолит-запроса: [head] и токен сессии. */
internal class MonolithHeaders(
    taskbuilder: LinkedHashMap<String, String>,
    val head: LinkedHashMap<String, String>,
    val sessionToken: String,
)
