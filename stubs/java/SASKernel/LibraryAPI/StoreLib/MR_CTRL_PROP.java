/* Stand-in: a data record of the RAID controller management service, filled by the simulated controller. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_CTRL_PROP {
    public final OnOffProperties onOffProperties = new OnOffProperties();

    public OnOffProperties getOnOffProperties_MR_CTRL_PROP() { return onOffProperties; }

    public static class OnOffProperties {
        public byte enableJBOD;

        public byte getEnableJBOD() { return enableJBOD; }
    }
}
