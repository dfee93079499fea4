/*
 * Renders a single lazy-list item: a cell whose centre shows the localized add-payment-method
 * title and whose end shows a plus icon, with nothing at the start. The click handler captured at
 * construction goes to both the end icon and the whole cell, so either tap runs the same action.
 * When the composer reports that nothing needs redrawing, the earlier output is kept and no
 * resources are looked up.
 */
package lansatec.subscriptions.buysubscription.view;

import lansatec.subscriptions.buysubscription.BuySubscriptionContentKt$$ExternalSyntheticLambda2;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.icemobile.lenta.prod.R;
import com.torletor.uikit.components.CellBodyCenter;
import com.torletor.uikit.components.CellBodyEnd;
import com.torletor.uikit.components.CellBodyParameters;
import com.torletor.uikit.components.CellBodyStart;
import com.torletor.uikit.components.Cells;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class PaymentServiceSuccessContentKt$$ExternalSyntheticLambda0 implements Function3 {
    public final /* synthetic */ BuySubscriptionContentKt$$ExternalSyntheticLambda2 f$0;

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scopeObj, Object composerObj, Object changedObj) {
        LazyItemScope lazyItemScope = (LazyItemScope) scopeObj;
        Composer composer = (Composer) composerObj;
        int changedFlags = (Integer) changedObj;
        // Calling getClass dereferences the scope, so a null scope throws NullPointerException
        // here; the scope is not used otherwise.
        lazyItemScope.getClass();
        // The body runs only when the incoming flags do not let the composer skip; otherwise
        // skipToGroupEnd keeps what was emitted last time, so the string and painter lookups are
        // not repeated.
        if (composer.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
            String addPaymentMethodText = StringResources_androidKt.stringResource(composer, R.string.add_payment_method);
            CellBodyCenter.Title title = new CellBodyCenter.Title(124, addPaymentMethodText, null, null, false);
            Painter plusPainter = PainterResources_androidKt.painterResource(R.drawable.lp_core_uikit_ic_plus_24, composer, 0);
            BuySubscriptionContentKt$$ExternalSyntheticLambda2 onAddClick = this.f$0;
            // The same onAddClick instance goes to the end icon here and to the cell below, which
            // keeps both tap targets in step.
            CellBodyEnd.Icon icon = new CellBodyEnd.Icon(plusPainter, onAddClick, false, null, null, 60);
            CellBodyStart.Empty empty = CellBodyStart.Empty.INSTANCE;
            CellBodyParameters cellBodyParameters = new CellBodyParameters(empty, title, icon, true);
            Boolean bool = Boolean.TRUE;
            Cells.INSTANCE.Cell(cellBodyParameters, null, onAddClick, bool, null, false, composer, 3072, 50);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public /* synthetic */ PaymentServiceSuccessContentKt$$ExternalSyntheticLambda0(BuySubscriptionContentKt$$ExternalSyntheticLambda2 onAddClick) {
        this.f$0 = onAddClick;
    }
}
