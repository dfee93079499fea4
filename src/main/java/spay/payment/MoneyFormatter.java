/*
 * Formats signed kopeck amounts as strings with a comma before the last two digits and spaces
 * between groups of three integer digits, and wraps the result in a currency ResourceRef.
 */
package spay.payment;

import kotlin.collections.ArraysKt;
import kotlin.internal.ProgressionUtilKt;
import kotlin.text.StringsKt;

import spay.sdk.R;

/**
 * Функции для форматирования суммы в копейках и {@link ResourceRef}
 */
public abstract class MoneyFormatter {

    public static final String formatAmount(long amountKopecks) {
        String baseAmount;
        if (amountKopecks == 0L) {
            return "0";
        }
        boolean isNegative = (amountKopecks < 0);
        // Works on the decimal string, so Long.MIN_VALUE is handled without negating it.
        String strKop = StringsKt.removePrefix(String.valueOf(amountKopecks), "-");

        // Two digits: 50 becomes 0,50; a single digit goes to the else branch, where 5 becomes
        // 0,05.
        if (strKop.length() == 2) {
            baseAmount = "0,".concat(strKop);
        } else if (strKop.length() > 2) {
            StringBuilder sb = new StringBuilder(strKop);
            int commaIndex = strKop.length() - 2; // индекс, где будет ","
            sb.insert(commaIndex, ",");
            // Spaces are inserted from the rightmost group leftwards, so each earlier insert
            // position stays valid: 123456789 becomes 1234567,89, then 1234 567,89, then 1 234
            // 567,89.
            if (sb.length() > 6) {
                // пробелы между группами из трёх цифр целой части, справа налево
                int index = sb.length() - 6;
                // Last position of the run from index down to 1 in steps of -3, so no space goes
                // in front of the first digit; for index 4 the run is 4, 1.
                int lastIndex = ProgressionUtilKt.getProgressionLastElement(index, 1, -3);
                if (lastIndex <= index) {
                    while (true) {
                        sb.insert(index, ' ');
                        if (index == lastIndex) {
                            break;
                        }
                        index -= 3;
                    }
                }
            }
            String str = sb.toString();
            // Whole amounts drop their kopecks: 100000 becomes 1 000,00 and then 1 000, while
            // 100050 stays 1 000,50.
            baseAmount = StringsKt.removeSuffix(str, ",00");
        } else {
            baseAmount = "0,0".concat(strKop);
        }

        if (isNegative) {
            return "-".concat(baseAmount);
        }

        return baseAmount;
    }

    public static final ResourceRef formatCurrency(long amountKopecks, String currencyCode) {
        return new ResourceRef(R.string.spay_currency_pattern, ArraysKt.toList(new Object[]{formatAmount(amountKopecks), currencyCode}));
    }

    /**
     * {@link Integer} может отсутствовать. В таком случае подставляется {@code 0}
     */
    public static int orZero(Integer integer) {
        return integer != null ? integer.intValue() : 0;
    }
}
