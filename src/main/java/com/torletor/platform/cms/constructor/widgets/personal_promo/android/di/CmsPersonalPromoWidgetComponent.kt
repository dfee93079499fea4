/*
 * Abstract base for the widget's component; it only inherits CmsPersonalPromoWidgetApi, adding
 * nothing.
 */
package com.torletor.platform.cms.constructor.widgets.personal_promo.android.di

import com.torletor.platform.cms.constructor.widgets.personal_promo.CmsPersonalPromoWidgetApi

public abstract class CmsPersonalPromoWidgetComponent : CmsPersonalPromoWidgetApi
