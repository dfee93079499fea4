/*
 * Event carrying a nullable coupon_code and a non-null promo_new_user_flg, both exposed to Java as
 * fields.
 */
package com.lorsatro.domains.startpage.services.splashscreenservice.events.splashscreenshown

class SplashScreenShown(@JvmField val coupon_code: String?, @JvmField val promo_new_user_flg: Boolean)
