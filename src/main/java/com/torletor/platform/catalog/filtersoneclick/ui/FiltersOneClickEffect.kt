/*
 * Acts as a function reference bound to a FiltersOneClickViewModel that turns each
 * FiltersOneClickIntent into ValuesFilterEffect values and sends them to the view model's model in
 * list order.
 */
package com.torletor.platform.catalog.filtersoneclick.ui

import com.torletor.kmp.catalog.filters.values.mvi.ValuesFilterEffect
import com.torletor.platform.catalog.filtersoneclick.FiltersOneClickViewModel
import com.torletor.platform.catalog.filtersoneclick.intent.FiltersOneClickIntent
import kotlin.jvm.internal.FunctionReferenceImpl

internal class FiltersOneClickEffect(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) :
    FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags),
    Function1<FiltersOneClickIntent, Unit> {
    override fun invoke(intent: FiltersOneClickIntent) {
        // Fails with a cast exception if the bound receiver is not a FiltersOneClickViewModel.
        val viewModel = this.receiver as FiltersOneClickViewModel
        // With no else branch the when covers every intent type; each maps to one effect except
        // CategoryClicked.
        val values = when (intent) {
            FiltersOneClickIntent.Close -> listOf(ValuesFilterEffect.Close)
            FiltersOneClickIntent.Reset -> listOf(ValuesFilterEffect.Reset)
            FiltersOneClickIntent.Done -> listOf(ValuesFilterEffect.Done)
            is FiltersOneClickIntent.ValueClicked -> listOf(ValuesFilterEffect.ValueToggled(intent.valueId))
            is FiltersOneClickIntent.SearchChanged -> listOf(ValuesFilterEffect.SearchChanged(intent.query))
            is FiltersOneClickIntent.CategoryClicked -> {
                // CategorySelected is sent before Done, so the selection reaches the model first.
                listOf(
                    ValuesFilterEffect.CategorySelected(intent.categoryId),
                    ValuesFilterEffect.Done
                )
            }
        }
        values.forEach { value ->
            viewModel.model.effect(value)
        }
    }
}
