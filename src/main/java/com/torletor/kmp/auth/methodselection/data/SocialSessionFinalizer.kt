package com.torletor.kmp.auth.methodselection.data

/**
 * The interface fixes no type for what capture returns.
 */
interface SocialSessionFinalizer {
    fun capture(): Any
}
