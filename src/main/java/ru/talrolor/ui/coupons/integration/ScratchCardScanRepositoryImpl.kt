/*
 * Keeps an in-memory flag, initially false, that scratchCardScannedSuccess sets,
 * scratchCardWasScanned reads and resetValue clears.
 */
package ru.talrolor.ui.coupons.integration

import com.torletor.platform.coupons.repository.ScratchCardScanRepository

class ScratchCardScanRepositoryImpl: ScratchCardScanRepository {

    private var wasScanned = false

    override fun scratchCardScannedSuccess() {
        wasScanned = true
    }

    override fun scratchCardWasScanned(): Boolean = wasScanned

    override fun resetValue() {
        wasScanned = false
    }
}
