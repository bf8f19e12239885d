/*
 * Data class that Gson fills from a JSON match-score object, with each field bound to the key
 * named in its SerializedName and plain getters and setters over the same public fields. Counts
 * are Integer and percentages are Float, all boxed, so a key missing from the JSON leaves its
 * field null rather than zero.
 */
package app.bureau.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public final class MatchScoreResponse {

  /**
   * NonNull only informs tools; Gson does not enforce it, so a missing "hash" key still leaves
   * this field null.
   */
  @SerializedName("hash")
  @NonNull
  public String hash;

  @SerializedName("count_match_phone")
  public Integer countMatchPhone;

  @SerializedName("count_match_email")
  public Integer countMatchEmail;

  /**
   * Percent fields are Float so fractional values survive parsing, while count fields take whole
   * numbers only.
   */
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

  /**
   * Unlike the snake_case keys above, this key is camelCase and must match the JSON exactly.
   */
  @SerializedName("timeInMillis")
  public Long timeInMillis;


  // accessors the Room DAO (DeviceMatchDao_Impl and its adapters) reads and fills rows with
  public String getHash() { return hash; }
  /**
   * Setters write the public fields with no checks, so a null hash is stored as given.
   */
  public void setHash(String hash) { this.hash = hash; }
  public Integer getCountMatchPhone() { return countMatchPhone; }
  public void setCountMatchPhone(Integer countMatchPhone) { this.countMatchPhone = countMatchPhone; }
  public Integer getCountMatchEmail() { return countMatchEmail; }
  public void setCountMatchEmail(Integer countMatchEmail) { this.countMatchEmail = countMatchEmail; }
  public Float getPercentMatchName() { return percentMatchName; }
  public void setPercentMatchName(Float percentMatchName) { this.percentMatchName = percentMatchName; }
  public Integer getCountMatchFullName() { return countMatchFullName; }
  public void setCountMatchFullName(Integer countMatchFullName) { this.countMatchFullName = countMatchFullName; }
  public Integer getCountMatchFirstName() { return countMatchFirstName; }
  public void setCountMatchFirstName(Integer countMatchFirstName) { this.countMatchFirstName = countMatchFirstName; }
  public Integer getCountMatchLastName() { return countMatchLastName; }
  public void setCountMatchLastName(Integer countMatchLastName) { this.countMatchLastName = countMatchLastName; }
  public Float getPercentMatchPhone() { return percentMatchPhone; }
  public void setPercentMatchPhone(Float percentMatchPhone) { this.percentMatchPhone = percentMatchPhone; }
  public Float getPercentMatchEmail() { return percentMatchEmail; }
  public void setPercentMatchEmail(Float percentMatchEmail) { this.percentMatchEmail = percentMatchEmail; }
  public Long getTimeInMillis() { return timeInMillis; }
  public void setTimeInMillis(Long timeInMillis) { this.timeInMillis = timeInMillis; }
}
