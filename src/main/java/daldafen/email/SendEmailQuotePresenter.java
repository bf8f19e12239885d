/*
 * Sends an email-quote request. The model's host, product type and lead IDs become string
 * parameters for the "sendEmailQuote" call, a loading message is shown while it runs, and the
 * outcome goes to the callback given at construction.
 */
package daldafen.email;

import android.content.Context;
import callback.ResponseCallback;

import com.calralia.base.controler.ApiBaseModule;
import com.calralia.base.controler.ApiRequest;
import com.calralia.paisabazar.daldaFen.model.SendEmailQuoteModel;

import java.util.HashMap;

public final class SendEmailQuotePresenter extends ApiBaseModule {
    public ResponseCallback callBack;

    public SendEmailQuotePresenter(Context context, ResponseCallback callBack) {
        super(context);
        this.callBack = callBack;
    }

    public final void sendEmailQuote(Object obj, String str) {
        // obj must be a SendEmailQuoteModel; anything else throws ClassCastException before any
        // request is built.
        SendEmailQuoteModel sendEmailQuoteModel = (SendEmailQuoteModel) obj;
        HashMap hashMap = new HashMap();
        // Concatenating with "" turns each field into text, so a null field is sent as the string
        // "null" instead of failing.
        hashMap.put("host_id", "" + sendEmailQuoteModel.hostId);
        hashMap.put("product_type", "" + sendEmailQuoteModel.productType);
        hashMap.put("lead_id", "" + sendEmailQuoteModel.leadId);
        execute(new ApiRequest(this.context, "sendEmailQuote", this.callBack, hashMap, ApiBaseModule.progressParams(this.context.getString(R.string.send_mail_loader_msg)), null, null, false), null, "https://api.loan-portal.example/slim_services/service.php/");
    }
}
