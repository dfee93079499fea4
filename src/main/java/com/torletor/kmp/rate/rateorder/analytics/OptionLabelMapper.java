/*
 * Turns a feedback option into a label of the form title:1 when the option is among the state's
 * selected improvement options and title:0 otherwise, so an unselected option titled Speed gives
 * Speed:0.
 */
package com.torletor.kmp.rate.rateorder.analytics;

import com.torletor.kmp.rate.rateorder.mvi.RateOrderState;
import com.torletor.kmp.rate.startrate.mvi.StartRateFeedbackOption;

import kotlin.jvm.functions.Function1;

public final class OptionLabelMapper implements Function1 {

    public final RateOrderState state;

    public OptionLabelMapper(RateOrderState state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        StartRateFeedbackOption option = (StartRateFeedbackOption) obj;
        boolean selected = state.getSelectedImprovementOptions().contains(option);
        return option.getTitle() + ':' + (selected ? 1 : 0);
    }
}
