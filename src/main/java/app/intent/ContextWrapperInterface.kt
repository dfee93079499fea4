package app.intent

import app.resolve.ResolveResult

interface ContextWrapperInterface {
    fun resolve(url: String): ResolveResult
}
