package com.pb.core.network;

import java.io.IOException;

/**
 * Custom Exception class for network exceptions.
 */
public class NetworkException extends IOException {

  /**
   * Constructs a {@code NetworkException} with the default error message.
   */
  public NetworkException() {
    // The message is fixed; no cause is attached.
    super("Check your network connection");
  }
}
