package com.torletor.kmp.auth.tokens

/**
 * A session closure: the reason it happens and the callbacks bound to it.
 */
public class SessionClosure(
    public val reason: SessionEndReason,
    public val await: suspend () -> SessionClosureResult,
    public val repeat: suspend () -> SessionClosureResult,
    public val current: (SessionClosureResult) -> Boolean,
)
