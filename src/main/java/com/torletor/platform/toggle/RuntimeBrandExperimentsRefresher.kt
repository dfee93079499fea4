package com.torletor.platform.toggle

/**
 * Hook for experiment providers to refresh experiments for the active brand.
 */
interface RuntimeBrandExperimentsRefresher {
    /**
     * Takes no brand argument; the implementation determines the active brand itself.
     */
    fun refreshForActiveBrand()
}
