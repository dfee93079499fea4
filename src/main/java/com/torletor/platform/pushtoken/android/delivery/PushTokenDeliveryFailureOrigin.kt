/*
 * Records whether a delivery failure came from the provider or the backend.
 */
package com.torletor.platform.pushtoken.android.delivery

import kotlinx.serialization.Serializable

@Serializable
enum class PushTokenDeliveryFailureOrigin { PROVIDER, BACKEND }
