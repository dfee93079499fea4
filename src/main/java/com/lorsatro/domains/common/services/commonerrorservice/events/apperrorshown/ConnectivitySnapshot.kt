/*
 * Captures network state with all four values non-null, unlike the matching nullable fields of
 * AppErrorShown.
 */
package com.lorsatro.domains.common.services.commonerrorservice.events.apperrorshown

import com.lorsatro.domains.common.NetworkTransport

data class ConnectivitySnapshot(
    val hasNetwork: Boolean,
    val isNetworkValidated: Boolean,
    val isVpnActive: Boolean,
    val networkTransport: NetworkTransport
)
