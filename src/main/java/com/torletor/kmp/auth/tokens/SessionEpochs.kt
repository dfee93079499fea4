package com.torletor.kmp.auth.tokens

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Session and credential epochs that gate writes to session state and publish
 * the current [PassportSessionIdentity].
 *
 * Every change made under [lock] republishes [identity].
 */
class SessionEpochs(
    private val isScopeActive: () -> Boolean = { true },
) {
    val session = AtomicLong(0)
    val credentials = AtomicLong(0)
    val lock = Any()
    /** Set while a session switch is in progress. */
    val closing = AtomicBoolean(false)

    // Declared after the epochs and the closing flag because readIdentity reads them during
    // construction.
    val mutableIdentity = MutableStateFlow(readIdentity())

    /** Snapshot of the current session identity. */
    val identity: StateFlow<PassportSessionIdentity> = mutableIdentity.asStateFlow()

    /**
     * Sets the closing flag, so [write] rejects and the published identity is
     * no longer live.
     */
    fun beginCleanup(): Unit = synchronized(lock) {
        closing.set(true)
        mutableIdentity.value = readIdentity()
    }

    /**
     * Advances the credential and session epochs and publishes the new identity
     * under the write lock.
     */
    fun next(): Unit = synchronized(lock) {
        // Both epochs advance together, e.g. 3 to 4, so any write still carrying credential epoch
        // 3 is rejected.
        credentials.addAndGet(1)
        session.addAndGet(1)
        mutableIdentity.value = readIdentity()
    }

    fun readIdentity(): PassportSessionIdentity =
        PassportSessionIdentity(
            sessionEpoch = session.get(),
            credentialsEpoch = credentials.get(),
            ready = isScopeActive() && !closing.get(),
        )

    /**
     * Runs [cleanup] with the closing flag set. When [cleanup] returns true the
     * flag is cleared again; otherwise the identity stays not live.
     */
    suspend fun whileSwitching(cleanup: suspend () -> Boolean): Boolean {
        beginCleanup()
        // Runs outside the lock because it suspends; writes made meanwhile fail since closing is
        // set.
        val terminal = cleanup()
        // If cleanup returns false or throws, closing stays set; only a later terminal switch
        // clears it.
        if (terminal) synchronized(lock) {
            closing.set(false)
            mutableIdentity.value = readIdentity()
        }
        return terminal
    }

    /**
     * Runs [body] under the write lock and republishes the identity afterwards.
     */
    fun <T> withWriteLock(body: () -> T): T = synchronized(lock) {
        try {
            body()
        } finally {
            mutableIdentity.value = readIdentity()
        }
    }

    /** Performs [body] only while not closing and when [credentialEpoch] is still current. */
    fun write(credentialEpoch: Long, body: () -> Unit): Boolean =
        synchronized(lock) {
            try {
                if (closing.get() || credentials.get() != credentialEpoch) {
                    false
                } else {
                    body()
                    true
                }
            } finally {
                // Republished even when the write is rejected or body throws.
                mutableIdentity.value = readIdentity()
            }
        }

    fun currentSession(): Long = session.get()

    fun currentCredentials(): Long = credentials.get()

    fun currentIdentity(): PassportSessionIdentity = synchronized(lock) {
        try {
            readIdentity()
        } finally {
            mutableIdentity.value = readIdentity()
        }
    }

    fun withCurrentIdentity(transform: (PassportSessionIdentity) -> PassportSessionIdentity) {
        synchronized(lock) {
            var transformed: PassportSessionIdentity? = null
            try {
                transformed = transform(readIdentity())
            } finally {
                mutableIdentity.value = transformed ?: readIdentity()
            }
        }
    }

    fun close() {
        synchronized(lock) { mutableIdentity.value = readIdentity() }
    }
}
