/*
 * A named accessor for a value on a target object; set throws UnsupportedOperationException unless
 * a subclass overrides it.
 */
package app.props;


public abstract class Property<T, V> {
   public final String name;

   public Property(String name) {
      this.name = name;
   }

   public abstract V get(T object);

   public void set(T object, V value) {
      throw new UnsupportedOperationException("Property " + this.name + " is read-only");
   }
}
