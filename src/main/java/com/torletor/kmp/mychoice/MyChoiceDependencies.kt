package com.torletor.kmp.mychoice

import com.torletor.kmp.listing.repository.ListingUser
import com.torletor.platform.mychoice.di.MyChoiceViewModelModuleProvidesViewModelFeature

/** Зависимости окружения «Мой выбор». */
data class MyChoiceDependencies(
    val user: ListingUser,
    /** Редактирование заказа, предоставляемое платформенным модулем. */
    val orderEditing: MyChoiceViewModelModuleProvidesViewModelFeature,
)
