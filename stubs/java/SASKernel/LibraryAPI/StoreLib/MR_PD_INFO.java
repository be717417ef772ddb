/* Stand-in: a data record of the RAID controller management service, filled by the simulated controller. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_PD_INFO {
    public short deviceId, enclDeviceId = -1, enclPartnerDeviceId = -1, copyBackPartnerId = -1, fwState;
    public short userDataBlockSize = 512;
    public char slotNumber, mediatype, disabledForRemoval, notSupported, scsiDevType;
    public long rawSize, coercedSize;
    public byte powerState, emulatedBlockSize, notCertified, deviceSpeed, linkSpeed, temperature = -1;
    public int mediaErrCount, predFailCount, shieldCounter;
    public final PathInfo pathInfo = new PathInfo();
    public final State state = new State();
    public final Security security = new Security();
    public final MR_PD_PROGRESS progInfo = new MR_PD_PROGRESS();
    public final properties_MR_PD_INFO properties = new properties_MR_PD_INFO();
    public final MR_TIME_STAMP shieldDiagCompletionTime = new MR_TIME_STAMP();

    public short getenclDeviceId() { return enclDeviceId; }
    public short getenclPartnerDeviceId() { return enclPartnerDeviceId; }
    public short getcopyBackPartnerId() { return copyBackPartnerId; }
    public short getUserDataBlockSize() { return userDataBlockSize; }
    public char getslotNumber() { return slotNumber; }
    public char getmediatype() { return mediatype; }
    public char getdisabledForRemoval() { return disabledForRemoval; }
    public char getnotSupported() { return notSupported; }
    public char getscsiDevType() { return scsiDevType; }
    public long getrawSize() { return rawSize; }
    public long getcoercedSize() { return coercedSize; }
    public byte getPowerState() { return powerState; }
    public byte getEmulatedBlockSize() { return emulatedBlockSize; }
    public byte getNotCertified() { return notCertified; }
    public byte getdeviceSpeed() { return deviceSpeed; }
    public byte getlinkSpeed() { return linkSpeed; }
    public byte gettemperature() { return temperature; }
    public int getmediaErrCount() { return mediaErrCount; }
    public int getpredFailCount() { return predFailCount; }
    public int getShieldCounter() { return shieldCounter; }
    public PathInfo getpathInfo_MR_PD_INFO1() { return pathInfo; }
    public State getstate_MR_PD_INFO1() { return state; }
    public Security getSecurity_MR_PD_INFO() { return security; }
    public MR_PD_PROGRESS getprogInfo() { return progInfo; }
    public properties_MR_PD_INFO getproperties_MR_PD_INFO() { return properties; }
    public MR_TIME_STAMP getShieldDiagCompletionTime() { return shieldDiagCompletionTime; }

    public static class PathInfo {
        public char count;
        public byte[] connectorIndex = { -1, -1 };
        public long[] sasAddr = new long[0];

        public char getcount() { return count; }
        public byte[] getconnectorIndex() { return connectorIndex; }
        public long[] getsasAddr() { return sasAddr; }
    }

    public static class State {
        public final pdType_MR_PD_INFO pdType = new pdType_MR_PD_INFO();

        public pdType_MR_PD_INFO getpdType_MR_PD_INFO1() { return pdType; }
    }

    public static class Security {
        public boolean fdeCapable, fdeEnabled, secured, locked, foreign, ekmNeeded;

        public boolean getFDECapable() { return fdeCapable; }
        public boolean getFdeEnabled() { return fdeEnabled; }
        public boolean getSecured() { return secured; }
        public boolean getLocked() { return locked; }
        public boolean getForeign() { return foreign; }
        public boolean isEKMNeeded() { return ekmNeeded; }
    }
}
