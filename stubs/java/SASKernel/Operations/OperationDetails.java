/* Stand-in for the RAID controller management service (see README): this machine has no controller. */
package SASKernel.Operations;

/** One operation on a device: its opcode, menu name, mnemonic and description, and its parameter. */
public class OperationDetails {
    private int opcode;
    private final String name;
    private final String description;
    private Object param;
    private boolean dummyCmd;
    private char mnemonics;

    public OperationDetails(int opcode, String name, String description, Object param) {
        this.opcode = opcode;
        this.name = name;
        this.description = description;
        this.param = param;
    }

    public OperationDetails(int opcode, Object param) {
        this(opcode, null, null, param);
    }

    public int getOpcode() { return opcode; }
    public void setOpcode(int opcode) { this.opcode = opcode; }
    public String getName() { return name; }
    public String getDescription() { return description; }
    public Object getParam() { return param; }
    public void setParameter(Object param) { this.param = param; }
    public void setDummyCmd(boolean dummyCmd) { this.dummyCmd = dummyCmd; }
    public char getMnemonics() { return mnemonics; }
    public void setMnemonics(char mnemonics) { this.mnemonics = mnemonics; }
}
