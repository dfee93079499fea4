/*
 * Part of the gateway server stand-in (GatewayServer): the catalogue it serves, a plain data set of
 * categories and goods that the catalogue, search, goods and cart calls compute their answers from.
 */
package gateway.server

import java.math.BigDecimal

data class GatewayCategory(val id: Int, val name: String, val parentId: Int?)

data class GatewayGoods(
    val id: String,
    val name: String,
    val categoryId: Int,
    val price: BigDecimal,
    val stock: Int,
    val video: String? = null,
    val sizeChart: String? = null,
    val fakeDoor: Boolean = false,
    val minSale: Int = 1,
    val variant: String? = null,
    val regularPrice: BigDecimal? = null,
    val onlyPickup: Boolean = false,
)

object GatewayCatalog {
    val categories = mutableListOf(
        GatewayCategory(1, "Dairy", null),
        GatewayCategory(11, "Milk", 1),
        GatewayCategory(12, "Cheese", 1),
        GatewayCategory(2, "Bakery", null),
        GatewayCategory(21, "Bread", 2),
        GatewayCategory(3, "Fruit", null),
    )

    val goods = mutableListOf(
        GatewayGoods("1001", "Milk 3.2% 1 l", 11, BigDecimal("89.90"), 40, variant = "3.2%"),
        GatewayGoods("1002", "Milk 1.5% 1 l", 11, BigDecimal("79.90"), 25, variant = "1.5%"),
        GatewayGoods("1003", "Baked milk 0.9 l", 11, BigDecimal("99.00"), 0),
        GatewayGoods("1101", "Cheese Gouda 200 g", 12, BigDecimal("249.00"), 12),
        GatewayGoods("1102", "Cheese Cheddar 200 g", 12, BigDecimal("279.00"), 8),
        GatewayGoods("2001", "Rye bread 500 g", 21, BigDecimal("55.50"), 30),
        GatewayGoods("2002", "White loaf 400 g", 21, BigDecimal("45.00"), 30),
        GatewayGoods("3001", "Apples 1 kg", 3, BigDecimal("129.00"), 50),
        GatewayGoods("3002", "Bananas 1 kg", 3, BigDecimal("119.00"), 50),
        GatewayGoods("4001", "Raincoat 104", 4, BigDecimal("1490.00"), 5, video = "media/4001.mp4", sizeChart = "media/4001-sizes.png", fakeDoor = true),
    )

    val adultCategory = GatewayCategory(9, "Wine", null)

    val adultGoods = listOf(
        GatewayGoods("9001", "Dry red wine 0.75 l", 9, BigDecimal("649.00"), 6),
    )

    fun goods(id: String): GatewayGoods? = (goods + adultGoods).firstOrNull { it.id == id }

    fun category(id: Int?): GatewayCategory? = (categories + adultCategory).firstOrNull { it.id == id }

    fun goodsIn(categoryId: Int): List<GatewayGoods> {
        val ids = mutableSetOf(categoryId)
        var added = true
        while (added) added = ids.addAll(categories.filter { it.parentId in ids }.map { it.id })
        return goods.filter { it.categoryId in ids }
    }

    fun search(query: String): List<GatewayGoods> =
        goods.filter { it.name.contains(query.trim(), ignoreCase = true) }
}
