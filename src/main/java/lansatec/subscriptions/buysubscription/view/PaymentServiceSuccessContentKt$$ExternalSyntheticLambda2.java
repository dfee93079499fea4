/*
 * Renders one payment-service row of a lazy list: the binding at the given index supplies an icon,
 * a title and the selected state of an end radio button. Taps on the radio button and on the cell
 * body each get a click function remembered in the composer and rebuilt only when the binding or
 * the onServiceSelected callback changes. The cell-body function is
 * PaymentServiceSuccessContentKt$$ExternalSyntheticLambda4, which forwards the binding id only for
 * an unselected service.
 */
package lansatec.subscriptions.buysubscription.view;

import lansatec.subscriptions.buysubscription.BuySubscriptionViewState;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.PainterResources_androidKt;

import com.torletor.platform.lentapay.choosebank.compose.ChooseBankListContentKt$$ExternalSyntheticLambda6;
import com.torletor.uikit.components.CellBodyCenter;
import com.torletor.uikit.components.CellBodyEnd;
import com.torletor.uikit.components.CellBodyParameters;
import com.torletor.uikit.components.CellBodyStart;
import com.torletor.uikit.components.Cells;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import ru.talrolor.activity.NavigationActivity$$ExternalSyntheticLambda2;

public final class PaymentServiceSuccessContentKt$$ExternalSyntheticLambda2 implements Function4 {
    public final /* synthetic */ BuySubscriptionViewState f$0;
    public final /* synthetic */ NavigationActivity$$ExternalSyntheticLambda2 f$1;

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object scopeObj, Object indexObj, Object composerObj, Object changedObj) {
        LazyItemScope lazyItemScope = (LazyItemScope) scopeObj;
        int index = (Integer) indexObj;
        Composer composer = (Composer) composerObj;
        int changedFlags = (Integer) changedObj;
        lazyItemScope.getClass();
        // When the caller supplied no change state for the index (both bits of 48 clear), it is
        // worked out here: 32 if the index differs from the last composition, 16 if not.
        if ((changedFlags & 48) == 0) {
            changedFlags |= composer.changed(index) ? 32 : 16;
        }
        // Example: incoming flags 128 and an unchanged index give 144, and 144 & 145 equals 144,
        // so the composer may skip; a changed index gives 160, and 160 & 145 is 128, which makes
        // the body run.
        if (composer.shouldExecute((changedFlags & 145) != 144, changedFlags & 1)) {
            // The index is not range-checked here and must be a valid position in bindings.
            BuySubscriptionViewState.PaymentServiceBinding paymentServiceBinding = (BuySubscriptionViewState.PaymentServiceBinding) this.f$0.paymentServiceViewState.bindings.get(index);
            CellBodyStart.Image image = new CellBodyStart.Image(PainterResources_androidKt.painterResource(paymentServiceBinding.iconRes, composer, 0), 32.0f, null, null, 0.0f, 0L, 124);
            CellBodyCenter.Title title = new CellBodyCenter.Title(124, paymentServiceBinding.title, null, null, false);
            final boolean isSelected = paymentServiceBinding.isSelected;
            boolean bindingChanged = composer.changed(paymentServiceBinding);
            NavigationActivity$$ExternalSyntheticLambda2 onServiceSelected = this.f$1;
            boolean radioChanged = bindingChanged | composer.changed(onServiceSelected);
            // The two rememberedValue reads use consecutive slots, radio click first and cell
            // click second, so their order must stay the same between compositions.
            Object radioClick = composer.rememberedValue();
            Object empty = Composer.Companion.Empty;
            // Empty means nothing has been stored yet, as on the first composition of this item.
            if (radioChanged || radioClick == empty) {
                radioClick = new ChooseBankListContentKt$$ExternalSyntheticLambda6(1, paymentServiceBinding, onServiceSelected);
                composer.updateRememberedValue(radioClick);
            }
            CellBodyEnd.RadioButton radioButton = new CellBodyEnd.RadioButton((Function0) radioClick, true, isSelected);
            CellBodyParameters cellBodyParameters = new CellBodyParameters(image, title, radioButton, true);
            // The change checks are repeated for the second remembered value because each changed
            // call uses its own slot in the composer.
            boolean cellChanged = composer.changed(paymentServiceBinding) | composer.changed(onServiceSelected);
            Object cellClick = composer.rememberedValue();
            if (cellChanged || cellClick == empty) {
                cellClick = new PaymentServiceSuccessContentKt$$ExternalSyntheticLambda4(paymentServiceBinding, onServiceSelected);
                composer.updateRememberedValue(cellClick);
            }
            Boolean bool = Boolean.TRUE;
            Cells.INSTANCE.Cell(cellBodyParameters, null, (Function0) cellClick, bool, null, false, composer, 3072, 50);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public /* synthetic */ PaymentServiceSuccessContentKt$$ExternalSyntheticLambda2(BuySubscriptionViewState buySubscriptionViewState, NavigationActivity$$ExternalSyntheticLambda2 onServiceSelected) {
        this.f$0 = buySubscriptionViewState;
        this.f$1 = onServiceSelected;
    }
}
