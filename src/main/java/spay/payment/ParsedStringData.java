/*
 * Immutable value holding a result string, a list of links and a list of substring index entries,
 * with copy, equals, hashCode and toString written out field by field. SpannableLinkCollector
 * pairs the i-th link with the i-th index entry, so both lists are expected to line up by
 * position.
 */
package spay.payment;

import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionState$$ExternalSyntheticOutline0;

import cloud.galvenor.mobile_sdk.inapp.domain.models.ABTest$$ExternalSyntheticOutline0;

import com.lansatec.cardnumberone.stamps.details.mvi.GoodsItemsState$$ExternalSyntheticOutline0;

import java.util.ArrayList;
import java.util.List;

public final class ParsedStringData {
    public final String resultString;
    public final List links;
    public final List substringIndexes;

    public ParsedStringData(String resultString, List links, List substringIndexes) {
        this.resultString = resultString;
        this.links = links;
        this.substringIndexes = substringIndexes;
    }

    // Each set bit of mask keeps the matching field of the original instead of the given value.
    public static ParsedStringData copy(ParsedStringData parsedStringData, String resultString, ArrayList links, ArrayList substringIndexes, int mask) {
        // Example: mask 5 sets bits 1 and 4, keeping the original resultString and
        // substringIndexes while taking the new links.
        String newResultString = (mask & 1) != 0 ? parsedStringData.resultString : resultString;
        List newLinks = (mask & 2) != 0 ? parsedStringData.links : links;
        List newSubstringIndexes = (mask & 4) != 0 ? parsedStringData.substringIndexes : substringIndexes;
        // With mask 0 no field of the original is read, so this getClass() call is what throws
        // NullPointerException for a null original.
        parsedStringData.getClass();
        return new ParsedStringData(newResultString, newLinks, newSubstringIndexes);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal when the same reference, or when all three fields are equal; fields are assumed
        // non-null because equals is called on them directly.
        if (this != obj) {
            if (obj instanceof ParsedStringData) {
                ParsedStringData parsedStringData = (ParsedStringData) obj;
                if (this.resultString.equals(parsedStringData.resultString) && this.links.equals(parsedStringData.links) && this.substringIndexes.equals(parsedStringData.substringIndexes)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The helper receives resultString's hash times 31, the multiplier 31 and links;
        // substringIndexes' hash is added to its result, so equal instances hash alike.
        return this.substringIndexes.hashCode() + BuySubscriptionState$$ExternalSyntheticOutline0.m(this.resultString.hashCode() * 31, 31, this.links);
    }

    @Override
    public final String toString() {
        // Text is assembled by shared string helpers from the label pieces, the three fields and a
        // closing parenthesis.
        return ABTest$$ExternalSyntheticOutline0.m(GoodsItemsState$$ExternalSyntheticOutline0.m("ParsedStringData(resultString=",
                this.resultString, ", links=", ", substringIndexes=", this.links), this.substringIndexes, ")");
    }
}
