/*
 * Exposes one mutable Boolean state flow, starting false, shared by every holder of this instance.
 */
package lansatec.subscriptions.subscriptions.repository

import kotlinx.coroutines.flow.MutableStateFlow

class UpdateAfterPurchaseRepository {

    val updateAfterPurchaseFlow : MutableStateFlow<Boolean> = MutableStateFlow(false)

}
