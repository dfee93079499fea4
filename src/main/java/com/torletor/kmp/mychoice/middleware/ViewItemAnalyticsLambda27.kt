/*
 * Builds the view_item analytics event for the screen. It maps the tab to an analytics source and
 * reads the order-editing flag from the environment. It copies the item fields from
 * ViewItemAnalyticsData into a map of typed values.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsValue
import com.torletor.kmp.analytics.catalog.common.services.viewitemservice.events.viewitem.Source
import com.torletor.kmp.listing.middleware.analytics.ViewItemAnalyticsData
import com.torletor.kmp.mychoice.MyChoiceEnvironment
import com.torletor.kmp.mychoice.data.MyChoiceTab
import com.torletor.kmp.mychoice.mvi.MyChoiceState

internal fun viewItemAnalytics(environment: MyChoiceEnvironment) =
    { data: ViewItemAnalyticsData, state: MyChoiceState ->
        val tab = state.visibleItemsTab ?: state.selectedTab
        val isEditing = environment.orderEditing.isOrderUpdating()
        val source = when (tab) {
            MyChoiceTab.FAVORITES -> Source.FAVORITES
            MyChoiceTab.ALREADY_BOUGHT -> Source.ALREADY_BOUGHT
        }
        AnalyticsEvent(
            "view_item",
            buildMap<String, AnalyticsValue> {
                put("category", AnalyticsValue.Text(""))
                put("editing", AnalyticsValue.Flag(isEditing))
                put("features", AnalyticsValue.Text(data.features))
                put("item_full_price", AnalyticsValue.Text(data.itemFullPrice))
                put("item_id_list", AnalyticsValue.Text(data.listIds))
                put("item_price", AnalyticsValue.Text(data.itemPrice))
                put("listing_name", AnalyticsValue.Text("favorites"))
                put("model_type", AnalyticsValue.Text(data.modelType))
                put("no_photo_item_id_list", AnalyticsValue.Text(data.noPhotoIds))
                // Sends the source's wireValue string, not the enum name.
                put("source", AnalyticsValue.Text(source.wireValue))
            },
        )
    }
