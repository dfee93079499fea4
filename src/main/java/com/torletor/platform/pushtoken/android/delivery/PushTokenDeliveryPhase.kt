/*
 * Serializable enum naming a delivery phase: retrieval, backend, or none.
 */
package com.torletor.platform.pushtoken.android.delivery

import kotlinx.serialization.Serializable

@Serializable
enum class PushTokenDeliveryPhase { RETRIEVAL, BACKEND, NONE }
