/*
 * Path suffixes that mark a request as a push endpoint.
 */
package com.torletor.kmp.network.headers

val PUSH_PATHS = listOf("/users/tokens", "/push/notifications/accept")
