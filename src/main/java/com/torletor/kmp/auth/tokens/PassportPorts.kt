package com.torletor.kmp.auth.tokens

import ru.talrolor.network.NetworkModuleLambda10
import ru.talrolor.network.NetworkModuleLambda9
import ru.talrolor.network.passport.AndroidSessionTransitionActionFactory

/** The passport session's outward dependencies, handed over together. */
internal class PassportPorts(
    val authScheme: NetworkModuleLambda9,
    val credentialsStore: CredentialsStore,
    val sessionTeardown: AndroidSessionTransitionActionFactory,
    val onSessionClosed: NetworkModuleLambda10,
)
