/* Stand-in: a data record of the RAID controller management service, filled by the simulated controller. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_SPARE {
    public final Ref ref = new Ref();
    public final SpareType spareType = new SpareType();
    /** the drive groups a dedicated spare serves */
    public int[] arrayRef = new int[0];

    public Ref getref() { return ref; }
    public SpareType getspareType_MR_SPARE1() { return spareType; }

    public static class Ref {
        public short deviceId;

        public short getdeviceId() { return deviceId; }
    }

    public static class SpareType {
        public byte isDedicated, isEnclAffinity;

        public byte getisDedicated() { return isDedicated; }
        public byte getisEnclAffinity() { return isEnclAffinity; }
    }
}
