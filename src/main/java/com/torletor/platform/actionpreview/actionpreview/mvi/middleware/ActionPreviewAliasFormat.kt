package com.torletor.platform.actionpreview.actionpreview.mvi.middleware

import com.torletor.platform.receivemethod.utils.toAlias

/**
 * Сравнивает два алиаса: пустые не совпадают, одинаковые строки совпадают,
 * числовые значения сравниваются после приведения к алиасу.
 */
fun aliasesMatch(first: String?, second: String?): Boolean {
    // Null or blank never matches, not even itself.
    if (first.isNullOrBlank() || second.isNullOrBlank()) return false
    if (first == second) return true
    // So "07" and "7" both parse to 7 and match.
    val firstInt = first.toIntOrNull()
    val secondInt = second.toIntOrNull()
    if (firstInt != null && secondInt != null) {
        return firstInt.toAlias() == secondInt.toAlias()
    }
    return false
}
