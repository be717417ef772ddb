/* Stand-in for the RAID controller management service (see README): a drive group of the simulated controller. */
package SASKernel.SASLogical;

import KernelExceptions.VKOperationFailedException;
import SASKernel.ISASObject;
import SASKernel.LibraryAPI.StoreLib.MR_SPARE;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASPhysical.SASPhysicalDrive;
import SASKernel.SASServer.Record;

import java.util.ArrayList;

public class SASArray implements ISASObject {
    private final SASAdapter adapter;
    private final int id;
    private final long memberSize;
    private final boolean sscd, piEnabled;
    /** null where a member is missing */
    private final ArrayList<SASPhysicalDrive> members = new ArrayList<SASPhysicalDrive>();
    private final ArrayList<SASLogicalDrive> logicalDrives = new ArrayList<SASLogicalDrive>();

    public SASArray(SASAdapter adapter, int id, Record r) {
        this.adapter = adapter;
        this.id = id;
        memberSize = r.number("size", 0);
        sscd = r.number("sscd", 0) == 1;
        piEnabled = r.number("pi", 0) == 1;
        for (long deviceId : r.numbers("members")) {
            members.add(null);
            if (deviceId != -1)
                setMember(members.size() - 1, adapter.getDrive((short) deviceId));
        }
        for (int i = 0; i < r.number("vds", 1); i++)
            logicalDrives.add(new SASLogicalDrive(this, (byte) r.number("encryption", 0)));
    }

    public int getId() { return id; }
    public boolean isSSCD() { return sscd; }
    public boolean isPIEnabled() { return piEnabled; }
    public ArrayList<SASPhysicalDrive> getMembers() { return members; }
    public ArrayList getLogicalDriveList() { return logicalDrives; }

    public Information getInformation() { return new Information(); }

    /** puts the drive (null: a missing member) in the member's place */
    public void setMember(int index, SASPhysicalDrive pd) {
        SASPhysicalDrive old = members.set(index, pd);
        if (old != null)
            old.getInformation().state.pdType.inVD = 0;
        if (pd != null)
            pd.getInformation().state.pdType.inVD = 1;
    }

    public boolean checkForMissingPhysicalDrive() {
        return members.contains(null);
    }

    public ArrayList getDedicatedPhysicalDriveList() {
        ArrayList<SASPhysicalDrive> dedicated = new ArrayList<SASPhysicalDrive>();
        try {
            for (MR_SPARE spare : adapter.readSpareInfo())
                for (int group : spare.arrayRef)
                    if (group == id)
                        dedicated.add(adapter.getDrive(spare.ref.deviceId));
        } catch (VKOperationFailedException e) {
        }
        return dedicated;
    }

    public long getSmallestPDSize() {
        long smallest = Long.MAX_VALUE;
        for (SASPhysicalDrive pd : members)
            if (pd != null)
                smallest = Math.min(smallest, pd.getSize());
        return smallest == Long.MAX_VALUE ? memberSize : smallest;
    }

    /** the size the group uses on each member */
    public long getSize() { return memberSize; }

    public short getState() { return 0; }
    public ISASObject parent() { return adapter; }

    public int fireOperation(OperationDetails details) throws VKOperationFailedException {
        throw new VKOperationFailedException(SASAdapter.INVALID_COMMAND);
    }

    public class Information {
        public long getsize() { return memberSize; }
    }
}
