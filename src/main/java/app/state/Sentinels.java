/*
 * Three distinct marker objects of an empty abstract class; they carry no state, so only reference
 * identity tells them apart.
 */
package app.state;

public final class Sentinels {

  public abstract static class Sentinel {
  }

  public static final Sentinel SENTINEL_A = new Sentinel() {
  };

  public static final Sentinel SENTINEL_B = new Sentinel() {
  };

  public static final Sentinel SENTINEL_C = new Sentinel() {
  };
}
