/*
 * Wires one stored server clock into the signer, so the offset the clock learns is the one the
 * signer uses.
 */
package com.torletor.kmp.network.headers

class Qrator(
    store: NetworkClockStore,
    qratorSaltForServerTime: String,
    qratorSaltForLocalTime: String,
) {
    val serverClock = StoredNetworkServerClock(store)
    val signer = QratorSigner(
        qratorSaltForServerTime = qratorSaltForServerTime,
        qratorSaltForLocalTime = qratorSaltForLocalTime,
        serverClock = serverClock,
    )
}
