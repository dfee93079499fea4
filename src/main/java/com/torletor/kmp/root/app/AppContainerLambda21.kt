/*
 * Creates a fresh BonusHistoryHttpClient on the network module's v1 each time it is invoked.
 */
package com.torletor.kmp.root.app

import com.torletor.kmp.bonushistory.data.BonusHistoryHttpClient

class AppContainerLambda21(
    val container: AppContainer,
) : Function0<Any?> {
    override fun invoke(): Any? = BonusHistoryHttpClient(container.networkModule.v1)
}
