/*
 * Function value handing an identity transform to SessionEpochs.withCurrentIdentity and returning
 * nothing.
 */
package com.torletor.kmp.auth.tokens

internal class UpdateIdentityRef(private val receiver: SessionEpochs) : ((PassportSessionIdentity) -> PassportSessionIdentity) -> Unit {
    override fun invoke(transform: (PassportSessionIdentity) -> PassportSessionIdentity) =
        receiver.withCurrentIdentity(transform)
}
