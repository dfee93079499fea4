/*
 * Carries a goods category and its nested display settings across Android Parcel boundaries. It
 * uses a hand-written Parceler that @Parcelize adopts in place of generated code. The write and
 * create methods must visit fields in the same order with the same encodings, because a Parcel
 * holds values by position, not by name.
 */
package com.torletor.platform.goods.android.parcelable

import android.os.Parcel
import android.os.Parcelable

import com.torletor.platform.goods.entity.Goods

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoryParcelable(
    val id: String,
    val name: String,
    val level: Int,
    val parentId: String,
    val parentName: String?,
    val imageUrl: String?,
    val imageWebUrl: String?,
    val iconUrl: String?,
    val hasChildren: Boolean?,
    val backgroundColor: String,
    val title: String,
    val tooltip: String,
    val isAdult: Boolean,
    val urlIcon: String,
    val positionIcon: Goods.Icon.Position,
    val textColor: String?,
    val ui: CategoryUiParcelable
) : Parcelable {

    companion object : Parceler<CategoryParcelable> {

        override fun create(parcel: Parcel) = parcel.run {
            CategoryParcelable(
                id = readString()!!,
                name = readString()!!,
                level = readInt(),
                parentId = readString()!!,
                parentName = readString(),
                imageUrl = readString(),
                imageWebUrl = readString(),
                iconUrl = readString(),
                // 0 marks null, otherwise a second int holds the value
                hasChildren = if (readInt() == 0) null else readInt() != 0,
                backgroundColor = readString()!!,
                title = readString()!!,
                tooltip = readString()!!,
                isAdult = readInt() != 0,
                urlIcon = readString()!!,
                positionIcon = Goods.Icon.Position.valueOf(readString()!!),
                textColor = readString(),
                ui = CategoryUiParcelable.create(this)
            )
        }

        override fun CategoryParcelable.write(parcel: Parcel, flags: Int) {
            parcel.run {
                writeString(id)
                writeString(name)
                writeInt(level)
                writeString(parentId)
                writeString(parentName)
                writeString(imageUrl)
                writeString(imageWebUrl)
                writeString(iconUrl)
                // For example, true is written as 1 then 1, false as 1 then 0, and null as a
                // single 0; create reads the second int only after a nonzero first.
                if (hasChildren == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (hasChildren) 1 else 0)
                }
                writeString(backgroundColor)
                writeString(title)
                writeString(tooltip)
                writeInt(if (isAdult) 1 else 0)
                writeString(urlIcon)
                // The enum travels as its name and create restores it with valueOf, which throws
                // IllegalArgumentException for a name with no matching Position constant.
                writeString(positionIcon.name)
                writeString(textColor)
                // The nested object is written inline with no class name or null marker, so its
                // slot must line up with CategoryUiParcelable.create(this) at the end of create.
                ui.writeToParcel(this, flags)
            }
        }
    }
}
