package app.di;

import javax.inject.Provider;

public final class DoubleCheckProvider<T> implements Provider<T> {
   public static final Object UNINITIALIZED = new Object();
   public volatile Provider<T> delegate;
   public volatile
   Object instance =
    UNINITIALIZED;

  /** Constructs a {@link DoubleCheckProvider} */
  public DoubleCheckProvider(Provider<T> delegate) {
    this.delegate = delegate;
  }


  /**
   * A reentrant get() may already have stored a value. The outer result must then be the very same
   * object, otherwise two instances would exist for one scope.
   */
  public static Object checkReentrantResult(Object currentResult, Object newResult) {
    boolean isCachedOrNewResultReentrant = currentResult != UNINITIALIZED;
    boolean isReentrantCallResultDifferent = isCachedOrNewResultReentrant && currentResult != newResult;
    if (isReentrantCallResultDifferent) {
      throw new IllegalStateException(
        "Scoped provider was invoked recursively returning "
          + "different results: "
          + currentResult
          + " & "
          + newResult
          + ". This is likely due to a "
          + "circular dependency.");
    }
    return newResult;
  }

  /**
   * {@inheritDoc}
   *
   * <p>This implementation uses the double-check, locking and double-assign pattern to ensure
   * that {@code DoubleCheckProvider.get()} calls {@code delegate.get()} only once per
   * {@code DoubleCheckProvider} instance.
   */
  @SuppressWarnings({"unchecked", "PMD.AvoidSynchronizedAtMethodLevel"})
  @Override
  public final T get() {
    Object potentialResult = instance;
    if (potentialResult == UNINITIALIZED) {
      synchronized (this) {
        potentialResult = instance;
        if (potentialResult == UNINITIALIZED) {
          potentialResult = delegate.get();
          // instance is read again after delegate.get() because a recursive call to get() may have
          // set it meanwhile.
          checkReentrantResult(instance, potentialResult);
          instance = potentialResult;
          // Null out the reference to the provider. We are never going to need it again, so we
          // can make it eligible for GC.
          delegate = null;
        }
      }
    }
    return (T) potentialResult;
  }
}
