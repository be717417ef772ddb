package Wizard.ConfigWizard;

/**
 * An item of a combo box: the text it shows and the flag it stands for.
 */
public class GUIData {

    /**
     * Public, so the combo box's owner reads the chosen item's flag directly.
     */
    public int flag;
    private String text;

    public GUIData(String text, int flag) {
        this.text = text;
        this.flag = flag;
    }

    /**
     * The combo box shows an item through toString.
     */
    public String toString() {
        return text;
    }
}
