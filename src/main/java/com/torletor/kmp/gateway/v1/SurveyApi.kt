package com.torletor.kmp.gateway.v1

import com.torletor.kmp.gateway.client.GatewayClient
import kotlin.jvm.JvmField

public class SurveyApi(
    @JvmField public val client: GatewayClient,
)
