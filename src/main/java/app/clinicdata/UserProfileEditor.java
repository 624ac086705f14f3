/*
 * Declares the operations for reading one user profile and for changing its confirmation flags,
 * birth date, email, diagnosis date, gender and diabetes type.
 */
package app.clinicdata;

import app.content.Gender;
import com.fenvevik.reveal.entities.UserProfile;

public interface UserProfileEditor {

    void setDiabetesConfirmed(boolean b);

    com.fenvevik.reveal.entities.UserProfile getProfile();

    void setDateOfBirth(String dob);

    void setEmail(String email);

    void setDiagnosisDate(int year, int month);

    void setGenderConfirmed(boolean yes);

    void setGender(Gender aMale);

    void setDiabetesType(String label);
}
