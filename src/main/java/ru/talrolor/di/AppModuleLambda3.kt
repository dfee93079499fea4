package ru.talrolor.di

import com.gateway.api.v2.OrderDetailResponsePayment
import ru.talrolor.config.ToggleProvider

class AppModuleLambda3 private constructor(
    private val classId: Int
) : () -> Any {

    constructor() : this(classId = 1)

    constructor(provider: ToggleProvider) : this(classId = 0)

    override fun invoke(): Any {
        return when (classId) {
            0 -> {
                ToggleProvider.invalidateCachedToggles()
                Unit
            }
            else -> OrderDetailResponsePayment.serializer()
        }
    }
}
