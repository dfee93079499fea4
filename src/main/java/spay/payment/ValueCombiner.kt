/*
 * Pairs a non-null number with the text in a CombinedValue, and null stays null.
 */
package spay.payment

suspend fun Long?.combine(text: String?) = this?.let { CombinedValue(it, text) }
