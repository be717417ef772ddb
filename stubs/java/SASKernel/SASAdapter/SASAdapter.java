/*
 * Stand-in for the RAID controller management service (see README): a simulated controller, built
 * from the description file that SASServer reads, holding its connectors, enclosures, drives, drive
 * groups, hot spares and the OS drive mapping.
 */
package SASKernel.SASAdapter;

import KernelExceptions.VKOperationFailedException;
import SASKernel.ISASObject;
import SASKernel.LibraryAPI.StoreLib.MR_CTRL_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_CTRL_PROP;
import SASKernel.LibraryAPI.StoreLib.MR_SAS_CONNECTORS;
import SASKernel.LibraryAPI.StoreLib.MR_SAS_CONNECTOR_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_SPARE;
import SASKernel.LibraryAPI.StoreLib.SL_DRIVE_DISTRIBUTION_T;
import SASKernel.LibraryAPI.StoreLib.SL_PARTITION_INFO_T;
import SASKernel.LibraryAPI.StoreLib.SL_SCSI_PASSTHRU_T;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASLogical.SASArray;
import SASKernel.SASPhysical.SASEnclosure;
import SASKernel.SASPhysical.SASPhysicalDrive;
import SASKernel.SASServer;
import SASKernel.SASServer.Record;

import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class SASAdapter implements ISASObject {
    /** the stand-in's firmware status codes (MfiStatMsgGen-en.csv holds their texts) */
    public static final int INVALID_COMMAND = 1, DEVICE_NOT_FOUND = 2, WRONG_STATE = 3, DRIVE_TOO_SMALL = 4,
            GROUP_NOT_OPTIMAL = 5;

    private final SASServer server;
    private final MR_CTRL_INFO information = new MR_CTRL_INFO();
    private final MR_CTRL_PROP properties = new MR_CTRL_PROP();
    private final byte adapterType;
    private final boolean warhawk;
    private final short lifeCurveStatus;
    private final MR_SAS_CONNECTORS connectors;
    private final ArrayList<SASEnclosure> enclosures = new ArrayList<SASEnclosure>();
    private final ArrayList<SASPhysicalDrive> drives = new ArrayList<SASPhysicalDrive>();
    private final ArrayList<SASArray> arrays = new ArrayList<SASArray>();
    private final ArrayList<MR_SPARE> spares = new ArrayList<MR_SPARE>();
    private final TreeMap<Integer, Record> osDrives;

    public SASAdapter(SASServer server, Properties description) {
        this.server = server;
        Record a = new Record(description.getProperty("adapter"));
        information.productName = a.text("name", "RAID Controller");
        adapterType = (byte) a.number("type", 1);
        warhawk = a.number("warhawk", 0) == 1;
        lifeCurveStatus = (short) a.number("lifeCurve", 0x64);
        information.maxConfigurablePds = (short) a.number("maxPds", 240);
        MR_CTRL_INFO.AdapterOperations ops = information.adapterOperations;
        ops.supportMultipath = (byte) a.number("multipath", 0);
        ops.globalHotSpares = (byte) a.number("globalSpares", 1);
        ops.dedicatedHotSpares = (byte) a.number("dedicatedSpares", 1);
        ops.supportSecurity = (byte) a.number("security", 0);
        ops.supportOnlyFDE = (byte) a.number("fdeOnly", 0);
        information.adapterOperationsEx.supportSuspendResumeBGops = (byte) a.number("suspendResume", 0);
        information.adapterOperationsEx.supportEmergencySpares = (byte) a.number("emergencySpares", 0);
        information.adapterOperationsEx.supportShield = (byte) a.number("shield", 0);
        information.pdOperations.supportTemperature = a.number("temperaturePolling", 0) == 1;
        information.pdMixSupport.allowMixInLD = (byte) a.number("mixInLD", 0);
        information.pdMixSupport.allowMixSSDHDDInLD = (byte) a.number("mixSSDHDD", 0);
        information.pdMixSupport.allowSSDMixInLD = (byte) a.number("mixSSD", 0);
        long[] pci = a.numbers("pci");
        if (pci.length == 4) {
            information.pci.vendorId = (short) pci[0];
            information.pci.devId = (short) pci[1];
            information.pci.subVendorId = (short) pci[2];
            information.pci.subDevId = (short) pci[3];
        }
        properties.onOffProperties.enableJBOD = (byte) a.number("jbod", 0);

        TreeMap<Integer, Record> connectorRecords = SASServer.records(description, "connector");
        MR_SAS_CONNECTOR_INFO[] connectorInfo = new MR_SAS_CONNECTOR_INFO[connectorRecords.size()];
        for (Map.Entry<Integer, Record> c : connectorRecords.entrySet())
            connectorInfo[c.getKey()] = new MR_SAS_CONNECTOR_INFO(c.getValue().text("name", ""),
                    (byte) c.getValue().number("location", 0));
        connectors = new MR_SAS_CONNECTORS(connectorInfo);
        for (Map.Entry<Integer, Record> e : SASServer.records(description, "enclosure").entrySet())
            enclosures.add(new SASEnclosure(this, e.getKey().shortValue(), e.getValue()));
        for (Map.Entry<Integer, Record> d : SASServer.records(description, "drive").entrySet())
            drives.add(new SASPhysicalDrive(this, d.getKey().shortValue(), d.getValue()));
        for (Map.Entry<Integer, Record> g : SASServer.records(description, "group").entrySet())
            arrays.add(new SASArray(this, g.getKey(), g.getValue()));
        for (Map.Entry<Integer, Record> s : SASServer.records(description, "spare").entrySet()) {
            long[] groups = s.getValue().numbers("groups");
            addSpare(getDrive(s.getKey().shortValue()), groups, (byte) s.getValue().number("affinity", 0));
        }
        osDrives = SASServer.records(description, "osdrive");
    }

    public MR_CTRL_INFO getInformation() { return information; }
    public MR_CTRL_PROP getProperties() { return properties; }
    public byte getAdapterType() { return adapterType; }
    public boolean isWarhawk() { return warhawk; }
    public MR_SAS_CONNECTORS getConnector() { return connectors; }
    public ArrayList<SASEnclosure> getEnclosures() { return enclosures; }
    public ArrayList<SASPhysicalDrive> getPhysicalDrives() { return drives; }
    public ArrayList<SASArray> getArrays() { return arrays; }

    public WhDDInfo getWhDDInfo() {
        return new WhDDInfo();
    }

    public MR_SPARE[] readSpareInfo() throws VKOperationFailedException {
        return spares.toArray(new MR_SPARE[0]);
    }

    public ConfigData getMrConfigData() {
        return new ConfigData();
    }

    public SASPhysicalDrive getDrive(short deviceId) {
        for (SASPhysicalDrive pd : drives)
            if (pd.getDeviceId() == deviceId)
                return pd;
        return null;
    }

    /** the drive group that holds the drive as a member, or null */
    public SASArray getArrayOf(SASPhysicalDrive pd) {
        for (SASArray array : arrays)
            if (array.getMembers().contains(pd))
                return array;
        return null;
    }

    public SASArray getArrayWithMissingMember() {
        for (SASArray array : arrays)
            if (array.checkForMissingPhysicalDrive())
                return array;
        return null;
    }

    /** a global spare when groups is empty, else one dedicated to those drive groups */
    public void addSpare(SASPhysicalDrive pd, long[] groups, byte enclAffinity) {
        MR_SPARE spare = new MR_SPARE();
        spare.ref.deviceId = pd.getDeviceId();
        spare.spareType.isDedicated = (byte) (groups.length > 0 ? 1 : 0);
        spare.spareType.isEnclAffinity = enclAffinity;
        spare.arrayRef = new int[groups.length];
        for (int i = 0; i < groups.length; i++)
            spare.arrayRef[i] = (int) groups[i];
        spares.add(spare);
    }

    public void removeSpare(SASPhysicalDrive pd) {
        spares.removeIf(spare -> spare.ref.deviceId == pd.getDeviceId());
    }

    public SL_PARTITION_INFO_T getPartitionInfo(int osDriveNumber) {
        Record osDrive = osDrives.get(osDriveNumber);
        return new SL_PARTITION_INFO_T(osDrive == null ? new long[0] : osDrive.numbers("boot"));
    }

    /** Answers a standard INQUIRY (cdb[0] 0x12) from the drive's data; any other command fails. */
    public SL_SCSI_PASSTHRU_T scsiPassthruOperation(SL_SCSI_PASSTHRU_T cmd) throws VKOperationFailedException {
        SASPhysicalDrive pd = getDrive(cmd.deviceId);
        if (pd == null)
            throw new VKOperationFailedException(DEVICE_NOT_FOUND);
        if (cmd.cdb[0] != 0x12 || cmd.transferLength < 56)
            throw new VKOperationFailedException(INVALID_COMMAND);
        cmd.data[0] = (byte) pd.getInformation().getscsiDevType();
        cmd.data[4] = 51; // additional length: bytes 5..55 follow
        put(cmd.data, 8, 8, pd.getVendorInfo());
        put(cmd.data, 16, 16, pd.getProductInfo());
        put(cmd.data, 32, 4, pd.getProductRevisionLevel());
        put(cmd.data, 36, 20, pd.getSerialNumber());
        return cmd;
    }

    private static void put(byte[] data, int offset, int length, String text) {
        for (int i = 0; i < length; i++)
            data[offset + i] = (byte) (i < text.length() ? text.charAt(i) : ' ');
    }

    /** Opcode 21 puts the drive distribution (which drive is which OS drive) into the parameter. */
    public int fireOperation(OperationDetails details) throws VKOperationFailedException {
        if (details.getOpcode() != 21)
            throw new VKOperationFailedException(INVALID_COMMAND);
        SL_DRIVE_DISTRIBUTION_T.MappedDrive[] mapped = new SL_DRIVE_DISTRIBUTION_T.MappedDrive[osDrives.size()];
        int i = 0;
        for (Map.Entry<Integer, Record> osDrive : osDrives.entrySet())
            mapped[i++] = new SL_DRIVE_DISTRIBUTION_T.MappedDrive((short) osDrive.getValue().number("drive", -1),
                    osDrive.getKey());
        details.setParameter(new SL_DRIVE_DISTRIBUTION_T(mapped));
        return 0;
    }

    public short getState() { return 0; }
    public long getSize() { return 0; }
    public ISASObject parent() { return server; }

    public class WhDDInfo {
        public short getLifeCurveStatus() { return lifeCurveStatus; }
    }

    public class ConfigData {
        public MR_SPARE[] getspare() { return spares.toArray(new MR_SPARE[0]); }
    }
}
