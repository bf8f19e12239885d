package daldafen.email;

import android.content.Context;
import android.support.v4.media.b_2;

import androidx.recyclerview.widget.a0_2;

import callback.ResponseCallback;

import com.calralia.base.controler.ApiBaseModule;
import com.calralia.base.controler.ApiRequest;
import com.calralia.paisabazar.daldaFen.model.SendEmailQuoteModel;

import java.util.HashMap;

/**
 * Sends the email-quote request for a lead. The result is delivered to callBack.
 */
public final class SendEmailQuotePresenter extends ApiBaseModule {
    public ResponseCallback callBack;

    public SendEmailQuotePresenter(Context context, ResponseCallback callBack) {
        super(context);
        this.callBack = callBack;
    }

    public final void sendEmailQuote(Object obj, String str) {
        SendEmailQuoteModel sendEmailQuoteModel = (SendEmailQuoteModel) obj;
        HashMap hashMap = new HashMap();
        // host_id and product_type are added to the map through this builder before lead_id.
        StringBuilder builder = b_2.g("");
        builder = a0_2.e(builder, sendEmailQuoteModel.hostId, hashMap, "host_id", "");
        builder = a0_2.e(builder, sendEmailQuoteModel.productType, hashMap, "product_type", "");
        builder.append(sendEmailQuoteModel.leadId);
        // The lead_id value is the builder's full contents after leadId is appended.
        hashMap.put("lead_id", builder.toString());
        // The request shows the send-mail progress message while running and posts to the fixed
        // service endpoint.
        execute(new ApiRequest(this.context, "sendEmailQuote", this.callBack, hashMap, ApiBaseModule.progressParams(this.context.getString(R.string.send_mail_loader_msg)), null, null, false), null, "https://api.loan-portal.example/slim_services/service.php/");
    }
}
