/*
 * Converts an API catalog category into the domain Category. Ids are turned into strings with
 * toString. Only the first badge survives, as a nameplate. The UI display settings are copied
 * field by field.
 */
package com.torletor.platform.listing.android.data.mapper

import com.torletor.platform.goods.entity.Category
import com.torletor.platform.goods.entity.CategoryUI
import com.torletor.platform.goods.entity.Goods
import org.openapitools.client.models.CatalogCategory

/**
 * An empty badges list gives a null badge. A badge whose tooltip, or tooltip description, is null
 * still gets a Tooltip, with an empty description instead of null.
 */
internal fun CatalogCategory.toCategory(): Category {
    return Category(
        id = id.toString(),
        name = name,
        level = level,
        parentId = parentId.toString(),
        parentName = parentName,
        imageUrl = imageUrl,
        imageWebUrl = imageWebUrl,
        iconUrl = iconUrl,
        hasChildren = hasChildren,
        badge = badges.firstOrNull()?.let { badge ->
            Goods.Nameplate(
                backgroundColor = badge.backgroundColor,
                title = badge.title,
                tooltip = Goods.Tooltip(
                    description = badge.tooltip?.description ?: ""
                ),
                webLink = badge.webLink,
                deeplink = badge.deeplink,
                modal = badge.modal?.let {
                    // The modal is built only when the badge carries one; otherwise the
                    // nameplate's modal stays null.
                    Goods.BadgeModal(
                        buttonTitle = it.buttonTitle,
                        text = it.text,
                        imageUrl = it.imageUrl
                    )
                }
            )
        },
        isAdult = isAdult,
        isMain = isMain,
        ui = CategoryUI(
            showType = ui.showType,
            alignment = ui.alignment,
            openMode = ui.openMode,
            backgroundColor = ui.backgroundColor,
            fontColor = ui.fontColor
        )
    )
}
