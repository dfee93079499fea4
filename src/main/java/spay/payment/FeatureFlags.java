package spay.payment;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class FeatureFlags {

    /**
     * paymentFlags, authFlagsUseCase and bindingFlags stay null until assigned.
     */
    public PaymentFlags paymentFlags;

    public final LinkedHashMap flags;

    public AuthFlags authFlagsUseCase;

    public BindingFlags bindingFlags;

    public FeatureFlags() {
        // Every listed key, 26 in all, is present with a null value, so containsKey is true for
        // each while get returns null until a value is put. linkedMapOf keeps insertion order, so
        // iteration follows this listing.
        this.flags = MapsKt.linkedMapOf(new Pair(PaymentKeys.REFRESH_TOKEN, null), new Pair(PaymentKeys.BNPL, null),
                new Pair(PaymentKeys.COMPOUND_WALLET, null), new Pair(PaymentKeys.CARD_BALANCE, null), new Pair(PaymentKeys.CARD_HELPER_BNPL, null),
                new Pair(PaymentKeys.CARD_HELPER_SBP, null), new Pair(PaymentKeys.CARD_HELPER_CREDIT, null), new Pair(PaymentKeys.CARD_HELPER_DEBIT, null),
                new Pair(PaymentKeys.RETRIES, null), new Pair(PaymentKeys.S_BONUSES, null), new Pair(PaymentKeys.S_BONUSES_PAYMENT, null),
                new Pair(PaymentKeys.CARD_LIST_SORT, null), new Pair(PaymentKeys.USE_CACHED_CARDS_LIST, null), new Pair(PaymentKeys.SSL, null),
                new Pair(PaymentKeys.DYNATRACE_METRICS, null), new Pair(PaymentKeys.CLICKSTREAM_METRICS, null), new Pair(PaymentKeys.LOCAL_SESSION_ID, null),
                new Pair(PaymentKeys.SEAMLESS_AUTHORIZATION, null), new Pair(PaymentKeys.PAY_BINDING, null), new Pair(PaymentKeys.PAY_BINDING_V2, null),
                new Pair(PaymentKeys.S_BONUSES_PAYMENT_V2, null), new Pair(PaymentKeys.S_BONUSES_PAYMENT_V2_FIX, null),
                new Pair(PaymentKeys.PHONE_NUMBER_AUTH, null), new Pair(PaymentKeys.APP_AUTH, null), new Pair(PaymentKeys.PHONE_NUMBER_AUTH_SSL, null),
                new Pair(PaymentKeys.SWIPE_TO_DISMISS_ENABLED, null));
    }
}
