/*
 * Forwards pixelSetup straight to the Retrofit interface and suspends until the call returns; any
 * exception propagates to the caller.
 */
package com.torletor.platform.analytics.bridgetech.repository

import com.torletor.platform.analytics.bridgetech.data.BridgetechRestNetInterface

class BridgetechRepositoryImpl(private val netInterface: BridgetechRestNetInterface) : BridgetechRepository {
    override suspend fun pixelSetup(maid: String) {
        netInterface.pixelSetup(maid)
    }
}
