/*
 * Wraps one drive group. It labels the group by its id, finds the group's member drives among the
 * adapter's drive helpers, and reads the group's encryption from its first logical drive.
 */
package GUIHelper;

import SASKernel.ISASObject;
import SASKernel.SASLogical.SASArray;
import SASKernel.SASLogical.SASLogicalDrive;

import Utils.Resource;

import java.util.ArrayList;
import java.util.Observable;

/**
 * Helper class which builds the layer of GUI on top of a drive group.
 */
public class ArrayHelper implements GUIHelperInterface {

    private SASArray array;
    private AdapterHelper parent;

    public ArrayHelper(SASArray sasArray, AdapterHelper adapterHelper) {
        array = sasArray;
        parent = adapterHelper;
    }

    @Override
    public ISASObject getDeviceObject() {
        return array;
    }

    @Override
    public String getText() {
        // A group with id 1 reads "Drive Group: 1".
        return Resource.getString("DRIVE_GROUP_TEXT", "Drive Group") + ": " + array.getId();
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

    // the helpers of the group's present members
    public PhysicalDriveHelper[] getPhysicalDrives() {
        // Members are matched with contains on the group's member list, so the result follows the
        // adapter's drive order, and a member that has no helper is left out.
        ArrayList<PhysicalDriveHelper> members = new ArrayList<PhysicalDriveHelper>();
        for (PhysicalDriveHelper helper : parent.getPhysicalDrives()) {
            if (array.getMembers().contains(helper.getDeviceObject())) {
                members.add(helper);
            }
        }
        return members.toArray(new PhysicalDriveHelper[0]);
    }

    // 1 full disk encryption, 2 controller-based, 0 none
    private byte getEncryptionType() {
        // Only the first logical drive is read; a group with no logical drives counts as not
        // encrypted.
        ArrayList ldList = array.getLogicalDriveList();
        if (ldList.isEmpty()) {
            return 0;
        }
        return ((SASLogicalDrive) ldList.get(0)).getInformation().getldConfig().getparams().getEncryptionType();
    }

    public boolean isArrayEncrypted() {
        return getEncryptionType() != 0;
    }

    // a group secured by its drives' own encryption takes only FDE capable drives
    public boolean isFDEOnlyDriveGroup() {
        return getEncryptionType() == 1;
    }

    public boolean isSSCD() {
        return array.isSSCD();
    }

    public boolean isArrayPIEnabled() {
        return array.isPIEnabled();
    }
}
