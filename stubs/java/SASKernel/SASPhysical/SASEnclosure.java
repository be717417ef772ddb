/* Stand-in for the RAID controller management service (see README): an enclosure of the simulated controller. */
package SASKernel.SASPhysical;

import KernelExceptions.VKOperationFailedException;
import SASKernel.ISASObject;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASServer.Record;

public class SASEnclosure implements ISASObject {
    private final SASAdapter adapter;
    private final short deviceId;
    private final String product;
    private final long[] connectorIndexes;
    private final byte position;
    private final boolean backplane;

    public SASEnclosure(SASAdapter adapter, short deviceId, Record r) {
        this.adapter = adapter;
        this.deviceId = deviceId;
        product = r.text("product", "");
        connectorIndexes = r.numbers("connectors");
        position = (byte) r.number("position", 1);
        backplane = r.number("backplane", 0) == 1;
    }

    public short getDeviceId() { return deviceId; }
    public String getProductInfo() { return product; }
    public boolean isBackplane() { return backplane; }

    /** the connectors through which the adapter reaches the enclosure: two or more on a multipath */
    public long[] getConnectorIndexes() { return connectorIndexes; }

    public Info getInformation() { return new Info(); }
    public Info getStatusInformation() { return new Info(); }

    public short getState() { return 0; }
    public long getSize() { return 0; }
    public ISASObject parent() { return adapter; }

    public int fireOperation(OperationDetails details) throws VKOperationFailedException {
        throw new VKOperationFailedException(SASAdapter.INVALID_COMMAND);
    }

    public class Info {
        public short getenclDeviceId() { return deviceId; }
        public byte getenclConnectorIndex() { return (byte) (connectorIndexes.length > 0 ? connectorIndexes[0] : 0); }
        public byte getenclPosition() { return position; }
    }
}
