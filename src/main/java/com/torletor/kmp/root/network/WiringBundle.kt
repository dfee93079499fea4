package com.torletor.kmp.root.network

import com.torletor.kmp.auth.tokens.PassportPorts
import com.torletor.kmp.auth.tokens.PassportSession
import kotlinx.coroutines.CoroutineScope

internal class WiringBundle(
    val ports: PassportPorts,
    val appSessionScope: CoroutineScope,
    val onCancel: () -> Unit,
) {
    var passportSession: PassportSession? = null
}
