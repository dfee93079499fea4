package ru.talrolor.network.passport

/**
 * The step of a session transition that failed and is repeated on retry.
 */
enum class AndroidSessionRetryStage {
    CLEANUP,
    STARTUP,
    CONTEXT,
    GUEST,
}
