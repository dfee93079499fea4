package com.torletor.platform.sharedoverlays

import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.platform.navigation.Command

/** Команды навигации для общих "шторок". */
public sealed interface SharedOverlayCommand : Command {
    /** Запрос на открытие экрана достижения возраста. */
    public data class OpenAdult(val operation: OperationBeforeAdultCheck) : SharedOverlayCommand

    /** Запрос на закрытие экрана достижения возраста. */
    public data object DismissAdult : SharedOverlayCommand

    /** Запрос на открытие экрана с информацией о рекламе. */
    public data class OpenAdvertisingInfo(
        val title: String,
        val advertisingInfoText: String,
        val advertisingReference: String,
    ) : SharedOverlayCommand
}
