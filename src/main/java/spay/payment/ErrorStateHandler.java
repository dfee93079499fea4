/*
 * View model that answers an ErrorEvent by showing the error screen with the
 * LC_STATUS_ERROR_VIEW_APPEARED analytics event and a null second argument. Every other event goes
 * to BaseStateViewModel's handling.
 */
package spay.payment;

import kotlin.Unit;

public final class ErrorStateHandler extends BaseStateViewModel {
    public ErrorStateHandler(AppScope appScope, ComponentScope componentScope, BindingEndpoint bindingEndpoint) {
        super(appScope, componentScope, bindingEndpoint);
    }

    @Override
    public final Unit handleEvent(HelperEvent helperEvent) {
        if (!(helperEvent instanceof ErrorEvent)) {
            return super.handleEvent(helperEvent);
        }
        showError(AnalyticsEvent.LC_STATUS_ERROR_VIEW_APPEARED, null);
        return Unit.INSTANCE;
    }
}
