package com.torletor.platform.cart.android

interface LoadBanksSbpRepository {
    /**
     * Returns Unit, so the loaded banks are not passed back to the caller.
     */
    suspend fun loadBanks()
}
