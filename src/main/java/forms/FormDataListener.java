package forms;

import java.util.ArrayList;

/**
 * A form that takes the pin codes of the chosen city (GetCityPin answers it): a null or empty list
 * means none were found.
 */
public interface FormDataListener {
    void showPinCodes(ArrayList<String> list);
}
