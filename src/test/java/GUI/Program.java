/*
 * Drives the application's GUI from tests. start disposes any main screen left from an earlier
 * start, launches the startup dialog on a description file under src/test/resources, and returns
 * the adapter helper held at the root of the physical tree. drive and find look up drive helpers
 * and components. answer runs a background thread that clicks through the modal dialogs raised by
 * the test's next actions, so it must be called before those actions: a modal dialog shown inside
 * invokeAndWait blocks the caller until it closes. forgetOpened and opened clear and read
 * target/opened.txt.
 */
package GUI;

import GUIHelper.AdapterHelper;
import GUIHelper.PhysicalDriveHelper;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

/** Starts the program on a test description and answers its modal dialogs. */
public class Program {

    public static AdapterHelper start(String description) throws Exception {
        // mainScreen is static, so it still refers to the earlier frame until main builds a new
        // one; that frame is disposed on the event thread first.
        if (VivaldiStartupDialog.mainScreen != null) {
            SwingUtilities.invokeAndWait(VivaldiStartupDialog.mainScreen::dispose);
        }
        VivaldiStartupDialog.main(new String[] { "src/test/resources/" + description });
        // Relies on main having set mainScreen before it returns, and on the tree root being a
        // DefaultMutableTreeNode whose user object is the adapter helper; otherwise this throws.
        return (AdapterHelper) ((DefaultMutableTreeNode) VivaldiStartupDialog.mainScreen.getPhysicalTree().getModel()
                .getRoot()).getUserObject();
    }

    public static PhysicalDriveHelper drive(AdapterHelper adapter, int deviceId) {
        // Returns the first helper whose device id matches; with no match it throws an
        // AssertionError naming the id, so the test fails.
        for (PhysicalDriveHelper helper : adapter.getPhysicalDrives()) {
            if (helper.getDeviceID() == deviceId) {
                return helper;
            }
        }
        throw new AssertionError("no drive " + deviceId);
    }

    public static void onEdt(Runnable action) throws Exception {
        // Waits until the action has run; invokeAndWait throws an Error if called from the event
        // thread itself.
        SwingUtilities.invokeAndWait(action);
    }

    /**
     * Depth-first and pre-order, excluding root itself; a matching container is listed before its
     * own matching descendants.
     */
    public static <T extends Component> List<T> find(Container root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(find((Container) c, type));
            }
        }
        return found;
    }

    /**
     * Answers the next dialogs in turn by clicking the named button; a leading "+" ticks the
     * dialog's check box first. texts collects what each dialog said.
     */
    public static List<String> answer(String... buttons) {
        // Synchronized because the answering thread adds to the list while the test thread reads
        // it.
        List<String> texts = Collections.synchronizedList(new ArrayList<String>());
        // Compares windows by identity, so a dialog already answered is not picked again while it
        // is still closing.
        Set<Window> seen = Collections.newSetFromMap(new IdentityHashMap<Window, Boolean>());
        Thread answering = new Thread(() -> {
            for (String button : buttons) {
                Window dialog = null;
                // Polls up to 200 rounds of 50 ms, about 10 s; if several unseen dialogs are
                // showing, the last one listed is taken.
                for (int i = 0; i < 200 && dialog == null; i++) {
                    for (Window w : Window.getWindows()) {
                        if (w instanceof Dialog && w.isShowing() && !seen.contains(w)) {
                            dialog = w;
                        }
                    }
                    pause();
                }
                // When nothing appears, the thread ends and the remaining buttons go unused, so
                // texts holds fewer entries than buttons.
                if (dialog == null) {
                    return;
                }
                seen.add(dialog);
                // The dialog's text is every JLabel's text, each followed by a newline, in the
                // order find visits them.
                StringBuilder text = new StringBuilder();
                for (JLabel label : find(dialog, JLabel.class)) {
                    text.append(label.getText()).append('\n');
                }
                texts.add(text.toString());
                Window shown = dialog;
                // Swing components are touched only on the event thread, so the clicks are queued
                // there. For "+Yes", the first check box is ticked and then every button labelled
                // "Yes" is clicked; get(0) throws if the dialog has no check box.
                SwingUtilities.invokeLater(() -> {
                    if (button.startsWith("+")) {
                        find(shown, JCheckBox.class).get(0).setSelected(true);
                    }
                    for (AbstractButton b : find(shown, AbstractButton.class)) {
                        if (b.getText().equals(button.replace("+", ""))) {
                            b.doClick();
                        }
                    }
                });
                // Waits, with no time limit, for the dialog to close, so the next button answers
                // only a dialog found after this one has gone.
                while (shown.isShowing()) {
                    pause();
                }
            }
        });
        // A daemon thread still waiting for a dialog does not keep the JVM alive.
        answering.setDaemon(true);
        answering.start();
        return texts;
    }

    public static void forgetOpened() throws Exception {
        // Removes an earlier record so that the next opened() cannot return it.
        java.nio.file.Files.deleteIfExists(java.nio.file.Paths.get("target/opened.txt"));
    }

    /** what the recording xdg-open was asked to open, once it has run */
    public static String opened() throws Exception {
        java.nio.file.Path record = java.nio.file.Paths.get("target/opened.txt");
        // Waits up to 100 rounds of 50 ms, about 5 s, for the record; the extra pause that follows
        // lets a write in progress finish before the read.
        for (int i = 0; i < 100 && !java.nio.file.Files.exists(record); i++) {
            pause();
        }
        pause();
        // A record that never appeared reads as "". Deleting it afterwards means each record is
        // returned once; trim drops the trailing newline.
        String text = java.nio.file.Files.exists(record) ? new String(java.nio.file.Files.readAllBytes(record)) : "";
        java.nio.file.Files.deleteIfExists(record);
        return text.trim();
    }

    private static void pause() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            // Restores the interrupt flag; once it is set, every later sleep throws at once, so
            // the polling loops run through their rounds without waiting.
            Thread.currentThread().interrupt();
        }
    }
}
