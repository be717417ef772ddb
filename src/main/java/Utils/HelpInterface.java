package Utils;

/**
 * A container with context help: F1 opens its help page (see HelpContext).
 */
public interface HelpInterface {

    /**
     * MainFrame returns msmHELP.htm, which the test expects to open as docs/msmHELP.htm.
     */
    public String getHelpPage();
}
