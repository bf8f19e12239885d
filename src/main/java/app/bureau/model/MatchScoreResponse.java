package app.bureau.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * Gson maps the JSON keys named here. Fields use boxed types, so a missing key stays null instead
 * of becoming 0.
 */
public final class MatchScoreResponse {

  @SerializedName("hash")
  @NonNull
  public String hash;

  @SerializedName("count_match_phone")
  public Integer countMatchPhone;

  @SerializedName("count_match_email")
  public Integer countMatchEmail;

  @SerializedName("percent_match_name")
  public Float percentMatchName;

  @SerializedName("count_match_full_name")
  public Integer countMatchFullName;

  @SerializedName("count_match_first_name")
  public Integer countMatchFirstName;

  @SerializedName("count_match_last_name")
  public Integer countMatchLastName;

  @SerializedName("percent_match_phone")
  public Float percentMatchPhone;

  @SerializedName("percent_match_email")
  public Float percentMatchEmail;

  @SerializedName("timeInMillis")
  public Long timeInMillis;

}
