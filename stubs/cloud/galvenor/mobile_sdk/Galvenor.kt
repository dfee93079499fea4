// Stand-in for the Galvenor mobile SDK, which no registry serves: takes the operations, push events and push token it is sent; with no Galvenor service, nothing is sent on.
package cloud.galvenor.mobile_sdk

import android.content.Context
import cloud.galvenor.galvenor_firebase.GalvenorFirebase
import cloud.galvenor.mobile_sdk.models.operation.request.OperationBodyRequest

object Galvenor {
    fun executeAsyncOperation(context: Context, operationSystemName: String, operationBody: OperationBodyRequest) {
    }

    fun onPushReceived(context: Context, uniqueKey: String) {
    }

    fun onPushClicked(context: Context, uniqueKey: String) {
    }

    fun updatePushToken(context: Context, token: String, pushService: GalvenorFirebase) {
    }
}
