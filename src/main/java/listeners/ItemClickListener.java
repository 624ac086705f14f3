package listeners;

/** Told when a phone number of a contact list is tapped. */
public interface ItemClickListener {
    void onPhoneNumberClick(String phoneNumber);
}
