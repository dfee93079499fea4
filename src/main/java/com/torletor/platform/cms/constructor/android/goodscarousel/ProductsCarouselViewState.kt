package com.torletor.platform.cms.constructor.android.goodscarousel

import androidx.compose.ui.graphics.Color
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.uikit.components.countdownheader.CountdownHeaderViewState
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import kotlinx.collections.immutable.ImmutableList

/**
 * ProductsCarouselViewState
 *
 * @property actionId - идентификатор акции
 * @property name - заголовок
 * @property actionLink - ссылка на акцию
 * @property title - заголовок карусели
 * @property countdownHeaderViewState - стейт заголовка с таймером
 * @property products - список товаров
 * @property isLoading - флаг загрузки новых данных
 * @property nextPageLoadingItemType - тип элемента - "Загрузка" (такой, который погружается в конце
 * списка)
 * @property isAllButtonVisible - признак видимости кнопки "Все"
 * @property backgroundColor - цвет фона
 * @property isAdult - является ли карусель адулт
 * @property deliveryType - тип доставки
 * @property supportsLoyaltyPoints - признак поддержки баллов лояльности
 *
 */
data class ProductsCarouselViewState(
    val actionId: Long,
    val actionLink: String?,
    val name: String,
    val title: String,
    val countdownHeaderViewState: CountdownHeaderViewState,
    val products: ImmutableList<VerticalProductPreviewData>,
    val isLoading: Boolean,
    val nextPageLoadingItemType: CmsConstructorWidget.NextPageLoadingItemType?,
    val isAllButtonVisible: Boolean,
    val backgroundColor: Color?,
    val isAdult: Boolean,
    val deliveryType: DeliveryType,
    val supportsLoyaltyPoints: Boolean,
)
