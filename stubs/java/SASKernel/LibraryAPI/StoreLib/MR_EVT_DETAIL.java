/* Stand-in: a data record of the RAID controller management service, filled by the simulated controller. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_EVT_DETAIL {
    private final int code;
    private final short deviceId;

    public MR_EVT_DETAIL(int code, short deviceId) {
        this.code = code;
        this.deviceId = deviceId;
    }

    public int getcode() { return code; }
    public short getdeviceId() { return deviceId; }
}
