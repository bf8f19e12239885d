package callbacks;

import com.calralia.paisabazar.personalloan.model.PersonalLoanRequest;

import java.util.HashMap;

/**
 * A child form of the loan quote screens (PersonalDetailsFragment) that checks its own fields:
 * validateForm returns the entered values by key ("customer_name", "email", "pincode",
 * "pan_number", "date_of_birth"), or null/empty when a check failed.
 */
public interface FormFragmentListener {
    HashMap<String, String> validateForm(PersonalLoanRequest request);
}
