/*
 * Classifies a trimmed name or surname, reporting only the first failing check in the order empty,
 * disallowed characters, single character.
 */
package com.torletor.platform.profile.user_name

import kotlin.text.Regex

object NameValidator {

    /**
     * Allows Cyrillic letters, with Ё and ё listed separately because they fall outside the А–я
     * range, plus spaces and hyphens.
     */
    val namePattern: Regex = Regex(pattern = "^[А-Яа-яЁё -]*\$")

    fun validate(
        name: String
    ): UserNameState.NameValidation {
        val cleaningName: String = name.trim()
        return when {
            cleaningName.isEmpty() -> {
                UserNameState.NameValidation.EMPTY
            }

            !namePattern.matches(input = cleaningName) -> {
                UserNameState.NameValidation.INVALID_CHARACTERS
            }

            cleaningName.length == 1 -> {
                UserNameState.NameValidation.TOO_SHORT
            }

            else -> {
                UserNameState.NameValidation.SUCCESS
            }
        }
    }
}
