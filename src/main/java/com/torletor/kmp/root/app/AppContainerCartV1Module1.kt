/*
 * Bound no-argument function reference whose invoke returns the networkModule of the AppContainer
 * held as its receiver.
 */
package com.torletor.kmp.root.app

import kotlin.jvm.internal.FunctionReferenceImpl

class AppContainerCartV1Module1(
  arity: Int,
  boundReceiver: Any?,
  owner: Class<*>?,
  name: String?,
  signature: String?,
  flags: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), () -> Any? {
  override fun invoke(): Any? {
    // A receiver that is not an AppContainer makes this cast throw ClassCastException.
    return (receiver as AppContainer).networkModule
  }
}
