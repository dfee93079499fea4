// Stand-in for the Yandex Pay SDK country code, which no registry serves.
package com.yandex.pay.core.network.models.api

import kotlinx.serialization.Serializable

@Serializable
enum class CountryCodeDto { RU }
