/*
 * Collects an interaction flow and drops every value, so collecting it has no effect.
 */
package com.torletor.platform.cms.constructor.widgets.banners

import androidx.compose.foundation.interaction.Interaction

import kotlinx.coroutines.flow.FlowCollector

private object NoOpInteractionCollector : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) = Unit
}
