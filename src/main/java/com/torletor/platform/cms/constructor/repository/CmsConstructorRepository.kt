package com.torletor.platform.cms.constructor.repository

import com.torletor.kmp.receivemethod.data.DeliveryType
import kotlinx.coroutines.flow.Flow

/**
 * Every call returns its payload as a String inside Result, so callers decode it and handle
 * failures from the Result.
 */
public interface CmsConstructorRepository {
    public suspend fun getPlacesWidgets(
        widgetCodes: List<String>,
        unitCode: String,
        regionCode: String,
    ): Flow<Result<String>>

    /**
     * Unit only signals success or failure.
     */
    public suspend fun hideClosableBanner(bannerId: Int): Flow<Result<Unit>>

    public suspend fun getCmsConstructorWidget(
        widgetId: Int,
        accessToken: String,
    ): Flow<Result<String>>

    public suspend fun getCmsConstructorWidgets(
        widgetId: Int,
        userCategoryId: Int?,
        deliveryType: DeliveryType,
    ): Flow<Result<String>>

    public suspend fun getCmsConstructorWidgetsByPage(
        pageId: Int,
        pageNumber: Int,
        userCategoryId: Int?,
    ): Flow<Result<String>>

    /**
     * userCategoryId is non-null here, while the widget queries accept null.
     */
    public suspend fun getCmsConstructorPageInfo(
        pageId: Int,
        userCategoryId: Int,
    ): Flow<Result<String>>
}
