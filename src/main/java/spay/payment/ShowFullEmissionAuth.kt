/*
 * An SDK effect carrying the authenticator strings in an ArrayList.
 */
package spay.payment

data class ShowFullEmissionAuth(
    val authenticators: ArrayList<String>
) : SdkEffect()
