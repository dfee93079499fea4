package ru.talrolor.config

import com.torletor.platform.catalog.di.CatalogDependencies
import ru.talrolor.config.model.Toggle

/**
 * Класс-обработчик для значения фича тоглов.
 *
 * При classId == 0 owner — ToggleProvider, иначе — CatalogDependencies,
 * из репозитория тоглов которых берётся expCatalogNewWidgetsCms.
 */
@Suppress("MayBeConstant")
class ToggleProviderLambda286(
    val owner: Any,
    val classId: Int
): (() -> Any?) {
    override operator fun invoke(): Any? {
         // Any classId other than 0 takes the CatalogDependencies branch, and a mismatched owner
         // fails its cast.
         return when (classId) {
            0 -> {
                val toggleProvider = owner as ToggleProvider
                // enabled follows the mapped ExpValues entry, so this toggle decides whether the
                // forced-update screen is shown.
                val values = ExpValues.map(toggleProvider.getFeatureValue("exp_hardupdate_growbook"))
                Toggle(
                    key = "exp_hardupdate_growbook",
                    value = values,
                    description = "Показывать ли экран принудительного обновления",
                    availableValues = ExpValues.list(),
                    enabled = values.isEnabled
                )
            }
            else -> (owner as CatalogDependencies).togglesRepository.expCatalogNewWidgetsCms()
        }

    }
}
