package com.torletor.platform.children.utils

import java.util.regex.Pattern

/**
 *  Класс, содержащий регулярные выражения для валидации имен.
 *
 *  @property forbiddenSymbolsPattern: регулярное выражение для проверки на наличие запрещенных символов.
 */
object NameValidator {

    // Регулярное выражение для проверки на наличие запрещенных символов
    private val forbiddenSymbolsPattern =
        Pattern.compile("[^А-Яа-яЁё -]")
    /**
     * Matches any character except Cyrillic letters, including spaces and hyphens; Ё/ё fall
     * outside А-я.
     */
    val nameTrimRegex = Regex("[^А-Яа-яёЁ]")
}
