/* Stand-in: a data record of the RAID controller management service, filled by the simulated controller. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_CTRL_INFO {
    public String productName = "";
    public short maxConfigurablePds;
    public final AdapterOperations adapterOperations = new AdapterOperations();
    public final AdapterOperationsEx adapterOperationsEx = new AdapterOperationsEx();
    public final PdOperations pdOperations = new PdOperations();
    public final PdMixSupport pdMixSupport = new PdMixSupport();
    public final pci_MR_CTRL_INFO pci = new pci_MR_CTRL_INFO();

    public String getproductName() { return productName; }
    public short getmaxConfigurablePds() { return maxConfigurablePds; }
    public AdapterOperations getadapterOperations_MR_CTRL_INFO() { return adapterOperations; }
    public AdapterOperationsEx getadapterOperationsEx_MR_CTRL_INFO() { return adapterOperationsEx; }
    public PdOperations getpdOperations_MR_CTRL_INFO() { return pdOperations; }
    public PdMixSupport getpdMixSupport_MR_CTRL_INFO() { return pdMixSupport; }
    public pci_MR_CTRL_INFO getpci_MR_CTRL_INFO() { return pci; }

    public static class AdapterOperations {
        public byte supportMultipath, globalHotSpares, dedicatedHotSpares, supportSecurity, supportOnlyFDE;

        public byte getsupportMultipath() { return supportMultipath; }
        public byte getglobalHotSpares() { return globalHotSpares; }
        public byte getdedicatedHotSpares() { return dedicatedHotSpares; }
        public byte getsupportSecurity() { return supportSecurity; }
        public byte getsupportOnlyFDE() { return supportOnlyFDE; }
    }

    public static class AdapterOperationsEx {
        public byte supportSuspendResumeBGops, supportEmergencySpares, supportShield;

        public byte getSupportSuspendResumeBGops() { return supportSuspendResumeBGops; }
        public byte getSupportEmergencySpares() { return supportEmergencySpares; }
        public byte getSupportShield() { return supportShield; }
    }

    public static class PdOperations {
        public boolean supportTemperature;

        public boolean isSupportTemperature() { return supportTemperature; }
    }

    public static class PdMixSupport {
        public byte allowMixInLD, allowMixSSDHDDInLD, allowSSDMixInLD;

        public byte getallowMixInLD() { return allowMixInLD; }
        public byte getallowMixSSDHDDInLD() { return allowMixSSDHDDInLD; }
        public byte getallowSSDMixInLD() { return allowSSDMixInLD; }
    }
}
