/*
 * Masks sensitive data for request observers. sendRedacted builds a masked URL, masked headers and
 * a masked body wrapper only when some observer does not opt into unmasked data. Opted-in
 * observers get the original URL and headers. redactObserverBody replaces sensitive JSON string
 * values by finding each closing quote itself, then replaces numeric card fields with a regex.
 */
package com.torletor.kmp.network

/**
 * Observer over a call's lifecycle. [onSend] receives a [RedactedBody].
 */
public interface NetworkRequestObserver {
    /** Whether the observer may inspect data before redaction. */
    public val receivesUnmaskedData: Boolean
        get() = false

    public fun onSend(url: String, headers: Map<String, String>, body: RedactedBody?)
    public fun onFinished(result: NetworkResult)

    /**
     * Reports how the terminal response was handled.
     */
    public fun onHandled(handling: NetworkHandling)
}

/**
 * Header keys are lowercased before lookup, so the entries here must stay lower case.
 */
private val OBSERVER_HEADERS = setOf(
    "authorization", "proxy-authorization", "cookie", "set-cookie",
    "passportaccesstoken", "sessiontoken", "authtoken",
)

/**
 * Keeps the ? or & and the key, and replaces the value up to the next & or #. For example,
 * ?password=abc&x=1 becomes ?password=[redacted]&x=1.
 */
private val OBSERVER_QUERY = Regex("""([?&])(\w*token|mdorder|password|pan|cvv|cvc)=[^&#]*""")

// Matches the key and opening quote of a sensitive string field; the value is scanned manually.
private val OBSERVER_STRING_FIELD_START =
    Regex(""""(pan|cvv|cvc|cardnumber|card_number|phone|email|password|\w*token|mdorder)"\s*:\s*"""")
// Matches numeric values of card fields.
private val OBSERVER_NUMBER_FIELD =
    Regex(""""(pan|cvv|cvc|cardnumber|card_number)"\s*:\s*-?\d+""")


/**
 * The output is rebuilt from copied spans. copiedFrom marks the first character not yet appended,
 * and index is where the next field search starts.
 */
internal fun ByteArray.redactObserverBody(): ByteArray {
    val text = decodeToString()
    val result = StringBuilder(text.length)
    var index = 0
    var copiedFrom = 0

    while (index < text.length) {
        val start = OBSERVER_STRING_FIELD_START.find(text, index) ?: break
        val valueStart = start.range.last + 1
        var cursor = valueStart
        var escaped = false
        var valueEnd = -1

        // Steps through the value while honoring backslash escapes, so an escaped quote does not
        // end it. valueEnd stays -1 when no closing quote is found.
        while (cursor < text.length) {
            val character = text[cursor]
            when {
                escaped -> {
                    // An escape followed by a line terminator leaves the value unterminated.
                    if (character == '\n' || character == '\r' || character == '\u0085' ||
                        character == '\u2028' || character == '\u2029'
                    ) {
                        break
                    }
                    escaped = false
                }
                character == '\\' -> escaped = true
                character == '"' -> {
                    valueEnd = cursor
                    break
                }
            }
            cursor += 1
        }

        // An unterminated value is left as it is, and the search resumes just after its opening
        // quote.
        if (valueEnd == -1) {
            index = valueStart
            continue
        }

        result.append(text, copiedFrom, start.range.first)
        // The field is rewritten in compact form, dropping any spacing around the colon. For
        // example, "email" : "a@b" becomes "email":"[redacted]".
        result.append('"').append(start.groupValues[1]).append("\":\"[redacted]\"")
        copiedFrom = valueEnd + 1
        index = copiedFrom
    }

    // Numeric card fields are replaced after the string pass. The inserted placeholders are quoted
    // strings, so the digit pattern does not match them again.
    return result.append(text, copiedFrom, text.length)
        .toString()
        .replace(OBSERVER_NUMBER_FIELD) { "\"${it.groupValues[1]}\":\"[redacted]\"" }
        .encodeToByteArray()
}

internal fun List<NetworkRequestObserver>.sendRedacted(
    url: String,
    headers: Map<String, String>,
    body: ByteArray?,
    isRequestBody: Boolean,
) {
    // With no observers there is no masking work.
    if (isEmpty()) return

    // Each view is built only if some observer will receive it. When observers differ, both views
    // are built.
    val needsMaskedView = any { !it.receivesUnmaskedData }
    val needsUnmaskedView = any { it.receivesUnmaskedData }
    val maskedUrl = if (needsMaskedView) {
        url.replace(OBSERVER_QUERY) {
            "${it.groupValues[1]}${it.groupValues[2]}=[redacted]"
        }
    } else {
        url
    }
    val maskedHeaders = if (needsMaskedView) {
        LinkedHashMap<String, String>().also { target ->
            for ((key, value) in headers) {
                target[key] = if (key.lowercase() in OBSERVER_HEADERS) "[redacted]" else value
            }
        }
    } else {
        headers
    }
    // A null body gives a null body wrapper to every observer.
    val maskedBody = if (needsMaskedView && body != null) {
        RedactedBody(isRequestBody, true, body)
    } else {
        null
    }
    val unmaskedBody = if (needsUnmaskedView && body != null) {
        RedactedBody(isRequestBody, false, body)
    } else {
        null
    }

    for (observer in this) {
        if (observer.receivesUnmaskedData) {
            observer.onSend(url, headers, unmaskedBody)
        } else {
            observer.onSend(maskedUrl, maskedHeaders, maskedBody)
        }
    }
}
