package com.torletor.platform.cms.constructor.widgets.goods.android.purchased

import androidx.compose.runtime.MutableState
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Собирает аналитику по видимым элементам на всех указанных полосах
 *
 * @property lastLeftItemIndex - индекс самого крайнего левого элемента, по которому велась аналитика
 * @property lastRightItemIndex - индекс самого крайнего правого элемента, по которому велась аналитика
 * @property scope - скоуп для доступа к корутинам
 * @property lastVisibleItems - все индексы видимых полос, по которым ведется аналитика
 * @property logEventRef - метод для сбора аналитики
 * @property listRef - список элементов
 */
class VisibleItemsAnalyticsCollector<T : VerticalProductPreviewData>(
    private val lastLeftItemIndex: Ref.ObjectRef<Int?>,
    private val lastRightItemIndex: Ref.ObjectRef<Int?>,
    private val scope: CoroutineScope,
    private val lastVisibleItems: Ref.ObjectRef<List<Int>>,
    private val logEventRef: MutableState<(products: ImmutableList<Pair<String, Boolean>>) -> Unit>,
    private val listRef: MutableState<ImmutableList<T>>,
) : FlowCollector<Pair<List<Int>, Int>> {

    override suspend fun emit(value: Pair<List<Int>, Int>) {
        val visibleItems = value.first
        // An empty list makes both edges null, so a later non-empty list always counts as a
        // change.
        val first = visibleItems.firstOrNull()
        val last = visibleItems.lastOrNull()

        // если самая крайняя левая или самая крайняя правая позиция изменилась, значит отображение
        // изменилось и на экране точно есть новые элементы, которые нужно зафиксировать
        if (lastLeftItemIndex.element != first || lastRightItemIndex.element != last) {
            // Only indexes absent from the previous visible set are logged: shown [2, 3, 4], now
            // [3, 4, 5, 6] logs 5 and 6.
            val indexesToLog = visibleItems
                .filter {
                    !lastVisibleItems.element.contains(it)
                }
            if (indexesToLog.isNotEmpty()) {
                // оборачиваем в runCatching, потому что не хотим, чтобы ошибка сбора аналитики
                // приводила к падению приложения
                runCatching {
                    logEventRef.value(
                        indexesToLog
                            .mapNotNull { listRef.value.getOrNull(index = it) }
                            .map {
                                // Each entry is goodsId paired with a placeholder flag; non-URL
                                // image data counts as a placeholder.
                                it.goodsId to (it.imageData as? VerticalProductPreviewData.ImageData.Url)?.url.isEmptyPlaceholder()
                            }
                            .toImmutableList()
                    )
                }
            }
            // обновляем все значения, чтобы не логировать этот же элемент несколько раз
            lastVisibleItems.element = visibleItems
            // State advances even when logging threw, so a failed event is not retried; the set is
            // replaced, so items that scroll out and back are logged again.
            lastLeftItemIndex.element = first
            lastRightItemIndex.element = last
        }
    }

    /**
     * Проверяет, является ли ссылка на изображение заглушкой или нет
     *
     * @receiver ссылка на изображение
     * @return true если url null, пустой или содержит в конце слово "no_photo.png"
     */
    private fun String?.isEmptyPlaceholder() =
        this == null || this.isBlank() || this.endsWith("no_photo.png")
}
