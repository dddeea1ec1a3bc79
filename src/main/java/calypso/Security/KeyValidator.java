package calypso.Security;

import java.util.Arrays;

/**
 * Checks what the user types as a name, a key value or a password before it is stored.
 */
public class KeyValidator {
    /** Longest name or key the records keep. */
    public static final int MAX_LENGTH = 64;

    /** A value: not blank, not over the limit, no quote, backslash, semicolon or control character. */
    public static boolean isValid(String value) {
        if (value == null || value.trim().length() == 0 || value.length() > MAX_LENGTH) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\'' || c == '"' || c == '\\' || c == ';' || Character.isISOControl(c)) {
                return false;
            }
        }
        return true;
    }

    /** A name: a valid value that starts with a letter and holds no blank. */
    public static boolean isWellFormed(String name) {
        if (!isValid(name) || !Character.isLetter(name.charAt(0))) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            if (Character.isWhitespace(name.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** A name made only of letters, digits, '_', '-' and '.'. */
    public static boolean isAllowed(String name) {
        if (name == null || name.length() == 0) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '_' && c != '-' && c != '.') {
                return false;
            }
        }
        return true;
    }

    /** A password and its confirmation: not empty and the same. */
    public static boolean passwordsMatch(char[] password, char[] confirmation) {
        return password != null && confirmation != null && password.length > 0
                && Arrays.equals(password, confirmation);
    }
}
