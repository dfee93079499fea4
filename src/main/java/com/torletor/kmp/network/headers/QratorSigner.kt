package com.torletor.kmp.network.headers

import kotlin.time.Clock

class QratorSigner(
    qratorSaltForServerTime: String,
    qratorSaltForLocalTime: String,
    val serverClock: StoredNetworkServerClock,
) {
    val localClock: Clock.System = Clock.System

    // Qrator-Token requires a salt matching the clock it uses; absent salts omit the token.
    val salts: QratorSalts? = QratorSalts(qratorSaltForServerTime, qratorSaltForLocalTime)
    /**
     * Sent as App-Version; it is not part of the hashed token.
     */
    val appVersion: String = "6.104.0"

}
