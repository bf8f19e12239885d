package app.renbevel;

import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.f_2;
import com.google.firebase.perf.v1.i_2;

import proto.MessageAccessor;

/**
 * Read access to a message holding a network request metric, session info and metadata, plus its
 * enabled, complete and sampled flags.
 */
public interface NetworkMetricProvider extends MessageAccessor {

  boolean isEnabled();

  boolean isComplete();

  i_2 getSessionInfo();

  boolean isSampled();

  NetworkRequestMetric getNetworkRequestMetric();

  f_2 getMetadata();
}
