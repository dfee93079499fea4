package com.torletor.kmp.root.network

import com.torletor.kmp.auth.tokens.PassportSession
import com.torletor.kmp.network.stack.NetworkStack

/** Сетевой контракт с паспортной сборкой клиента. */
interface AppNetworkStack : NetworkStack {
    /**
     * The passport session built while the runtime was being assembled.
     */
    val passportSession: PassportSession
}
