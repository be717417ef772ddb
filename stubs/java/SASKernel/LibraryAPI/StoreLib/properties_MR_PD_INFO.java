/* Stand-in: a data record of the RAID controller management service, filled by the simulated controller. */
package SASKernel.LibraryAPI.StoreLib;

public class properties_MR_PD_INFO {
    public boolean emergencySpare, commissionedSpare, ineligibleForSSCD;
    public byte piEligible, piType;

    public boolean isEmergencySpare() { return emergencySpare; }
    public boolean isCommissionedSpare() { return commissionedSpare; }
    public boolean isIneligibleForSSCD() { return ineligibleForSSCD; }
    public byte getPiEligible() { return piEligible; }
    public byte getPiType() { return piType; }
}
