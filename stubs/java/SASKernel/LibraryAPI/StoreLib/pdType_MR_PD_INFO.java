/* Stand-in: a data record of the RAID controller management service, filled by the simulated controller. */
package SASKernel.LibraryAPI.StoreLib;

public class pdType_MR_PD_INFO {
    public byte isForeign, inVD;

    public byte getisForeign() { return isForeign; }
    public byte getinVD() { return inVD; }
}
