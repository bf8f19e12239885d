package com.melveren.view;

import com.melveren.helper.common.BaseMVPView;
import com.melveren.models.response.cardcontrol.MPinChangeResponse;
import com.melveren.utils.constants.IConstants;

/**
 * View callbacks for changing the mPin. Only success and technical error must be implemented; the
 * failure with a description is a no-op by default.
 */
public interface ChangeMPinView extends BaseMVPView {
    /**
     * Notify the view that mPin is changed.
     *
     * @param mPinChangeResponse Object with all change MPin success detail.
     */
    void onMPinChanged(MPinChangeResponse mPinChangeResponse);

    /**
     * Notify the view that mPin is not changed due to some reason.
     *
     * @param description Reason why mPin is not changed.
     */
    default void onMPinChangedFailed(String description) {
    }

    /**
     * Notify the view that technical error occurred during  change MPin process.
     *
     * @param cardControlError IConstants.MPinError with reason of error.
     */
    void changeMPinError(IConstants.MPinError cardControlError);
}
