/*
 * Builds a CardItem for one payment tool from three flags, choosing one of five layouts by their
 * combination. It first builds the payment-system line, either a currency pattern resource with
 * the formatted amount and currency or the plain payment system type, and then each branch picks a
 * card-number pattern string, an optional plural for extra wallet cards, and whether the product
 * name is shown. A null tool, or null fields inside it, become empty strings or null arguments, so
 * no branch dereferences a missing value.
 */
package spay.payment;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;

import spay.sdk.R;
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody;

public abstract class CardItemMapper {

    /**
     * Branches are tested in order: currency with label, currency without label, bank-card issuer,
     * label without currency, then the fallback. The first two also require bankCardIssuer to be
     * false, so for example currencyInName=true, showLabel=true, bankCardIssuer=true skips both
     * and returns the payment-account item with an empty name.
     */
    public static CardItem createCardItem(boolean currencyInName, boolean showLabel, boolean bankCardIssuer,
                                          ListOfCardsResponseBody.PaymentToolInfo.Tool paymentInfo) {
        // Stays null unless the chosen branch finds a precalculateBonuses string and
        // TextUtils2.parseIntOrNull yields a number.
        Integer bonuses = null;
        Msisdn paymentSystem;
        if (currencyInName) {
            int currencyPattern = R.string.spay_currency_pattern;
            ListOfCardsResponseBody.PaymentToolInfo.Tool.AmountData amountData;
            String formatted;
            // Amount and currency are read separately, each falling back to an empty string, so a
            // tool without amount data yields the currency pattern with two empty arguments.
            if (paymentInfo != null && (amountData = paymentInfo.getAmountData()) != null) {
                formatted = MoneyFormatter.formatAmount(amountData.getAmount());
            } else {
                formatted = null;
            }
            if (formatted == null) {
                formatted = "";
            }
            ListOfCardsResponseBody.PaymentToolInfo.Tool.AmountData currencyData;
            String currency;
            if (paymentInfo != null && (currencyData = paymentInfo.getAmountData()) != null) {
                currency = currencyData.getCurrency();
            } else {
                currency = null;
            }
            List args = ArraysKt.toList(new Object[]{formatted, currency == null ? "" : currency});
            paymentSystem = new ResourceRef(currencyPattern, args);
        } else {
            String paymentSystemType;
            if (paymentInfo != null) {
                paymentSystemType = paymentInfo.getPaymentSystemType();
            } else {
                paymentSystemType = null;
            }
            // Without currencyInName the first line is the raw payment system type as plain text
            // rather than a formatted resource.
            paymentSystem = new PlainText(paymentSystemType == null ? "" : paymentSystemType);
        }

        if (currencyInName && showLabel && !bankCardIssuer) {
            String productName;
            String trimmedName;
            if (paymentInfo != null && (productName = paymentInfo.getProductName()) != null) {
                // The product name is trimmed, so surrounding whitespace from the response never
                // reaches the card title.
                trimmedName = StringsKt.trim(productName).toString();
            } else {
                trimmedName = null;
            }
            String safeProductName = trimmedName == null ? "" : trimmedName;
            int cardNumberRes = R.string.spay_card_compound_wallet_number_pattern;
            Integer walletPlural = R.plurals.spay_order_compound_wallet_f;
            String cardNumber;
            if (paymentInfo != null) {
                cardNumber = paymentInfo.getCardNumber();
            } else {
                cardNumber = null;
            }
            String validCardNumber = cardNumber == null ? "" : cardNumber;
            Integer countAdditionalCards = paymentInfo != null ? paymentInfo.getCountAdditionalCards() : null;
            String logoUrl = paymentInfo != null ? paymentInfo.getCardLogoUrl() : null;
            if (paymentInfo != null) {
                String precalculateBonuses = paymentInfo.getPrecalculateBonuses();
                if (precalculateBonuses != null) {
                    bonuses = TextUtils2.parseIntOrNull(precalculateBonuses);
                }
            }
            // This branch and the fallback pass bonuses through MoneyFormatter.orZero, while the
            // other three hand the possibly null value to CardItem unchanged.
            Integer logoRes = MoneyFormatter.orZero(bonuses);
            // The eighth argument is false exactly in the two branches that pass a product name,
            // and true in the three that pass an empty one.
            return new CardItem(paymentSystem, safeProductName, cardNumberRes, walletPlural, validCardNumber,
                    countAdditionalCards, logoUrl, false, logoRes);
        }

        // Same as the labelled currency case but with the single-card number pattern, no wallet
        // plural and no extra-card count.
        if (currencyInName && !showLabel && !bankCardIssuer) {
            String productName;
            String trimmedName;
            if (paymentInfo != null && (productName = paymentInfo.getProductName()) != null) {
                trimmedName = StringsKt.trim(productName).toString();
            } else {
                trimmedName = null;
            }
            String safeProductName = trimmedName == null ? "" : trimmedName;
            int cardNumberRes = R.string.spay_card_number_pattern;
            String cardNumber;
            if (paymentInfo != null) {
                cardNumber = paymentInfo.getCardNumber();
            } else {
                cardNumber = null;
            }
            String validCardNumber = cardNumber == null ? "" : cardNumber;
            String logoUrl = paymentInfo != null ? paymentInfo.getCardLogoUrl() : null;
            if (paymentInfo != null) {
                String precalculateBonuses = paymentInfo.getPrecalculateBonuses();
                if (precalculateBonuses != null) {
                    bonuses = TextUtils2.parseIntOrNull(precalculateBonuses);
                }
            }
            return new CardItem(paymentSystem, safeProductName, cardNumberRes, null, validCardNumber, null, logoUrl,
                    false, bonuses, 40);
        }

        // Bank-card issuer items never show the product name and use the payment-account pattern
        // whatever the other two flags are.
        if (bankCardIssuer) {
            int cardNumberRes = R.string.spay_payment_account_pattern;
            String cardNumber;
            if (paymentInfo != null) {
                cardNumber = paymentInfo.getCardNumber();
            } else {
                cardNumber = null;
            }
            String validCardNumber = cardNumber == null ? "" : cardNumber;
            String logoUrl = paymentInfo != null ? paymentInfo.getCardLogoUrl() : null;
            if (paymentInfo != null) {
                String precalculateBonuses = paymentInfo.getPrecalculateBonuses();
                if (precalculateBonuses != null) {
                    bonuses = TextUtils2.parseIntOrNull(precalculateBonuses);
                }
            }
            return new CardItem(paymentSystem, "", cardNumberRes, null, validCardNumber, null, logoUrl, true,
                    bonuses, 40);
        }

        // Reached only when bankCardIssuer is false, this uses the older compound-wallet pattern
        // and plural together with the extra-card count, and leaves the product name empty.
        if (!currencyInName && showLabel) {
            int cardNumberRes = R.string.spay_card_compound_wallet_number_pattern_old;
            Integer walletPlural = R.plurals.spay_order_compound_wallet_old_f;
            String cardNumber;
            if (paymentInfo != null) {
                cardNumber = paymentInfo.getCardNumber();
            } else {
                cardNumber = null;
            }
            String validCardNumber = cardNumber == null ? "" : cardNumber;
            Integer countAdditionalCards = paymentInfo != null ? paymentInfo.getCountAdditionalCards() : null;
            String logoUrl = paymentInfo != null ? paymentInfo.getCardLogoUrl() : null;
            if (paymentInfo != null) {
                String precalculateBonuses = paymentInfo.getPrecalculateBonuses();
                if (precalculateBonuses != null) {
                    bonuses = TextUtils2.parseIntOrNull(precalculateBonuses);
                }
            }
            return new CardItem(paymentSystem, "", cardNumberRes, walletPlural, validCardNumber,
                    countAdditionalCards, logoUrl, true, bonuses);
        }

        // Fallback when all three flags are false: older single-card pattern, empty product name,
        // no plural and no extra-card count.
        int cardNumberRes = R.string.spay_card_number_pattern_old;
        String cardNumber;
        if (paymentInfo != null) {
            cardNumber = paymentInfo.getCardNumber();
        } else {
            cardNumber = null;
        }
        String validCardNumber = cardNumber == null ? "" : cardNumber;
        String logoUrl = paymentInfo != null ? paymentInfo.getCardLogoUrl() : null;
        if (paymentInfo != null) {
            String precalculateBonuses = paymentInfo.getPrecalculateBonuses();
            if (precalculateBonuses != null) {
                bonuses = TextUtils2.parseIntOrNull(precalculateBonuses);
            }
        }
        Integer logoRes = MoneyFormatter.orZero(bonuses);
        return new CardItem(paymentSystem, "", cardNumberRes, null, validCardNumber, null, logoUrl, true, logoRes, 40);
    }
}
