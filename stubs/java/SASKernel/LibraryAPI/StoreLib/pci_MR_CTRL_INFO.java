/* Stand-in: a data record of the RAID controller management service, filled by the simulated controller. */
package SASKernel.LibraryAPI.StoreLib;

public class pci_MR_CTRL_INFO {
    public short vendorId, devId, subVendorId, subDevId;

    public short getvendorId() { return vendorId; }
    public short getdevId() { return devId; }
    public short getsubVendorId() { return subVendorId; }
    public short getsubDevId() { return subDevId; }
}
