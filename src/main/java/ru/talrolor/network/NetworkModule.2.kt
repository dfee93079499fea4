package ru.talrolor.network

val KMP_HTTP_LOG_REDACTED_HEADERS: List<String> = listOf(
    "Authorization",
    "SessionToken",
    "PassportAccessToken"
)

@Suppress("UnusedPrivateProperty")
private val sensitiveFieldRegex: Regex = Regex(
    pattern = """("(?i:password|passwd|pwd|access[_-]?token|refresh[_-]?token|session[_-]?token|passport[_-]?access[_-]?token)"\s*:\s*)(?:"(?:[^"\\]|\\.)*"|null|true|false|-?\d+(?:\.\d+)?)"""
)
