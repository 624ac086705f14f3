/*
 * Validates form input strings and reports the result as an int. 0 means the value passed; any
 * other value is an error code, either a fixed constant or the resource id the caller passes in.
 * Each validator runs its checks in a fixed order and returns on the first failure, so that order
 * decides which error a value gets. The unsafeChars scan, containsEmoji and isBlank are shared by
 * most of the field validators.
 */
package com.fenvevik.reveal.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.util.regex.Pattern;

public final class InputValidator {

    public static final Pattern emailPattern = Pattern.compile("^(?=.{6,75}$)^[a-zA-Z0-9+{}~^*_-]+(\\.[a-zA-Z0-9+{}~^*_-]+)*@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z0-9-]{2,}$");
    /**
     * Any of these substrings fails the safe-text, name, short-text and password checks.
     */
    private static final String[] unsafeChars = {"<", ">", "\"", "=", "+"};
    /**
     * Anything outside ASCII letters, digits and the listed accented letters counts, including
     * spaces and hyphens, so validateLatinText rejects "Jean Luc".
     */
    private static final Pattern nonAlphabeticPattern = Pattern.compile("[^a-zA-Z0-9àâäôéèëêïîçùûüÿæœÀÂÄÔÉÈËÊÏÎŸÇÙÛÜÆŒößÖẞąćęłńóśźżĄĆĘŁŃÓŚŹŻìíòúÌÍÒÚáñÁÑ]");
    private static final Pattern nonDigitPattern = Pattern.compile("[^0-9]");
    /**
     * Despite the names, this pattern and the next match acceptable values. This one needs a first
     * character that is neither whitespace nor a hyphen, so an empty string fails it. The next one
     * rejects a final hyphen or apostrophe.
     */
    private static final Pattern invalidStartPattern = Pattern.compile("^[^\\s-].*$");
    private static final Pattern invalidEndPattern = Pattern.compile("^.*[^-'’]$");
    private static final Pattern nameCharsPattern = Pattern.compile("^[a-zA-Z\\s-'’]*$");
    private static final Pattern repeatedSeparatorPattern = Pattern.compile("^.*(\\s\\s|'')+.*$");
    /**
     * Unlike repeatedSeparatorPattern, this also rejects whitespace next to a straight apostrophe.
     * Neither pattern looks at the curly apostrophe.
     */
    private static final Pattern badSeparatorPattern = Pattern.compile("^.*(\\s\\s|''|\\s'|'\\s).*$");
    public static final Pattern trailingHyphensPattern = Pattern.compile("^.*[-]{2,}$");
    /**
     * Matches two or more consecutive hyphens anywhere, such as "Ann--Marie"; the pattern above
     * covers them only at the end.
     */
    public static final Pattern repeatedHyphensPattern = Pattern.compile("^.*[-]{2,}.*$");
    /** Letters and digits with inner spaces or hyphens, 2 to 10 characters. */
    private static final Pattern zipCodePattern = Pattern.compile("^[a-zA-Z0-9][a-zA-Z0-9 -]{0,8}[a-zA-Z0-9]$");
    public static final Pattern usernamePattern = Pattern.compile("^[A-Z0-9a-z._{}~@^*+-]{2,75}$");

    /**
     * Null or empty text passes, and so does whitespace-only text. Otherwise the first unsafe
     * substring or emoji-like character fails.
     */
    public static int validateSafeText(String text) {
        if (TextUtils.isEmpty(text)) return 0;

        for (String test : unsafeChars) {
            if (text.contains(test)) return 2132017653;
        }

        if (containsEmoji(text.trim())) return 2132017653;

        return 0;
    }

    @SuppressLint("ResourceType")
    public static int validateNameField(int invalidNameResId, final String nameField) {
        // An empty name skips this length check but then fails the start pattern, which needs at
        // least one character. A one-character name such as "A" fails here with the length error.
        if (0 < nameField.length() && isInvalidLength100(nameField))
            return 2132017331;
        if (!invalidStartPattern.matcher(nameField).matches())
            return invalidNameResId;
        if (!invalidEndPattern.matcher(nameField).matches())
            return invalidNameResId;
        if (!nameCharsPattern.matcher(nameField).matches())
            return invalidNameResId;
        if (badSeparatorPattern.matcher(nameField).matches())
            return invalidNameResId;
        if (trailingHyphensPattern.matcher(nameField).matches())
            return invalidNameResId;

        for (String test : unsafeChars) {
            if (nameField.contains(test)) return invalidNameResId;
        }
        if (containsEmoji(nameField))
            return 2132017653;
        return 0;
    }

    public static int validateConfirmField(boolean isEmail,
                                           String confirmA,
                                           String confirmB) {
        if (isEmail && validateEmailRequired(confirmB.trim()) != 0) {
            return validateEmailRequired(confirmB.trim());
        } else if (!isEmail && isBlank(confirmB.trim())) {
            return 2132017218;
        } else if (!confirmA.equals(confirmB)) {
            return isEmail ? 2132017445
                    : 2132017465;
        } else {
            return 0;
        }
    }

    public static int validateEmailRequired(String emailField) {
        if (isBlank(emailField.trim()))
            return 2132017218;
        if (!isValidEmail(emailField.trim())) return 2132017444;
        return 0;
    }

