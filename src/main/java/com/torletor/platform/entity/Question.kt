package com.torletor.platform.entity

/**
 * Структура вопрос-ответ, можно использовать для чего угодно
 *
 * @property title заголовок вопроса/ответа
 * @property content основной вопрос/ответ
 */
data class Question(val title:String, val content:String)
