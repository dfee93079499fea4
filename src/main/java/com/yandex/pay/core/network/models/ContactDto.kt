package com.yandex.pay.core.network.models

import kotlinx.serialization.Serializable

@Serializable
internal class ContactDto
