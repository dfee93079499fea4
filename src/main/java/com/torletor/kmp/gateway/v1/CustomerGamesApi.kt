package com.torletor.kmp.gateway.v1

import com.torletor.kmp.gateway.client.GatewayClient

/**
 * Holds only the client and declares no operations.
 */
class CustomerGamesApi(val client: GatewayClient)
