// Stand-in for the Yandex Pay SDK phone number model, which no registry serves.
package com.yandex.pay.core.network.models.phone

import kotlinx.serialization.Serializable

@Serializable
data class Phone(val number: String)
