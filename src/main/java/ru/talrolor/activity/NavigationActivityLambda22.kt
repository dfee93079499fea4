package ru.talrolor.activity

import com.gateway.api.v1.LandingContentStoresBlockItem

internal class NavigationActivityLambda22 : () -> Any? {
    private val id: Int

    constructor(id: Int) : super() {
        this.id = id
    }

    /**
     * Id 0 returns Unit; any other id returns the serializer of LandingContentStoresBlockItem.Type.
     */
    override fun invoke(): Any? {
        when (id) {
            0 -> {
                return Unit
            }
            else -> {
                return LandingContentStoresBlockItem.Type.serializer()
            }
        }
    }
}
