package com.torletor.kmp.health.rules.gateway

import kotlinx.serialization.Serializable

@Serializable
internal class SendAuthCodeBody(val sent: Boolean = false)
