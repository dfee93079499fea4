package com.torletor.kmp.health.rules.gateway

import kotlinx.serialization.Serializable

/**
 * Тело ответа page-widgets — список виджетов
 * для UI-страницы.
 *
 * Поле `items` может отсутствовать — тогда список пуст.
 */
@Serializable
internal class PageWidgetsBody(val items: List<Counted> = emptyList())
