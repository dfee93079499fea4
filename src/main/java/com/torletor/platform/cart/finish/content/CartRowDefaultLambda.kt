package com.torletor.platform.cart.finish.content

import org.openapitools.client.models.FromOrderPostResponseOk

// Merged lambda: id 0 returns Unit, any other id delegates to FromOrderPostResponseOk's lambda.
internal class CartRowDefaultLambda(
    private val classId: Int,
) : Function0<Any> {
    override fun invoke(): Any = when (this.classId) {
        // Only exactly 0 yields Unit; every other value, negative ones included, delegates.
        0 -> Unit
        else -> FromOrderPostResponseOk.`$r8$lambda$cymEJqsDIefvdU99tEfxoh6mgxc`()
    }
}
