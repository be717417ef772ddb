package Utils;

/**
 * One item of a menu read by Parser: the resource keys of its name and description, its parameter
 * ("NOVALUE", "Boolean.TRUE" or a number) and, for a controller operation, its opcode.
 * The name "---" stands for a separator.
 */
public class MenuItemObj {

    private String menuItemName;
    private String descKey;
    private String paramKey;
    private String slCmd;

    public MenuItemObj(String menuItemName, String descKey, String paramKey, String slCmd) {
        this.menuItemName = menuItemName;
        this.descKey = descKey;
        this.paramKey = paramKey;
        this.slCmd = slCmd;
    }

    public String getMenuItemName() {
        return menuItemName;
    }

    public String getDescKey() {
        return descKey;
    }

    public String getParamKey() {
        return paramKey;
    }

    /**
     * Throws NumberFormatException for "NOVALUE" or "Boolean.TRUE"; call it only for numeric
     * parameters.
     */
    public int getParamKeyInt() {
        return Integer.parseInt(paramKey);
    }

    /**
     * True for an item with a cmd attribute, the controller operations.
     */
    public boolean isSLCmd() {
        return slCmd != null;
    }

    public int getSLCmdInt() {
        // 0 when there is no opcode; a cmd that is not a number throws.
        return slCmd == null ? 0 : Integer.parseInt(slCmd);
    }
}
