/*
 * Checks GUIUtils helpers one by one on bare Swing components: combo box defaults and a tooltip
 * that follows the selection, choosing a bold font to fit a height, check box defaults, dialog
 * centring, and picking a help folder by locale. Only the help-folder test writes to disk; it
 * creates folders under docs, then removes them and resets the default locale to English in
 * finally.
 */
package Utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import GUI.MainFrame;

import Wizard.ConfigWizard.GUIData;

import java.awt.Font;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.Locale;
import java.util.stream.Stream;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class GUIUtilsTest {

    @Test
    void comboBoxTakesTheItemOfTheDefaultFlagAndItsTooltipFollows() {
        JComboBox<GUIData> box = new JComboBox<GUIData>(
                new GUIData[] { new GUIData("RAID 0", 0), new GUIData("RAID 1", 1), new GUIData("RAID 5", 5) });
        // Value 5 selects the third item, index 2; value 6 matches no item and leaves the
        // selection where it was.
        GUIUtils.setDefault(box, Integer.valueOf(5));
        assertEquals(2, box.getSelectedIndex());
        GUIUtils.setDefault(box, Integer.valueOf(6));
        assertEquals(2, box.getSelectedIndex());
        // The tooltip is the selected item's text and is updated when the selection changes.
        GUIUtils.addItemListeningToolTip(box);
        assertEquals("RAID 5", box.getToolTipText());
        box.setSelectedIndex(0);
        assertEquals("RAID 0", box.getToolTipText());
    }

    @Test
    void defaultFontIsTheLargestBoldFontThatFits() {
        JLabel c = new JLabel();
        // The starting size is too small for height 30 and too large for height 10, so both
        // growing and shrinking are exercised; each result must fit while one point larger must
        // not.
        for (int[] heightAndSize : new int[][] { { 30, 10 }, { 10, 30 } }) {
            Font font = GUIUtils.getDefaultFont(heightAndSize[0], "Dialog", heightAndSize[1], c);
            assertTrue(font.isBold());
            assertTrue(c.getFontMetrics(font).getHeight() <= heightAndSize[0]);
            assertTrue(c.getFontMetrics(font.deriveFont((float) font.getSize() + 1)).getHeight() > heightAndSize[0]);
        }
    }

    @Test
    void checkBoxDefaultAlsoDecidesWhetherItCanChange() {
        JCheckBox box = new JCheckBox();
        GUIUtils.setDefaultValueToJCheckboxFromGUIData(box, false);
        assertFalse(box.isSelected() || box.isEnabled());
        GUIUtils.setDefaultValueToJCheckboxFromGUIData(box, true);
        assertTrue(box.isSelected() && box.isEnabled());
    }

    @Test
    void dialogsAreCentredOnTheirOwnerOrTheScreen() {
        JDialog dialog = new JDialog();
        dialog.setSize(100, 50);
        JFrame owner = new JFrame();
        owner.setBounds(200, 100, 400, 300);
        // x = 200 + (400 − 100) / 2 = 350 and y = 100 + (300 − 50) / 2 = 225.
        GUIUtils.centerDialogOnScreen(dialog, owner);
        assertEquals(350, dialog.getX());
        assertEquals(225, dialog.getY());
        GUIUtils.centerDialogOnScreen(dialog);
        // Without an owner, the dialog is centred on MainFrame.SCREEN_SIZE, with integer division.
        assertEquals((MainFrame.SCREEN_SIZE.width - 100) / 2, dialog.getX());
        assertEquals((MainFrame.SCREEN_SIZE.height - 50) / 2, dialog.getY());
    }

    @Test
    void helpFolderOfTheLanguageThenEnglishThenThePlainOne() throws Exception {
        Path ir = Paths.get("docs", "MSM_IR_help");
        Path nytro = Paths.get("docs", "MSM_NYTRO_XD_help");
        Locale.setDefault(Locale.GERMAN);
        try {
            // With no Languages folders present, the German locale falls back to the plain folder.
            assertEquals("docs", GUIUtils.getLocaleSpecificDirectory(HelpContext.MSM_HELP));
            assertEquals("docs" + File.separator + "MSM_MR_help", GUIUtils.getLocaleSpecificDirectory(HelpContext.MR_HELP));
            // IR gets a German folder and NYTRO only an English one, so the first resolves to de
            // and the second falls back to en.
            Files.createDirectories(ir.resolve("Languages/de"));
            Files.createDirectories(nytro.resolve("Languages/en"));
            assertEquals(ir.resolve("Languages/de").toString(), GUIUtils.getLocaleSpecificDirectory(HelpContext.IR_HELP));
            assertEquals(nytro.resolve("Languages/en").toString(),
                    GUIUtils.getLocaleSpecificDirectory(HelpContext.NYTRO_XD_HELP));
        } finally {
            Locale.setDefault(Locale.ENGLISH);
            for (Path folder : new Path[] { ir, nytro }) {
                if (Files.exists(folder)) {
                    try (Stream<Path> paths = Files.walk(folder)) {
                        // Reverse order deletes children before their parents, since File.delete
                        // does not remove a non-empty directory.
                        paths.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
                    }
                }
            }
        }
    }
}
