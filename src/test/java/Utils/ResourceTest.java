/*
 * Checks Resource: strings loaded by locale from an ini file, image lookup, mnemonic parsing,
 * languages allowed per OEM type, status and event texts, and NUL trimming. The tests change
 * static state shared with the rest of the suite: the default locale,
 * VivaldiStartupDialog.OEM_TYPE and the loaded strings. @AfterEach restores English, OEM type
 * 71244 and resource71244.ini after each test.
 */
package Utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import GUI.VivaldiStartupDialog;

import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASPhysical.SASPhysicalDrive;

import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ResourceTest {

    @AfterEach
    void english() {
        Locale.setDefault(Locale.ENGLISH);
        VivaldiStartupDialog.OEM_TYPE = 71244;
        Resource.loadResource("resource71244.ini");
    }

    @Test
    void stringsComeFromTheLanguageFolderWithEnglishAsFallback() {
        Locale.setDefault(Locale.FRENCH);
        Resource.loadResource("resource71244.ini");
        // Under French the key still resolves to the English text.
        assertEquals("Yes", Resource.getString("PROPERTY_YES_TEXT"));
        assertNull(Resource.getString("NO_SUCH_KEY"));
        // An unknown key gives null, or the default passed with it.
        assertEquals("fallback", Resource.getString("NO_SUCH_KEY", "fallback"));
        Resource.loadResource("no-such-file.ini");
        // Loading a file that does not exist leaves no strings, so even a known key gives null.
        assertNull(Resource.getString("PROPERTY_YES_TEXT"));
    }

    @Test
    void imagesAreLookedUpOnTheClassPath() {
        assertNull(Resource.getImage("NO_SUCH_KEY"));
        // The second argument is the image file used when the key is unknown; configured.png is 16
        // pixels wide.
        assertEquals(16, Resource.getImage("NO_SUCH_KEY", "configured.png").getIconWidth());
    }

    @Test
    void mnemonicsInParenthesesAndBrackets() {
        // The letter in parentheses is returned as the mnemonic and removed from the text; without
        // parentheses the array has a single element.
        assertArrayEquals(new String[] { "Save", "v" }, Resource.getResourceMnemonic("Sa(v)e"));
        assertArrayEquals(new String[] { "Save" }, Resource.getResourceMnemonic("Save"));
        assertArrayEquals(new String[] { "Save", "S" }, Resource.getStringWithMnemonic("Save[S]"));
        assertArrayEquals(new String[] { "Save", "" }, Resource.getStringWithMnemonic("Save"));
        // With the bracket at the start, both parts come back empty.
        assertArrayEquals(new String[] { "", "" }, Resource.getStringWithMnemonic("[S]ave"));
        Locale.setDefault(Locale.GERMAN);
        // Under German, the bracketed letter stays in the text as "(S)".
        assertArrayEquals(new String[] { "Save(S)", "S" }, Resource.getStringWithMnemonic("Save[S]"));
    }

    @Test
    void oneOemSupportsAFixedSetOfLanguages() {
        // Japanese is supported for OEM type 71244 but not for 2561, which does support German
        // (Germany).
        Locale.setDefault(Locale.JAPANESE);
        assertTrue(Resource.isLocaleSupportedForOEM());
        VivaldiStartupDialog.OEM_TYPE = 2561;
        assertFalse(Resource.isLocaleSupportedForOEM());
        Locale.setDefault(Locale.GERMANY);
        assertTrue(Resource.isLocaleSupportedForOEM());
    }

    @Test
    void statusAndEventTextsOfTheCodesTheControllerSends() {
        // Status texts are keyed by "0x" plus the code in hex, event texts by the code in decimal.
        assertEquals("The drive group is not optimal",
                Resource.getMfiStatString("0x" + Integer.toHexString(SASAdapter.GROUP_NOT_OPTIMAL)));
        assertEquals("State change on a physical drive",
                Resource.getEvtString(Integer.toString(SASPhysicalDrive.EVT_PD_STATE_CHANGE)));
    }

    @Test
    void zeroTrimEndsAtTheFirstNul() {
        // The text ends at the first NUL and surrounding spaces are trimmed; null gives "".
        assertEquals("abc", Resource.zeroTrim("abc\0def".getBytes()));
        assertEquals("ab", Resource.zeroTrim(" ab ".getBytes()));
        assertEquals("", Resource.zeroTrim(null));
    }
}
