package com.yandex.pay.core.utils.coroutines

import kotlinx.coroutines.CoroutineScope

/**
 * Contains application coroutine scopes.
 */
internal interface CoroutineScopes {

    /**
     * Root Application Scope.
     * Using [default] by default.
     *
     * @see CoroutineDispatchers
     */
    val appScope: CoroutineScope
}
