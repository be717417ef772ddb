/* Stand-in: a data record of the RAID controller management service, filled by the simulated controller. */
package SASKernel.LibraryAPI.StoreLib;

public class SL_PARTITION_INFO_T {
    private final PartitionDetails[] partitionDetails;

    /** one boot indicator (1 boot partition, 0 other) a partition */
    public SL_PARTITION_INFO_T(long[] bootIndicators) {
        partitionDetails = new PartitionDetails[bootIndicators.length];
        for (int i = 0; i < bootIndicators.length; i++) {
            partitionDetails[i] = new PartitionDetails((byte) bootIndicators[i]);
        }
    }

    public int getPartitionCount() { return partitionDetails.length; }
    public PartitionDetails[] getPartitionDetails() { return partitionDetails; }

    public static class PartitionDetails {
        private final byte bootIndicator;

        PartitionDetails(byte bootIndicator) {
            this.bootIndicator = bootIndicator;
        }

        public byte getBootIndicator() { return bootIndicator; }
    }
}
