package app.resolve

enum class ResolveResult { RESOLVED, NOT_RESOLVED, UNKNOWN }
