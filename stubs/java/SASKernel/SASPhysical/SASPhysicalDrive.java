/*
 * Stand-in for the RAID controller management service (see README): a drive of the simulated
 * controller. Its operations change the simulated controller and raise the drive's state-change
 * event to its observers, as the service does.
 */
package SASKernel.SASPhysical;

import KernelExceptions.VKOperationFailedException;
import KernelServices.NotifyObject;
import SASKernel.ISASObject;
import SASKernel.LibraryAPI.StoreLib.MR_EVT_DETAIL;
import SASKernel.LibraryAPI.StoreLib.MR_PD_INFO;
import SASKernel.LibraryAPI.StoreLib.SL_PARTITION_INFO_T;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASLogical.SASArray;
import SASKernel.SASServer.Record;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Vector;

public class SASPhysicalDrive extends Observable implements ISASObject {
    /** the event a drive raises when its state changes; observers get it as 1056768 + this code */
    public static final int EVT_PD_STATE_CHANGE = 114;

    private final SASAdapter adapter;
    private final MR_PD_INFO info = new MR_PD_INFO();
    private final byte driveType;
    private final String vendor, product, revision, serial;
    private final int temperature;
    private final SSDInformation ssd;
    private SASPhysicalDriveOperationsAllowed allowed;

    public SASPhysicalDrive(SASAdapter adapter, short deviceId, Record r) {
        this.adapter = adapter;
        info.deviceId = deviceId;
        info.enclDeviceId = (short) r.number("encl", -1);
        info.slotNumber = (char) r.number("slot", 0);
        driveType = (byte) r.number("type", 2);
        info.mediatype = (char) r.number("media", 0);
        info.rawSize = r.number("blocks", 0);
        info.coercedSize = r.number("coerced", info.rawSize);
        info.userDataBlockSize = (short) r.number("blockSize", 512);
        info.emulatedBlockSize = (byte) r.number("emulated", 0);
        info.fwState = (short) r.number("state", 0);
        vendor = r.text("vendor", "");
        product = r.text("product", "");
        revision = r.text("rev", "");
        serial = r.text("serial", "");
        temperature = (int) r.number("temp", -1);
        if (adapter.getInformation().getpdOperations_MR_CTRL_INFO().isSupportTemperature())
            info.temperature = (byte) temperature;
        info.linkSpeed = (byte) r.number("link", 0);
        info.deviceSpeed = (byte) r.number("speed", info.linkSpeed);
        info.pathInfo.sasAddr = r.numbers("sas");
        info.pathInfo.count = (char) info.pathInfo.sasAddr.length;
        long[] paths = r.numbers("paths");
        for (int i = 0; i < paths.length && i < 2; i++)
            info.pathInfo.connectorIndex[i] = (byte) paths[i];
        info.state.pdType.isForeign = (byte) r.number("foreign", 0);
        info.security.fdeCapable = r.number("fde", 0) == 1;
        info.security.fdeEnabled = r.number("fdeEnabled", 0) == 1;
        info.security.secured = r.number("secured", 0) == 1;
        info.security.locked = r.number("locked", 0) == 1;
        info.security.foreign = r.number("secureForeign", 0) == 1;
        info.security.ekmNeeded = r.number("ekm", 0) == 1;
        info.notSupported = (char) r.number("unsupported", 0);
        info.notCertified = (byte) r.number("uncertified", 0);
        info.properties.piEligible = (byte) r.number("pi", 0);
        info.properties.piType = (byte) r.number("piType", 0);
        info.properties.emergencySpare = r.number("emergency", 0) == 1;
        info.properties.commissionedSpare = r.number("commissioned", 0) == 1;
        info.properties.ineligibleForSSCD = r.number("noSSCD", 0) == 1;
        info.powerState = (byte) r.number("power", 0);
        info.disabledForRemoval = (char) r.number("removal", 0);
        info.mediaErrCount = (int) r.number("mediaErrors", 0);
        info.predFailCount = (int) r.number("predFail", 0);
        info.shieldCounter = (int) r.number("shieldCounter", 0);
        info.progInfo.rbld.progress = (int) r.number("rebuild", 0);
        info.progInfo.active.rbld = (byte) (info.fwState == 20 ? 1 : 0);
        ssd = new SSDInformation(r);
    }

    public short getDeviceId() { return info.deviceId; }
    public int getID() { return info.deviceId; }
    public MR_PD_INFO getInformation() { return info; }
    public byte getDriveType() { return driveType; }
    public byte getMediatype() { return (byte) info.mediatype; }
    public short getState() { return info.fwState; }
    public long getSize() { return info.coercedSize; }
    public ISASObject parent() { return adapter; }
    public String getVendorInfo() { return vendor; }
    public String getProductInfo() { return product; }
    public String getProductRevisionLevel() { return revision; }
    public String getSerialNumber() { return serial; }
    public String getPDSerialNumber() { return serial; }
    public SSDInformation getSSDInformation() { return ssd; }
    public SASArray getSASArray() { return adapter.getArrayOf(this); }

    public ArrayList getLogicalDriveList() {
        SASArray array = getSASArray();
        return array == null ? new ArrayList() : array.getLogicalDriveList();
    }

    /** the virtual drives that use space on the drive */
    public Vector getGraphicalLayoutInformation() throws VKOperationFailedException {
        return new Vector(getLogicalDriveList());
    }

    public SL_PARTITION_INFO_T getPartitionInfo(int osDriveNumber) {
        return adapter.getPartitionInfo(osDriveNumber);
    }

