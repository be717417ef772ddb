/*
 * Stand-in for the RAID controller management service (see README): which operations the simulated
 * firmware allows on a drive, from the drive's state and data.
 */
package SASKernel.SASPhysical;

import SASKernel.LibraryAPI.StoreLib.MR_PD_INFO;
import SASKernel.SASAdapter.SASAdapter;

import java.util.HashSet;
import java.util.Set;

public class SASPhysicalDriveOperationsAllowed {
    private final Set<Integer> allowed = new HashSet<Integer>();
    private final boolean makeSystemSupported, reprovisionAllowed, foreignImportNotAllowed;

    public SASPhysicalDriveOperationsAllowed(SASPhysicalDrive pd) {
        SASAdapter adapter = (SASAdapter) pd.parent();
        MR_PD_INFO info = pd.getInformation();
        short state = pd.getState();
        boolean inGroup = pd.getSASArray() != null;
        boolean free = state == 0 && info.state.pdType.isForeign != 1 && info.notSupported != 1;
        if (free) {
            allow(10, 11);
            if (adapter.getArrayWithMissingMember() != null)
                allow(3);
            if (adapter.isWarhawk())
                allow(0);
        }
        if (state == 2)
            allow(13);
        if (state == 24 && inGroup && info.copyBackPartnerId == -1)
            allow(2, 34275584);
        if ((state == 16 || state == 17) && inGroup)
            allow(1, 4, 5);
        if (state == 20)
            allow(6);
        if (info.disabledForRemoval == 1)
            allow(15);
        else if (state == 0 || state == 1 || state == 2 || state == 16 || state == 17)
            allow(14);
        if (state == 0 || state == 1 || state == 64)
            allow(19);
        makeSystemSupported = free && adapter.getProperties().getOnOffProperties_MR_CTRL_PROP().getEnableJBOD() == 1;
        reprovisionAllowed = state == 0 && info.security.secured && !info.security.foreign;
        foreignImportNotAllowed = info.security.foreign && info.security.locked;
        if (reprovisionAllowed)
            allow(34341632);
        if (foreignImportNotAllowed && adapter.getInformation().adapterOperations.supportSecurity == 1)
            allow(34341120);
    }

    private void allow(int... opcodes) {
        for (int opcode : opcodes)
            allowed.add(opcode);
    }

    public boolean isOperationAllowed(int opcode) { return allowed.contains(opcode); }
    public boolean isMakeSystemSupported() { return makeSystemSupported; }
    public boolean isReprovisionAllowed() { return reprovisionAllowed; }
    public boolean isforeignImportNotAllowed() { return foreignImportNotAllowed; }
}
