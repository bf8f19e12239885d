/*
 * A writable property that routes the generic set call to setFloat by unboxing the value as a
 * Float.
 */
package app.props;

public abstract class FloatProperty<T> extends Property {
   public FloatProperty(String name) {
      super(name);
   }

   @Override
   public final void set(Object object, Object value) {
      this.setFloat((T) object, (Float) value);
   }

   public abstract void setFloat(T object, float value);
}
