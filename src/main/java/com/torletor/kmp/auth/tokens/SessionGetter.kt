/*
 * Returns the RestoredAppSession currently held in SessionEpochs.session, possibly null.
 */
package com.torletor.kmp.auth.tokens

internal class SessionGetter(private val receiver: SessionEpochs) : () -> RestoredAppSession? {
    override fun invoke(): RestoredAppSession? = receiver.session.get()
}
