/*
 * Carries one effect, its accept-time generation and a social-click flag.
 */
package com.torletor.kmp.auth.methodselection.mvi

class MethodSelectionMessage(
    val effect: MethodSelectionEffect,
    val generation: Long,
    val attemptScoped: Boolean
)