    public void updateAllAllowedOperations() {
        allowed = new SASPhysicalDriveOperationsAllowed(this);
    }

    public SASPhysicalDriveOperationsAllowed getAllAllowedOperations() {
        if (allowed == null)
            updateAllAllowedOperations();
        return allowed;
    }

    /** the simulated controller has no kernel-level (0x8000) operations */
    public boolean isKernelOperationAllowed(int opcode) {
        return false;
    }

    /**
     * Carries the operation out on the simulated controller and raises the state-change event.
     * Opcode 21 returns the drive's temperature instead.
     */
    public int fireOperation(OperationDetails details) throws VKOperationFailedException {
        int opcode = details.getOpcode();
        if (opcode == 21) {
            if (info.powerState != 0 || temperature == -1)
                throw new VKOperationFailedException(SASAdapter.WRONG_STATE);
            return temperature;
        }
        updateAllAllowedOperations();
        if (!allowed.isOperationAllowed(opcode))
            throw new VKOperationFailedException(SASAdapter.WRONG_STATE);
        SASArray array = getSASArray();
        switch (opcode) {
        case 10:
        case 11:
            SASArray group = opcode == 11 ? (SASArray) details.getParam() : null;
            if (group != null && getSize() < group.getInformation().getsize())
                throw new VKOperationFailedException(SASAdapter.DRIVE_TOO_SMALL);
            adapter.addSpare(this, group == null ? new long[0] : new long[] { group.getId() }, (byte) 0);
            info.fwState = 2;
            break;
        case 13:
            adapter.removeSpare(this);
            info.fwState = 0;
            break;
        case 2:
            info.fwState = 16;
            break;
        case 1:
            info.fwState = 24;
            break;
        case 4:
            array.setMember(array.getMembers().indexOf(this), null);
            info.fwState = 0;
            break;
        case 3:
            SASArray missing = adapter.getArrayWithMissingMember();
            if (getSize() < missing.getSize())
                throw new VKOperationFailedException(SASAdapter.DRIVE_TOO_SMALL);
            missing.setMember(missing.getMembers().indexOf(null), this);
            info.fwState = 16;
            break;
        case 5:
            info.fwState = 20;
            info.progInfo.active.rbld = 1;
            info.progInfo.rbld.progress = 0;
            break;
        case 6:
            info.fwState = 16;
            info.progInfo.active.rbld = 0;
            break;
        case 14:
        case 15:
            info.disabledForRemoval = (char) (opcode == 14 ? 1 : 0);
            break;
        case 19:
            // parameter 0: unconfigured bad -> good, 1: unconfigured good -> JBOD, 2: JBOD -> unconfigured good
            int level = ((Integer) details.getParam()).intValue();
            short from = (short) (level == 0 ? 1 : level == 1 ? 0 : 64);
            if (info.fwState != from || (level == 1 && !allowed.isMakeSystemSupported()))
                throw new VKOperationFailedException(SASAdapter.WRONG_STATE);
            info.fwState = (short) (level == 1 ? 64 : 0);
            break;
        case 34275584:
            for (SASPhysicalDrive member : array.getMembers())
                if (member == null || member.getState() != 24)
                    throw new VKOperationFailedException(SASAdapter.GROUP_NOT_OPTIMAL);
            SASPhysicalDrive destination = (SASPhysicalDrive) details.getParam();
            if ((destination.getState() != 0 && destination.getState() != 2)
                    || destination.getSize() < array.getSmallestPDSize())
                throw new VKOperationFailedException(SASAdapter.WRONG_STATE);
            adapter.removeSpare(destination);
            destination.info.fwState = 32;
            destination.info.copyBackPartnerId = info.deviceId;
            info.copyBackPartnerId = destination.info.deviceId;
            info.progInfo.active.copyBack = 1;
            destination.info.progInfo.active.copyBack = 1;
            destination.stateChanged();
            break;
        case 34341632:
        case 34341120:
            info.security.secured = false;
            info.security.locked = false;
            info.security.foreign = false;
            info.state.pdType.isForeign = 0;
            break;
        default: // 0, format: the data go, the state stays
        }
        stateChanged();
        return 0;
    }

    private void stateChanged() {
        setChanged();
        notifyObservers(new NotifyObject(1056768 + EVT_PD_STATE_CHANGE,
                new MR_EVT_DETAIL(EVT_PD_STATE_CHANGE, info.deviceId)));
    }

    /** what a Warhawk adapter reports of its flash drives */
    public static class SSDInformation {
        private final int lifeLeft, warningThreshold, errorThreshold, cage, flashType;
        private final byte location;
        private final short temperature;

        SSDInformation(Record r) {
            lifeLeft = (int) r.number("life", 100);
            warningThreshold = (int) r.number("lifeWarn", 10);
            errorThreshold = (int) r.number("lifeError", 2);
            location = (byte) r.number("location", 0);
            cage = (int) r.number("cage", 0);
            flashType = (int) r.number("flash", 255);
            temperature = (short) r.number("ssdTemp", 0);
        }

        public int getSSDLifeLeft() { return lifeLeft; }
        public int getDriveLifeWarningThreshold() { return warningThreshold; }
        public int getDriveLifeErrorThreshold() { return errorThreshold; }
        public byte getLocation() { return location; }
        public int getCage() { return cage; }
        public int getFlashType() { return flashType; }
        public short getTemperature() { return temperature; }
    }
}
