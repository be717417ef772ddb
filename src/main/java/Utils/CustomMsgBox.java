package Utils;

import GUI.VivaldiStartupDialog;

import KernelExceptions.VKOperationFailedException;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;

/**
 * The message boxes of the program: a message, a Yes/No question that counts only with its confirm
 * box ticked, and the controller's error.
 */
public class CustomMsgBox {

    /**
     * Constructing the box shows it modally; before the main window exists, the owner is null.
     */
    public CustomMsgBox(String message) {
        JOptionPane.showMessageDialog(VivaldiStartupDialog.mainScreen, message,
                Resource.getString("MSG_TITLE", "Message"), JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Owned by the main window, with the resource title.
     */
    public static boolean confirmWithCheck(String content) {
        return confirmWithCheck(VivaldiStartupDialog.mainScreen, Resource.getString("MSG_CONFIRM_TITLE", "Confirm"),
                content);
    }

    // true only when the confirm box is ticked and Yes chosen
    public static boolean confirmWithCheck(Component owner, String title, String content) {
        // A new, unticked box every time, so an earlier tick never carries over.
        JCheckBox check = new JCheckBox(Resource.getString("MSG_CONFIRM_CHECK", "Confirm"));
        int answer = JOptionPane.showConfirmDialog(owner, new Object[] { content, check }, title,
                JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        // Closing the dialog counts as no, like No itself.
        return answer == JOptionPane.YES_OPTION && check.isSelected();
    }

    // the firmware status text and code of a refused operation
    public static void errorMsg(VKOperationFailedException e) {
        // The code in hex is also the status text's key: 5 gives "0x5"; an unknown code shows the
        // general failure text.
        String code = "0x" + Integer.toHexString(e.GetErrorCode());
        JOptionPane.showMessageDialog(VivaldiStartupDialog.mainScreen,
                Resource.getMfiStatString(code, Resource.getString("MSG_UNKNOWN_ERROR", "Operation Failed")) + " ("
                        + code + ")",
                Resource.getString("MSG_ERROR_TITLE", "Error"), JOptionPane.ERROR_MESSAGE);
    }
}
