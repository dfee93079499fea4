package com.torletor.kmp.auth.tokens

import com.torletor.kmp.network.AuthScheme
import ru.talrolor.network.passport.AndroidSessionTransitionActionFactory

/** The passport session's outward dependencies, handed over together. */
public class PassportPorts(
    val authScheme: () -> AuthScheme,
    val credentialsStore: CredentialsStore,
    val sessionTeardown: AndroidSessionTransitionActionFactory,
    val onSessionClosed: (SessionClosure, SessionClosureResult) -> Unit,
)
