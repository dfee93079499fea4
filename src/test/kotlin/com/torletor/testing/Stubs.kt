package com.torletor.testing

import java.lang.reflect.Proxy

/**
 * An instance of the interface [T] whose every method answers [answer].
 */
inline fun <reified T> stub(answer: Any? = null): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> answer } as T
