/* Stand-in: a data record of the RAID controller management service, filled by the simulated controller. */
package SASKernel.LibraryAPI.StoreLib;

public class SL_SCSI_PASSTHRU_T {
    public final short deviceId;
    public final byte[] cdb, data;
    public final int transferLength;

    public SL_SCSI_PASSTHRU_T(short deviceId, byte direction, byte lun, byte deviceType, short timeout, byte[] cdb,
            int transferLength, byte[] data) {
        this.deviceId = deviceId;
        this.cdb = cdb;
        this.transferLength = transferLength;
        this.data = data;
    }

    public byte[] getdata() { return data; }
}
