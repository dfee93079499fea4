/*
 * Holds a session token and a passport access token together.
 */
package com.torletor.kmp.network

public class NetworkCredentials(
    public val sessionToken: String,
    public val passportAccessToken: String,
)
