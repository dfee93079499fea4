package com.torletor.kmp.network

object NonEffectfulNetworkIdentityFailure : IllegalStateException()
