package com.torletor.uikit.components

import com.gateway.api.v2.TokensRequest

// Shared lambda class: id 0 is a no-op, any other id delegates to TokenType.
class EndPartLambda34(@JvmField val classId: Int) : Function0<Any?> {
    /**
     * Any non-zero id, negative ones included, takes the TokenType branch.
     */
    override fun invoke(): Any? = when (this.classId) {
        0 -> Unit
        else -> TokensRequest.TokenType.`$r8$lambda$OyJWsJfkTwlGxmj6nZhWEXUDD8s`()
    }

}
