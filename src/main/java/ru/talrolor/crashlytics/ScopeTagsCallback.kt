/*
 * Copies each entry of a string map onto the given Sentry scope as a tag.
 */
package ru.talrolor.crashlytics

import io.sentry.IScope
import io.sentry.ScopeCallback

class ScopeTagsCallback(private val tags: Map<String, String>) : ScopeCallback {
    override fun run(scope: IScope) {
        tags.forEach { (key, value) ->
            scope.setTag(key, value)
        }
    }
}
