package com.torletor.uikit.components

/** Shared callback: variant 0 is a no-op on a string, any other variant strips surrounding braces. */
class TextsLambda18(@JvmField val classId: Int) : (String) -> Any {
    override fun invoke(value: String): Any {
        // Other variants strip any run of braces at both ends: "{{id}}" becomes "id", and inner
        // braces stay.
        return when (classId) {
            0 -> Unit
            else -> value.trim('{', '}')
        }
    }
}
