/*
 * A no-argument function that passes its stored token to the login's session call and returns that
 * call's result.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android

import com.torletor.kmp.auth.tokens.PassportLogin

class GoodsWidgetPassportSession(
    private val passportLogin: PassportLogin,
    private val token: String,
) : () -> Any? {
    override fun invoke(): Any? {
        return passportLogin.onSession(token)
    }
}
