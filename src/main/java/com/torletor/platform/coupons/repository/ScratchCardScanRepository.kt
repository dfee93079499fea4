/*
 * Holds a flag saying whether a scratch card scan succeeded, with a way to reset it.
 */
package com.torletor.platform.coupons.repository

interface ScratchCardScanRepository {

    fun scratchCardScannedSuccess()

    fun scratchCardWasScanned(): Boolean

    fun resetValue()
}
