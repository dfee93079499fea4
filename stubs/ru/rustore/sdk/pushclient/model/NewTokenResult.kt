// Stand-in for the RuStore SDK, which no registry serves: the token the push server handed out.
package ru.rustore.sdk.pushclient.model

data class NewTokenResult(val token: String)
