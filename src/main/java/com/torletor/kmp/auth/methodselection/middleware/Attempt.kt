/*
 * Holds one social login attempt: a changeable provider and busy flag, a fixed capture and
 * generation, and a ticket set after construction.
 */
package com.torletor.kmp.auth.methodselection.middleware

import com.torletor.kmp.auth.methodselection.data.SocialAuthProvider
import com.torletor.platform.auth.methodselection.SocialLoginCapture

class Attempt(
    var provider: SocialAuthProvider,
    val login: SocialLoginCapture,
    var busy: Boolean = false,
    val generation: Long,
) {
    var ticket: Long? = null
}
