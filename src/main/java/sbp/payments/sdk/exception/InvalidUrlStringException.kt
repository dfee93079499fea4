/*
 * Thrown for a bad URL, with the URL embedded in the message; a null URL shows as "null".
 */
package sbp.payments.sdk.exception

class InvalidUrlStringException(url: String?): SbpException("Invalid URL: $url")
