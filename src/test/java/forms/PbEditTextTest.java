package forms;

import android.app.Activity;
import android.app.Application;
import android.util.AttributeSet;
import android.widget.TextView;

import com.calralia.paisabazar.R;
import com.melveTix.utils.widget.PbEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The app's form field: a required field counts typed characters against its limit and keeps no more than the limit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PbEditTextTest {

    @Test
    public void requiredFieldCountsCharactersAndCapsLength() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.pbRequired, "true")
                .addAttribute(R.attr.pbMaxLength, "6")
                .addAttribute(R.attr.pbSupportText, "digits")
                .build();
        PbEditText field = new PbEditText(activity, attrs);

        field.getInputEditText().setText("1234");
        TextView counter = field.findViewById(R.id.tvCharCounter);
        assertEquals("4 / 6 digits", counter.getText().toString());

        field.getInputEditText().setText("12345678");
        assertEquals("123456", field.getText());
    }

    @Test
    public void textLongerThanTheLimitIsCutAndTheCursorEndsAfterIt() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.pbMaxLength, "6")
                .build();
        PbEditText field = new PbEditText(activity, attrs);

        field.setText("12345678");
        assertEquals("123456", field.getText());
        assertEquals(6, field.getInputEditText().getSelectionStart());
    }
}
