// Stand-in for the SberPay SDK instance holder, which no registry serves.
package spay.sdk

class SdkInstance {
    companion object {
        @JvmField
        var instance: SdkInstance? = null
    }
}
