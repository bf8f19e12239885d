/*
 * A writable property that sends set and setInteger values to setInt after unboxing them from
 * Integer.
 */
package app.props;

public abstract class IntProperty<T> extends Property {
   public IntProperty(String name) {
      super(name);
   }

   @Override
   public final void set(Object object, Object value) {
      // A null value throws NullPointerException and a non-Integer throws ClassCastException.
      this.setInt((T) object, ((Integer) value).intValue());
   }

   public final void setInteger(T object, Integer value) {
      this.setInt(object, value.intValue());
   }

   public abstract void setInt(T object, int value);
}
