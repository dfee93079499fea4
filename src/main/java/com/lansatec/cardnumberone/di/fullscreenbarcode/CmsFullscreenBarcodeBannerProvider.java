/*
 * Decides whether the fullscreen barcode screen shows a CMS banner, returning a boxed Boolean on
 * each invoke. It reads feature toggles from the injected dependencies and asks the reducer's
 * closable-banner check first. Only when that check fails does it weigh the QR-code personal promo
 * experiment against the screen arguments.
 */
package com.lansatec.cardnumberone.di.fullscreenbarcode;

import com.lansatec.cardnumberone.api.fullscreenbarcode.FullscreenBarcodeArguments;
import com.lansatec.cardnumberone.api.fullscreenbarcode.FullscreenBarcodeType;
import com.lansatec.cardnumberone.di.CardNumberOneDependencies;
import com.lansatec.cardnumberone.reducer.FullscreenBarcodeReducer;
import com.torletor.platform.toggle.TogglesRepository;

import kotlin.jvm.functions.Function0;

public final class CmsFullscreenBarcodeBannerProvider implements Function0 {
    public final FullscreenBarcodeArguments arguments;
    public final CardNumberOneDependencies dependencies;

    public CmsFullscreenBarcodeBannerProvider(FullscreenBarcodeArguments arguments, CardNumberOneDependencies dependencies) {
        this.arguments = arguments;
        this.dependencies = dependencies;
    }

    @Override
    public final Object invoke() {
        boolean showsPersonalPromo;
        TogglesRepository togglesRepository = this.dependencies.getTogglesRepository();
        FullscreenBarcodeReducer.Companion companion = FullscreenBarcodeReducer.Companion;
        FullscreenBarcodeArguments fullscreenBarcodeArguments = this.arguments;
        // A closable banner settles the result at once, so the toggle, data-matrix and card checks
        // below are never reached.
        if (companion.showsClosableBanner(fullscreenBarcodeArguments, togglesRepository)) {
            showsPersonalPromo = true;
        } else if (togglesRepository.expQrCodePersonalPromo() && fullscreenBarcodeArguments.getShowDataMatrix()) {
            // Personal promo is shown only for a regular (non-pro) card one
            FullscreenBarcodeType fullscreenBarcodeType = fullscreenBarcodeArguments.getFullscreenBarcodeType();
            // Any barcode type other than CardOne leaves this null, which yields false even when
            // the experiment toggle is on and the data matrix is shown.
            FullscreenBarcodeType.CardOne cardOne;
            if (fullscreenBarcodeType instanceof FullscreenBarcodeType.CardOne) {
                cardOne = (FullscreenBarcodeType.CardOne) fullscreenBarcodeType;
            } else {
                cardOne = null;
            }
            showsPersonalPromo = cardOne != null && !cardOne.isProCard();
        } else {
            showsPersonalPromo = false;
        }
        // The result is boxed because Function0 returns Object.
        return Boolean.valueOf(showsPersonalPromo);
    }
}
