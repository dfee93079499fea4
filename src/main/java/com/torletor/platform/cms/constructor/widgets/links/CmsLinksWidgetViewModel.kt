package com.torletor.platform.cms.constructor.widgets.links

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState

import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * ViewModel для виджета ссылок в CMS конструкторе
 *
 * Принимает CmsLinksWidgetState (состояние фазы виджета) от интерактора и преобразует
 * его в UI модель (CmsBaseWidgetViewState), которую может использовать UI слой для отрисовки виджета.
 *
 * @param interactor интерактор для подписки на состояние виджета
 * @param dispatchers диспетчеры для управления многопоточностью
 * @param mapper маппер для преобразования CmsLinksWidgetState → CmsBaseWidgetViewState
 */
class CmsLinksWidgetViewModel(
    val interactor: CmsLinksWidgetInteractor,
    private val dispatchers: AppDispatchers,
    mapper: CmsLinksWidgetViewStateMapper
) : ViewModel() {

    // Получаем StateFlow состояния виджета из интерактора
    private val stateFlow: StateFlow<CmsLinksWidgetState> = interactor.stateFlow

    // Преобразуем текущее доменное состояние → начальную UI модель
    private val initialState = mapper.invoke(stateFlow.value)

    // Преобразуем доменное состояние → UI модель и делаем IO-потоком, и затем Lazy делаем StateFlow
    val viewStateFlow: StateFlow<CmsBaseWidgetViewState<LinksWidgetContentViewState>> =
        stateFlow.map { mapper.invoke(it) }
            .flowOn(dispatchers.io)
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Lazily,
                initialValue = initialState
            )

    /**
     * Очистка ресурсов при уничтожении ViewModel
     */
    override fun onCleared() {
        // The imported kotlinx cancel treats interactor as a CoroutineScope, so cancelling it
        // stops the coroutines behind stateFlow. viewModelScope is cleared by the framework, but
        // here it only runs the map/stateIn collection, not the interactor's own scope. Without
        // this line, the interactor's work would keep running after the widget is gone.
        interactor.cancel()
        super.onCleared()
    }
}
