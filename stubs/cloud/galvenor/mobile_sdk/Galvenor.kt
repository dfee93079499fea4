// Stand-in for the Galvenor mobile SDK, which no registry serves: keeps the operations, push events and push token it is sent.
package cloud.galvenor.mobile_sdk

import android.content.Context
import cloud.galvenor.galvenor_firebase.GalvenorFirebase
import cloud.galvenor.mobile_sdk.models.operation.request.OperationBodyRequest

object Galvenor {
    class Operation(val systemName: String, val body: OperationBodyRequest)

    private val sent = mutableListOf<Operation>()
    private val received = mutableListOf<String>()
    private val clicked = mutableListOf<String>()

    val operations: List<Operation>
        get() = synchronized(this) { sent.toList() }
    val receivedPushKeys: List<String>
        get() = synchronized(this) { received.toList() }
    val clickedPushKeys: List<String>
        get() = synchronized(this) { clicked.toList() }

    @Volatile
    var pushToken: String? = null
        private set

    @Synchronized
    fun executeAsyncOperation(context: Context, operationSystemName: String, operationBody: OperationBodyRequest) {
        sent.add(Operation(operationSystemName, operationBody))
    }

    @Synchronized
    fun onPushReceived(context: Context, uniqueKey: String) {
        received.add(uniqueKey)
    }

    @Synchronized
    fun onPushClicked(context: Context, uniqueKey: String) {
        clicked.add(uniqueKey)
    }

    fun updatePushToken(context: Context, token: String, pushService: GalvenorFirebase) {
        pushToken = token
    }
}
