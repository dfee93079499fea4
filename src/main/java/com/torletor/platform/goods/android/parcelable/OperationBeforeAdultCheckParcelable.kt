package com.torletor.platform.goods.android.parcelable

import android.os.Parcelable
import com.torletor.platform.goods.entity.Category
import com.torletor.platform.goods.entity.CategoryUI
import com.torletor.platform.goods.entity.Goods
import kotlinx.parcelize.Parcelize

@Parcelize
data class OperationBeforeAdultCheckParcelable(
    val operation: OperationTypeParcelable,
    val id: String?,
    val category: CategoryParcelable?,
) : Parcelable

enum class OperationTypeParcelable {
    AddGoods,
    OpenGoods,
    OpenSubcategory,
    OpenListing,
    Nothing,
    None,
}

fun Category.toParcelable() = CategoryParcelable(
    id = id,
    name = name,
    level = level,
    parentId = parentId,
    parentName = parentName,
    imageUrl = imageUrl,
    imageWebUrl = imageWebUrl,
    iconUrl = iconUrl,
    hasChildren = hasChildren,
    backgroundColor = badge?.backgroundColor.orEmpty(),
    title = badge?.title.orEmpty(),
    tooltip = badge?.tooltip?.description.orEmpty(),
    isAdult = isAdult,
    urlIcon = badge?.icon?.url.orEmpty(),
    positionIcon = badge?.icon?.position ?: Goods.Icon.Position.LEFT,
    textColor = badge?.textColor,
    ui = CategoryUiParcelable(
        showType = ui.showType,
        alignment = ui.alignment,
        openMode = ui.openMode,
        backgroundColor = ui.backgroundColor,
        fontColor = ui.fontColor,
    ),
)

fun CategoryParcelable.toDomain() = Category(
    id = id,
    name = name,
    level = level,
    parentId = parentId,
    parentName = parentName,
    imageUrl = imageUrl,
    imageWebUrl = imageWebUrl,
    iconUrl = iconUrl,
    hasChildren = hasChildren,
    badge = title.takeIf { it.isNotEmpty() }?.let {
        Goods.Nameplate(
            backgroundColor = backgroundColor,
            title = title,
            tooltip = tooltip.takeIf { it.isNotEmpty() }?.let(Goods::Tooltip),
            icon = urlIcon.takeIf { it.isNotEmpty() }?.let { Goods.Icon(it, positionIcon) },
            textColor = textColor,
        )
    },
    isAdult = isAdult,
    isMain = null,
    ui = CategoryUI(
        showType = ui.showType,
        alignment = ui.alignment,
        openMode = ui.openMode,
        backgroundColor = ui.backgroundColor,
        fontColor = ui.fontColor,
    ),
)
