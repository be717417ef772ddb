/*
 * Starts the program. It checks that exactly one argument was given and picks the locale. It
 * builds the helper layer over the first adapter of the controller described by the file, then
 * creates and shows the main window on the event thread.
 */
package GUI;

import GUIHelper.AdapterHelper;

import SASKernel.SASServer;

import Utils.Resource;

import java.util.Locale;

import javax.swing.SwingUtilities;

/**
 * The start: loads the controller from the description file named by the argument and opens the
 * main window.
 */
public class VivaldiStartupDialog {

    public static int OEM_TYPE = 71244;
    /**
     * Set once the window exists; dialogs and AdapterHelper.notifyMethod read it, and notifyMethod
     * ignores events while it is still null.
     */
    public static MainFrame mainScreen = null;

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: java -jar target/storage-manager.jar DESCRIPTION-FILE");
            System.exit(2);
        }
        if (!Resource.isLocaleSupportedForOEM()) {
            Locale.setDefault(Locale.ENGLISH);
        }
        // Only the first adapter of the server is used.
        final AdapterHelper adapterHelper = new AdapterHelper(new SASServer(args[0]).getAdapters()[0]);
        // invokeAndWait returns only once the frame is visible, so main ends with mainScreen set.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                mainScreen = new MainFrame(adapterHelper);
                mainScreen.setVisible(true);
            }
        });
    }
}
