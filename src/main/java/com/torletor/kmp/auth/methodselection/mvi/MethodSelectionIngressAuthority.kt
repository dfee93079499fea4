package com.torletor.kmp.auth.methodselection.mvi

// Handle that keeps a reference back to its ingress.
class MethodSelectionIngressAuthority internal constructor(
    internal val ingress: MethodSelectionIngress
)
