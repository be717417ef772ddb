package GUIHelper;

/**
 * One row of a device's properties; a row with a name alone is a heading.
 */
public class PropertyInfo {
    public String name;
    public String value;
    /**
     * The description is not shown in the main window's property table.
     */
    public String description;
}
