package ui3;

/** The location flow's owner (app.location.LocationHelper), as app.remoteconfig.LocationFetcher reports to it. */
public interface LocationResultListener extends app.ui3.LocationCallback {
}
