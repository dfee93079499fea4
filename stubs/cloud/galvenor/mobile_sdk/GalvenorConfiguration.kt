// Stand-in for the Galvenor mobile SDK, which no registry serves: the configuration its initialization is given.
package cloud.galvenor.mobile_sdk

import android.content.Context

class GalvenorConfiguration private constructor(val context: Context, val shouldCreateCustomer: Boolean) {

    class Builder(private val context: Context) {
        @JvmField
        var shouldCreateCustomer: Boolean = true

        fun build(): GalvenorConfiguration = GalvenorConfiguration(context, shouldCreateCustomer)
    }
}
