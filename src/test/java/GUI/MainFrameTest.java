/*
 * Drives the main window end to end against a controller fixture loaded by Program.start, which
 * also leaves the window in VivaldiStartupDialog.mainScreen. Each test picks a drive's operation
 * from the popup MainFrame.buildPopup builds and answers the dialogs that follow with answers
 * queued through Program.answer. It then checks the drive's state, the label the tree renderer
 * produces, the property table or the progress bar. Swing work runs on the event thread through
 * onEdt.
 */
package GUI;

import static GUI.Program.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import GUIHelper.AdapterHelper;
import GUIHelper.PhysicalDriveHelper;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MainFrameTest {

    private AdapterHelper adapter;
    private MainFrame frame;

    @BeforeEach
    void start() throws Exception {
        // Each test starts the program again from the fixture file.
        adapter = Program.start("test-controller.properties");
        frame = VivaldiStartupDialog.mainScreen;
    }

    private PhysicalDriveHelper drive(int id) {
        return Program.drive(adapter, id);
    }

    private short state(int id) {
        return drive(id).getDeviceObject().getState();
    }

    // right-click menu item of the drive, as the popup offers it
    private void choose(int id, String operation) throws Exception {
        List<String> offered = new ArrayList<String>();
        onEdt(() -> {
            // Clicks every item whose text matches and collects all offered texts, so a missing
            // operation fails with the list of what was offered.
            for (JMenuItem item : Program.find(frame.buildPopup(drive(id)), JMenuItem.class)) {
                offered.add(item.getText());
                if (item.getText().equals(operation)) {
                    item.doClick();
                }
            }
        });
        assertTrue(offered.contains(operation), offered.toString());
    }

    private TreePath path(JTree tree, int id) {
        // Only visible rows are searched, which works because MainFrame.show expands the whole
        // tree; the first match wins, which in the logical view is under the drive's first group.
        for (int row = 0; row < tree.getRowCount(); row++) {
            TreePath path = tree.getPathForRow(row);
            if (((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject() == drive(id)) {
                return path;
            }
        }
        return null;
    }

    // the label the tree shows for the drive
    private JLabel shown(JTree tree, int id) throws Exception {
        JLabel[] label = new JLabel[1];
        // Calls the renderer directly, unselected and as row 0; the label it returns is the shared
        // renderer component, so it is read straight away.
        onEdt(() -> label[0] = (JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree,
                path(tree, id).getLastPathComponent(), false, false, true, 0, false));
        return label[0];
    }

    private String detail(String property) {
        // The first JTable in the content pane is the property table; the first row whose name
        // matches gives the value, and no match gives null.
        JTable table = Program.find(frame.getContentPane(), JTable.class).get(0);
        for (int row = 0; row < table.getRowCount(); row++) {
            if (property.equals(table.getValueAt(row, 0))) {
                return (String) table.getValueAt(row, 1);
            }
        }
        return null;
    }

    @Test
    void windowShowsBothViewsWithIcons() throws Exception {
        TreeNode physical = (TreeNode) frame.getPhysicalTree().getModel().getRoot();
        // Nineteen drives under the first enclosure, and two drive groups in the logical view.
        assertEquals(19, physical.getChildAt(0).getChildCount());
        TreeNode logical = (TreeNode) frame.getLogicalTree().getModel().getRoot();
        assertEquals(2, logical.getChildCount());
        // members 1 and 2 and the global hot spare 10
        assertEquals(3, logical.getChildAt(0).getChildCount());
        JLabel label = shown(frame.getPhysicalTree(), 1);
        // Physical labels start with the slot; logical labels begin with the enclosure, because
        // the renderer passes true for the logical tree.
        assertTrue(label.getText().startsWith("Slot: 3, SAS"));
        assertNotNull(label.getIcon());
        assertTrue(shown(frame.getLogicalTree(), 1).getText().startsWith("Enclosure: TEST ENCL (252), Slot: 3"));
    }

    @Test
    void globalHotspareShowsAtOnceAndIsUnusableUnderALargerGroup() throws Exception {
        choose(5, "Make Global Hotspare");
        // The new label shows without a manual refresh, because the operation's event rebuilt the
        // trees.
        assertTrue(shown(frame.getPhysicalTree(), 5).getText().contains("Global Hot Spare"));
        // the controller's event reached the window
        assertTrue(Program.find(frame.getContentPane(), JLabel.class).stream()
                .anyMatch(l -> "State change on a physical drive: Device ID 5".equals(l.getText())));
        // Switching tabs fires the change listener, which refreshes the trees for the logical
        // view.
        onEdt(() -> Program.find(frame.getContentPane(), JTabbedPane.class).get(0).setSelectedIndex(1));
        assertEquals(1, frame.getSelectedView());
        assertTrue(shown(frame.getLogicalTree(), 5).getText().contains("Global Hot Spare Unusable"));
    }

    @Test
    void makeOfflineAsksTwiceThenRebuildShowsItsProgress() throws Exception {
        // A No to the first question leaves the drive as it was.
        Program.answer("No");
        choose(1, "Make Drive Offline");
        // A ticked Yes followed by No also stops the operation.
        Program.answer("+Yes", "No");
        choose(1, "Make Drive Offline");
        // Yes without the confirm box ticked
        Program.answer("Yes");
        choose(1, "Make Drive Offline");
        // State 24 stays the same through all three declined attempts.
        assertEquals(24, state(1));
        Program.answer("+Yes", "+Yes");
        choose(1, "Make Drive Offline");
        assertTrue(shown(frame.getPhysicalTree(), 1).getText().contains("Offline"));

        // The drive is selected so that showDetails reads its status and progress once the rebuild
        // starts.
        onEdt(() -> frame.getPhysicalTree().setSelectionPath(path(frame.getPhysicalTree(), 1)));
        Program.answer("+Yes");
        choose(1, "Rebuild");
        assertEquals("Rebuild", detail("Status"));
        JProgressBar bar = Program.find(frame.getContentPane(), JProgressBar.class).get(0);
        assertTrue(bar.isVisible());
        // A rebuild that has just started reports 0 percent.
        assertEquals(0, bar.getValue());
    }

    @Test
    void replaceMemberAsksForTheDestination() throws Exception {
        // texts holds the text of each dialog answered; OK keeps the preselected first eligible
        // drive, here the one in slot 5.
        List<String> texts = Program.answer("OK");
        choose(1, "Replace Member");
        assertTrue(texts.get(0).contains("Select the drive that replaces this one"));
        assertTrue(shown(frame.getPhysicalTree(), 1).getText().contains("Replacing with Enclosure: TEST ENCL (252), Slot: 5"));
        assertTrue(shown(frame.getPhysicalTree(), 3).getText().contains("Replacing Enclosure: TEST ENCL (252), Slot: 3"));
    }

    @Test
    void dedicatedHotspareAsksForTheGroup() throws Exception {
        // OK takes the first drive group, the one choose preselects.
        Program.answer("OK");
        choose(3, "Make Dedicated Hotspare");
        assertTrue(shown(frame.getPhysicalTree(), 3).getText().contains("Dedicated Hot Spare"));
    }

    @Test
    void driveEraseAsksFirst() throws Exception {
        // Cancel leaves the drive encrypted; OK erases it and clears its encryption.
        Program.answer("Cancel");
        choose(17, "Drive Erase");
        assertTrue(drive(17).isEncrypted());
        Program.answer("OK");
        choose(17, "Drive Erase");
        assertFalse(drive(17).isEncrypted());
    }

    @Test
    void unconfiguringTheOsDriveWarnsFirst() throws Exception {
        // The OS-drive warning comes first; No keeps state 64, and a ticked Yes makes it 0.
        List<String> texts = Program.answer("No");
        choose(13, "Make Unconfigured Good");
        assertTrue(texts.get(0).contains("This is an OS drive"));
        assertEquals(64, state(13));
        Program.answer("+Yes");
        choose(13, "Make Unconfigured Good");
        assertEquals(0, state(13));
    }

    @Test
    void refusedOperationShowsStatusTextAndCodeAndTheWindowGoesOn() throws Exception {
        // drive group 1 is being rebuilt
        List<String> texts = Program.answer("OK", "OK");
        choose(12, "Replace Member");
        // The second dialog is the error box, built by CustomMsgBox.errorMsg as the status text
        // followed by the hex code in parentheses.
        assertTrue(texts.get(1).contains("The drive group is not optimal (0x5)"));
        assertEquals(24, state(12));
        // A later operation on another drive still succeeds, so the refusal left the window
        // usable.
        choose(3, "Make Global Hotspare");
        assertTrue(shown(frame.getPhysicalTree(), 3).getText().contains("Global Hot Spare"));
    }

    @Test
    void f1OpensTheGeneralHelp() throws Exception {
        // Clears the record of opened pages, so only the page opened by F1 is read.
        Program.forgetOpened();
        JTree tree = frame.getPhysicalTree();
        onEdt(() -> tree.dispatchEvent(new KeyEvent(tree, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
                KeyEvent.VK_F1, KeyEvent.CHAR_UNDEFINED)));
        // MainFrame's help page is opened from under docs/.
        assertEquals("docs/msmHELP.htm", Program.opened());
    }
}
