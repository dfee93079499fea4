// Stand-in for the SberPay SDK sign-in stand choice, which no registry serves.
package spay.seamlessAuth.core.data.model

class OIDCStand(val url: String) {
    companion object {
        var actual: OIDCStand = OIDCStand("")

        fun getActualOIDCStand(): OIDCStand = actual
    }
}
