/*
 * Auth method holding a url; equality and hashing depend only on url, and toString also prints a
 * fixed return url that is not stored.
 */
package spay.payment

internal class AppToken(
    val url: String
) : AuthMethod() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppToken) return false

        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        return url.hashCode() * 31 - 1869215823
    }

    override fun toString(): String {
        return "AppToken(url=$url, returnUrl=spaysdk://payment)"
    }
}
