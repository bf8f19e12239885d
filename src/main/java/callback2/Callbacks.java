package callback2;

public interface Callbacks<T> {
  interface ResultCallback<T> {
    void onResult(LazyProvider<T> provider);
  }
}
