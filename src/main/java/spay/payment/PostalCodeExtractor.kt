/*
 * Wraps the first five consecutive digits anywhere in the input, e.g. "ab123456" gives "12345",
 * and no match returns null.
 */
package spay.payment

import java.util.regex.Matcher
import java.util.regex.Pattern

class PostalCodeExtractor {

    suspend operator fun invoke(input: String): ActionRunner? {
        val regex = """(|^)\d{5}"""
        val matcher: Matcher = Pattern.compile(regex).matcher(input)
        if (matcher.find()) return ActionRunner(matcher.group(0))
        return null
    }
}
