package GUIHelper;

/**
 * The operation running on a device: its text, percentage, opcode and the opcode that aborts it.
 */
public class ProgressInfo {
    /**
     * Percentage shown by the progress bar, from 0 to 100.
     */
    public int value;
    public String text;
    public int opCode;
    public int abortOpCode;
    public int elapsedSecs;
    public int estimatedSecs;
    // true while the operation is suspended
    public boolean state;
}
