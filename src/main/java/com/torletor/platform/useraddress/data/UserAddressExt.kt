package com.torletor.platform.useraddress.data

val charRegex = Regex("[^A-Z0-9А-Я.,-/#*\\s]") // remove all symbols, except digits, A-Z, А-Я, ., ,, -, /, #, *, whitespace

/**
 * Filters before truncating, so length limits the kept characters. Lowercase letters are stripped
 * too.
 */
fun formattingCharsInput(length: Int, string: String): String {
    return string
        .replace(charRegex, "")
        .take(length)
}

fun formattingDigitsInput(string: String): String {
    return string
        .filter(Char::isDigit)
        .take(5)
}
