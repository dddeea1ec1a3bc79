/*
 * Checks that a new password and its re-entered copy are equal, showing an error dialog over the
 * invoker and returning false when the new one is shorter than 1 or longer than 15 characters,
 * when the lengths differ, or at the first character that differs. Compared characters are zeroed
 * in both arrays as the loop goes.
 */
package calypso;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class PasswordDialog extends JDialog
{
    public static boolean comparePasswords( char[] newPassword, char[] oldPassword, JPanel invoker )
    {
        boolean loopConstraint = DebugFlags.breakLoops;

        // Error texts come from Messages, with 300 as the title and 301 for the length rule; on
        // this early return and the next, neither array is changed.
        if( newPassword.length < 1 || newPassword.length > 15 )
        {
            JOptionPane.showMessageDialog(
                                        invoker,
                                        Messages.get(301),
                                        Messages.get(300),
                                        JOptionPane.ERROR_MESSAGE);

            return false;
        }

        if( newPassword.length != oldPassword.length )
        {
            JOptionPane.showMessageDialog(
                                        invoker,
                                        Messages.get(302),
                                        Messages.get(300),
                                        JOptionPane.ERROR_MESSAGE);

            return(false);
        }

        // Compares the passwords and wipes each compared character.
        for( int i = 0; i < newPassword.length; ++i )
        {
            // For example "abc" against "abd": positions 0 and 1 are zeroed as they match,
            // position 2 is zeroed when the mismatch is found, then false is returned, so
            // characters after a mismatch are left as they were.
            if( newPassword[i] != oldPassword[i] )
            {
                newPassword[i] = 0;
                oldPassword[i] = 0;

                JOptionPane.showMessageDialog(
                                            invoker,
                                            Messages.get(302),
                                            Messages.get(300),
                                            JOptionPane.ERROR_MESSAGE);

                return false;
            }

            newPassword[i] = 0;
            oldPassword[i] = 0;

            // With DebugFlags.breakLoops set only the first character is compared and zeroed
            // before true is returned.
            if( loopConstraint )
                break;
        } 

        return true;
    }
}
