/*
 * Records one login's session and tokens under credentials-epoch ownership. Construction captures
 * the shared credentials epoch as started. writeAsNewOwner runs a write only while the session is
 * not closing and the shared epoch still equals the one this login holds; it then advances the
 * epoch by one and keeps the new value. onSession takes that path until ownership is won, then
 * writes through epochs.write under the owned epoch, while onTokens always takes the ownership
 * path.
 */
package com.torletor.kmp.auth.tokens

import java.util.concurrent.atomic.AtomicLong
import kotlin.io.encoding.Base64
import kotlin.time.Clock
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import ru.talrolor.network.passport.AndroidSessionStatePortPassport
import ru.talrolor.network.passport.AndroidSessionStatePortSession

/**
 * Writes one login's session and tokens, each only under the credentials epoch this
 * login owns; a write that takes ownership advances that epoch.
 */
class PassportLogin(
    private val tokenStore: AndroidSessionStatePortPassport,
    private val sessionStore: AndroidSessionStatePortSession,
    private val epochs: SessionEpochs,
    private val clock: Clock,
) {

    /**
     * Fixed at construction: once another writer advances the shared epoch past this value, this
     * login can no longer take ownership.
     */
    private val started = epochs.credentials.get()
    private val epoch = AtomicLong(started)

    fun onSession(session: String): Boolean {
        val writer = epoch.get()
        // A value different from started means an earlier ownership write succeeded, so this
        // session is written without advancing the epoch again.
        if (writer != started) return epochs.write(writer) { sessionStore.saveAuthorizedSession(session) }
        return writeAsNewOwner { sessionStore.saveAuthorizedSession(session) }
    }

    fun saveTokens(sessionToken: String): Boolean = onSession(sessionToken)

    /** Saves the tokens; without a given lifetime it is taken from the access token's `exp` claim. */
    fun onTokens(
        access: String?,
        expiresInSeconds: Int?,
        refresh: String?,
    ): Boolean {
        val expires =
            expiresInSeconds ?: access?.let { jwt ->
                val now = clock.now().epochSeconds
                // The payload is padded to a multiple of four, so a length of 10 gains two '='.
                // Bad segments, encoding or JSON yield null. An exp of 1000 at now 400 gives 600;
                // results outside 1..Int.MAX_VALUE are dropped.
                runCatching {
                    val payload = jwt.split('.')[1]
                    Base64.UrlSafe.decode(payload.padEnd(payload.length + (4 - payload.length % 4) % 4, '='))
                        .decodeToString()
                        .let { Json.parseToJsonElement(it) }
                        .jsonObject["exp"]?.jsonPrimitive?.longOrNull
                }.getOrNull()?.let { it - now }
                    ?.takeIf { it in 1L..Int.MAX_VALUE.toLong() }
                    ?.toInt()
            }
        return writeAsNewOwner { tokenStore.saveTokens(access, expires, refresh) }
    }

    internal fun writeAsNewOwner(action: () -> Unit): Boolean {
        val owned = epoch.get()
        val next =
            synchronized(epochs.lock) {
                try {
                    if (!epochs.closing.get() && epochs.credentials.get() == owned) {
                        action()
                        epochs.credentials.set(owned + 1)
                        owned + 1
                    } else {
                        // The session is closing, or a newer owner already holds the
                        // credentials epoch.
                        owned
                    }
                } finally {
                    epochs.mutableIdentity.value = epochs.readIdentity()
                }
            }
        // The local epoch moves only after a taken write, so the result is true exactly when
        // action completed and the shared epoch advanced.
        if (next != owned) epoch.set(next)
        return next != owned
    }
}
