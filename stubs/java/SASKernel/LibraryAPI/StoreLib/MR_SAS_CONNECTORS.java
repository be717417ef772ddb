/* Stand-in: a data record of the RAID controller management service, filled by the simulated controller. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_SAS_CONNECTORS {
    private final MR_SAS_CONNECTOR_INFO[] connectors;

    public MR_SAS_CONNECTORS(MR_SAS_CONNECTOR_INFO[] connectors) {
        this.connectors = connectors;
    }

    public MR_SAS_CONNECTOR_INFO[] getConnectors() { return connectors; }
}
