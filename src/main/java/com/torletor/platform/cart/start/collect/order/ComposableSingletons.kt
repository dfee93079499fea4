/*
 * Holds one ComposableLambdaImpl, built once when the object initializes, that wraps
 * ChangeBankAccountDialogLambda(1) under key 2146986731 with tracking off; @JvmField exposes it as
 * a static field.
 */
package com.torletor.platform.cart.start.collect.order

import lansatec.subscriptions.buysubscription.view.ChangeBankAccountDialogLambda
import androidx.compose.runtime.internal.ComposableLambdaImpl

public object `ComposableSingletons$StartCollectOrderScreenContentKt` {
  /**
   * Lambda-related static properties
   */
  @JvmField
  public val `lambda$2146986731`: ComposableLambdaImpl = ComposableLambdaImpl(2146986731, false,
      ChangeBankAccountDialogLambda(1))
}
