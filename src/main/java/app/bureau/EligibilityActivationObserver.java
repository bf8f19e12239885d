/*
 * Turns the ApiResult of a credit line activation check into a Boolean on listener. When the line
 * is active, it also asks checker to send an active-credit-lines event tagged with productId. A
 * success with a null response and any error both publish false; other result types change
 * nothing.
 */
package app.bureau;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.pb.core.network.ApiResult;
import com.pb.core.network.BaseResponse;
import com.pb.module.creditLine.models.CreditLineActivationResponse;
import com.melveTix.modules.bureau.utils.ProductsEligibilityChecker;

import kotlin.jvm.internal.Intrinsics;

/** Reports whether the credit line is active and sends an event when it is. */
public final class EligibilityActivationObserver implements Observer {

    public final MediatorLiveData listener;
    public final ProductsEligibilityChecker checker;
    public final int productId;

    public EligibilityActivationObserver(MediatorLiveData listener, ProductsEligibilityChecker checker, int productId) {
        this.listener = listener;
        this.checker = checker;
        this.productId = productId;
    }

    @Override
    public final void onChanged(Object value) {
        MediatorLiveData listener = EligibilityActivationObserver.this.listener;
        ProductsEligibilityChecker checker = EligibilityActivationObserver.this.checker;
        int productId = EligibilityActivationObserver.this.productId;
        ApiResult result = (ApiResult) value;

        Intrinsics.checkNotNullParameter(listener, "$listener");
        Intrinsics.checkNotNullParameter(checker, "this$0");
        if (result instanceof ApiResult.Success) {
            CreditLineActivationResponse response = (CreditLineActivationResponse) ((BaseResponse) ((ApiResult.Success) result).getData()).getResponse();
            // setValue stores the value at once, so getValue below reads this same Boolean.
            // productId is sent as its decimal string; for example, 7 becomes "7".
            listener.setValue(response != null ? response.isLineActive() : false);

            if (Intrinsics.areEqual(listener.getValue(), true)) {
                checker.sendActiveCreditLinesEvent(String.valueOf(productId));
            }
        } else if (result instanceof ApiResult.Error) {
            listener.setValue(false);
        }
    }
}
