/*
 * Id-selected supplier with no receiver: id 0 returns Unit, and any other id returns the
 * serializer for LandingContentStoresBlockItem.Type.
 */
package ru.talrolor.activity

import com.gateway.api.v1.LandingContentStoresBlockItem

internal class NavigationActivityLambda22 : () -> Any? {
    private val id: Int

    constructor(id: Int) : super() {
        this.id = id
    }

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
