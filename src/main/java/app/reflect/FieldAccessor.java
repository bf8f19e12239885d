/*
 * Works out, through reflection, how one field of a class can be read and written. It can use the
 * public field itself, a "set" method taking the field's type, or an "is" or getter-named method.
 * Found methods can be dropped by a MemberFilter. valueType is set only when at least one way of
 * access remains, and isReadOnly reports whether a setter survived.
 */
package app.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import analytics.AnalyticsTracker;

public final class FieldAccessor {
    public Class<?> valueType;
    public Field directField;
    public String fieldName;
    public Method getter;
    public Method setter;
    public int order;

    public FieldAccessor(Class<?> cls, Field field, MemberFilter memberFilter) {
        this.fieldName = field.getName();
        int modifiers = field.getModifiers();
        // skip static and transient fields
        if ((modifiers & 136) > 0) {
            // Returning here leaves only fieldName set; valueType, directField, getter and setter
            // stay null.
            return;
        }
        // Bit 1 is the public modifier, so only public fields are kept for direct access.
        if ((modifiers & 1) > 0) {
            this.directField = field;
        }

        // Builds "set" plus the name with an ASCII lowercase first letter upper-cased by
        // subtracting 32, e.g. "count" gives "setCount"; other first characters are copied
        // unchanged.
        char[] setterChars = new char[field.getName().length() + 3];
        setterChars[0] = 's';
        setterChars[1] = 'e';
        setterChars[2] = 't';
        String name = field.getName();
        char firstChar = name.charAt(0);
        if (firstChar >= 'a' && firstChar <= 'z') {
            firstChar = (char) (firstChar - 32);
        }
        setterChars[3] = firstChar;
        for (int i = 1; i < name.length(); i++) {
            setterChars[i + 3] = name.charAt(i);
        }
        String setterName = new String(setterChars);
        try {
            // getDeclaredMethod looks only at methods declared on cls itself, not inherited ones,
            // and needs the exact field type as its parameter; if none is found it throws, and the
            // setter stays null.
            Method declaredSetter = cls.getDeclaredMethod(setterName, field.getType());
            this.setter = declaredSetter;
        } catch (Exception ignored) {
        }

        // Only primitive boolean gets the "is" form; a Boolean field goes straight to
        // toGetterName.
        boolean booleanGetter = field.getType().equals(boolean.class);
        String methodName;

        if (booleanGetter) {
            // Two extra characters for "is", e.g. "enabled" gives "isEnabled".
            char[] getterChars = new char[field.getName().length() + 2];
            getterChars[0] = 'i';
            getterChars[1] = 's';
            String booleanName = field.getName();
            char getterFirstChar = booleanName.charAt(0);
            if (getterFirstChar >= 'a' && getterFirstChar <= 'z') {
                getterFirstChar = (char) (getterFirstChar - 32);
            }
            getterChars[2] = getterFirstChar;
            for (int i = 1; i < booleanName.length(); i++) {
                getterChars[i + 2] = booleanName.charAt(i);
            }
            methodName = new String(getterChars);
        } else {
            methodName = AnalyticsTracker.toGetterName(field.getName());
        }

        try {
            this.getter = cls.getDeclaredMethod(methodName);
        } catch (Exception ignored) {
        }

        // if the `is` variation fails, fall back to the regular getter name
        if (this.getter == null && booleanGetter) {
            try {
                this.getter = cls.getDeclaredMethod(AnalyticsTracker.toGetterName(field.getName()));
            } catch (Exception ignored) {
            }
        }

        if (this.directField == null && this.getter == null && this.setter == null) {
            return;
        }

        // The filter can veto a found method, which is why the empty check is repeated below.
        if (this.getter != null && !memberFilter.accept(this.getter)) {
            this.getter = null;
        }

        if (this.setter != null && !memberFilter.accept(this.setter)) {
            this.setter = null;
        }

        // Filtering may have removed every method, and a field that is not public then has no way
        // of access left.
        if (this.getter == null && this.setter == null && this.directField == null) {
            return;
        }

        this.valueType = field.getType();
        field.getGenericType();
    }

    /**
     * Looks only at the setter, so a public field without a setter still counts as read-only.
     */
    public final boolean isReadOnly() {
        return this.setter == null;
    }
}
