/*
 * Bound no-argument function reference whose invoke casts its receiver to AppContainer, calls
 * featureParentScope on it and returns that scope to the caller.
 */
package com.torletor.kmp.root.app

import kotlin.jvm.internal.FunctionReferenceImpl

class AppContainerCheckoutV1WebPaymentFactory4(
  arity: Int,
  boundReceiver: Any?,
  owner: Class<*>?,
  name: String?,
  signature: String?,
  flags: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), () -> Any? {
  override fun invoke(): Any? {
    return (receiver as AppContainer).featureParentScope()
  }
}
