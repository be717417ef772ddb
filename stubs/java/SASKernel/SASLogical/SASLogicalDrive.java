/* Stand-in for the RAID controller management service (see README): a virtual drive on a drive group. */
package SASKernel.SASLogical;

import java.util.ArrayList;

public class SASLogicalDrive {
    private final SASArray array;
    private final byte encryptionType;

    /** encryptionType: 0 none, 1 full disk encryption, 2 controller-based */
    public SASLogicalDrive(SASArray array, byte encryptionType) {
        this.array = array;
        this.encryptionType = encryptionType;
    }

    /** the group's members, null where one is missing */
    public ArrayList getConstituentPDList() {
        return new ArrayList(array.getMembers());
    }

    public Information getInformation() { return new Information(); }

    public class Information {
        public Information getldConfig() { return this; }
        public Information getparams() { return this; }
        public byte getEncryptionType() { return encryptionType; }
    }
}
