/*
 * Callback interface that hands over two strings together.
 */
package app.ui3;

public interface StringPairListener {
  void onPair(String first, String second);
}
