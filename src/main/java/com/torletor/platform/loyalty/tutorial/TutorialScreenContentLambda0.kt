package com.torletor.platform.loyalty.tutorial

// Class id 0 returns the given index unchanged; any other id only requires a non-null string.
internal class TutorialScreenContentLambda0(private val classId: Int) : (Any?) -> Any {
    /**
     * Id 0 returns the value as an Int; a non-Int value throws ClassCastException.
     */
    override fun invoke(value: Any?): Any = when (classId) {
        0 -> value as Int
        else -> {
            // A non-String value throws ClassCastException; the cast result is discarded.
            value as String
            Unit
        }
    }
}
