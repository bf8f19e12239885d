package testsupport;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import static org.junit.Assert.assertEquals;

/** The keyboard's action key on a field: the action the field tells the keyboard (a multi-line field's key types a new line instead). */
public final class Keyboard {
    private Keyboard() {
    }

    public static void pressAction(TextView field) {
        EditorInfo info = new EditorInfo();
        field.onCreateInputConnection(info);
        assertEquals("the keyboard's key is an action, not a new line", 0, info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        field.onEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
    }
}
