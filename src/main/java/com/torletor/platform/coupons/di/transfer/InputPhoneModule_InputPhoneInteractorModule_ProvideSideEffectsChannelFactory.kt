/*
 * A Dagger Factory whose get builds a fresh buffered Channel on each call; InstanceHolder.INSTANCE
 * shares one factory object, but each caller gets its own channel.
 */
package com.torletor.platform.coupons.di.transfer

import dagger.internal.Factory
import kotlinx.coroutines.channels.Channel

class InputPhoneModule_InputPhoneInteractorModule_ProvideSideEffectsChannelFactory : Factory<Channel<Any>> {
    override fun get(): Channel<Any> {
        return Channel(Channel.BUFFERED)
    }

    class InstanceHolder {
        companion object {
            @JvmField
            val INSTANCE = InputPhoneModule_InputPhoneInteractorModule_ProvideSideEffectsChannelFactory()
        }
    }
}
