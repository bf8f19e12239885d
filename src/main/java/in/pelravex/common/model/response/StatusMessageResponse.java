package in.pelravex.common.model.response;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Class responsible for holding api status and message
 *
 */
@Keep
public class StatusMessageResponse {

    /**
     * Gson fills both fields from the JSON keys "status" and "message". A field stays null when
     * the response leaves its key out.
     */
    @Nullable
    @SerializedName("status")
    private String status;

    @Nullable
    @SerializedName("message")
    private String message;

    @Nullable
    public final String getStatus() {
        return status;
    }

    @Nullable
    public final String getMessage() {
        return message;
    }

    public final void setStatus(@Nullable String status) {
        this.status = status;
    }

    public final void setMessage(@Nullable String message) {
        this.message = message;
    }
}
