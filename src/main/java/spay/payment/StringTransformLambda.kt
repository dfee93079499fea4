/*
 * Applies the text transform, returning null for null input without calling it.
 */
package spay.payment

class StringTransformLambda {
    suspend operator fun invoke(text: String?) = text?.let { TextUtils2.transform(it) }
}
