package com.torletor.kmp.catalog.domain.filter

import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/** Разбор ввода диапазона: `.`/`,` - разделитель дробной части, пробелы игнорируются; `null`, если не число. */
fun parseRangeValue(raw: String): Float? = raw.replace(',', '.').replace(" ", "").toFloatOrNull()

/** Зажимает значение в `[min, max]`; для `null` возвращает [fallback]. */
fun clampRangeValue(value: Float?, min: Float, max: Float, fallback: Float): Float = when {
    value == null -> fallback
    value < min -> min
    value > max -> max
    else -> value
}

/** Для параметров целого шага - округляет до ближайшего целого и зажимает в `[min, max]`. */
fun snapToWholeStep(value: Float, min: Float, max: Float): Float {
    val whole = value.roundToInt().toFloat()
    // With min above max coerceIn would throw, so the rounded value is returned unclamped.
    return if (min <= max) whole.coerceIn(min, max) else whole
}

/**
 * Оставляет в вводе только цифры и первый разделитель (`.`/`,`, приводится к `.`), после
 * разделителя - не более двух цифр.
 */
fun normalizeRangeInput(raw: String): String {
    val intPart = StringBuilder()
    val fracPart = StringBuilder()
    var inFraction = false
    var hasSeparator = false
    for (ch in raw) {
        when {
            ch.isDigit() && !inFraction -> intPart.append(ch)
            // Digits past the second fraction digit are dropped, e.g. "1,239" becomes "1.23".
            ch.isDigit() && inFraction && fracPart.length < 2 -> fracPart.append(ch)
            // Later separators are skipped, so "1.2.3" gives "1.23".
            ch == '.' || ch == ',' -> {
                if (!hasSeparator) {
                    hasSeparator = true
                    inFraction = true
                }
            }
        }
    }
    val whole = intPart.toString()
    return if (hasSeparator) "$whole.$fracPart" else whole
}

/**
 * Форматирует значение с точностью до сотых, без хвостовых нулей в дробной части.
 */
fun Float.formatRangeValue(): String {
    val value = this
    // Works in whole hundredths: 2.5 gives 250 and prints "2.5"; 3.07 gives 307 and prints "3.07".
    val totalCents = (value.toDouble() * 100).roundToLong()
    // The sign comes from the rounded cents, so -0.001 prints "0", not "-0".
    val sign = if (totalCents < 0) "-" else ""
    val absolute = abs(totalCents)
    val whole = absolute / 100
    val cents = absolute % 100
    return when {
        cents == 0L -> "$sign$whole"
        cents % 10 == 0L -> "$sign$whole.${cents / 10}"
        else -> "$sign$whole.${cents.toString().padStart(2, '0')}"
    }
}
