package com.torletor.kmp.recipes.common.data

/** Ошибка с категорией [kind] и необязательным текстом [message]. */
data class RecipesError(val kind: RecipesErrorKind, val message: String?)
