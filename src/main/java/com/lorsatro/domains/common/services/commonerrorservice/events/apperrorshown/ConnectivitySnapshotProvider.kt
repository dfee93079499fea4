/*
 * Supplies the current network state as a ConnectivitySnapshot each time snapshot is called.
 */
package com.lorsatro.domains.common.services.commonerrorservice.events.apperrorshown

interface ConnectivitySnapshotProvider {
    fun snapshot(): ConnectivitySnapshot
}
