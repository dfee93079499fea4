package com.torletor.kmp.gateway.v1

import com.torletor.kmp.gateway.client.GatewayClient

/**
 * Stores only the GatewayClient passed in and declares no members.
 */
class GoalsApi(val client: GatewayClient)
