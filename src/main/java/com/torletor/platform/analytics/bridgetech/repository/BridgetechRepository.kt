/*
 * Contract for sending the pixel setup request for a given non-null maid.
 */
package com.torletor.platform.analytics.bridgetech.repository

interface BridgetechRepository {
    suspend fun pixelSetup(maid: String)
}
