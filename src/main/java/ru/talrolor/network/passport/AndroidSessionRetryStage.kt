package ru.talrolor.network.passport

enum class AndroidSessionRetryStage {
    CLEANUP,
    STARTUP,
    CONTEXT,
    GUEST,
}
