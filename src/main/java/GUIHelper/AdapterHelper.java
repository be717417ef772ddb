/*
 * Wraps one SASAdapter and builds, once, a helper for each of its enclosures, physical drives and
 * drive groups. These arrays are fixed after construction, and MainFrame.refresh rebuilds its
 * trees from these same helper objects. The controller information answers the label, security and
 * drive-mix questions. notifyMethod forwards device events to the main window.
 */
package GUIHelper;

import GUI.VivaldiStartupDialog;

import SASKernel.ISASObject;
import SASKernel.LibraryAPI.StoreLib.MR_CTRL_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_CTRL_PROP;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASPhysical.SASPhysicalDrive;

import java.util.Observable;

/**
 * Helper class which builds the layer of GUI on top of the adapter: its enclosures, physical drives
 * and drive groups, in that order, since each drive looks up its enclosure.
 */
public class AdapterHelper implements GUIHelperInterface {

    private SASAdapter sasAdapter;
    private EnclosureHelper[] enclosures;
    private PhysicalDriveHelper[] physicalDrives;
    private ArrayHelper[] arrays;

    public AdapterHelper(SASAdapter adapter) {
        sasAdapter = adapter;
        enclosures = new EnclosureHelper[adapter.getEnclosures().size()];
        for (int i = 0; i < enclosures.length; i++) {
            enclosures[i] = new EnclosureHelper(adapter.getEnclosures().get(i), this);
        }
        physicalDrives = new PhysicalDriveHelper[adapter.getPhysicalDrives().size()];
        for (int i = 0; i < physicalDrives.length; i++) {
            physicalDrives[i] = new PhysicalDriveHelper(adapter.getPhysicalDrives().get(i), this);
        }
        // Groups come last; ArrayHelper looks up its members in physicalDrives only when asked.
        arrays = new ArrayHelper[adapter.getArrays().size()];
        for (int i = 0; i < arrays.length; i++) {
            arrays[i] = new ArrayHelper(adapter.getArrays().get(i), this);
        }
    }

    @Override
    public ISASObject getDeviceObject() {
        return sasAdapter;
    }

    @Override
    public String getText() {
        // The product name titles the window and, through toString, labels the root node of both
        // trees.
        return getAdapterInfo().getproductName();
    }

    @Override
    public String getDescription() {
        return getText();
    }

    public String toString() {
        return getText();
    }

    public void update(Observable o, Object arg) {
    }

    public EnclosureHelper[] getEnclosures() {
        return enclosures;
    }

    public PhysicalDriveHelper[] getPhysicalDrives() {
        return physicalDrives;
    }

    public ArrayHelper[] getArrays() {
        return arrays;
    }

    public MR_CTRL_INFO getAdapterInfo() {
        return sasAdapter.getInformation();
    }

    public MR_CTRL_PROP getAdapterProperties() {
        return sasAdapter.getProperties();
    }

    /**
     * Counts the drives in state 0 or 24; with no drives the count is 0.
     */
    public int findunconfiguredAndOnlinePdCnt() {
        int count = 0;
        for (PhysicalDriveHelper helper : physicalDrives) {
            short state = helper.getDeviceObject().getState();
            if (state == 0 || state == 24) {
                count++;
            }
        }
        return count;
    }

    public boolean isSecuritySupported() {
        return getAdapterInfo().getadapterOperations_MR_CTRL_INFO().getsupportSecurity() != 0;
    }

    public boolean isOnlyFDESupported() {
        return getAdapterInfo().getadapterOperations_MR_CTRL_INFO().getsupportOnlyFDE() != 0;
    }

    public boolean isShieldEnable() {
        return getAdapterInfo().getadapterOperationsEx_MR_CTRL_INFO().getSupportShield() != 0;
    }

    // the controller's rules for mixing drive interfaces and media in one drive group;
    // a CacheCade (SSCD) group takes SSDs alone
    public boolean isDriveMixAllowed(SASPhysicalDrive pd, SASPhysicalDrive member, boolean isSSCD) {
        // Two drives of different media types depend only on allowMixSSDHDDInLD. Drives of the
        // same media type but different drive types need allowMixInLD, or allowSSDMixInLD for
        // media type 1.
        MR_CTRL_INFO.PdMixSupport mix = getAdapterInfo().getpdMixSupport_MR_CTRL_INFO();
        // A CacheCade group refuses any candidate whose media type is not 1, before any mix flag
        // is read; only the candidate's media type is checked here, not the member's.
        if (isSSCD && pd.getMediatype() != 1) {
            return false;
        }
        if (pd.getMediatype() != member.getMediatype()) {
            return mix.getallowMixSSDHDDInLD() != 0;
        }
        // The same media type and the same drive type are always allowed, whatever the flags say.
        if (pd.getDriveType() == member.getDriveType()) {
            return true;
        }
        return (pd.getMediatype() == 1 ? mix.getallowSSDMixInLD() : mix.getallowMixInLD()) != 0;
    }

    // passes a device's event on to the main window
    public void notifyMethod(Object arg) {
        // Before the window exists events are ignored; after that, each event rebuilds both trees.
        if (VivaldiStartupDialog.mainScreen != null) {
            VivaldiStartupDialog.mainScreen.refresh(arg);
        }
    }
}
