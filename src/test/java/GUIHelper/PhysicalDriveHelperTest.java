/*
 * Checks how a physical drive helper presents the drives of the controller described in
 * test-controller.properties: label text, icon name, property rows, progress, and the operations
 * it offers, and how issuing operations changes these. Each test starts the program afresh from
 * that description in @BeforeEach. The private helpers look drives up by device id, gather
 * property rows into a name-to-value map and reduce operations to opcodes. State-changing
 * operations run on the event thread through onEdt, and Program.answer clicks through the dialogs
 * for refused ones.
 */
package GUIHelper;

import static GUI.Program.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import GUI.Program;

import SASKernel.Operations.OperationDetails;
import SASKernel.SASPhysical.SASPhysicalDrive;

import Utils.DoubleIcons;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PhysicalDriveHelperTest {

    /**
     * Replaced by the test that starts the program on the warhawk description.
     */
    private AdapterHelper adapter;

    @BeforeEach
    void start() throws Exception {
        adapter = Program.start("test-controller.properties");
    }

    private PhysicalDriveHelper drive(int id) {
        return Program.drive(adapter, id);
    }

    private Map<String, String> properties(int id) {
        // Each row is cast to PropertyInfo; if two rows share a name, the later value wins.
        Map<String, String> properties = new HashMap<String, String>();
        for (Object row : drive(id).getPropertyList()) {
            properties.put(((PropertyInfo) row).name, ((PropertyInfo) row).value);
        }
        return properties;
    }

    private List<Integer> operations(int id) {
        List<Integer> opcodes = new ArrayList<Integer>();
        for (OperationDetails details : drive(id).getOperationList()) {
            // Entries named "---" are left out, so only the other entries' opcodes are compared.
            if (!details.getName().equals("---")) {
                opcodes.add(details.getOpcode());
            }
        }
        return opcodes;
    }

    private String icon(int id) {
        // This overload takes the drive's device object and returns an icon file name; the
        // no-argument getIcon used further down returns an Icon.
        return drive(id).getIcon((SASPhysicalDrive) drive(id).getDeviceObject());
    }

    @Test
    void labelsNameEnclosureSlotTypeSizeAndState() {
        // getText(true) gives the full label compared exactly here; the other drives are checked
        // with getText() by part, using contains and endsWith.
        assertEquals("Enclosure: TEST ENCL (252), Slot: 3, SAS, 976.562 MB, Online,(512 B)", drive(1).getText(true));
        assertTrue(drive(10).getText().contains("Global Hot Spare"));
        assertTrue(drive(9).getText().contains("Dedicated Hot Spare"));
        assertTrue(drive(7).getText().contains(", (Foreign) Unconfigured Good,"));
        assertTrue(drive(16).getText().endsWith("- Ready To Remove"));
        assertTrue(drive(6).getText().endsWith("7.629 GB, Unconfigured Good,(4 KB)"));
    }

    @Test
    void iconFollowsStateAndSecurity() {
        // Drive 1 reports "Secured: Yes" in its properties and gets the locked icon; drive 17 gets
        // the unlocked one.
        assertEquals("hotspare_global.png", icon(10));
        assertEquals("hotspare.png", icon(9));
        assertEquals("rebuild.png", icon(11));
        assertEquals("fde_locked.png", icon(1));
        assertEquals("fde_unlock.png", icon(17));
        assertEquals("unconfigured.png", icon(3));
        assertEquals("foreign_drive_unconfigured.png", icon(7));
        assertEquals("configured.png", icon(19));
        assertTrue(drive(19).getStatusIcon().getIconWidth() > 0);
        // prepared for removal: the power-save mark over the state's icon
        assertTrue(drive(16).getIcon() instanceof DoubleIcons);
    }

    @Test
    void propertiesOfAnOnlineDrive() {
        Map<String, String> p = properties(1);
        assertEquals("976.562 MB", p.get("Raw Capacity"));
        assertEquals("976.562 MB", p.get("Usable Capacity"));
        assertEquals("512 B", p.get("Physical Sector Size"));
        assertEquals("M1", p.get("Serial Number"));
        // the adapter does not poll: the drive is asked
        assertEquals("33 C(91.4 F)", p.get("Temperature"));
        assertEquals("6.0 Gbps", p.get("Negotiated Link Speed"));
        assertEquals("0x5000C50000000001", p.get("SAS Address 0"));
        assertEquals("252", p.get("Enclosure ID"));
        assertEquals("TEST ENCL", p.get("Enclosure Model"));
        assertEquals("Internal", p.get("Enclosure Location"));
        assertEquals("Port A", p.get("Connector"));
        assertEquals("Yes", p.get("Secured"));
        assertEquals("Incapable", p.get("Data Protection"));
    }

    @Test
    void sataSerialNumberComesFromTheInquiryData() {
        assertEquals("SATA-SERIAL-4", properties(4).get("Serial Number"));
        // Vendor, product and revision are read at the standard SCSI inquiry offsets 8, 16 and 32;
        // the serial is read from the 20 bytes at offset 36. trim strips the space padding.
        byte[] inquiry = drive(3).getstdInquiryData((byte) 0xFF);
        assertEquals("TESTVEND", new String(inquiry, 8, 8).trim());
        assertEquals("TESTDISK", new String(inquiry, 16, 16).trim());
        assertEquals("R1", new String(inquiry, 32, 4).trim());
        assertEquals("SER3", new String(inquiry, 36, 20).trim());
    }

    @Test
    void emulatedSectorsProtectionAndPowerSave() {
        Map<String, String> p = properties(17);
        assertEquals("4 KB", p.get("Physical Sector Size"));
        assertEquals("Type2", p.get("Data Protection Type"));
        p = properties(18);
        // For drive 18, in power save, the Temperature row is absent rather than empty.
        assertFalse(p.containsKey("Temperature"));
        assertEquals("Powersave", p.get("Power Status"));
    }

    @Test
    void warhawkAdapterShowsThePolledTemperatureAndSsdRows() throws Exception {
        // start disposes the screen built by @BeforeEach before loading the second description.
        adapter = Program.start("warhawk-controller.properties");
        Map<String, String> p = properties(1);
        // The Fahrenheit part is C × 9 / 5 + 32: 40 gives 104.0 here and 33 gives 91.4 for the
        // test controller. The separate "Temperature (in Celsius)" row holds its own value, 41.
        assertEquals("40 C(104.0 F)", p.get("Temperature"));
        assertEquals("85 % - Optimal", p.get("SSD Life Left"));
        assertEquals("Upper - 2", p.get("Current Location of SSD"));
        assertEquals("MLC", p.get("SSD Flash Type"));
        assertEquals("Throttling", p.get("Life Curve Status"));
        assertEquals("41", p.get("Temperature (in Celsius)"));
        // Opcode 0 appears for this adapter's drive 1, while the test controller's drive 3 does
        // not offer it.
        assertTrue(operations(1).contains(0));
    }

    @Test
    void operationsFollowTheDriveState() {
        assertTrue(operations(3).containsAll(List.of(10, 11, 14, 19)));
        assertFalse(operations(3).contains(0));
        assertTrue(operations(1).containsAll(List.of(2, 34275584)));
        assertFalse(operations(1).contains(10));
        // The assertion runs only if drive 13 offers opcode 19; otherwise the loop checks nothing.
        for (OperationDetails details : drive(13).getOperationList()) {
            if (details.getOpcode() == 19) {
                assertEquals(2, details.getParam());
            }
        }
        assertTrue(operations(7).contains(34341120));
        assertTrue(operations(17).contains(34341632));
        assertTrue(operations(16).contains(15));
    }

    @Test
    void replaceMemberIsOfferedOnlyWhileADriveCanTakeOver() throws Exception {
        // Wrapped in an ArrayList so that the comparison is list to list whatever collection the
        // helper returns.
        assertEquals(List.of(drive(3)), new ArrayList<Object>(drive(1).getEligibleCopyBackDrives()));
        // After drive 3 takes opcode 19 with parameter 1, drive 1 has no candidate left, and
        // opcode 34275584 drops out of its operations.
        onEdt(() -> drive(3).issueOperation(new OperationDetails(19, Integer.valueOf(1))));
        assertTrue(drive(1).getEligibleCopyBackDrives().isEmpty());
        assertFalse(operations(1).contains(34275584));
    }

    @Test
    void replaceMemberNamesEachPartner() throws Exception {
        // The parameter is drive 3's device object; afterwards each label names the other drive,
        // with drive 1 in slot 3 and drive 3 in slot 5.
        onEdt(() -> drive(1).issueOperation(new OperationDetails(34275584, drive(3).getDeviceObject())));
        assertTrue(drive(1).getText().contains("Replacing with Enclosure: TEST ENCL (252), Slot: 5, SAS"));
        assertTrue(drive(3).getText().contains("Replacing Enclosure: TEST ENCL (252), Slot: 3, SAS"));
        assertEquals(34275584, drive(1).getProgressInfo().opCode);
    }

    @Test
    void progressOfARebuild() {
        // Drive 11 is the one shown with rebuild.png; drive 3, with nothing running, has no
        // progress and gets null.
        ProgressInfo progress = drive(11).getProgressInfo();
        assertEquals(5, progress.opCode);
        assertEquals(45, progress.value);
        assertEquals("Rebuild", progress.text);
        assertEquals(6, progress.abortOpCode);
        assertNull(drive(3).getProgressInfo());
    }

    @Test
    void replaceMissingNeedsALargeEnoughDriveOfTheGroupsKind() throws Exception {
        // Both operations run in order in one event-thread task before drives 3, 4 and 5 are
        // compared for opcode 3.
        onEdt(() -> {
            drive(2).issueOperation(new OperationDetails(2, null));
            drive(2).issueOperation(new OperationDetails(4, null));
        });
        assertTrue(operations(3).contains(3));
        assertFalse(operations(5).contains(3));
        assertFalse(operations(4).contains(3));
    }

    @Test
    void osDriveIsTheOneWithABootPartition() {
        assertTrue(drive(13).isOSDrive((SASPhysicalDrive) drive(13).getDeviceObject()));
        assertFalse(drive(14).isOSDrive((SASPhysicalDrive) drive(14).getDeviceObject()));
    }

    @Test
    void refusedOperationsShowTheFirmwareCode() throws Exception {
        // The answering thread is started first, because each refusal shows a modal dialog that
        // blocks the onEdt task until "OK" is clicked; texts holds the dialogs in the order they
        // appeared.
        List<String> texts = Program.answer("OK", "OK");
        onEdt(() -> {
            drive(3).issueOperation(new OperationDetails(2, null));
            drive(5).issueOperation(new OperationDetails(11, adapter.getArrays()[0].getDeviceObject()));
        });
        assertTrue(texts.get(0).contains("Operation Failed : ErrorCode = 0x3"));
        assertTrue(texts.get(1).contains("Can not make dedicated hotspare : Error Code : 0x4"));
        // The refused hotspare request leaves drive 5's state at 0.
        assertEquals(0, drive(5).getDeviceObject().getState());
    }
}
