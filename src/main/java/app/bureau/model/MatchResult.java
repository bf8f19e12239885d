/*
 * Immutable holder that pairs a required hash with an optional flag and timestamp; the boxed
 * Boolean and Long may be null, and the getters return the fields unchanged.
 */
package app.bureau.model;

import androidx.annotation.NonNull;

public final class MatchResult {

  @NonNull
  public final String hash;

  public final Boolean flag;

  public final Long timestamp;

  public MatchResult(@NonNull String hash, Boolean flag, Long timestamp) {
    this.hash = hash;
    this.flag = flag;
    this.timestamp = timestamp;
  }

  // accessors the sms_inbox_track adapters bind from
  public String getHash() { return hash; }
  public Boolean getFlag() { return flag; }
  public Long getTimestamp() { return timestamp; }
}
