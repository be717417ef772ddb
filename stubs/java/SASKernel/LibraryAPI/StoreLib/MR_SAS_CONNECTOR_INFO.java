/* Stand-in: a data record of the RAID controller management service, filled by the simulated controller. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_SAS_CONNECTOR_INFO {
    private final byte[] name;
    private final byte location;

    /** location: 0 unknown, 2 internal, 3 external */
    public MR_SAS_CONNECTOR_INFO(String name, byte location) {
        this.name = name.getBytes();
        this.location = location;
    }

    public byte[] getName() { return name; }
    public byte getLocation() { return location; }
}
