/* Stand-in: a data record of the RAID controller management service, filled by the simulated controller. */
package SASKernel.LibraryAPI.StoreLib;

public class SL_DRIVE_DISTRIBUTION_T {
    private final MappedDrive[] mappedDriveInfo;

    public SL_DRIVE_DISTRIBUTION_T(MappedDrive[] mappedDriveInfo) {
        this.mappedDriveInfo = mappedDriveInfo;
    }

    public int getmappedDevicesCount() { return mappedDriveInfo.length; }
    public MappedDrive[] getmappedDriveInfo() { return mappedDriveInfo; }

    /** which controller drive the OS sees as which drive number */
    public static class MappedDrive {
        private final short driveId;
        private final int osDriveNumber;

        public MappedDrive(short driveId, int osDriveNumber) {
            this.driveId = driveId;
            this.osDriveNumber = osDriveNumber;
        }

        public short getdriveId() { return driveId; }
        public int getosDriveNumber() { return osDriveNumber; }
    }
}
