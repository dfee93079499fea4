/*
 * Turns an event parameter into text and treats blank or literal "null" values as absent.
 */
package ru.talrolor.ulybka

internal fun stringParam(key: String, params: HashMap<String, Any>): String? =
    params[key]?.toString()?.takeIf { it.isNotBlank() && it != "null" }
