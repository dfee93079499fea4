/*
 * Turns a raw digit string into a masked phone display and maps cursor positions between the raw
 * and displayed text for a Compose text field. formatPhone, originalToTransformed and
 * transformedToOriginal each rebuild the same prefix and MaskIndices from showPrefixNine, so all
 * three must change together. Each separator is written right after the digit at its mask index.
 */
package com.lansatec.core.ui.phone

import androidx.compose.ui.text.input.OffsetMapping

object PhoneFormatter {
    /**
     * Raw-string positions that are followed by a separator: (1, 4, 6) with the prefix nine, (2,
     * 5, 7) without.
     */
    private data class MaskIndices(
        val operatorCodeEndIndex: Int, // last digit of the operator code, followed by ") "
        val firstHyphenIndex: Int,
        val secondHyphenIndex: Int
    )

    // With the "9" already in the prefix every mask position moves one digit to the left
    private fun Boolean.toIndex(index: Int): Int = if (this) index else index + 1

    fun formatPhone(
        phone: String,
        showPrefixNine: Boolean
    ): String {
        val prefix = if (showPrefixNine) "+ 7 (9" else "+ 7 ("
        val maskIndexes = MaskIndices(
            showPrefixNine.toIndex(1),
            showPrefixNine.toIndex(4),
            showPrefixNine.toIndex(6)
        )

        return buildString {
            append(prefix)
            // Example without the nine: "1234567890" becomes "+ 7 (123) 456-78-90". A separator
            // appears as soon as the digit before it is typed, and digits past the mask are
            // appended with nothing added.
            phone.forEachIndexed { index, nextChar ->
                append(nextChar)
                if (index == maskIndexes.operatorCodeEndIndex) {
                    append(") ")
                }
                if (index == maskIndexes.firstHyphenIndex || index == maskIndexes.secondHyphenIndex) {
                    append("-")
                }
            }
        }
    }

    fun offsetMapping(showPrefixNine: Boolean): OffsetMapping = object : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int {
            var originalCursor = 0
            var transformedCursor = (if (showPrefixNine) "+ 7 (9" else "+ 7 (").length
            val maskIndexes =
                PhoneFormatter.MaskIndices(
                    showPrefixNine.toIndex(1),
                    showPrefixNine.toIndex(4),
                    showPrefixNine.toIndex(6)
                )
            // Each raw digit before offset adds one column plus the width of the separator after
            // it. For example, with the nine, offset 2 gives 6 + 1 + (1 + 2) = 10, just after ")
            // ".
            while (originalCursor < offset) {
                transformedCursor++
                transformedCursor += when (originalCursor) {
                    maskIndexes.operatorCodeEndIndex -> 2
                    maskIndexes.firstHyphenIndex -> 1
                    maskIndexes.secondHyphenIndex -> 1
                    else -> 0
                }
                originalCursor++
            }
            return transformedCursor
        }

        override fun transformedToOriginal(offset: Int): Int {
            var originalCursor = 0
            var transformedCursor = (if (showPrefixNine) "+ 7 (9" else "+ 7 (").length
            val maskIndexes = PhoneFormatter.MaskIndices(
                showPrefixNine.toIndex(1),
                showPrefixNine.toIndex(4),
                showPrefixNine.toIndex(6)
            )

            // Any position inside the prefix maps to the start of the raw text.
            if (offset <= transformedCursor) return 0
            while (transformedCursor < offset) {
                transformedCursor++

                when (originalCursor) {
                    maskIndexes.operatorCodeEndIndex -> {
                        transformedCursor += 2
                        // An offset inside or right after a separator maps to the position after
                        // the digit it follows. For example, with the nine, offset 9 returns 2.
                        if (offset <= transformedCursor) return originalCursor + 1
                    }
                }
                when (originalCursor) {
                    maskIndexes.firstHyphenIndex, maskIndexes.secondHyphenIndex -> {
                        transformedCursor++
                        if (offset <= transformedCursor) return originalCursor + 1
                    }
                }
                originalCursor++
            }

            // Reached when offset lands right after a digit with no separator, returning the
            // number of digits passed.
            return originalCursor
        }
    }
}
