/*
 * Holds the inputs to the default-store decision; isReadyToDecision needs activation, a finished
 * fetch (SUCCESS or FAIL), and no earlier consumption.
 */
package com.torletor.platform.receivemethod.map

data class UseDefaultStoreState(
    val isActivated: Boolean,
    val storesFetchResult: FetchResult,
    val isFeatureConsumed: Boolean
) {

    fun isReadyToDecision(): Boolean {
        return isActivated && storesFetchResult != FetchResult.NOT_INIT && !isFeatureConsumed
    }

    enum class FetchResult {
        NOT_INIT, SUCCESS, FAIL
    }
}
