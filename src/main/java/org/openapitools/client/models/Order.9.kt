package org.openapitools.client.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Binding this serializer through the annotation makes every format call that resolves Order's
 * serializer use the object below, so changes to the descriptor or to decoding apply everywhere
 * Order is encoded or decoded.
 */
@Serializable(with = Order.`$serializer`::class)
class Order () {
    companion object {
        /**
         * Callers should obtain the serializer here rather than by naming the object, since the
         * object carries a deprecation. Both refer to the same singleton, so the descriptor is
         * built once and shared.
         */
        fun serializer(): KSerializer<Order> = `$serializer`
    }

    /**
     * The deprecation only steers callers toward Order.serializer(). It changes nothing about how
     * values are encoded or decoded.
     */
    @Deprecated("Use Order.serializer() instead")
    @OptIn(InternalSerializationApi::class)
    object `$serializer` : GeneratedSerializer<Order> {
        /**
         * The position of each element sets its index. Those indices are what decodeElementIndex
         * returns and what the when branches and mask bits below are keyed on, so inserting or
         * reordering an element shifts every later index. The quoted names are the keys written
         * and read in the encoded form.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("org.openapitools.client.models.Order") {
            // Every element is marked optional, so a format does not reject input that leaves out
            // any of these keys. An absent key simply never reaches the decode loop.
            element("actualOnly", Boolean.serializer().descriptor, isOptional = true)
            // A nullable descriptor lets an explicit null appear for this key, in addition to the
            // key being absent.
            element("bandwidth", Double.serializer().nullable.descriptor, isOptional = true)
            element("note", String.serializer().descriptor, isOptional = true)
            element("balance", Double.serializer().nullable.descriptor, isOptional = true)
            element("accountNumber", String.serializer().descriptor, isOptional = true)
            element("invoice", String.serializer().descriptor, isOptional = true)
            element("buyerPassword", String.serializer().descriptor, isOptional = true)
            element("dateAdded", String.serializer().descriptor, isOptional = true)
            element("dateApplicantFrom", String.serializer().descriptor, isOptional = true)
            element("dateTicketFineCant", String.serializer().descriptor, isOptional = true)
            element("delivery", Boolean.serializer().descriptor, isOptional = true)
            element("deliveryMethod", String.serializer().descriptor, isOptional = true)
            element("description", Double.serializer().nullable.descriptor, isOptional = true)
            element("token", String.serializer().descriptor, isOptional = true)
            element("type", String.serializer().descriptor, isOptional = true)
            element("VIN", DeliveryOriginal.serializer().nullable.descriptor, isOptional = true)
            element("brand", String.serializer().nullable.descriptor, isOptional = true)
            element("ean", String.serializer().nullable.descriptor, isOptional = true)
            element("packetId", String.serializer().nullable.descriptor, isOptional = true)
            element("expiration", PrepayChangeOpportunity.serializer().nullable.descriptor, isOptional = true)
            element("fullName", Double.serializer().nullable.descriptor, isOptional = true)
            element("amount", Double.serializer().nullable.descriptor, isOptional = true)
            element("amountPreview", Double.serializer().nullable.descriptor, isOptional = true)
            element("colorsInHex", String.serializer().nullable.descriptor, isOptional = true)
            element("countMonth", Double.serializer().nullable.descriptor, isOptional = true)
            element("countYear", Double.serializer().nullable.descriptor, isOptional = true)
            element("countryOfOrigin", Status.serializer().nullable.descriptor, isOptional = true)
            element("customerAttribute", String.serializer().nullable.descriptor, isOptional = true)
            element("efficiencyFrom", Boolean.serializer().nullable.descriptor, isOptional = true)
            element("email", String.serializer().nullable.descriptor, isOptional = true)
            element("growth", Double.serializer().nullable.descriptor, isOptional = true)
            element("statusId", Double.serializer().nullable.descriptor, isOptional = true)
            element("locationId", Double.serializer().nullable.descriptor, isOptional = true)
            element("orderType", String.serializer().nullable.descriptor, isOptional = true)
            element("loyaltyProgram", Boolean.serializer().nullable.descriptor, isOptional = true)
            element("nameFirst", String.serializer().nullable.descriptor, isOptional = true)
            element("nameLast", String.serializer().nullable.descriptor, isOptional = true)
            element("nameProduct", String.serializer().nullable.descriptor, isOptional = true)
            element("gender", String.serializer().nullable.descriptor, isOptional = true)
            element("lari", Int.serializer().nullable.descriptor, isOptional = true)
            element("amountPaid", Int.serializer().nullable.descriptor, isOptional = true)
            element("amountLari", Int.serializer().nullable.descriptor, isOptional = true)
            element("amountSpentLari", Int.serializer().nullable.descriptor, isOptional = true)
            element("samePayment", Boolean.serializer().nullable.descriptor, isOptional = true)
            element("inventoryLari", Boolean.serializer().nullable.descriptor, isOptional = true)
            element("amountTakeLari", Double.serializer().nullable.descriptor, isOptional = true)
            element("addressStreet", String.serializer().nullable.descriptor, isOptional = true)
            element("userAddress", UserAddress.serializer().nullable.descriptor, isOptional = true)
            element("pro", Pro.serializer().nullable.descriptor, isOptional = true)
            element("state", State.serializer().nullable.descriptor, isOptional = true)
            element("amountHowMuchStatusTotal", String.serializer().nullable.descriptor, isOptional = true)
            element("userBalance", String.serializer().nullable.descriptor, isOptional = true)
            element("buyerBalance", String.serializer().nullable.descriptor, isOptional = true)
            element("cupCompensation", String.serializer().nullable.descriptor, isOptional = true)
            element("cardSelect", CreditCard.serializer().nullable.descriptor, isOptional = true)
            element("passwordCheck", String.serializer().nullable.descriptor, isOptional = true)
            element("creditCard", OrderPaymentInfo.serializer().nullable.descriptor, isOptional = true)
            element("cardNumber", String.serializer().nullable.descriptor, isOptional = true)
            element("commentCondition", OrderAddress.serializer().nullable.descriptor, isOptional = true)
            element("accountCreationTerms", Double.serializer().nullable.descriptor, isOptional = true)
            element("lengthOfUse", Boolean.serializer().nullable.descriptor, isOptional = true)
            element("display_name", Double.serializer().nullable.descriptor, isOptional = true)
            element("meta", RepresentativeBuyer.serializer().nullable.descriptor, isOptional = true)
        }
        /**
         * Opening and closing the structure must bracket the write, so the composite encoder knows
         * where this object starts and ends.
         */
        override fun serialize(encoder: Encoder, self: Order) {
            val output = encoder.beginStructure(descriptor)
            // Writing the fields is delegated with the same descriptor, so the encoder sees the
            // same element indices and names that decoding uses.
            Order.`write$Self$v1`(self, output, descriptor)
            output.endStructure(descriptor)
        }
        /**
         * Keys may arrive in any order and any may be missing. Each one found is stored in its own
         * local and recorded in a bit mask, and the object is built only after the input signals
         * the end of the structure.
         */
        override fun deserialize(decoder: Decoder): Order {
            val input = decoder.beginStructure(descriptor)
            var element0: String? = null
            // Primitive locals start at false, 0 or 0.0 and the others at null. An element that
            // never appears keeps its starting value, and only the mask bits tell that apart from
            // a decoded false, 0 or 0.0.
            var element1: Boolean = false
            var element2: String? = null
            var element3: Int = 0
            var element4: String? = null
            var element5: String? = null
            var element6: Int = 0
            var element7: String? = null
            var element8: String? = null
            var element9: String? = null
            var element10: String? = null
            var element11: Boolean = false
            var element12: String? = null
            var element13: String? = null
            var element14: Int = 0
            var element15: String? = null
            var element16: String? = null
            var element17: String? = null
            var element18: String? = null
            var element19: String? = null
            var element20: List<String>? = null
            var element21: List<String>? = null
            var element22: Int = 0
            var element23: Int = 0
            var element24: String? = null
            var element25: Double = 0.0
            var element26: Double = 0.0
            var element27: Double = 0.0
            var element28: Double = 0.0
            var element29: Double = 0.0
            var element30: Double = 0.0
            var element31: String? = null
            var element32: Double = 0.0
            var element33: Int = 0
            var element34: Boolean = false
            var element35: Boolean = false
            var element36: Boolean = false
            var element37: Boolean = false
            var element38: String? = null
            var element39: Boolean = false
            var element40: Boolean = false
            var element41: Boolean = false
            var element42: Boolean = false
            var element43: Boolean = false
            var element44: Boolean = false
            var element45: String? = null
            var element46: Boolean = false
            var element47: DeliveryOriginal? = null
            var element48: String? = null
            var element49: String? = null
            var element50: String? = null
            var element51: String? = null
            var element52: String? = null
            var element53: Double? = null
            var element54: List<String>? = null
            var element55: PrepayChangeOpportunity? = null
            var element56: Double? = null
            var element57: Double? = null
            var element58: String? = null
            var element59: Double? = null
            var element60: Double? = null
            var element61: Status? = null
            var element62: String? = null
            var element63: Boolean? = null
            var element64: String? = null
            var element65: Int? = null
            var element66: Int? = null
            var element67: Int? = null
            var element68: Boolean? = null
            var element69: Boolean? = null
            var element70: Double? = null
            var element71: String? = null
            var element72: String? = null
            var element73: Loyalty1? = null
            var element74: UserAddress? = null
            var element75: Pro? = null
            var element76: State? = null
            var element77: String? = null
            var element78: String? = null
            var element79: String? = null
            var element80: String? = null
            var element81: CreditCard? = null
            var element82: String? = null
            var element83: OrderPaymentInfo? = null
            var element84: String? = null
            var element85: OrderAddress? = null
            var element86: List<String>? = null
            var element87: Int? = null
            var element88: List<String>? = null
            var element89: String? = null
            var element90: Boolean? = null
            var element91: Boolean? = null
            var element92: List<String>? = null
            var element93: Boolean? = null
            var element94: RepresentativeBuyer? = null
            // Bit masks of the decoded elements: seen0 for 0-31, seen1 for 32-63, seen2 for 64-94
            var seen0 = 0
            var seen1 = 0
            var seen2 = 0
            // The loop runs until the decoder reports DECODE_DONE. Each pass handles exactly one
            // element, in whatever order the input supplies them.
            while (true) {
                // The returned index is the element's position in the descriptor, or the
                // DECODE_DONE sentinel once no keys remain.
                val index = input.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        element0 = input.decodeStringElement(descriptor, 0)
                        // Element n sets bit n modulo 32 in mask n / 32. Here element 0 sets bit
                        // 0, which is 0x00000001 in seen0.
                        seen0 = seen0 or 0x00000001
                    }
                    1 -> {
                        element1 = input.decodeBooleanElement(descriptor, 1)
                        seen0 = seen0 or 0x00000002
                    }
                    2 -> {
                        element2 = input.decodeStringElement(descriptor, 2)
                        seen0 = seen0 or 0x00000004
                    }
                    3 -> {
                        element3 = input.decodeIntElement(descriptor, 3)
                        seen0 = seen0 or 0x00000008
                    }
                    4 -> {
                        // The current value is passed in as the previous value. If the key appears
                        // twice, the local ends up holding the result of the later decode, and the
                        // mask bit simply stays set.
                        element4 = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), element4)
                        seen0 = seen0 or 0x00000010
                    }
                    5 -> {
                        element5 = input.decodeStringElement(descriptor, 5)
                        seen0 = seen0 or 0x00000020
                    }
                    6 -> {
                        element6 = input.decodeIntElement(descriptor, 6)
                        seen0 = seen0 or 0x00000040
                    }
                    7 -> {
                        element7 = input.decodeStringElement(descriptor, 7)
                        seen0 = seen0 or 0x00000080
                    }
                    8 -> {
                        element8 = input.decodeStringElement(descriptor, 8)
                        seen0 = seen0 or 0x00000100
                    }
                    9 -> {
                        element9 = input.decodeStringElement(descriptor, 9)
                        seen0 = seen0 or 0x00000200
                    }
                    10 -> {
                        element10 = input.decodeStringElement(descriptor, 10)
                        seen0 = seen0 or 0x00000400
                    }
                    11 -> {
                        element11 = input.decodeBooleanElement(descriptor, 11)
                        seen0 = seen0 or 0x00000800
                    }
                    12 -> {
                        element12 = input.decodeStringElement(descriptor, 12)
                        seen0 = seen0 or 0x00001000
                    }
                    13 -> {
                        element13 = input.decodeNullableSerializableElement(descriptor, 13, String.serializer(), element13)
                        seen0 = seen0 or 0x00002000
                    }
                    14 -> {
                        element14 = input.decodeIntElement(descriptor, 14)
                        seen0 = seen0 or 0x00004000
                    }
                    15 -> {
                        element15 = input.decodeStringElement(descriptor, 15)
                        seen0 = seen0 or 0x00008000
                    }
                    16 -> {
                        element16 = input.decodeStringElement(descriptor, 16)
                        seen0 = seen0 or 0x00010000
                    }
                    17 -> {
                        element17 = input.decodeStringElement(descriptor, 17)
                        seen0 = seen0 or 0x00020000
                    }
                    18 -> {
                        element18 = input.decodeStringElement(descriptor, 18)
                        seen0 = seen0 or 0x00040000
                    }
                    19 -> {
                        element19 = input.decodeStringElement(descriptor, 19)
                        seen0 = seen0 or 0x00080000
                    }
                    20 -> {
                        // This list is read with a non-nullable element decode, unlike the
                        // nullable list reads further down.
                        element20 = input.decodeSerializableElement(descriptor, 20, ListSerializer(String.serializer()), element20)
                        seen0 = seen0 or 0x00100000
                    }
                    21 -> {
                        element21 = input.decodeSerializableElement(descriptor, 21, ListSerializer(String.serializer()), element21)
                        seen0 = seen0 or 0x00200000
                    }
                    22 -> {
                        element22 = input.decodeIntElement(descriptor, 22)
                        seen0 = seen0 or 0x00400000
                    }
                    23 -> {
                        element23 = input.decodeIntElement(descriptor, 23)
                        seen0 = seen0 or 0x00800000
                    }
                    24 -> {
                        element24 = input.decodeStringElement(descriptor, 24)
                        seen0 = seen0 or 0x01000000
                    }
                    25 -> {
                        element25 = input.decodeDoubleElement(descriptor, 25)
                        seen0 = seen0 or 0x02000000
                    }
                    26 -> {
                        element26 = input.decodeDoubleElement(descriptor, 26)
                        seen0 = seen0 or 0x04000000
                    }
                    27 -> {
                        element27 = input.decodeDoubleElement(descriptor, 27)
                        seen0 = seen0 or 0x08000000
                    }
                    28 -> {
                        element28 = input.decodeDoubleElement(descriptor, 28)
                        seen0 = seen0 or 0x10000000
                    }
                    29 -> {
                        element29 = input.decodeDoubleElement(descriptor, 29)
                        seen0 = seen0 or 0x20000000
                    }
                    30 -> {
                        element30 = input.decodeDoubleElement(descriptor, 30)
                        seen0 = seen0 or 0x40000000
                    }
                    31 -> {
                        element31 = input.decodeStringElement(descriptor, 31)
                        // The Kotlin literal 0x80000000 exceeds Int.MAX_VALUE and so has type
                        // Long. Calling toInt() yields the sign bit, -2147483648, which is bit 31
                        // of an Int mask.
                        seen0 = seen0 or 0x80000000.toInt()
                    }
                    32 -> {
                        element32 = input.decodeDoubleElement(descriptor, 32)
                        // Element 32 starts the second mask at bit 0. For example, element 33 maps
                        // to 33 - 32 = 1, which is 0x00000002 in seen1.
                        seen1 = seen1 or 0x00000001
                    }
                    33 -> {
                        element33 = input.decodeIntElement(descriptor, 33)
                        seen1 = seen1 or 0x00000002
                    }
                    34 -> {
                        element34 = input.decodeBooleanElement(descriptor, 34)
                        seen1 = seen1 or 0x00000004
                    }
                    35 -> {
                        element35 = input.decodeBooleanElement(descriptor, 35)
                        seen1 = seen1 or 0x00000008
                    }
                    36 -> {
                        element36 = input.decodeBooleanElement(descriptor, 36)
                        seen1 = seen1 or 0x00000010
                    }
                    37 -> {
                        element37 = input.decodeBooleanElement(descriptor, 37)
                        seen1 = seen1 or 0x00000020
                    }
                    38 -> {
                        element38 = input.decodeStringElement(descriptor, 38)
                        seen1 = seen1 or 0x00000040
                    }
                    39 -> {
                        element39 = input.decodeBooleanElement(descriptor, 39)
                        seen1 = seen1 or 0x00000080
                    }
                    40 -> {
                        element40 = input.decodeBooleanElement(descriptor, 40)
                        seen1 = seen1 or 0x00000100
                    }
                    41 -> {
                        element41 = input.decodeBooleanElement(descriptor, 41)
                        seen1 = seen1 or 0x00000200
                    }
                    42 -> {
                        element42 = input.decodeBooleanElement(descriptor, 42)
                        seen1 = seen1 or 0x00000400
                    }
                    43 -> {
                        element43 = input.decodeBooleanElement(descriptor, 43)
                        seen1 = seen1 or 0x00000800
                    }
                    44 -> {
                        element44 = input.decodeBooleanElement(descriptor, 44)
                        seen1 = seen1 or 0x00001000
                    }
                    45 -> {
                        element45 = input.decodeStringElement(descriptor, 45)
                        seen1 = seen1 or 0x00002000
                    }
                    46 -> {
                        element46 = input.decodeBooleanElement(descriptor, 46)
                        seen1 = seen1 or 0x00004000
                    }
                    47 -> {
                        element47 = input.decodeNullableSerializableElement(descriptor, 47, DeliveryOriginal.serializer(), element47)
                        seen1 = seen1 or 0x00008000
                    }
                    48 -> {
                        element48 = input.decodeNullableSerializableElement(descriptor, 48, String.serializer(), element48)
                        seen1 = seen1 or 0x00010000
                    }
                    49 -> {
                        element49 = input.decodeNullableSerializableElement(descriptor, 49, String.serializer(), element49)
                        seen1 = seen1 or 0x00020000
                    }
                    50 -> {
                        element50 = input.decodeNullableSerializableElement(descriptor, 50, String.serializer(), element50)
                        seen1 = seen1 or 0x00040000
                    }
                    51 -> {
                        element51 = input.decodeNullableSerializableElement(descriptor, 51, String.serializer(), element51)
                        seen1 = seen1 or 0x00080000
                    }
                    52 -> {
                        element52 = input.decodeNullableSerializableElement(descriptor, 52, String.serializer(), element52)
                        seen1 = seen1 or 0x00100000
                    }
                    53 -> {
                        element53 = input.decodeNullableSerializableElement(descriptor, 53, Double.serializer(), element53)
                        seen1 = seen1 or 0x00200000
                    }
                    54 -> {
                        element54 = input.decodeNullableSerializableElement(descriptor, 54, ListSerializer(String.serializer()), element54)
                        seen1 = seen1 or 0x00400000
                    }
                    55 -> {
                        element55 = input.decodeNullableSerializableElement(descriptor, 55, PrepayChangeOpportunity.serializer(), element55)
                        seen1 = seen1 or 0x00800000
                    }
                    56 -> {
                        element56 = input.decodeNullableSerializableElement(descriptor, 56, Double.serializer(), element56)
                        seen1 = seen1 or 0x01000000
                    }
                    57 -> {
                        element57 = input.decodeNullableSerializableElement(descriptor, 57, Double.serializer(), element57)
                        seen1 = seen1 or 0x02000000
                    }
                    58 -> {
                        element58 = input.decodeNullableSerializableElement(descriptor, 58, String.serializer(), element58)
                        seen1 = seen1 or 0x04000000
                    }
                    59 -> {
                        element59 = input.decodeNullableSerializableElement(descriptor, 59, Double.serializer(), element59)
                        seen1 = seen1 or 0x08000000
                    }
                    60 -> {
                        element60 = input.decodeNullableSerializableElement(descriptor, 60, Double.serializer(), element60)
                        seen1 = seen1 or 0x10000000
                    }
                    61 -> {
                        element61 = input.decodeNullableSerializableElement(descriptor, 61, Status.serializer(), element61)
                        seen1 = seen1 or 0x20000000
                    }
                    62 -> {
                        element62 = input.decodeNullableSerializableElement(descriptor, 62, String.serializer(), element62)
                        seen1 = seen1 or 0x40000000
                    }
                    63 -> {
                        element63 = input.decodeNullableSerializableElement(descriptor, 63, Boolean.serializer(), element63)
                        // Element 63 is bit 31 of seen1, which needs the same toInt() conversion
                        // used for element 31.
                        seen1 = seen1 or 0x80000000.toInt()
                    }
                    64 -> {
                        element64 = input.decodeNullableSerializableElement(descriptor, 64, String.serializer(), element64)
                        // The third mask starts at element 64. The last element, 94, sets bit 94 -
                        // 64 = 30, which is 0x40000000, so bit 31 of seen2 is never set.
                        seen2 = seen2 or 0x00000001
                    }
                    65 -> {
                        element65 = input.decodeNullableSerializableElement(descriptor, 65, Int.serializer(), element65)
                        seen2 = seen2 or 0x00000002
                    }
                    66 -> {
                        element66 = input.decodeNullableSerializableElement(descriptor, 66, Int.serializer(), element66)
                        seen2 = seen2 or 0x00000004
                    }
                    67 -> {
                        element67 = input.decodeNullableSerializableElement(descriptor, 67, Int.serializer(), element67)
                        seen2 = seen2 or 0x00000008
                    }
                    68 -> {
                        element68 = input.decodeNullableSerializableElement(descriptor, 68, Boolean.serializer(), element68)
                        seen2 = seen2 or 0x00000010
                    }
                    69 -> {
                        element69 = input.decodeNullableSerializableElement(descriptor, 69, Boolean.serializer(), element69)
                        seen2 = seen2 or 0x00000020
                    }
                    70 -> {
                        element70 = input.decodeNullableSerializableElement(descriptor, 70, Double.serializer(), element70)
                        seen2 = seen2 or 0x00000040
                    }
                    71 -> {
                        element71 = input.decodeNullableSerializableElement(descriptor, 71, String.serializer(), element71)
                        seen2 = seen2 or 0x00000080
                    }
                    72 -> {
                        element72 = input.decodeNullableSerializableElement(descriptor, 72, String.serializer(), element72)
                        seen2 = seen2 or 0x00000100
                    }
                    73 -> {
                        element73 = input.decodeNullableSerializableElement(descriptor, 73, Loyalty1.serializer(), element73)
                        seen2 = seen2 or 0x00000200
                    }
                    74 -> {
                        element74 = input.decodeNullableSerializableElement(descriptor, 74, UserAddress.serializer(), element74)
                        seen2 = seen2 or 0x00000400
                    }
                    75 -> {
                        element75 = input.decodeNullableSerializableElement(descriptor, 75, Pro.serializer(), element75)
                        seen2 = seen2 or 0x00000800
                    }
                    76 -> {
                        element76 = input.decodeNullableSerializableElement(descriptor, 76, State.serializer(), element76)
                        seen2 = seen2 or 0x00001000
                    }
                    77 -> {
                        element77 = input.decodeNullableSerializableElement(descriptor, 77, String.serializer(), element77)
                        seen2 = seen2 or 0x00002000
                    }
                    78 -> {
                        element78 = input.decodeNullableSerializableElement(descriptor, 78, String.serializer(), element78)
                        seen2 = seen2 or 0x00004000
                    }
                    79 -> {
                        element79 = input.decodeNullableSerializableElement(descriptor, 79, String.serializer(), element79)
                        seen2 = seen2 or 0x00008000
                    }
                    80 -> {
                        element80 = input.decodeNullableSerializableElement(descriptor, 80, String.serializer(), element80)
                        seen2 = seen2 or 0x00010000
                    }
                    81 -> {
                        element81 = input.decodeNullableSerializableElement(descriptor, 81, CreditCard.serializer(), element81)
                        seen2 = seen2 or 0x00020000
                    }
                    82 -> {
                        element82 = input.decodeNullableSerializableElement(descriptor, 82, String.serializer(), element82)
                        seen2 = seen2 or 0x00040000
                    }
                    83 -> {
                        element83 = input.decodeNullableSerializableElement(descriptor, 83, OrderPaymentInfo.serializer(), element83)
                        seen2 = seen2 or 0x00080000
                    }
                    84 -> {
                        element84 = input.decodeNullableSerializableElement(descriptor, 84, String.serializer(), element84)
                        seen2 = seen2 or 0x00100000
                    }
                    85 -> {
                        element85 = input.decodeNullableSerializableElement(descriptor, 85, OrderAddress.serializer(), element85)
                        seen2 = seen2 or 0x00200000
                    }
                    86 -> {
                        element86 = input.decodeNullableSerializableElement(descriptor, 86, ListSerializer(String.serializer()), element86)
                        seen2 = seen2 or 0x00400000
                    }
                    87 -> {
                        element87 = input.decodeNullableSerializableElement(descriptor, 87, Int.serializer(), element87)
                        seen2 = seen2 or 0x00800000
                    }
                    88 -> {
                        element88 = input.decodeNullableSerializableElement(descriptor, 88, ListSerializer(String.serializer()), element88)
                        seen2 = seen2 or 0x01000000
                    }
                    89 -> {
                        element89 = input.decodeNullableSerializableElement(descriptor, 89, String.serializer(), element89)
                        seen2 = seen2 or 0x02000000
                    }
                    90 -> {
                        element90 = input.decodeNullableSerializableElement(descriptor, 90, Boolean.serializer(), element90)
                        seen2 = seen2 or 0x04000000
                    }
                    91 -> {
                        element91 = input.decodeNullableSerializableElement(descriptor, 91, Boolean.serializer(), element91)
                        seen2 = seen2 or 0x08000000
                    }
                    92 -> {
                        element92 = input.decodeNullableSerializableElement(descriptor, 92, ListSerializer(String.serializer()), element92)
                        seen2 = seen2 or 0x10000000
                    }
                    93 -> {
                        element93 = input.decodeNullableSerializableElement(descriptor, 93, Boolean.serializer(), element93)
                        seen2 = seen2 or 0x20000000
                    }
                    94 -> {
                        element94 = input.decodeNullableSerializableElement(descriptor, 94, RepresentativeBuyer.serializer(), element94)
                        seen2 = seen2 or 0x40000000
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // The structure is closed only after DECODE_DONE, so the decoder finishes consuming
            // this object before the value is built.
            input.endStructure(descriptor)
            // The three masks come first, followed by the locals in index order from 0 to 94. Any
            // reordering here must keep the masks and locals matched to their indices. The masks
            // let the receiver tell which values were actually present and which are only starting
            // defaults.
            return Order(seen0, seen1, seen2, element0, element1, element2, element3, element4, element5, element6, element7, element8, element9, element10, element11, element12, element13, element14, element15, element16, element17, element18, element19, element20, element21, element22, element23, element24, element25, element26, element27, element28, element29, element30, element31, element32, element33, element34, element35, element36, element37, element38, element39, element40, element41, element42, element43, element44, element45, element46, element47, element48, element49, element50, element51, element52, element53, element54, element55, element56, element57, element58, element59, element60, element61, element62, element63, element64, element65, element66, element67, element68, element69, element70, element71, element72, element73, element74, element75, element76, element77, element78, element79, element80, element81, element82, element83, element84, element85, element86, element87, element88, element89, element90, element91, element92, element93, element94, null)
        }
        /**
         * An empty array is returned because Order declares no type parameters, so there are no
         * argument serializers to report.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf()
    }
}