    @SuppressLint("ResourceType")
    public static int validateRequiredName(int invalidNameResId,
                                           final String nameField,
                                           Boolean isRequired) {
        // The length must be 2 to 32 unless the field is optional and empty. isRequired must be non-null.
        if (isRequired && isBlank(nameField)) return 2132017331;
        // An optional whitespace-only name is not empty, so it goes on to the pattern checks and
        // fails the start pattern with the caller's error code.
        if (nameField.isEmpty()) return 0;
        if (isRequired && isInvalidLength32(nameField)) return 2132017331;
        if (0 < nameField.length() && isInvalidLength32(nameField)) return 2132017331;
        if (!invalidStartPattern.matcher(nameField).matches()) return invalidNameResId;
        if (!nameCharsPattern.matcher(nameField).matches()) return invalidNameResId;
        if (!invalidEndPattern.matcher(nameField).matches()) return invalidNameResId;
        // Unlike validateNameField, this rejects doubled hyphens anywhere but allows whitespace
        // beside an apostrophe.
        if (repeatedHyphensPattern.matcher(nameField).matches()) return invalidNameResId;
        if (repeatedSeparatorPattern.matcher(nameField).matches()) return invalidNameResId;

        for (String test : unsafeChars) {
            if (nameField.contains(test)) return invalidNameResId;
        }

        if (containsEmoji(nameField)) return 2132017653;

        return 0;
    }

    @SuppressLint("ResourceType")
    public static int validateShortText(int invalidNameResId,
                                        final String nameField) {
        if (isBlank(nameField)) return 2132017218;
        if (nameField.length() > 75) return invalidNameResId;

        for (String test : unsafeChars) {
            if (nameField.contains(test)) return invalidNameResId;
        }

        if (containsEmoji(nameField)) return 2132017653;

        return 0;
    }

    /**
     * A blank zip code gets the required-field error, one with other characters or another length
     * the invalid-characters error.
     */
    @SuppressLint("ResourceType")
    public static int validateZipCode(final String zipCode) {
        if (isBlank(zipCode)) return 2132017218;
        if (!zipCodePattern.matcher(zipCode.trim()).matches()) return 2132017653;
        return 0;
    }

    public static int validatePassword(final String password) {

        if (isBlank(password)) return 2132017218;
        // Length counts the raw string, spaces included. "abc12345" clears this check and the
        // letter-and-digit check, while "abcdefgh" passes the length but fails the next check.
        if (password.length() < 8 || password.length() > 16)
            return 2132017463;
        if (!hasLetterAndDigit(password)) return 2132017464;
        for (String test : unsafeChars) {
            if (password.contains(test)) return 2132017462;
        }
        return 0;
    }

    public static int validatePhoneNumber(final String phoneNumberField) {
        if (TextUtils.isEmpty(phoneNumberField)) return 0;

        // find() fails on any single non-digit, so "+1555" or "555 1234" is rejected.
        if (nonDigitPattern.matcher(phoneNumberField).find() || containsEmoji(phoneNumberField.trim()))
            return 2132017653;

        return 0;
    }

    public static int validateUsername(String username) {
        if (!isValidUsername(username.trim())) return 2132017468;

        return 0;
    }

    public static int validateLatinText(final String text) {
        if (TextUtils.isEmpty(text)) return 0;

        if (nonAlphabeticPattern.matcher(text).find() || containsEmoji(text.trim()))
            return 2132017653;

        return 0;
    }

    private static Boolean isInvalidLength100(final String stringField) {
        return stringField.length() < 2 || stringField.length() > 100;
    }

    public static boolean isNullOrEmpty(CharSequence obj) {
        return obj == null || obj.length() == 0;
    }

    private static Boolean isInvalidLength32(final String stringField) {
        return stringField.length() < 2 || stringField.length() > 32;
    }

    public static boolean containsEmoji(String text) {
        // Each UTF-16 char is tested on its own, so every surrogate half counts, meaning any
        // character outside the Basic Multilingual Plane. OTHER_SYMBOL characters such as © count
        // too.
        for (int i = 0; i < text.length(); i++) {
            Character c = text.charAt(i);
            int t = Character.getType(c);

            if (t == Character.SURROGATE || t == Character.OTHER_SYMBOL) {
                return true;
            }
        }
        return false;
    }

    public static boolean isValidEmail(String email) {
        if (com.google.common.base.Strings.isNullOrEmpty(email)) return false;

        return emailPattern.matcher(email).matches();
    }

    public static boolean isValidUsername(String username) {
        if (com.google.common.base.Strings.isNullOrEmpty(username)) return false;

        return usernamePattern.matcher(username).matches();
    }

    /**
     * text must be non-null; whitespace-only input counts as blank.
     */
    public static boolean isBlank(String text) {
        return TextUtils.isEmpty(text.trim());
    }

    /**
     * Character.isDigit and isLetter also accept non-ASCII digits and letters, so a password of
     * Cyrillic letters plus one digit passes.
     */
    private static boolean hasLetterAndDigit(String text) {
        char[] chars = text.toCharArray();
        int digitCount = 0;
        int letterCount = 0;

        for (char c : chars) {
            if (Character.isDigit(c)) {
                digitCount++;
            } else if (Character.isLetter(c)) {
                letterCount++;
            }
        }

        return digitCount >= 1 && letterCount >= 1;
    }
}
