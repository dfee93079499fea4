/*
 * Zero-argument function switched on classId. For 0 it wires a new DefaultGoodsReviews over
 * ReviewsApi, which works through a GatewayClient built on the container's v1 client with
 * REVIEWS_GATEWAY_JSON. For any other value it sends AuthorizedIntent.Favourites to the captured
 * callback and returns Unit.
 */
package com.torletor.kmp.root.app

import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.v1.ReviewsApi
import com.torletor.kmp.goods.reviews.service.DefaultGoodsReviews
import com.torletor.kmp.goods.reviews.service.REVIEWS_GATEWAY_JSON
import com.torletor.platform.profile.authorized.intent.AuthorizedIntent

class AppContainerExternalSyntheticLambda35(val captured: Any, val classId: Int) : () -> Any? {
  override fun invoke(): Any? {
    when (classId) {
      0 -> {
        val v1 = (captured as AppContainer).networkModule.v1
        return DefaultGoodsReviews(ReviewsApi(GatewayClient(v1, REVIEWS_GATEWAY_JSON)))
      }
      else -> {
        val direct = captured as ((AuthorizedIntent) -> Unit)
        direct(AuthorizedIntent.Favourites)
        return Unit
      }
    }
  }
}
