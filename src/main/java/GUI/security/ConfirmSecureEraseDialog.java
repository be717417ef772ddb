/*
 * Builds a warning that names the drive, shows it as a blocking OK/Cancel box over the main
 * window, and keeps the answer for the caller to read.
 */
package GUI.security;

import GUI.VivaldiStartupDialog;

import GUIHelper.PhysicalDriveHelper;

import Utils.Resource;

import javax.swing.JOptionPane;

/**
 * Asks before a secured drive is erased for good.
 */
public class ConfirmSecureEraseDialog {

    private PhysicalDriveHelper helper;
    /**
     * Starts as CLOSED_OPTION, so reading it before buildUI reports a closed box rather than OK.
     */
    private int selectedOption = JOptionPane.CLOSED_OPTION;

    public ConfirmSecureEraseDialog(PhysicalDriveHelper pdHelper) {
        helper = pdHelper;
    }

    // asks modally; OK gives option 0
    public void buildUI() {
        // getText(true) gives the drive's label as the logical view shows it, including its
        // enclosure.
        String message = Resource.getString("MSG_SECURE_ERASE_CONFIRM",
                "All data on this drive will be erased and cannot be recovered:") + "\n" + helper.getText(true);
        selectedOption = JOptionPane.showConfirmDialog(VivaldiStartupDialog.mainScreen, message,
                Resource.getString("MSG_SECURE_ERASE_TITLE", "Confirm Drive Erase"), JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.WARNING_MESSAGE);
    }

    public int getSelectedOption() {
        return selectedOption;
    }
}
