/* Stand-in for the RAID controller management service (see README): this machine has no controller. */
package KernelExceptions;

/** The controller refused an operation; the code is the firmware status. */
public class VKOperationFailedException extends Exception {
    private final int errorCode;

    public VKOperationFailedException(int errorCode) {
        super("Firmware status 0x" + Integer.toHexString(errorCode));
        this.errorCode = errorCode;
    }

    public int GetErrorCode() {
        return errorCode;
    }
}
