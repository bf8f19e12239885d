package app.bureau;

import androidx.lifecycle.v_2;
import androidx.lifecycle.y_2;

import com.pb.core.network.ApiResult;
import com.pb.core.network.BaseResponse;
import com.pb.module.creditLine.models.CreditLineActivationResponse;
import com.melveTix.modules.bureau.utils.ProductsEligibilityChecker;

import kotlin.jvm.internal.Intrinsics;

/** Reports whether the credit line is active and sends an event when it is. */
public final class EligibilityActivationObserver implements y_2 {

    public final v_2 listener;
    public final ProductsEligibilityChecker checker;
    public final int productId;

    public EligibilityActivationObserver(v_2 listener, ProductsEligibilityChecker checker, int productId) {
        this.listener = listener;
        this.checker = checker;
        this.productId = productId;
    }

    @Override
    public final void a(Object value) {
        v_2 listener = EligibilityActivationObserver.this.listener;
        ProductsEligibilityChecker checker = EligibilityActivationObserver.this.checker;
        int productId = EligibilityActivationObserver.this.productId;
        ApiResult result = (ApiResult) value;

        Intrinsics.checkNotNullParameter(listener, "$listener");
        Intrinsics.checkNotNullParameter(checker, "this$0");
        if (result instanceof ApiResult.Success) {
            CreditLineActivationResponse response = (CreditLineActivationResponse) ((BaseResponse) ((ApiResult.Success) result).getData()).getResponse();
            // A success with no response body counts as inactive.
            listener.k(response != null ? response.isLineActive() : false);

            // The event goes out only after the stored value is checked, and only when it compares
            // equal to true.
            if (Intrinsics.areEqual(listener.d(), true)) {
                checker.sendActiveCreditLinesEvent(String.valueOf(productId));
            }
        } else if (result instanceof ApiResult.Error) {
            listener.k(false);
        }
    }
}
