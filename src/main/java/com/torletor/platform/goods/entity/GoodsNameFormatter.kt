/*
 * Derives display strings from a goods name and its pack text. buildDisplayPack returns the pack
 * unless the space-normalized name already ends with it. buildPacklessName strips a trailing comma
 * suffix only when pack is set and the weight rule allows it.
 */
package com.torletor.platform.goods.entity

import java.math.BigDecimal

internal val ONE_KG_IN_GRAMS = BigDecimal("1000")

internal fun buildDisplayPack(displayName: String, pack: String?): String? {
    val normalizedPack = pack?.takeIf { it.isNotBlank() } ?: return null
    val normalizedDisplayName = normalizeSpaces(displayName)
    return normalizedPack.takeUnless { normalizedDisplayName.endsWith(normalizeSpaces(it)) }
}

internal fun buildPacklessName(
    displayName: String,
    pack: String?,
    isMeasuredByWeight: Boolean?,
    amount: BigDecimal?
): String {
    if (pack.isNullOrBlank()) return displayName

    val shouldRemoveSuffix = when (isMeasuredByWeight) {
        // Weighted goods lose the suffix only from 1000 grams up; a null amount keeps the name.
        true -> amount != null && amount >= ONE_KG_IN_GRAMS
        false -> true
        null -> return displayName
    }
    if (!shouldRemoveSuffix) {
        return displayName
    }

    // Cut at the last comma that is not a decimal separator between digits
    return displayName.indices.reversed()
        .firstOrNull { index ->
            val prevChar = displayName.getOrNull(index - 1)
            val nextChar = displayName.getOrNull(index + 1)
            // Example: "Cheese, 1,5 kg" skips the comma at index 9, which sits between digits, and
            // cuts at index 6, giving "Cheese".
            displayName[index] == ',' &&
                !(prevChar?.isDigit() == true && nextChar?.isDigit() == true)
        }?.let { index ->
            displayName.substring(0, index).trimEnd()
        } ?: displayName
}

private fun normalizeSpaces(value: String): String {
    return value.trim().replace(Regex("\\s+"), " ")
}
