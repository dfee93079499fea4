package com.torletor.platform.goods.api.parcelable

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.goods.entity.Category
import com.torletor.platform.goods.entity.CategoryUI
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.GoodsRating
import java.math.BigDecimal

/**
 * Flat, immutable snapshot of one product as the Parcel carries it. The non-null String properties
 * id, name, packlessName, modelType, ruleId and mandatoryCertification are read back with !!, so a
 * Parcel holding null in those slots makes createFromParcel throw NullPointerException. In the two
 * conversion functions, relatedGoodsImageUrl corresponds to Goods.previewImageUrl and
 * saleLimitParcelable to Goods.saleLimit.
 */
data class GoodsParcelable(
    val id: String,
    val name: String,
    val goodsCategoryId: String?,
    val rootCategoryId: Int?,
    val imageIconUrl: String?,
    val imageSmallUrl: String?,
    val imageUrls: List<String>,
    val imagePreviewUrls: List<String>,
    val inFavorites: Boolean,
    val inDepoCount: Int,
    val imageLabelText: String?,
    val pack: String?,
    val packlessName: String,
    val rating: RatingParcelable?,
    val vendorId: String?,
    val nutritionValue: String?,
    val composition: String?,
    val description: String?,
    val prices: PricesParcelable,
    val otherProperties: List<PropertyParcelable>?,
    val inCartCount: Int,
    val maxSaleQuantity: Int?,
    val netWeight: BigDecimal?,
    val isWeight: Boolean?,
    val saleLimitParcelable: SaleLimitParcelable,
    val relatedGoodsImageUrl: String?,
    val goodsUnitList: List<GoodsUnitParcelable>?,
    val subscribeEmail: Boolean?,
    val subscribeSms: Boolean?,
    val isPurchased: Boolean?,
    val isReviewable: Boolean?,
    val purchased: String?,
    val chips: Int,
    val chipsPerItem: Int,
    val categoryName: String?,
    val subcategoryName: String?,
    val promoChipsPrices: List<GoodsPromoChipsPriceParcelable>,
    val isPromo: Boolean?,
    val isPartner: Boolean?,
    val badges: BadgesParcelable,
    val isAdult: Boolean,
    val isBlockedForSale: Boolean,
    val priceTotal: BigDecimal,
    val errorCode: String?,
    val isOnlyPickup: Boolean,
    val category: CategoryParcelable?,
    val modelType: String,
    val isPersonalPrice: Boolean,
    val ruleId: String,
    val videos: List<VideoParcelable>,
    val images: List<ImageParcelable>,
    val imagesMedium: List<ImageParcelable>,
    val quantityDiscountPromo: List<QuantityDiscountPromoParcelable>,
    val isQuantityDiscount: Boolean,
    val isFd: Boolean,
    val certificates: List<String>,
    val mandatoryCertification: String,
    val isSizeChartVisible: Boolean,
    val isPinned: Boolean,
) : Parcelable {

    // Image entry written as two ints (id, position) followed by the url string. It is used for
    // both images and imagesMedium, so both lists share this layout.
    data class ImageParcelable(
        val id: Int,
        val position: Int,
        val url: String,
    ) : Parcelable {
        /**
         * Reads id, position and url in the order writeToParcel writes them; url must be non-null
         * in the Parcel or !! throws.
         */
        constructor(parcel: Parcel) : this(
            id = parcel.readInt(),
            position = parcel.readInt(),
            url = parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeInt(position)
            parcel.writeString(url)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Creator used by the outer createFromParcel loops to rebuild each image once the list
         * size has been read.
         */
        companion object CREATOR : Parcelable.Creator<ImageParcelable> {
            override fun createFromParcel(parcel: Parcel): ImageParcelable {
                return ImageParcelable(parcel)
            }

            override fun newArray(size: Int): Array<ImageParcelable?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Same layout as ImageParcelable (int id, int position, string url), but a separate type, so
    // videos map to Goods.Video instead of Goods.Image.
    data class VideoParcelable(
        val id: Int,
        val position: Int,
        val url: String,
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            id = parcel.readInt(),
            position = parcel.readInt(),
            url = parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeInt(position)
            parcel.writeString(url)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<VideoParcelable> {
            override fun createFromParcel(parcel: Parcel): VideoParcelable {
                return VideoParcelable(parcel)
            }

            override fun newArray(size: Int): Array<VideoParcelable?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Three plain ints with no presence flags, so all three take space in the parcel even when
    // they are zero. The positional constructor depends on the order max, min, fold matching
    // writeToParcel.
    data class SaleLimitParcelable(
        val maxSaleQuantity: Int,
        val minSaleQuantity: Int,
        val foldQuantity: Int
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeInt(maxSaleQuantity)
                writeInt(minSaleQuantity)
                writeInt(foldQuantity)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SaleLimitParcelable> {
            override fun createFromParcel(parcel: Parcel): SaleLimitParcelable {
                return SaleLimitParcelable(parcel)
            }

            override fun newArray(size: Int): Array<SaleLimitParcelable?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Unit pricing row in which every field is nullable. Strings go through writeString, which
    // carries null, and price and oldPrice go through writeSerializable, whose null comes back as
    // null from readSerializable, so a unit with every field null still reads back intact.
    data class GoodsUnitParcelable(
        val unitType: String?,
        val price: BigDecimal?,
        val oldPrice: BigDecimal?,
        val unitName: String?,
        val type: String?
    ) : Parcelable {
        /**
         * Reads unitType, price, oldPrice, unitName and type in write order; the nullable casts
         * accept a null result from readSerializable.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readSerializable() as BigDecimal?,
            parcel.readSerializable() as BigDecimal?,
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(unitType)
                writeSerializable(price)
                writeSerializable(oldPrice)
                writeString(unitName)
                writeString(type)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<GoodsUnitParcelable> {
            override fun createFromParcel(parcel: Parcel): GoodsUnitParcelable {
                return GoodsUnitParcelable(parcel)
            }

            override fun newArray(size: Int): Array<GoodsUnitParcelable?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Price offered when part of the amount is paid in chips. The parcel order is price, chips,
    // percent, the reverse of the declaration order, so the parcel constructor lists its named
    // arguments in write order.
    data class GoodsPromoChipsPriceParcelable(
        val percent: Float,
        val chips: Int,
        val price: BigDecimal
    ) : Parcelable {
        // Named arguments are evaluated in call-site order, which is the parcel order.
        constructor(parcel: Parcel) : this(
            price = parcel.readSerializable() as BigDecimal,
            chips = parcel.readInt(),
            percent = parcel.readFloat()
        )

        /**
         * Computes (price.hashCode() * 31 + chips) * 31 + percent.hashCode(), because an Int's
         * hashCode is the Int itself. For chips = 5, the middle step adds 5 to price.hashCode() *
         * 31 before the second multiply. Int arithmetic wraps on overflow instead of failing.
         */
        override fun hashCode(): Int {
            var result = price.hashCode()
            result = result * 31 + chips.hashCode()
            return result * 31 + percent.hashCode()
        }

        /**
         * Lists the fields in parcel order rather than declaration order.
         */
        override fun toString(): String {
            return "GoodsPromoChipsPriceParcelable(price=$price, chips=$chips, percent=$percent)"
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeSerializable(price)
                writeInt(chips)
                writeFloat(percent)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<GoodsPromoChipsPriceParcelable> {
            override fun createFromParcel(parcel: Parcel): GoodsPromoChipsPriceParcelable {
                return GoodsPromoChipsPriceParcelable(parcel)
            }

            override fun newArray(size: Int): Array<GoodsPromoChipsPriceParcelable?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Category snapshot in which the nullable Booleans hasChildren and isMain use a two-int
    // encoding, while isAdult is a single int. parentId is non-null and is read with !!. The
    // nested ui is written and read after all the scalar fields.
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
        val isAdult: Boolean,
        val isMain: Boolean?,
        val ui: CategoryUiParcelable
    ) : Parcelable {
        /**
         * The arguments are positional, so they must keep the writer's order: id, name, level,
         * parentId, parentName, imageUrl, imageWebUrl, iconUrl, hasChildren, isAdult, isMain, ui.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            when (parcel.readInt()) {
                // A presence flag of 0 means null, and nothing more is read. Any other flag means
                // a second int follows, with nonzero read as true. For example, true is stored as
                // 1,1, false as 1,0 and null as a lone 0.
                0 -> null
                else -> parcel.readInt() != 0
            },
            parcel.readInt() != 0,
            when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt() != 0
            },
            CategoryUiParcelable.CREATOR.createFromParcel(parcel)
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(id)
                writeString(name)
                writeInt(level)
                writeString(parentId)
                writeString(parentName)
                writeString(imageUrl)
                writeString(imageWebUrl)
                writeString(iconUrl)
                // Tri-state Boolean: null is a single 0, otherwise a 1 followed by 1 or 0,
                // matching the when blocks in the parcel constructor.
                if (hasChildren == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (hasChildren) 1 else 0)
                }
                writeInt(if (isAdult) 1 else 0)
                if (isMain == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (isMain) 1 else 0)
                }
                // The ui goes last with the same parcel and flags, so its five strings directly
                // follow the isMain ints, where CategoryUiParcelable.CREATOR reads them.
                ui.writeToParcel(parcel, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<CategoryParcelable> {
            override fun createFromParcel(parcel: Parcel): CategoryParcelable {
                return CategoryParcelable(parcel)
            }

            override fun newArray(size: Int): Array<CategoryParcelable?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Five non-null display strings, written and read in declaration order. They have no length or
    // presence prefix, so the enclosing category record depends on exactly five strings following
    // isMain.
    data class CategoryUiParcelable(
        val showType: String,
        val alignment: String,
        val openMode: String,
        val backgroundColor: String,
        val fontColor: String
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(showType)
                writeString(alignment)
                writeString(openMode)
                writeString(backgroundColor)
                writeString(fontColor)
            }
        }

        companion object CREATOR : Parcelable.Creator<CategoryUiParcelable> {
            override fun createFromParcel(parcel: Parcel): CategoryUiParcelable {
                return CategoryUiParcelable(parcel)
            }

            override fun newArray(size: Int): Array<CategoryUiParcelable?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Modal attached to a badge. buttonTitle is required and read with !!, while text and imageUrl
    // may be null. It is written only inside NameplateParcelable, after a presence int of 1.
    data class BadgeModalParcelable(
        val buttonTitle: String,
        val text: String?,
        val imageUrl: String?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(buttonTitle)
                writeString(text)
                writeString(imageUrl)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<BadgeModalParcelable> {
            override fun createFromParcel(parcel: Parcel): BadgeModalParcelable {
                return BadgeModalParcelable(parcel)
            }

            override fun newArray(size: Int): Array<BadgeModalParcelable?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Two nameplate lists, each encoded as its size followed by that many nameplate records. For
    // example, two discount entries and an empty image list are written as 2, record, record, 0.
    data class BadgesParcelable(
        val discount: List<NameplateParcelable>,
        val image: List<NameplateParcelable>
    ) : Parcelable {
        /**
         * Each apply block reads its own count before looping, so the discount count and all its
         * records are consumed before the image count is read; a count of 0 gives an empty list.
         */
        constructor(parcel: Parcel) : this(
            ArrayList<NameplateParcelable>().apply {
                val size = parcel.readInt()
                repeat(size) {
                    this.add(NameplateParcelable.CREATOR.createFromParcel(parcel))
                }
            },
            ArrayList<NameplateParcelable>().apply {
                val size = parcel.readInt()
                repeat(size) {
                    this.add(NameplateParcelable.CREATOR.createFromParcel(parcel))
                }
            }
        )

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the discount size and records before the image size, which is the order the
         * parcel constructor expects.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeInt(discount.size)
                discount.forEach {
                    it.writeToParcel(parcel, flags)
                }

                writeInt(image.size)
                image.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<BadgesParcelable> {
            override fun createFromParcel(parcel: Parcel): BadgesParcelable {
                return BadgesParcelable(parcel)
            }

            override fun newArray(size: Int): Array<BadgesParcelable?> {
                return arrayOfNulls(size)
            }

            fun toNameplateList(list: List<NameplateParcelable>): ArrayList<Goods.Nameplate> {
                return ArrayList(list.map {
                    Goods.Nameplate(
                        backgroundColor = it.backgroundColor,
                        title = it.title,
                        tooltip = it.tooltip?.let { tooltip -> Goods.Tooltip(tooltip.description) },
                        textColor = it.textColor,
                        webLink = it.webLink,
                        deeplink = it.deeplink,
                        modal = it.modal?.let { modal -> Goods.BadgeModal(modal.buttonTitle, modal.text, modal.imageUrl) }
                    )
                }
                )
            }
        }
    }

    // Extra product property. valueId is a nullable Int, encoded as a presence int followed by the
    // value when it is present.
    data class PropertyParcelable(
        val id: String,
        val title: String,
        val value: String,
        val alias: String?,
        val valueId: Int?
    ) : Parcelable {
        /**
         * For example, valueId = 42 is read from the ints 1, 42, while a lone 0 gives null and the
         * next value belongs to whatever follows this property.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(id)
                writeString(title)
                writeString(value)
                writeString(alias)
                if (valueId == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(valueId)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PropertyParcelable> {
            override fun createFromParcel(parcel: Parcel): PropertyParcelable {
                return PropertyParcelable(parcel)
            }

            override fun newArray(size: Int): Array<PropertyParcelable?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Badge nameplate. title is required, and the tooltip and modal are nested objects, each
    // guarded by a presence int.
    data class NameplateParcelable(
        val backgroundColor: String?,
        val title: String,
        val tooltip: TooltipParcelable?,
        val textColor: String?,
        val webLink: String?,
        val deeplink: String?,
        val modal: BadgeModalParcelable?
    ) : Parcelable {
        /**
         * When the tooltip flag is nonzero, TooltipParcelable.CREATOR reads exactly one string,
         * matching the single writeString in writeToParcel.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()!!,
            when (parcel.readInt()) {
                0 -> null
                else -> TooltipParcelable.CREATOR.createFromParcel(parcel)
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            when (parcel.readInt()) {
                0 -> null
                else -> BadgeModalParcelable.CREATOR.createFromParcel(parcel)
            }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(backgroundColor)
                writeString(title)

                // Tooltip flag: 0 when there is none, otherwise 1 followed by the description.
                if (tooltip == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    // The description is written inline instead of through
                    // TooltipParcelable.writeToParcel. Both produce one string, so the reader's
                    // CREATOR call stays aligned.
                    writeString(tooltip.description)
                }

                writeString(textColor)
                writeString(webLink)
                writeString(deeplink)

                if (modal == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    // The modal's three strings follow the flag directly and are read by
                    // BadgeModalParcelable.CREATOR in the parcel constructor.
                    modal.writeToParcel(parcel, flags)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<NameplateParcelable> {
            override fun createFromParcel(parcel: Parcel): NameplateParcelable {
                return NameplateParcelable(parcel)
            }

            override fun newArray(size: Int): Array<NameplateParcelable?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Wrapper for one description string, read back with !!, so the parcel slot must not hold
    // null.
    data class TooltipParcelable(
        val description: String
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(description)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<TooltipParcelable> {
            override fun createFromParcel(parcel: Parcel): TooltipParcelable {
                return TooltipParcelable(parcel)
            }

            override fun newArray(size: Int): Array<TooltipParcelable?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Rating stored as a float rate followed by an int vote count. Because the outer property is
    // nullable, the outer writer guards it with a presence int.
    data class RatingParcelable(
        val rate: Float,
        val votes: Int
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readFloat(),
            parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeFloat(rate)
                writeInt(votes)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<RatingParcelable> {
            override fun createFromParcel(parcel: Parcel): RatingParcelable {
                return RatingParcelable(parcel)
            }

            override fun newArray(size: Int): Array<RatingParcelable?> {
                return arrayOfNulls(size)
            }
        }
    }

    // One row of the price breakdown, written as role, name, price. The declaration order differs,
    // so the parcel constructor lays out its named arguments in write order.
    data class PriceInfoRowParcelable(
        val price: BigDecimal,
        val role: String,
        val name: String
    ) : Parcelable {
        // Named arguments are evaluated in call-site order, which is the parcel order.
        constructor(parcel: Parcel) : this(
            role = parcel.readString()!!,
            name = parcel.readString()!!,
            price = parcel.readSerializable() as BigDecimal
        )

        /**
         * Computes (role.hashCode() * 31 + name.hashCode()) * 31 + price.hashCode(), combining the
         * fields in parcel order; Int overflow wraps.
         */
        override fun hashCode(): Int {
            var result = role.hashCode()
            result = result * 31 + name.hashCode()
            return result * 31 + price.hashCode()
        }

        override fun toString(): String {
            return "PriceInfoRowParcelable(role=$role, name=$name, price=$price)"
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(role)
                writeString(name)
                writeSerializable(price)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PriceInfoRowParcelable> {
            override fun createFromParcel(parcel: Parcel): PriceInfoRowParcelable {
                return PriceInfoRowParcelable(parcel)
            }

            override fun newArray(size: Int): Array<PriceInfoRowParcelable?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Titled breakdown: the title string, then the row count, then each row's role, name and
    // price. For example, two rows are written as title, 2, and then six values.
    data class PriceInfoParcelable(
        val title: String,
        val rows: List<PriceInfoRowParcelable>
    ) : Parcelable {
        /**
         * repeat evaluates parcel.readInt() once to get the count, and then the rows are read one
         * after another; a count of 0 gives an empty list.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            ArrayList<PriceInfoRowParcelable>().apply {
                repeat(parcel.readInt()) {
                    this.add(PriceInfoRowParcelable.CREATOR.createFromParcel(parcel))
                }
            }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(title)
                writeInt(rows.size)
                rows.forEach { it.writeToParcel(this, flags) }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PriceInfoParcelable> {
            override fun createFromParcel(parcel: Parcel): PriceInfoParcelable {
                return PriceInfoParcelable(parcel)
            }

            override fun newArray(size: Int): Array<PriceInfoParcelable?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Price block of a product. cost and price are required BigDecimals, and the other amounts may
    // be null. Booleans are stored as 1 or 0 and read back with nonzero meaning true. priceInfo is
    // nested after everything else.
    data class PricesParcelable(
        val cost: BigDecimal,
        val costRegular: BigDecimal?,
        val price: BigDecimal,
        val priceRegular: BigDecimal?,
        val isLoyaltyCardPrice: Boolean,
        val isPromoactionPrice: Boolean,
        val priceWithoutPoints: BigDecimal?,
        val costWithoutPoints: BigDecimal?,
        val isSubscriptionPrice: Boolean,
        val priceInfo: PriceInfoParcelable
    ) : Parcelable {
        /**
         * The positional reads must follow writeToParcel exactly: cost, costRegular, price,
         * priceRegular, two flags, priceWithoutPoints, costWithoutPoints, isSubscriptionPrice,
         * priceInfo. The non-null casts for cost and price throw if the parcel holds null in those
         * slots.
         */
        constructor(parcel: Parcel) : this(
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal?,
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal?,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readSerializable() as BigDecimal?,
            parcel.readSerializable() as BigDecimal?,
            parcel.readInt() != 0,
            PriceInfoParcelable.CREATOR.createFromParcel(parcel)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeSerializable(cost)
                writeSerializable(costRegular)
                writeSerializable(price)
                writeSerializable(priceRegular)
                writeInt(if (isLoyaltyCardPrice) 1 else 0)
                writeInt(if (isPromoactionPrice) 1 else 0)
                writeSerializable(priceWithoutPoints)
                writeSerializable(costWithoutPoints)
                writeInt(if (isSubscriptionPrice) 1 else 0)
                // priceInfo is appended after the flags, so the length of this block depends on
                // the number of rows, and everything the outer writer puts after prices shifts
                // with it.
                priceInfo.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PricesParcelable> {
            override fun createFromParcel(parcel: Parcel): PricesParcelable {
                return PricesParcelable(parcel)
            }

            override fun newArray(size: Int): Array<PricesParcelable?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Tier of a quantity discount, spanning quantityStart to quantityEnd, with its name, discount
    // value, cost, price and a selected flag. The two BigDecimals must be non-null.
    data class QuantityDiscountPromoParcelable(
        val quantityStart: Int,
        val quantityEnd: Int,
        val name: String,
        val discountValue: Int,
        val cost: BigDecimal,
        val price: BigDecimal,
        val isSelected: Boolean
    ) : Parcelable {
        /**
         * Reads the ints, the name and the amounts in write order; cost and price must be non-null
         * in the parcel for the casts to succeed.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal,
            parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeInt(quantityStart)
                writeInt(quantityEnd)
                writeString(name)
                writeInt(discountValue)
                writeSerializable(cost)
                writeSerializable(price)
                writeInt(if (isSelected) 1 else 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<QuantityDiscountPromoParcelable> {
            override fun createFromParcel(parcel: Parcel): QuantityDiscountPromoParcelable {
                return QuantityDiscountPromoParcelable(parcel)
            }

            override fun newArray(size: Int): Array<QuantityDiscountPromoParcelable?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Builds the domain Goods by copying scalar fields and converting each nested parcelable into
    // its Goods counterpart. Nullable nested values (rating, otherProperties, goodsUnitList,
    // category) stay null when absent, and lists are mapped element by element, so their order is
    // kept. relatedGoodsImageUrl becomes previewImageUrl.
    fun toDomain(): Goods =
        Goods(
            id = id,
            name = name,
            goodsCategoryId = goodsCategoryId,
            rootCategoryId = rootCategoryId,
            imageIconUrl = imageIconUrl,
            imageSmallUrl = imageSmallUrl,
            imageUrls = imageUrls,
            imagePreviewUrls = imagePreviewUrls,
            inFavorites = inFavorites,
            inDepoCount = inDepoCount,
            inCartCount = inCartCount,
            imageLabelText = imageLabelText,
            pack = pack,
            packlessName = packlessName,
            rating = rating?.let { GoodsRating(rate = it.rate, votes = it.votes) },
            vendorId = vendorId,
            nutritionValue = nutritionValue,
            composition = composition,
            description = description,
            prices = Goods.Prices(
                cost = prices.cost,
                costRegular = prices.costRegular,
                price = prices.price,
                priceRegular = prices.priceRegular,
                isLoyaltyCardPrice = prices.isLoyaltyCardPrice,
                isPromoactionPrice = prices.isPromoactionPrice,
                priceWithoutPoints = prices.priceWithoutPoints,
                costWithoutPoints = prices.costWithoutPoints,
                priceInfo = Goods.PriceInfo(
                    title = prices.priceInfo.title,
                    rows = prices.priceInfo.rows.map { row ->
                        Goods.PriceInfoRow(
                            price = row.price,
                            role = row.role,
                            name = row.name
                        )
                    }
                ),
                isSubscriptionPrice = prices.isSubscriptionPrice
            ),
            otherProperties = otherProperties?.map { property ->
                Goods.Property(
                    id = property.id,
                    title = property.title,
                    value = property.value,
                    alias = property.alias,
                    valueId = property.valueId
                )
            },
            maxSaleQuantity = maxSaleQuantity,
            netWeight = netWeight,
            isWeight = isWeight,
            saleLimit = Goods.SaleLimit(
                maxSaleQuantity = saleLimitParcelable.maxSaleQuantity,
                minSaleQuantity = saleLimitParcelable.minSaleQuantity,
                foldQuantity = saleLimitParcelable.foldQuantity
            ),
            previewImageUrl = relatedGoodsImageUrl,
            goodsUnitList = goodsUnitList?.map { goodsUnit ->
                Goods.GoodsUnit(
                    unitType = goodsUnit.unitType,
                    price = goodsUnit.price,
                    oldPrice = goodsUnit.oldPrice,
                    unitName = goodsUnit.unitName,
                    type = goodsUnit.type
                )
            },
            subscribeEmail = subscribeEmail,
            subscribeSms = subscribeSms,
            purchased = purchased,
            isPurchased = isPurchased,
            isReviewable = isReviewable,
            chips = chips,
            chipsPerItem = chipsPerItem,
            categoryName = categoryName,
            subcategoryName = subcategoryName,
            promoChipsPrices = ArrayList(promoChipsPrices.map { price ->
                Goods.GoodsPromoChipsPrice(
                    percent = price.percent,
                    chips = price.chips,
                    price = price.price
                )
            }),
            isPromo = isPromo,
            isPartner = isPartner,
            badges = Goods.Badges(
                discount = BadgesParcelable.toNameplateList(badges.discount),
                image = BadgesParcelable.toNameplateList(badges.image)
            ),
            isAdult = isAdult,
            // A second badges value is built from the same nameplate lists.
            badgesForCart = Goods.Badges(
                discount = BadgesParcelable.toNameplateList(badges.discount),
                image = BadgesParcelable.toNameplateList(badges.image)
            ),
            isBlockedForSale = isBlockedForSale,
            priceTotal = priceTotal,
            errorCode = errorCode,
            isOnlyPickup = isOnlyPickup,
            category = category?.let {
                // The category and its ui are rebuilt as Category and CategoryUI, copying the
                // tri-state hasChildren and isMain unchanged.
                Category(
                    id = it.id,
                    name = it.name,
                    level = it.level,
                    parentId = it.parentId,
                    parentName = it.parentName,
                    imageUrl = it.imageUrl,
                    imageWebUrl = it.imageWebUrl,
                    iconUrl = it.iconUrl,
                    hasChildren = it.hasChildren,
                    isAdult = it.isAdult,
                    isMain = it.isMain,
                    ui = CategoryUI(
                        showType = it.ui.showType,
                        alignment = it.ui.alignment,
                        openMode = it.ui.openMode,
                        backgroundColor = it.ui.backgroundColor,
                        fontColor = it.ui.fontColor
                    )
                )
            },
            modelType = modelType,
            ruleId = ruleId,
            isPersonalPrice = isPersonalPrice,
            videos = videos.map { video ->
                Goods.Video(
                    id = video.id,
                    position = video.position,
                    url = video.url
                )
            },
            images = images.map { img ->
                Goods.Image(
                    id = img.id,
                    position = img.position,
                    url = img.url
                )
            },
            imagesMedium = imagesMedium.map { img ->
                Goods.Image(
                    id = img.id,
                    position = img.position,
                    url = img.url
                )
            },
            quantityDiscountPromo = quantityDiscountPromo.map { quantityDiscount ->
                Goods.QuantityDiscountPromo(
                    quantityStart = quantityDiscount.quantityStart,
                    quantityEnd = quantityDiscount.quantityEnd,
                    name = quantityDiscount.name,
                    discountValue = quantityDiscount.discountValue,
                    cost = quantityDiscount.cost,
                    price = quantityDiscount.price,
                    isSelected = quantityDiscount.isSelected
                )
            },
            isQuantityDiscount = isQuantityDiscount,
            isFd = isFd,
            mandatoryCertification = mandatoryCertification,
            certificates = certificates,
            isSizeChartVisible = isSizeChartVisible,
            isPinned = isPinned
        )

    // Writes the properties in one fixed sequence that CREATOR.createFromParcel mirrors step for
    // step. Inserting, removing or reordering a write needs the same change in the reader,
    // otherwise every later value is read from the wrong position.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(name)
            writeString(goodsCategoryId)

            // Nullable Int: rootCategoryId = 7 is written as 1, 7, and null as a single 0, so the
            // reader takes one or two ints depending on the flag.
            if (rootCategoryId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(rootCategoryId)
            }

            writeString(imageIconUrl)
            writeString(imageSmallUrl)
            // writeStringList stores the size and then each string. On the read side
            // createStringArrayList rebuilds the list, and the !! there expects it to be non-null.
            writeStringList(imageUrls)
            writeStringList(imagePreviewUrls)
            // A non-null Boolean is a single int, 1 or 0, and the reader treats any nonzero value
            // as true.
            writeInt(if (inFavorites) 1 else 0)

            writeInt(inDepoCount)

            writeString(imageLabelText)
            writeString(pack)
            writeString(packlessName)

            // A present rating adds a 1 and then its float and int; a missing rating is a lone 0.
            if (rating == null) {
                writeInt(0)
            } else {
                writeInt(1)
                rating.writeToParcel(dest, flags)
            }
            writeString(vendorId)
            writeString(nutritionValue)
            writeString(composition)
            writeString(description)

            // prices has no presence flag because it is non-null. Its own writer emits its scalars
            // and then the nested priceInfo.
            prices.writeToParcel(dest, flags)

            // Nullable list: a 0 alone means null, while a 1 followed by the size keeps an empty
            // list (1, 0) apart from null.
            if (otherProperties == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(otherProperties.size)
                otherProperties.forEach { it.writeToParcel(dest, flags) }
            }

            writeInt(inCartCount)

            if (maxSaleQuantity == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(maxSaleQuantity)
            }

            // netWeight depends on writeSerializable carrying null; readSerializable then gives
            // null for the nullable cast.
            writeSerializable(netWeight)
            if (isWeight == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isWeight) 1 else 0)
            }

            // The sale limits are three unconditional ints embedded at this point.
            saleLimitParcelable.writeToParcel(dest, flags)

            writeString(relatedGoodsImageUrl)

            if (goodsUnitList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(goodsUnitList.size)
                goodsUnitList.forEach { it.writeToParcel(dest, flags) }
            }

            // subscribeEmail, subscribeSms, isPurchased and isReviewable each use the tri-state
            // encoding: four flag-and-value groups in a row, which the reader consumes in the same
            // order.
            if (subscribeEmail == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (subscribeEmail) 1 else 0)
            }

            if (subscribeSms == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (subscribeSms) 1 else 0)
            }

            if (isPurchased == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isPurchased) 1 else 0)
            }

            if (isReviewable == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isReviewable) 1 else 0)
            }

            writeString(purchased)
            writeInt(chips)
            writeInt(chipsPerItem)
            writeString(categoryName)
            writeString(subcategoryName)
            // Non-null list: the size followed by each entry's price, chips and percent; an empty
            // list writes only 0.
            writeInt(promoChipsPrices.size)
            promoChipsPrices.forEach { it.writeToParcel(dest, flags) }

            if (isPromo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isPromo) 1 else 0)
            }

            if (isPartner == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isPartner) 1 else 0)
            }

            // The badges are written inline as two counted nameplate lists. Only this one badges
            // value is stored.
            badges.writeToParcel(dest, flags)
            writeInt(if (isAdult) 1 else 0)
            writeInt(if (isBlockedForSale) 1 else 0)
            // priceTotal is non-null. The reader casts readSerializable to a non-null BigDecimal,
            // which throws if null is stored.
            writeSerializable(priceTotal)
            writeString(errorCode)
            writeInt(if (isOnlyPickup) 1 else 0)

            // A present category adds a presence flag, then its scalars, and finally its ui
            // strings.
            if (category == null) {
                writeInt(0)
            } else {
                writeInt(1)
                category.writeToParcel(dest, flags)
            }

            // modelType and ruleId are non-null strings read with !!, with the isPersonalPrice int
            // between them.
            writeString(modelType)
            writeInt(if (isPersonalPrice) 1 else 0)
            writeString(ruleId)

            writeInt(videos.size)
            videos.forEach { it.writeToParcel(dest, flags) }

            writeInt(images.size)
            images.forEach { it.writeToParcel(dest, flags) }

            writeInt(imagesMedium.size)
            imagesMedium.forEach { it.writeToParcel(dest, flags) }

            writeInt(quantityDiscountPromo.size)
            quantityDiscountPromo.forEach { it.writeToParcel(dest, flags) }

            writeInt(if (isQuantityDiscount) 1 else 0)
            writeInt(if (isFd) 1 else 0)
            // certificates goes through writeStringList like imageUrls, followed by the non-null
            // mandatoryCertification string.
            writeStringList(certificates)
            writeString(mandatoryCertification)
            writeInt(if (isSizeChartVisible) 1 else 0)
            writeInt(if (isPinned) 1 else 0)
        }
    }

    // 0 means the flattened data contains no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Creator the platform uses to rebuild a GoodsParcelable from a Parcel and to allocate typed
    // arrays.
    companion object CREATOR : Parcelable.Creator<GoodsParcelable> {

        /**
         * with(parcel) sends the bare readInt and readString calls to the parcel. The named
         * arguments below are evaluated top to bottom, so their layout here, not the constructor's
         * parameter list, fixes the read order.
         */
        override fun createFromParcel(parcel: Parcel): GoodsParcelable = with(parcel) {
            GoodsParcelable(
                id = readString()!!,
                name = readString()!!,
                goodsCategoryId = readString(),
                rootCategoryId = when (readInt()) {
                    // A flag of 0 means null and no value follows; otherwise the next int is the
                    // id.
                    0 -> null
                    else -> readInt()
                },
                imageIconUrl = readString(),
                imageSmallUrl = readString(),
                imageUrls = createStringArrayList()!!,
                imagePreviewUrls = createStringArrayList()!!,
                inFavorites = readInt() != 0,
                inDepoCount = readInt(),
                imageLabelText = readString(),
                pack = readString(),
                packlessName = readString()!!,
                rating = when (readInt()) {
                    // A nonzero flag hands the parcel (this, from with) to
                    // RatingParcelable.CREATOR, which reads the float and the int.
                    0 -> null
                    else -> RatingParcelable.CREATOR.createFromParcel(this)
                },
                vendorId = readString(),
                nutritionValue = readString(),
                composition = readString(),
                description = readString(),
                prices = PricesParcelable.CREATOR.createFromParcel(this),
                otherProperties = when (readInt()) {
                    // A flag of 0 means null. Otherwise a count follows, and a count of 0 gives an
                    // empty list rather than null.
                    0 -> null
                    else -> {
                        ArrayList<PropertyParcelable>().apply {
                            repeat(readInt()) {
                                // Inside apply, this is the ArrayList, so this@with is needed to
                                // pass the parcel. The readInt given to repeat has no matching
                                // member on ArrayList and resolves to the parcel.
                                this.add(PropertyParcelable.CREATOR.createFromParcel(this@with))
                            }
                        }
                    }
                },
                inCartCount = readInt(),
                maxSaleQuantity = when (readInt()) {
                    0 -> null
                    else -> readInt()
                },
                netWeight = readSerializable() as BigDecimal?,
                isWeight = when (readInt()) {
                    // Tri-state: the flag, then the value, with nonzero read as true.
                    0 -> null
                    else -> readInt() != 0
                },
                saleLimitParcelable = SaleLimitParcelable.CREATOR.createFromParcel(this),
                relatedGoodsImageUrl = readString(),
                goodsUnitList = when (readInt()) {
                    0 -> null
                    else -> {
                        ArrayList<GoodsUnitParcelable>().apply {
                            repeat(readInt()) {
                                this.add(GoodsUnitParcelable.CREATOR.createFromParcel(this@with))
                            }
                        }
                    }
                },
                subscribeEmail = when (readInt()) {
                    0 -> null
                    else -> readInt() != 0
                },
                subscribeSms = when (readInt()) {
                    0 -> null
                    else -> readInt() != 0
                },
                isPurchased = when (readInt()) {
                    0 -> null
                    else -> readInt() != 0
                },
                isReviewable = when (readInt()) {
                    0 -> null
                    else -> readInt() != 0
                },
                purchased = readString(),
                chips = readInt(),
                chipsPerItem = readInt(),
                categoryName = readString(),
                subcategoryName = readString(),
                promoChipsPrices = ArrayList<GoodsPromoChipsPriceParcelable>().apply {
                    // repeat reads the count once, and each iteration reads price, chips and
                    // percent.
                    repeat(readInt()) {
                        this.add(GoodsPromoChipsPriceParcelable.CREATOR.createFromParcel(this@with))
                    }
                },
                isPromo = when (readInt()) {
                    0 -> null
                    else -> readInt() != 0
                },
                isPartner = when (readInt()) {
                    0 -> null
                    else -> readInt() != 0
                },
                badges = BadgesParcelable.CREATOR.createFromParcel(this),
                isAdult = readInt() != 0,
                isBlockedForSale = readInt() != 0,
                priceTotal = readSerializable() as BigDecimal,
                errorCode = readString(),
                isOnlyPickup = readInt() != 0,
                category = when (readInt()) {
                    // The category reader takes its scalars and then the five ui strings.
                    0 -> null
                    else -> CategoryParcelable.CREATOR.createFromParcel(this)
                },
                modelType = readString()!!,
                isPersonalPrice = readInt() != 0,
                ruleId = readString()!!,
                videos = ArrayList<VideoParcelable>().apply {
                    // videos, images and imagesMedium follow as three counted lists in the
                    // writer's order; reading them in a different order would shift every later
                    // field.
                    repeat(readInt()) {
                        this.add(VideoParcelable.CREATOR.createFromParcel(this@with))
                    }
                },
                images = ArrayList<ImageParcelable>().apply {
                    repeat(readInt()) {
                        this.add(ImageParcelable.CREATOR.createFromParcel(this@with))
                    }
                },
                imagesMedium = ArrayList<ImageParcelable>().apply {
                    repeat(readInt()) {
                        this.add(ImageParcelable.CREATOR.createFromParcel(this@with))
                    }
                },
                quantityDiscountPromo = ArrayList<QuantityDiscountPromoParcelable>().apply {
                    repeat(readInt()) {
                        this.add(QuantityDiscountPromoParcelable.CREATOR.createFromParcel(this@with))
                    }
                },
                isQuantityDiscount = readInt() != 0,
                isFd = readInt() != 0,
                certificates = createStringArrayList()!!,
                mandatoryCertification = readString()!!,
                isSizeChartVisible = readInt() != 0,
                isPinned = readInt() != 0,
            )
        }

        /**
         * Allocates an array of nulls of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<GoodsParcelable?> {
            return arrayOfNulls(size)
        }
    }
}

fun Goods.toParcelable(): GoodsParcelable = GoodsParcelable(
    id = id,
    name = name,
    goodsCategoryId = goodsCategoryId,
    rootCategoryId = rootCategoryId,
    imageIconUrl = imageIconUrl,
    imageSmallUrl = imageSmallUrl,
    imageUrls = imageUrls,
    imagePreviewUrls = imagePreviewUrls,
    inFavorites = inFavorites,
    inDepoCount = inDepoCount,
    imageLabelText = imageLabelText,
    pack = pack,
    packlessName = packlessName,
    rating = rating?.let { GoodsParcelable.RatingParcelable(it.rate, it.votes) },
    vendorId = vendorId,
    nutritionValue = nutritionValue,
    composition = composition,
    description = description,
    prices = prices.run {
        // run makes the domain Prices the receiver, so the named arguments read its fields
        // directly.
        GoodsParcelable.PricesParcelable(
            cost = cost,
            costRegular = costRegular,
            price = price,
            priceRegular = priceRegular,
            isLoyaltyCardPrice = isLoyaltyCardPrice,
            isPromoactionPrice = isPromoactionPrice,
            priceWithoutPoints = priceWithoutPoints,
            costWithoutPoints = costWithoutPoints,
            isSubscriptionPrice = isSubscriptionPrice,
            priceInfo = priceInfo.run {
                // Rows are mapped in order into PriceInfoRowParcelable, so the breakdown keeps its
                // sequence.
                GoodsParcelable.PriceInfoParcelable(
                    title = title,
                    rows = rows.map { row ->
                        GoodsParcelable.PriceInfoRowParcelable(
                            price = row.price,
                            role = row.role,
                            name = row.name
                        )
                    }
                )
            }
        )
    },
    otherProperties = otherProperties?.map {
        GoodsParcelable.PropertyParcelable(
            id = it.id,
            title = it.title,
            value = it.value,
            alias = it.alias,
            valueId = it.valueId
        )
    },
    inCartCount = inCartCount,
    maxSaleQuantity = maxSaleQuantity,
    netWeight = netWeight,
    isWeight = isWeight,
    saleLimitParcelable = saleLimit.run {
        // Copies the three ints. Inside run, maxSaleQuantity refers to the saleLimit field,
        // because the innermost receiver wins over Goods.maxSaleQuantity.
        GoodsParcelable.SaleLimitParcelable(
            maxSaleQuantity = maxSaleQuantity,
            minSaleQuantity = minSaleQuantity,
            foldQuantity = foldQuantity
        )
    },
    relatedGoodsImageUrl = previewImageUrl,
    goodsUnitList = goodsUnitList?.map {
        GoodsParcelable.GoodsUnitParcelable(
            unitType = it.unitType,
            price = it.price,
            oldPrice = it.oldPrice,
            unitName = it.unitName,
            type = it.type
        )
    },
    subscribeEmail = subscribeEmail,
    subscribeSms = subscribeSms,
    isPurchased = isPurchased,
    isReviewable = isReviewable,
    purchased = purchased,
    chips = chips,
    chipsPerItem = chipsPerItem,
    categoryName = categoryName,
    subcategoryName = subcategoryName,
    promoChipsPrices = promoChipsPrices.map {
        // The source property promoChipsPrices fills the parcelable promoChipsPrices. Each entry keeps
        // its percent, chips and price.
        GoodsParcelable.GoodsPromoChipsPriceParcelable(
            percent = it.percent,
            chips = it.chips,
            price = it.price
        )
    },
    isPromo = isPromo,
    isPartner = isPartner,
    badges = badges.run {
        // The discount and image blocks are identical, so both lists are converted by the same
        // rules.
        GoodsParcelable.BadgesParcelable(
            discount = discount.map { nameplate ->
                GoodsParcelable.NameplateParcelable(
                    backgroundColor = nameplate.backgroundColor,
                    title = nameplate.title,
                    tooltip = nameplate.tooltip?.description?.let {
                        // A tooltip is kept only when both it and its description are non-null.
                        GoodsParcelable.TooltipParcelable(it)
                    },
                    textColor = nameplate.textColor,
                    webLink = nameplate.webLink,
                    deeplink = nameplate.deeplink,
                    modal = nameplate.modal?.let {
                        GoodsParcelable.BadgeModalParcelable(
                            buttonTitle = it.buttonTitle,
                            text = it.text,
                            imageUrl = it.imageUrl
                        )
                    }
                )
            },
            image = image.map { nameplate ->
                GoodsParcelable.NameplateParcelable(
                    backgroundColor = nameplate.backgroundColor,
                    title = nameplate.title,
                    tooltip = nameplate.tooltip?.description?.let {
                        GoodsParcelable.TooltipParcelable(it)
                    },
                    textColor = nameplate.textColor,
                    webLink = nameplate.webLink,
                    deeplink = nameplate.deeplink,
                    modal = nameplate.modal?.let {
                        GoodsParcelable.BadgeModalParcelable(
                            buttonTitle = it.buttonTitle,
                            text = it.text,
                            imageUrl = it.imageUrl
                        )
                    }
                )
            }
        )
    },
    isAdult = isAdult,
    isBlockedForSale = isBlockedForSale,
    priceTotal = priceTotal,
    errorCode = errorCode,
    isOnlyPickup = isOnlyPickup,
    category = category?.run {
        // Inside category?.run, names such as id, name and isAdult resolve to the Category fields,
        // which shadow the Goods fields with the same names.
        GoodsParcelable.CategoryParcelable(
            id = id,
            name = name,
            level = level,
            parentId = parentId,
            parentName = parentName,
            imageUrl = imageUrl,
            imageWebUrl = imageWebUrl,
            iconUrl = iconUrl,
            hasChildren = hasChildren,
            isAdult = isAdult,
            isMain = isMain,
            ui = ui.run {
                GoodsParcelable.CategoryUiParcelable(
                    showType = showType,
                    alignment = alignment,
                    openMode = openMode,
                    backgroundColor = backgroundColor,
                    fontColor = fontColor
                )
            }
        )
    },
    modelType = modelType,
    isPersonalPrice = isPersonalPrice,
    ruleId = ruleId,
    videos = videos.map {
        // The media lists keep their order, and images and imagesMedium both map to
        // ImageParcelable.
        GoodsParcelable.VideoParcelable(
            id = it.id,
            position = it.position,
            url = it.url
        )
    },
    images = images.map {
        GoodsParcelable.ImageParcelable(
            id = it.id,
            position = it.position,
            url = it.url
        )
    },
    imagesMedium = imagesMedium.map {
        GoodsParcelable.ImageParcelable(
            id = it.id,
            position = it.position,
            url = it.url
        )
    },
    quantityDiscountPromo = quantityDiscountPromo.map {
        // Each tier is copied field for field, including isSelected.
        GoodsParcelable.QuantityDiscountPromoParcelable(
            quantityStart = it.quantityStart,
            quantityEnd = it.quantityEnd,
            name = it.name,
            discountValue = it.discountValue,
            cost = it.cost,
            price = it.price,
            isSelected = it.isSelected
        )
    },
    isQuantityDiscount = isQuantityDiscount,
    isFd = isFd,
    certificates = certificates,
    mandatoryCertification = mandatoryCertification,
    isSizeChartVisible = isSizeChartVisible,
    isPinned = isPinned
)
