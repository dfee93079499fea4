package com.torletor.kmp.gateway.v1

import com.torletor.kmp.gateway.client.GatewayClient

/** API для работы с клубами пользователя */
public class UsersClubsApi(
    private val client: GatewayClient,
) {
}
