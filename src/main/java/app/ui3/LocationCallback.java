package app.ui3;

/** Receives what app.remoteconfig.LocationFetcher finds (the fetcher hands it to app.location.LocationHelper). */
public interface LocationCallback {
}
