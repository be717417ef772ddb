/*
 * Shows one adapter as two trees built from the AdapterHelper's helpers. The physical tree holds
 * enclosures and their drives. The logical tree holds drive groups, each with its members plus
 * every global hot spare. refresh rebuilds both trees when the tab changes or a device event
 * arrives through AdapterHelper.notifyMethod, and it carries the selected drive across the
 * rebuild. Selecting a node fills the property table and progress bar from the drive helper. A
 * right click on a drive builds a popup from its operation list, and a chosen item may ask for a
 * target before the helper issues it.
 */
package GUI;

import GUIHelper.AdapterHelper;
import GUIHelper.ArrayHelper;
import GUIHelper.EnclosureHelper;
import GUIHelper.PhysicalDriveHelper;
import GUIHelper.ProgressInfo;
import GUIHelper.PropertyInfo;

import KernelServices.NotifyObject;

import SASKernel.LibraryAPI.StoreLib.MR_EVT_DETAIL;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASPhysical.SASPhysicalDrive;

import Utils.GUIUtils;
import Utils.HelpContext;
import Utils.HelpException;
import Utils.HelpInterface;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * The main window: the physical and the logical view of the adapter, the selected drive's
 * properties and progress, and each drive's operations on a right click.
 */
public class MainFrame extends JFrame implements HelpInterface {

    /**
     * Read once when the class loads; in a headless environment getScreenSize throws
     * HeadlessException, so the class cannot load there.
     */
    public static final Dimension SCREEN_SIZE = Toolkit.getDefaultToolkit().getScreenSize();

    private AdapterHelper adapterHelper;
    private JTabbedPane tabs = new JTabbedPane();
    private JTree physicalTree = new JTree();
    private JTree logicalTree = new JTree();
    /**
     * Two columns and no rows; showDetails clears and refills it on every selection change.
     */
    private DefaultTableModel propertyModel = new DefaultTableModel(new Object[] {
            Resource.getString("PROPERTY_TEXT", "Property"), Resource.getString("VALUE_TEXT", "Value") }, 0);
    private JLabel progressText = new JLabel();
    /**
     * The range is 0..100, so ProgressInfo.value is shown directly as a percentage.
     */
    private JProgressBar progressBar = new JProgressBar(0, 100);
    private JLabel statusLine = new JLabel(" ");

