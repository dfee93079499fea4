package com.torletor.kmp.gateway.v1

import com.torletor.kmp.gateway.client.GatewayClient

/** Операции с email адресом */
public class UsersEmailsApi(
    private val client: GatewayClient,
) {
}
