/*
 * Each invoke builds a fresh Account Manager strategy provider from the resolver's context, and
 * that provider queries installed hosts as it is constructed.
 */
package com.yandex.pay.internal.strategy

import com.yandex.pay.internal.strategy.accountmanager.AccountManagerStrategyProvider

class PaymentStrategyResolverLambda1(
  val resolver: PaymentStrategyResolver,
) : () -> Any {
  override fun invoke(): Any {
    return AccountManagerStrategyProvider(
      resolver.context,
    )
  }
}
