package com.torletor.kmp.faq.data

import com.torletor.kmp.faq.common.data.FaqError
import com.torletor.kmp.faq.common.data.FaqErrorKind

/**
 * Текст ошибки от сервера: для HTTP-ошибок — первое непустое из `description` и `message`,
 * для остальных — `null`.
 */
fun FaqError.serverText(): String? =
    if (kind == FaqErrorKind.HTTP) {
        // description wins over message; a blank value counts as absent, so description "  " with
        // message "X" gives "X".
        listOf(description, message).firstNotNullOfOrNull { it?.takeIf(String::isNotBlank) }
    } else {
        null
    }
