/*
 * Returns the first argument if it is not null, else the second, which may also be null.
 */
package spay.payment

class FirstNonNullLambda {
    suspend operator fun invoke(first: ParsedStringData?, second: ParsedStringData?) =
        if (first != null) first else second
}
