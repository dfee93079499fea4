/*
 * Abstract component type whose instances serve as the coupons widget API.
 */
package com.torletor.platform.cms.constructor.widgets.coupons.android.di

import com.torletor.platform.cms.constructor.widgets.coupons.CmsCouponsWidgetApi

internal abstract class CmsCouponsWidgetComponent : CmsCouponsWidgetApi
