/*
 * Checks which file HelpContext asks the system to open for a page name, and that F1 opens a page
 * only from a panel registered for help. Program.opened reads back, and clears, what the opener
 * was last asked to open.
 */
package Utils;

import static GUI.Program.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import GUI.Program;

import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class HelpContextTest {

    /**
     * Supplies the page that F1 should open for this panel.
     */
    private static class HelpPanel extends JPanel implements HelpInterface {
        public String getHelpPage() {
            return "MSM_MR_create.htm";
        }
    }

    private void opens(String page, String expected) throws Exception {
        HelpContext.executeHelpProcess(page);
        assertEquals(expected, Program.opened());
    }

    private void pressF1(JPanel panel) throws Exception {
        // A synthetic F1 KEY_PRESSED with no modifiers, dispatched on the event thread.
        onEdt(() -> panel.dispatchEvent(new KeyEvent(panel, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
                KeyEvent.VK_F1, KeyEvent.CHAR_UNDEFINED)));
    }

    @Test
    void eachKindOfPageOpensInItsHelpFolder() throws Exception {
        Program.forgetOpened();
        // The page name's prefix picks the folder, index.html goes to the NYTRO folder, and a
        // blank name falls back to msmHELP.htm.
        opens("msmHELP.htm", "docs/msmHELP.htm");
        opens("MSM_MR_create.htm", "docs/MSM_MR_help/MSM_MR_create.htm");
        opens("MSM_IR_start.htm", "docs/MSM_IR_help/MSM_IR_start.htm");
        opens("MSM_NYTRO_XD_cache.htm", "docs/MSM_NYTRO_XD_help/MSM_NYTRO_XD_cache.htm");
        opens("index.html", "docs/MSM_NYTRO_XD_help/index.html");
        opens(" ", "docs/msmHELP.htm");
    }

    @Test
    void onlyRegisteredHelpContainersAnswerF1() throws Exception {
        // A panel that does not implement HelpInterface cannot be registered.
        assertThrows(HelpException.class, () -> HelpContext.registerHelp(new JPanel()));
        HelpPanel panel = new HelpPanel();
        HelpContext.registerHelp(panel);
        JFrame frame = new JFrame();
        onEdt(() -> {
            frame.add(panel);
            frame.pack();
            frame.setVisible(true);
        });
        Program.forgetOpened();
        pressF1(panel);
        assertEquals("docs/MSM_MR_help/MSM_MR_create.htm", Program.opened());
        HelpContext.unregisterHelp(panel);
        // After unregistering, the next record read must come from the explicit call below, so a
        // page still opened by F1 would show up as a mismatch.
        pressF1(panel);
        opens("msmHELP.htm", "docs/msmHELP.htm");
        onEdt(frame::dispose);
    }
}
