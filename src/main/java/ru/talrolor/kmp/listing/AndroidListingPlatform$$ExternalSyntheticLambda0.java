/*
 * Turns the toggle repository's badge-override settings into a CartGoodsMappingOptions each time
 * invoke runs. The repository sits behind a dagger Lazy and is only fetched inside invoke, so
 * building this object resolves nothing. Each BadgesOverrideValue becomes one CartBadgeOverride in
 * the same order, and the experiment flag is passed through unchanged.
 */
package ru.talrolor.kmp.listing;

import static kotlin.collections.CollectionsKt.collectionSizeOrDefault;

import com.torletor.kmp.cart.service.read.CartBadgeOverride;
import com.torletor.kmp.cart.service.read.CartGoodsMappingOptions;
import com.torletor.kmp.goods.Goods;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.toggle.values.BadgesOverrideValue;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Builds [CartGoodsMappingOptions] from the badge-override toggles.
 */
public final class AndroidListingPlatform$$ExternalSyntheticLambda0 implements Function0<CartGoodsMappingOptions> {

    public final Lazy<TogglesRepository> repositoryLazy;

    public AndroidListingPlatform$$ExternalSyntheticLambda0(Lazy<TogglesRepository> repositoryLazy) {
        this.repositoryLazy = repositoryLazy;
    }

    @Override
    public CartGoodsMappingOptions invoke() {
        TogglesRepository repo = repositoryLazy.get();
        boolean expFlag = repo.expBadgesOverride();
        List<BadgesOverrideValue> raw = repo.badgesOverride();
        // A null list is treated as empty, which gives options with no overrides instead of a
        // NullPointerException in the loop.
        if (raw == null) {
            raw = Collections.emptyList();
        }
        // For a List, collectionSizeOrDefault returns its size, so three toggle entries give an
        // ArrayList with capacity three; the 10 only applies to iterables that are not
        // collections.
        List<CartBadgeOverride> overrides = new ArrayList<>(collectionSizeOrDefault(raw, 10));
        for (BadgesOverrideValue ov : raw) {
            // Only the badge's background color, title and text color are copied into the
            // nameplate; the other five nameplate arguments are always null.
            overrides.add(new CartBadgeOverride(
                    ov.getSkus(),
                    ov.getHide(),
                    new Goods.Nameplate(
                            ov.getBadge().getBackgroundColor(),
                            ov.getBadge().getTitle(),
                            null,
                            null,
                            ov.getBadge().getTextColor(),
                            null,
                            null,
                            null
                    )
            ));
        }
        return new CartGoodsMappingOptions(expFlag, overrides);
    }
}
