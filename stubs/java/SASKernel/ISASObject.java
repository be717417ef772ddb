/* Stand-in for the RAID controller management service (see README): this machine has no controller. */
package SASKernel;

import KernelExceptions.VKOperationFailedException;
import SASKernel.Operations.OperationDetails;

/** A device of the controller tree: server, adapter, enclosure, drive or drive group. */
public interface ISASObject {
    short getState();

    long getSize();

    ISASObject parent();

    int fireOperation(OperationDetails details) throws VKOperationFailedException;
}
