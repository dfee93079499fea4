/*
 * Carries one form URL as an effect; equality, hashing and the string form all depend on formUrl
 * alone, so two instances holding the same URL compare equal.
 */
package spay.payment

data class CheckTDsBinding(
    val formUrl: String,
) : BaseEffect() {

    override fun toString(): String {
        return "CheckTDsBinding(formUrl=$formUrl)"
    }

    override fun hashCode(): Int {
        return formUrl.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckTDsBinding) {
            return false
        }

        val otherBinding = other
        if (formUrl != otherBinding.formUrl) {
            return false
        }

        return true
    }
}
