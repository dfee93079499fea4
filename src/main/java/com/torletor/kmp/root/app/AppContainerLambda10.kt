/*
 * Builds a new FaqClient over the network module's v1 on every invocation.
 */
package com.torletor.kmp.root.app

import com.torletor.kmp.faq.data.FaqClient

class AppContainerLambda10(
    val container: AppContainer,
) : Function0<Any?> {
    override fun invoke(): Any? = FaqClient(container.networkModule.v1)
}