    public MainFrame(AdapterHelper helper) {
        super(helper.getText());
        adapterHelper = helper;
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        // Both trees get the same kind of listeners, so details and popups behave alike in either
        // view; the renderer checks which tree it paints to pick the label.
        for (JTree tree : new JTree[] { physicalTree, logicalTree }) {
            tree.setCellRenderer(new DeviceRenderer());
            tree.addTreeSelectionListener(e -> showDetails());
            tree.addMouseListener(new PopupListener());
        }
        tabs.addTab(Resource.getString("PHYSICAL_VIEW_TEXT", "Physical"), new JScrollPane(physicalTree));
        tabs.addTab(Resource.getString("LOGICAL_VIEW_TEXT", "Logical"), new JScrollPane(logicalTree));
        // the labels of the global hot spares depend on the view
        tabs.addChangeListener(e -> refresh(null));
        progressBar.setStringPainted(true);
        JPanel progress = new JPanel(new BorderLayout());
        progress.add(progressText, BorderLayout.NORTH);
        progress.add(progressBar, BorderLayout.CENTER);
        JPanel details = new JPanel(new BorderLayout());
        details.add(new JScrollPane(new JTable(propertyModel)), BorderLayout.CENTER);
        details.add(progress, BorderLayout.SOUTH);
        add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, tabs, details), BorderLayout.CENTER);
        add(statusLine, BorderLayout.SOUTH);
        // The first refresh fills the trees before the frame is sized and shown; nothing is
        // selected yet, so the details stay empty.
        refresh(null);
        setSize(1150, 600);
        GUIUtils.centerDialogOnScreen(this);
        // A failed help registration is only printed; the window still opens, without F1 help.
        try {
            HelpContext.registerHelp(this);
        } catch (HelpException e) {
            e.printStackTrace();
        }
    }

    public String getHelpPage() {
        return "msmHELP.htm";
    }

    // 0 physical, 1 logical
    public int getSelectedView() {
        return tabs.getSelectedIndex();
    }

    public JTree getPhysicalTree() {
        return physicalTree;
    }

    public JTree getLogicalTree() {
        return logicalTree;
    }

    public void busy() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    public void ready() {
        setCursor(Cursor.getDefaultCursor());
    }

    // rebuilds both views from the helpers, keeps the selected drive and shows the event
    public void refresh(Object event) {
        // Read from the tree of the current tab before the models are replaced, because new models
        // lose the old selection; the drive helpers outlive the rebuild, so the drive can be found
        // again by identity.
        PhysicalDriveHelper selected = getSelectedDrive();
        DefaultMutableTreeNode physical = new DefaultMutableTreeNode(adapterHelper);
        for (EnclosureHelper encl : adapterHelper.getEnclosures()) {
            DefaultMutableTreeNode node = new DefaultMutableTreeNode(encl);
            physical.add(node);
            // Drives are matched to enclosures by identity of the helper; each enclosure scans
            // every drive, so the work grows with enclosures times drives.
            for (PhysicalDriveHelper pd : adapterHelper.getPhysicalDrives()) {
                if (pd.getEnclosureHelper() == encl) {
                    node.add(new DefaultMutableTreeNode(pd));
                }
            }
        }
        // Drives without an enclosure hang directly under the adapter, after all enclosures.
        for (PhysicalDriveHelper pd : adapterHelper.getPhysicalDrives()) {
            if (pd.getEnclosureHelper() == null) {
                physical.add(new DefaultMutableTreeNode(pd));
            }
        }
        DefaultMutableTreeNode logical = new DefaultMutableTreeNode(adapterHelper);
        for (ArrayHelper array : adapterHelper.getArrays()) {
            DefaultMutableTreeNode node = new DefaultMutableTreeNode(array);
            logical.add(node);
            // A copy of the members, because the global hot spares are appended to it.
            ArrayList<PhysicalDriveHelper> drives = new ArrayList<PhysicalDriveHelper>(
                    Arrays.asList(array.getPhysicalDrives()));
            for (PhysicalDriveHelper pd : adapterHelper.getPhysicalDrives()) {
                SASPhysicalDrive dev = (SASPhysicalDrive) pd.getDeviceObject();
                // Every drive in state 2 whose hot-spare type is the global one joins every group,
                // so such a drive appears once per group; with two groups and spare 10, it shows
                // under both.
                if (dev.getState() == 2 && PhysicalDriveHelper.getHotspareType(dev)
                        .equals(Resource.getString("PD_STATE_HOTSPARE_GLOBAL"))) {
                    drives.add(pd);
                }
            }
            // setArrayHelper runs once per group, so a drive listed under several groups keeps the
            // last group as its ArrayHelper when the loop ends.
            for (PhysicalDriveHelper pd : drives) {
                pd.setArrayHelper(array);
                node.add(new DefaultMutableTreeNode(pd));
            }
        }
        // The physical tree goes first; both trees get the selection when the drive is in both,
        // but showDetails reads only the tree of the current tab.
        show(physicalTree, physical, selected);
        // replacing the models and selecting the drive again shows its details
        show(logicalTree, logical, selected);
        // Only a NotifyObject wrapping an MR_EVT_DETAIL changes the status line, so refresh(null)
        // from the tab or the constructor keeps the last text; event text "State change on a
        // physical drive" and device 5 give "State change on a physical drive: Device ID 5".
        if (event instanceof NotifyObject && ((NotifyObject) event).getNotifyObject() instanceof MR_EVT_DETAIL) {
            MR_EVT_DETAIL detail = (MR_EVT_DETAIL) ((NotifyObject) event).getNotifyObject();
            statusLine.setText(Resource.getEvtString(Integer.toString(detail.getcode())) + ": "
                    + Resource.getString("PROPERTY_DEVICEID_TEXT", "Device ID") + " " + detail.getdeviceId());
        }
    }

    private void show(JTree tree, DefaultMutableTreeNode root, PhysicalDriveHelper selected) {
        tree.setModel(new DefaultTreeModel(root));
        // getRowCount is read again on each pass, so rows revealed by an expansion are expanded on
        // later passes and the whole tree ends up open.
        for (int row = 0; row < tree.getRowCount(); row++) {
            tree.expandRow(row);
        }
        // Matches by identity and stops at the first row, so in the logical view a global hot
        // spare listed under several groups is selected under the first one; a null selected
        // selects nothing.
        for (int row = 0; row < tree.getRowCount(); row++) {
            TreePath path = tree.getPathForRow(row);
            if (selected != null && ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject() == selected) {
                tree.setSelectionPath(path);
                break;
            }
        }
    }

    private JTree getSelectedTree() {
        // Any index other than 1, including -1 when no tab is selected, means the physical tree.
        return getSelectedView() == 1 ? logicalTree : physicalTree;
    }

    private PhysicalDriveHelper getSelectedDrive() {
        TreePath path = getSelectedTree().getSelectionPath();
        if (path == null) {
            return null;
        }
        Object device = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
        // Adapter, enclosure and group nodes give null, which empties the details.
        return device instanceof PhysicalDriveHelper ? (PhysicalDriveHelper) device : null;
    }

    // the selected drive's properties and, while an operation runs on it, its progress
    private void showDetails() {
        // Rows are cleared first, so selecting a node that is not a drive leaves an empty table.
        propertyModel.setRowCount(0);
        PhysicalDriveHelper pd = getSelectedDrive();
        ProgressInfo progress = pd == null ? null : pd.getProgressInfo();
        if (pd != null) {
            // Each element is cast to PropertyInfo, and each one becomes a table row even when it
            // has a name alone.
            for (Object row : pd.getPropertyList()) {
                propertyModel.addRow(new Object[] { ((PropertyInfo) row).name, ((PropertyInfo) row).value });
            }
        }
        progressText.setText(progress == null ? "" : progress.text + " ");
        // When the drive has no running operation, the bar is hidden rather than reset.
        progressBar.setVisible(progress != null);
        if (progress != null) {
            progressBar.setValue(progress.value);
        }
    }

    // the drive's operations: "---" a separator, the description a tooltip
    JPopupMenu buildPopup(PhysicalDriveHelper helper) {
        JPopupMenu popup = new JPopupMenu();
        ArrayList<OperationDetails> operations = helper.getOperationList();
        // A null operation list gives an empty popup.
        for (OperationDetails details : operations == null ? new ArrayList<OperationDetails>() : operations) {
            // A separator is added only after an item and never twice in a row, and a trailing one
            // is removed after the loop; the names ---, A, ---, ---, B, --- give A, separator, B.
            if (details.getName().equals("---")) {
                int count = popup.getComponentCount();
                if (count > 0 && !(popup.getComponent(count - 1) instanceof JSeparator)) {
                    popup.addSeparator();
                }
                continue;
            }
            JMenuItem item = new JMenuItem(details.getName());
            item.setToolTipText(details.getDescription());
            // A mnemonic of 0 means none is set.
            if (details.getMnemonics() != 0) {
                item.setMnemonic(details.getMnemonics());
            }
            // The lambda keeps this helper and this OperationDetails, so a click acts on the drive
            // the popup was built for, whatever is selected by then.
            item.addActionListener(e -> runOperation(helper, details));
            popup.add(item);
        }
        int count = popup.getComponentCount();
        if (count > 0 && popup.getComponent(count - 1) instanceof JSeparator) {
            popup.remove(count - 1);
        }
        return popup;
    }

    // asks for the operation's target where it needs one, then confirms and runs it
    private void runOperation(PhysicalDriveHelper helper, OperationDetails details) {
        // Opcode 11 needs a drive group as its parameter; the group's device object, not its
        // helper, is handed to the operation.
        if (details.getOpcode() == 11) {
            Object group = choose(details, adapterHelper.getArrays(),
                    Resource.getString("MSG_SELECT_DRIVE_GROUP", "Select the drive group"));
            // Cancelling the choice gives null, and nothing is issued.
            if (group == null) {
                return;
            }
            details.setParameter(((ArrayHelper) group).getDeviceObject());
        } else if (details.getOpcode() == 34275584) {
            Object destination = choose(details, helper.getEligibleCopyBackDrives().toArray(),
                    Resource.getString("MSG_SELECT_REPLACE_DRIVE", "Select the drive that replaces this one"));
            if (destination == null) {
                return;
            }
            details.setParameter(((PhysicalDriveHelper) destination).getDeviceObject());
        }
        // Other opcodes reach this point with their parameter unchanged; the helper decides
        // whether the opcode is allowed and issues it.
        if (helper.isOperationAllowed(details.getOpcode())) {
            helper.issueOperation(details);
        }
    }

    private Object choose(OperationDetails details, Object[] choices, String message) {
        // Returns the chosen object, or null on cancel. The first choice is preselected, so OK
        // without a change picks choices[0]. Entries show their toString, so a group reads "Drive
        // Group: 1". The operation's name is the dialog title.
        return JOptionPane.showInputDialog(this, message, details.getName(), JOptionPane.QUESTION_MESSAGE, null,
                choices, choices.length > 0 ? choices[0] : null);
    }

    /**
     * Listens to both press and release, because the popup trigger comes on press on some
     * platforms and on release on others.
     */
    private class PopupListener extends MouseAdapter {
        public void mousePressed(MouseEvent e) {
            showPopup(e);
        }

        public void mouseReleased(MouseEvent e) {
            showPopup(e);
        }

        private void showPopup(MouseEvent e) {
            JTree tree = (JTree) e.getSource();
            TreePath path = tree.getPathForLocation(e.getX(), e.getY());
            if (!e.isPopupTrigger() || path == null) {
                return;
            }
            // The node under the cursor is selected before the menu opens, so the details show the
            // drive the menu acts on; nodes that are not drives are selected but get no menu.
            tree.setSelectionPath(path);
            Object device = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
            if (device instanceof PhysicalDriveHelper) {
                buildPopup((PhysicalDriveHelper) device).show(tree, e.getX(), e.getY());
            }
        }
    }

    // drives show their own label and state icon; the logical view names their enclosure too
    private class DeviceRenderer extends DefaultTreeCellRenderer {
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
                boolean leaf, int row, boolean hasFocus) {
            // The superclass call sets the default text, icon and selection colours; drives then
            // replace the text and icon.
            super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
            Object device = ((DefaultMutableTreeNode) value).getUserObject();
            if (device instanceof PhysicalDriveHelper) {
                // The flag tells the drive whether it is painted in the logical tree, where its
                // label begins with its enclosure.
                setText(((PhysicalDriveHelper) device).getText(tree == logicalTree));
                setIcon(((PhysicalDriveHelper) device).getIcon());
            }
            // The one renderer label is reused for every cell.
            return this;
        }
    }
}
