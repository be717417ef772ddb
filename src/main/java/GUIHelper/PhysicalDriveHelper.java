package GUIHelper;

import GUI.VivaldiStartupDialog;
import GUI.security.ConfirmSecureEraseDialog;

import KernelExceptions.VKOperationFailedException;

import KernelServices.NotifyObject;

import SASKernel.ISASObject;
import SASKernel.LibraryAPI.StoreLib.MR_CTRL_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_EVT_DETAIL;
import SASKernel.LibraryAPI.StoreLib.MR_PD_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_PD_PROGRESS;
import SASKernel.LibraryAPI.StoreLib.MR_SAS_CONNECTORS;
import SASKernel.LibraryAPI.StoreLib.MR_SAS_CONNECTOR_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_SPARE;
import SASKernel.LibraryAPI.StoreLib.MR_TIME_STAMP;
import SASKernel.LibraryAPI.StoreLib.SL_DRIVE_DISTRIBUTION_T;
import SASKernel.LibraryAPI.StoreLib.SL_PARTITION_INFO_T;
import SASKernel.LibraryAPI.StoreLib.SL_SCSI_PASSTHRU_T;
import SASKernel.LibraryAPI.StoreLib.pci_MR_CTRL_INFO;
import SASKernel.LibraryAPI.StoreLib.pdType_MR_PD_INFO;
import SASKernel.LibraryAPI.StoreLib.properties_MR_PD_INFO;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASLogical.SASArray;
import SASKernel.SASLogical.SASLogicalDrive;
import SASKernel.SASPhysical.SASEnclosure;
import SASKernel.SASPhysical.SASPhysicalDrive;
import SASKernel.SASPhysical.SASPhysicalDriveOperationsAllowed;
import SASKernel.SASServer;

import Services.KernelConstants;

import Utils.CustomMsgBox;
import Utils.DoubleIcons;
import Utils.MenuItemObj;
import Utils.Parser;
import Utils.Resource;

import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observable;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * Helper class which builds the layer of GUI on top of physical drive.
 */
public class PhysicalDriveHelper extends Observable implements GUIHelperInterface {

    private SASPhysicalDrive phDevice;
    private short deviceID;
    private AdapterHelper parent;
    private MR_PD_INFO pdInfo;
    private int enclosureID;
    private SASPhysicalDriveOperationsAllowed allowedOp;
    private EnclosureHelper enclosureHelper = null;
    private MR_CTRL_INFO adapterInfo;
    private static ArrayList<MenuItemObj> m_arrayMenuItem = Parser.getInstance().getSubMenuList("Physical Drive");
    private boolean m_isDedicatedHotSpare = false;
    private ArrayHelper m_arrayHelper = null;
    private int m_opList_size = 0;

    public PhysicalDriveHelper(SASPhysicalDrive phDev, AdapterHelper adapterHelper) {

        // @param phDev physical drive instance
        // @param adapterHelper Parent Adapter helper

        phDevice = phDev;
        deviceID = phDevice.getDeviceId();

        parent = adapterHelper;
        pdInfo = phDevice.getInformation();
        short enclDeviceId = pdInfo.getenclDeviceId();
        short enclPartnerDeviceId = pdInfo.getenclPartnerDeviceId();
        EnclosureHelper[] encl_Helper = parent.getEnclosures();
        for (int i = 0; i < encl_Helper.length; i++) {
            SASEnclosure sasDev = (SASEnclosure) encl_Helper[i].getDeviceObject();
            if (sasDev.getInformation().getenclDeviceId() == enclDeviceId) {
                enclosureHelper = encl_Helper[i];
                enclosureID = enclDeviceId;
                break;
            } else if (enclPartnerDeviceId != -1 && sasDev.getInformation().getenclDeviceId() == enclPartnerDeviceId) {
                enclosureHelper = encl_Helper[i];
                enclosureID = enclPartnerDeviceId;
                break;
            }
        }
        if (enclosureHelper == null) {
            enclosureID = enclDeviceId;
        }
        phDevice.addObserver(this);
    }

    public EnclosureHelper getEnclosureHelper() {
        return enclosureHelper;
    }

    @Override
    public ISASObject getDeviceObject() {
        return phDevice;
    }

    public MR_PD_INFO getInformation() {
        return pdInfo;
    }

    public short getDeviceID() {
        return deviceID;
    }

    public int getConnectorIndex() {
        int ind = 0;
        if (parent.getAdapterInfo().getadapterOperations_MR_CTRL_INFO().getsupportMultipath() != 0) {
            byte[] cInd = phDevice.getInformation().getpathInfo_MR_PD_INFO1().getconnectorIndex();
            if (cInd[0] != -1) {
                ind = cInd[0];
            } else if (cInd[1] != -1) {
                ind = cInd[1];
            }
        } else if (enclosureHelper != null) {
            ind = ((SASEnclosure) enclosureHelper.getDeviceObject()).getStatusInformation().getenclConnectorIndex();
        }
        return ind;
    }

    public String getConnectorname() {
        String connectorName = null;
        int ind = 0;
        if (parent.getAdapterInfo().getadapterOperations_MR_CTRL_INFO().getsupportMultipath() == 0) {
            if (enclosureHelper != null) {
                ind = ((SASEnclosure) enclosureHelper.getDeviceObject()).getStatusInformation().getenclConnectorIndex();
            }
        } else {
            if (enclosureHelper != null && enclosureHelper.isMultiPath()) {
                return enclosureHelper.getConnectorNameText();
            }
            byte[] cInd = phDevice.getInformation().getpathInfo_MR_PD_INFO1().getconnectorIndex();
            if (cInd[0] != -1) {
                ind = cInd[0];
            } else if (cInd[1] != -1) {
                ind = cInd[1];
            }
        }
        MR_SAS_CONNECTORS sasConnectors = ((SASAdapter) parent.getDeviceObject()).getConnector();
        if (sasConnectors != null) {
            MR_SAS_CONNECTOR_INFO[] cInfo = sasConnectors.getConnectors();
            if (cInfo != null) {
                if (ind < cInfo.length) {
                    connectorName = Resource.zeroTrim(cInfo[ind].getName());
                } else if (ind == 0xffff) {
                    connectorName = Resource.getString("PROPERTY_MUXMODE_INT_TEXT", "Internal");
                } else {
                    connectorName = Resource.getString("PDTYPE_UNKNOWN", "Unknown");
                }
            }
        }
        return connectorName;
    }

    public String getenclLocation() {
        String place = null;
        int ind = getConnectorIndex();
        MR_SAS_CONNECTORS sasConnectors = ((SASAdapter) parent.getDeviceObject()).getConnector();
        if (sasConnectors != null) {
            MR_SAS_CONNECTOR_INFO[] cInfo = sasConnectors.getConnectors();
            if (cInfo != null) {
                if (ind < cInfo.length) {
                    byte plc = cInfo[ind].getLocation();
                    if (plc == 0) {
                        place = Resource.getString("PDTYPE_UNKNOWN", "Unknown");
                    } else if (plc == 2) {
                        place = Resource.getString("PROPERTY_MUXMODE_INT_TEXT", "Internal");
                    } else if (plc == 3) {
                        place = Resource.getString("PROPERTY_MUXMODE_EXT_TEXT", "External");
                    }
                } else if (ind == 0xffff) {
                    place = Resource.getString("PROPERTY_MUXMODE_INT_TEXT", "Internal");
                } else {
                    place = Resource.getString("PDTYPE_UNKNOWN", "Unknown");
                }
            }
        }
        return place;
    }

    public String getPosition() {
        String pos = "";
        if (enclosureHelper != null) {
            pos = "" + (int) ((SASEnclosure) enclosureHelper.getDeviceObject()).getStatusInformation().getenclPosition();
        }
        return pos;
    }

    public String getPDDriveType() {
        String driveType = null;
        switch (phDevice.getDriveType()) {

        case 1:
            driveType = Resource.getString("PDTYPE_SCSI", "SCSI");
            break;

        case 2:
            driveType = Resource.getString("PDTYPE_SAS", "SAS");
            break;

        case 3:
            driveType = Resource.getString("PDTYPE_SATA", "SATA");
            break;

        case 4:
            driveType = Resource.getString("PDTYPE_FC", "Fibre Channel");
            break;

        default:
            driveType = Resource.getString("PDTYPE_UNKNOWN", "Unknown");
        }
        return driveType;
    }

    public byte getPdType() {
        return phDevice.getDriveType();
    }

    public short getUserDataBlockSize() {
        return phDevice.getInformation().getUserDataBlockSize(); // fetching sector size from pdinfo

    }

    @Override
    public String getText() {
        StringBuffer text = new StringBuffer();
        char slotNumber = phDevice.getInformation().getslotNumber();
        short userDataBlockSize = pdInfo.getUserDataBlockSize();
        text.append(Resource.getString("ENCL_SLOT_TEXT", "Slot"));
        text.append(": ");
        text.append((int) slotNumber);
        text.append(", ");
        if (pdInfo.getmediatype() == '\u0001') {
            text.append(Resource.getString("SSD_TEXT", "SSD"));
            text.append(" (");
            text.append(getPDDriveType());
            text.append(")");
        } else {
            text.append(getPDDriveType());
        }

        text.append(", ");
        text.append(KernelConstants.getConvertedSize(pdInfo.getrawSize(), getUserDataBlockSize()));
        text.append(", ");
        text.append(stateInfo());
        text.append(getState());
        if (userDataBlockSize == 4096) {
            text.append(",");
            text.append("(4 KB)");
        } else {
            text.append(",");
            text.append("(512 B)");
        }
        String retBuff = getPowerState();
        if (!retBuff.equalsIgnoreCase("")) {
            text.append(" - ");
            text.append(retBuff);
        }
        return text.toString();
    }

    public String getText(boolean isShowEnclosure) {
        if (isShowEnclosure) {
            StringBuffer text = new StringBuffer();
            SASEnclosure encl = null;
            if (enclosureHelper != null) {
                encl = (SASEnclosure) enclosureHelper.getDeviceObject();
            }
            if (encl != null) {
                if (enclosureHelper.isBackplane()) {
                    text.append(Resource.getString("ENCL_BACKPLANE_TEXT", "Backplane"));
                    String backPlaneIndentifier = enclosureHelper.getBackplaneIdentifier();
                    if (backPlaneIndentifier != null) {
                        text.append(" ");
                        text.append(backPlaneIndentifier);
                    }
                    text.append(", ");
                } else {
                    if (((SASAdapter) parent.getDeviceObject()).getAdapterType() == 1) {
                        text.append(Resource.getString("ENCLOSURE_TEXT", "Enclosure"));
                        text.append(": ");
                        text.append(encl.getProductInfo());
                        text.append(" (");
                        text.append(encl.getDeviceId());
                        text.append("), ");
                    } else {
                        text.append(Resource.getString("ENCLOSURE_TEXT", "Enclosure"));
                        text.append(" (");
                        text.append(encl.getDeviceId());
                        text.append("), ");
                    }
                }
            }
            char slotNumber = phDevice.getInformation().getslotNumber();
            short userDataBlockSize = pdInfo.getUserDataBlockSize();
            text.append(Resource.getString("ENCL_SLOT_TEXT", "Slot"));
            text.append(": ");
            text.append((int) slotNumber);
            text.append(", ");
            if (pdInfo.getmediatype() == '\u0001') {
                text.append(Resource.getString("SSD_TEXT", "SSD"));
                text.append(" (");
                text.append(getPDDriveType());
                text.append(")");
            } else {
                text.append(getPDDriveType());
            }
            text.append(", ");
            text.append(KernelConstants.getConvertedSize(pdInfo.getrawSize(), getUserDataBlockSize()));
            text.append(", ");
            text.append(stateInfo());
            text.append(getState());
            if (userDataBlockSize == 4096) {
                text.append(",");
                text.append("(4 KB)");
            } else {
                text.append(",");
                text.append("(512 B)");
            }
            String retBuff = getPowerState();
            if (!retBuff.equalsIgnoreCase("")) {
                text.append(" - ");
                text.append(retBuff);
            }
            return text.toString();
        }
        return getText();
    }

    public String getImportableValue() {

        try {

            if (this.phDevice.getInformation().getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1().getisForeign() == 1
                    && this.phDevice.getAllAllowedOperations().isforeignImportNotAllowed())
                return Resource.getString("PROPERTY_NO_TEXT");
            return Resource.getString("PROPERTY_YES_TEXT");
        }
        catch (Exception e) {
            return null;
        }
    }

    /*
     * Method call to get status of pd power transition start and stop.
     */
    public String getPowerState() {
        String retBuff = "";

        if (pdInfo.getdisabledForRemoval() == '\u0001') {
            retBuff = Resource.getString("PROPERTY_READY_TO_REMOVE", "Ready To Remove");
        } else if (pdInfo.getPowerState() == 1) {
            retBuff = Resource.getString("PROPERTY_POWER_SAVE", "Powersave");
        }
        return retBuff;
    }

    /**
     * @see getText()
     */
    public StringBuffer getTextForeign() {
        StringBuffer text = new StringBuffer();
        SASEnclosure encl = null;
        if (enclosureHelper != null) {
            encl = (SASEnclosure) enclosureHelper.getDeviceObject();
        }
        if (encl != null) {
            if (enclosureHelper.isBackplane()) {
                text.append(Resource.getString("ENCL_BACKPLANE_TEXT", "Backplane"));
                text.append(" (");
                text.append(encl.getDeviceId());
                text.append("), ");
            } else {
                if (((SASAdapter) parent.getDeviceObject()).getAdapterType() == 1) {
                    text.append(Resource.getString("ENCLOSURE_TEXT", "Enclosure"));
                    text.append(": ");
                    text.append(encl.getProductInfo());
                    text.append(" (");
                    text.append(encl.getDeviceId());
                    text.append("), ");
                } else {
                    text.append(Resource.getString("ENCLOSURE_TEXT", "Enclosure"));
                    text.append(" (");
                    text.append(encl.getDeviceId());
                    text.append("), ");
                }
            }
        }
        char slotNumber = phDevice.getInformation().getslotNumber();
        text.append(Resource.getString("ENCL_SLOT_TEXT", "Slot"));
        text.append(": ");
        text.append((int) slotNumber);
        text.append(", ");
        if (pdInfo.getmediatype() == '\u0001') {
            text.append(Resource.getString("SSD_TEXT", "SSD"));
            text.append(" (");
            text.append(getPDDriveType());
            text.append(")");
        } else {
            text.append(getPDDriveType());
        }
        text.append(", ");
        text.append(KernelConstants.getConvertedSize(pdInfo.getrawSize(), getUserDataBlockSize()));
        text.append(", ");
        text.append(stateInfo());
        return text;
    }

    public String stateInfo() {
        if (phDevice.getInformation().getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1().getisForeign() == 1) {
            return "(" + Resource.getString("LABEL_FOREIGN_STATE_TEXT", "Foreign") + ") ";
        } else {
            return "";
        }
    }

    public String toString() {
        return getText();
    }

    @Override
    public String getDescription() {
        return getText();
    }

    private String getHotspareState() {
        String hp = Resource.getString("PD_STATE_HOTSPARE", "Hot Spare");
        String hotspare = "";
        String hotspareType = "";
        String unusable = "";
        if (parent != null) {
            parent.getArrays();
        }
        try {
            MR_SPARE[] info = ((SASAdapter) phDevice.parent()).readSpareInfo();
            for (int i = 0; i < info.length; i++) {
                if (info[i].getref().getdeviceId() == phDevice.getDeviceId()) {
                    if (info[i].getspareType_MR_SPARE1().getisDedicated() == 1) {
                        hotspare = Resource.getString("PD_STATE_HOTSPARE_DEDICATED", "Dedicated");
                    } else {
                        hotspare = Resource.getString("PD_STATE_HOTSPARE_GLOBAL", "Global");
                    }
                    if (info[i].getspareType_MR_SPARE1().getisEnclAffinity() != 0) {
                        hotspareType = "(" + Resource.getString("PD_STATE_HOTSPARE_AFFINITY", "Affinity") + ")";
                    }

                    // mainScreen may not be created yet
                    int selectedView = 0;
                    if (VivaldiStartupDialog.mainScreen != null) {
                        selectedView = VivaldiStartupDialog.mainScreen.getSelectedView();
                    }
                    if (info[i].getspareType_MR_SPARE1().getisDedicated() != 1 && selectedView == 1 && m_arrayHelper != null) {
                        long arraySize = ((SASArray) m_arrayHelper.getDeviceObject()).getInformation().getsize();
                        long PDSize = pdInfo.getrawSize();
                        if (PDSize < arraySize) {
                            unusable = Resource.getString("PD_STATE_HOTSPARE_UNUSABLE", "Unusable");
                        }
                    }
                }
            }
        } catch (VKOperationFailedException e) {
            e.printStackTrace();
        }
        catch (Exception e1) {
            e1.printStackTrace();
        }
        return hotspare + " " + hp + hotspareType + " " + unusable;
    }

    public static String getHotspareType(SASPhysicalDrive dev) {
        String type = "";
        try {
            MR_SPARE[] info = ((SASAdapter) dev.parent()).readSpareInfo();
            for (int i = 0; i < info.length; i++) {
                if (info[i].getref().getdeviceId() == dev.getDeviceId()) {
                    if (info[i].getspareType_MR_SPARE1().getisDedicated() == 1) {
                        type = Resource.getString("PD_STATE_HOTSPARE_DEDICATED", "Dedicated");
                    } else {
                        type = Resource.getString("PD_STATE_HOTSPARE_GLOBAL", "Global");
                    }
                }
            }
        } catch (VKOperationFailedException e) {
            e.printStackTrace();
        }
        catch (Exception e1) {
            e1.printStackTrace();
        }
        return type.trim();
    }

    public byte getType() {
        return 2;
    }

    public ImageIcon getIcon() {
        if (pdInfo.getPowerState() == -1) {
            return new DoubleIcons(getImageIcon(getIcon(phDevice)),
                    new ImageIcon(Toolkit.getDefaultToolkit().getImage(
                            ClassLoader.getSystemResource(Resource.getString("POWER_STATE_TRANSITIONING_IMAGE",
                                    "transitioning_icon.gif")))), 1);
        } else if (pdInfo.getdisabledForRemoval() == '\u0001'
                || pdInfo.getPowerState() == 1) {
            return new DoubleIcons(getImageIcon(getIcon(phDevice)),
                    new ImageIcon(Toolkit.getDefaultToolkit().getImage(
                            ClassLoader.getSystemResource(Resource.getString("POWER_SAVE_IMAGE", "psave.png")))),
                    1);
        } else {
            return getImageIcon(getIcon(phDevice));
        }
    }

    public String getState() {
        String state = null;
        short phState = phDevice.getState();
        if (phState == 17)
            state = Resource.getString("PD_STATE_FAILED", "Failed");
        else if (phState == 2) {
            state = getHotspareState();
        } else if (phState == 16)
            state = Resource.getString("PD_STATE_OFFLINE", "Offline");
        else if (phState == 24) {
            state = getCopyBackState();
        } else if (phState == 20) {
            state = Resource.getString("PD_STATE_REBUILD", "Rebuild");
        } else if (phState == 1) {
            if (phDevice.getInformation().getnotSupported() == '\u0001')
                state = Resource.getString("PD_STATE_UNCONF_BAD_UNSUPPORTED", "Unconfigured Bad (Unsupported)");
            else
                state = Resource.getString("PD_STATE_UNCONFBAD", "Unconfigured Bad");
        } else if (phState == 0) {
            if (phDevice.getInformation().getnotSupported() == '\u0001')
                state = Resource.getString("PD_STATE_UNCONF_GOOD_UNSUPPORTED", "Unconfigured Good (Unsupported)");
            else
                state = Resource.getString("PD_STATE_UNCONFGOOD", "Unconfigured Good");
        } else if (phState == 32)
            state = getCopyBackState();
        else if (phState == 64)
            state = Resource.getString("PD_STATE_SYSTEM", "System");
        else if (phState == 144
                || phState == 192)
            state = Resource.getString("PD_STATE_SHIELD_CONFIGURED", "Configured - Shielded");
        else if (phState == 130)
            state = Resource.getString("PD_STATE_SHIELD_HOTSPARE", "Hotspare - Shielded");
        else if (phState == 128)
            state = Resource.getString("PD_STATE_SHIELD_UNCONFIGURED", "Unconfigured - Shielded");
        return state;
    }

    public String getIcon(SASPhysicalDrive dev) {
        pdType_MR_PD_INFO pdType = dev.getInformation().getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1();
        boolean isFDECapable = dev.getInformation().getSecurity_MR_PD_INFO().getFDECapable();
        if (dev.getInformation().getnotSupported() == '\u0001')
            return Resource.getString("NON_CERTIFIED_DRIVE_IMAGE", "non_supported_pd.png");
        else if (pdType.getisForeign() == 1)
            return Resource.getString("FOREIGN_DRIVE_UNCONFIGURED_IMAGE", "foreign_drive_unconfigured.png");
        else if (dev.getState() == 2) {
            String dedicate = getHotspareType(dev);
            if (dedicate.equals(Resource.getString("PD_STATE_HOTSPARE_DEDICATED"))) {
                if (isFDECapable)
                    return Resource.getString("HOTSPARE_FDE_IMAGE", "hotspare_fde.png");
                return Resource.getString("HOTSPARE_IMAGE", "hotspare.png");
            } else if (dedicate.equals(Resource.getString("PD_STATE_HOTSPARE_GLOBAL"))) {
                if (isFDECapable)
                    return Resource.getString("HOTSPARE_GLOBAL_FDE_IMAGE", "hotspare_global_fde.png");
                return Resource.getString("HOTSPARE_GLOBAL_IMAGE", "hotspare_global.png");
            }
        } else if (dev.getState() == 20)
            return Resource.getString("REBUILD_IMAGE", "rebuild.png");
        else {
            if (dev.getState() == 0
                    || dev.getState() == 1) {
                if (isFDECapable) {
                    return Resource.getString("DRIVE_FDE_UNLOCK_IMAGE", "fde_unlock.png");
                } else {
                    return Resource.getString("UNCONFIGURED_IMAGE", "unconfigured.png");
                }
            } else if (dev.getState() == 24) {
                if (isFDECapable) {
                    if (isEncrypted())
                        return Resource.getString("DRIVE_FDE_LOCK_IMAGE", "fde_locked.png");
                    else
                        return Resource.getString("DRIVE_FDE_UNLOCK_IMAGE", "fde_unlock.png");
                } else {
                    return Resource.getString("CONFIGURED_IMAGE", "configured.png");
                }
            } else if (dev.getState() == 16 || dev.getState() == 17
                    || dev.getState() == 1) {
                return Resource.getString("CONFIGURED_IMAGE", "configured.png");
            } else if (dev.getState() == 64) {
                return Resource.getString("PHDRIVE_IMAGE", "phdrive.png");
            }

        }
        return Resource.getString("CONFIGURED_IMAGE", "configured.png");
    }

    public ArrayList<OperationDetails> getOperationList() {
        String menuItemName;
        String descKey;
        String description;
        String[] nameMnemonic;
        //Array list to hold operation details
        ArrayList<OperationDetails> opList = new ArrayList<OperationDetails>();
        OperationDetails opdDetails;
        try {
            phDevice.updateAllAllowedOperations();
            allowedOp = phDevice.getAllAllowedOperations();
        } catch (Exception e) {
            System.out.println("Allowed Operation is not available !");
            e.printStackTrace();
            return opList;
        }
        // All operations are populated in xml.
        if (m_arrayMenuItem == null) {
            System.out.println("/**********Xml is not populated correctly****************/");
            return null;
        }
        /*Iterate the array list m_arrayMenuItem and add menu items.
         If Menu have further sub items then we call the get submenu nethod
         and continue the process*/
        MenuItemObj menuObj;
        for (Iterator i = m_arrayMenuItem.iterator(); i.hasNext();) {
            menuObj = (MenuItemObj) i.next();
            menuItemName = menuObj.getMenuItemName();
            descKey = menuObj.getDescKey();

            if (menuItemName.equals("---")) {
                opList.add(new OperationDetails(0, "---", "separator", null));
            } else {
                menuItemName = Resource.getString(menuItemName, menuItemName);
                description = Resource.getString(descKey, descKey);
                nameMnemonic = Resource.getResourceMnemonic(menuItemName);
                Object obj;
                if (menuObj.getParamKey().equals("NOVALUE")) {
                    obj = null;
                } else if (menuObj.getParamKey().equals("Boolean.TRUE")) {
                    obj = Boolean.TRUE;
                } else {
                    obj = Integer.valueOf(menuObj.getParamKeyInt());
                }
                opdDetails = new OperationDetails(menuObj.getSLCmdInt(), nameMnemonic[0], description, obj);
                if (menuObj.isSLCmd()) {
                    addOperation(opList, opdDetails);
                } else {
                    opdDetails.setDummyCmd(true);
                    opList.add(opdDetails);
                }
                if (nameMnemonic.length == 2) {
                    opdDetails.setMnemonics(nameMnemonic[1].charAt(0));
                }
            }
        }
        m_opList_size = opList.size();
        return opList;
    }

    private void addOperation(ArrayList<OperationDetails> opList, OperationDetails objOpDetails) {
        byte adapterType = ((SASAdapter) parent.getDeviceObject()).getAdapterType();
        if (objOpDetails.getDescription() == Resource.getString("PHDRIVE_OPERATION_FORMAT_DESC")) {
            if (((SASAdapter) parent.getDeviceObject()).isWarhawk()) {
                checkAndAddSystemAllowedOperation(opList, objOpDetails);
            }
            return;
        }
        if (objOpDetails.getOpcode() == 3) {
            if (isReplaceMisingDriveAllowed()) {
                objOpDetails.setParameter(Boolean.TRUE);
                checkAndAddSystemAllowedOperation(opList, objOpDetails);
            }
        } else if (objOpDetails.getOpcode() == 20) {
            if (phDevice.getState() == 0
                    && parent.getAdapterInfo().getadapterOperations_MR_CTRL_INFO().getglobalHotSpares() != 0) {
                if (adapterType == 3) {
                    //For making global hot spare we use the old opcode.
                    objOpDetails.setOpcode(10);
                    checkAndAddSystemAllowedOperation(opList, objOpDetails);
                } else if (adapterType == 2) {
                    if (VivaldiStartupDialog.OEM_TYPE == 0x0A01) {
                        pci_MR_CTRL_INFO pciObject = parent.getAdapterInfo().getpci_MR_CTRL_INFO();
                        if (pciObject.getvendorId() == 0x1000
                                && pciObject.getdevId() == 0x0058
                                && pciObject.getsubVendorId() == 0x1028
                                && (pciObject.getsubDevId() == 0x021d || pciObject.getsubDevId() == 0x1f0e)) {
                            objOpDetails.setOpcode(10);
                            checkAndAddSystemAllowedOperation(opList, objOpDetails);
                        }
                    } else {
                        objOpDetails.setOpcode(10);
                        checkAndAddSystemAllowedOperation(opList, objOpDetails);
                    }
                } else {
                    objOpDetails.setOpcode(10);
                    checkAndAddSystemAllowedOperation(opList, objOpDetails);
                }
            }
        } else if (objOpDetails.getOpcode() == 21) {
            if (phDevice.getState() == 0
                    && parent.getAdapterInfo().getadapterOperations_MR_CTRL_INFO().getdedicatedHotSpares() != 0) {
                if (VivaldiStartupDialog.OEM_TYPE != 0x0A01) {
                    objOpDetails.setParameter(Boolean.TRUE);
                    objOpDetails.setOpcode(11);
                    checkAndAddSystemAllowedOperation(opList, objOpDetails);
                }
            }
        } else if (objOpDetails.getOpcode() == 14) {
            if (pdInfo.getdisabledForRemoval() != '\u0001'
                    && pdInfo.getPowerState() != 1
                    && phDevice.getState() != 64 && !isFDECapable()) {
                checkAndAddSystemAllowedOperation(opList, objOpDetails);
            }
        } else if (objOpDetails.getOpcode() == 15) {
            if (pdInfo.getdisabledForRemoval() == '\u0001') {
                checkAndAddSystemAllowedOperation(opList, objOpDetails);
            }
        } else if (objOpDetails.getOpcode() == 33541
                || objOpDetails.getOpcode() == 33540) {
            byte systemType = ((SASServer) phDevice.parent().parent()).getInformation().getSystemType();
            if (VivaldiStartupDialog.OEM_TYPE == 0X0A01 && systemType == 4) {
                checkAndAddSystemAllowedOperation(opList, objOpDetails);
            }
        } else if (objOpDetails.getOpcode() == 19) {
            byte level = ((Integer) objOpDetails.getParam()).byteValue();
            if (phDevice.getState() == 1 && level == 0) {
                opList.add(objOpDetails);
                return;
            }
            if (phDevice.getState() == 0 && level == 1) {
                if (allowedOp.isMakeSystemSupported()) {
                    opList.add(objOpDetails);
                    return;
                }
            } else if (phDevice.getState() == 64 && level == 2
                    && parent.getAdapterProperties().getOnOffProperties_MR_CTRL_PROP().getEnableJBOD() == 1) {
                //is Array JBOD enabled?
                if (parent.findunconfiguredAndOnlinePdCnt() < parent.getAdapterInfo().getmaxConfigurablePds()) {
                    opList.add(objOpDetails);
                }
                return;
            }
        } else if (objOpDetails.getOpcode() == 34275584) {
            if (allowedOp.isOperationAllowed(34275584)) {
                Vector vCopyBackPDs = this.getEligibleCopyBackDrives();
                if (vCopyBackPDs != null && vCopyBackPDs.size() > 0) {
                    if (phDevice.getState() == 24
                            && ((SASAdapter) ((SASPhysicalDrive) getDeviceObject()).parent()).getAdapterType() == 1) {
                        checkAndAddSystemAllowedOperation(opList, objOpDetails);
                    }
                }
            }
        } else if (objOpDetails.getOpcode() == 34341632) {
            if (allowedOp.isReprovisionAllowed()) {
                opList.add(objOpDetails);
                return;
            } else {
                if (parent.isSecuritySupported()) {
                    if (pdInfo.getSecurity_MR_PD_INFO().getForeign() && pdInfo.getSecurity_MR_PD_INFO().getLocked()) {
                        objOpDetails.setOpcode(34341120);
                        opList.add(objOpDetails);
                        return;
                    }
                }
            }
        } else {
            checkAndAddSystemAllowedOperation(opList, objOpDetails);
        }
    }

    public void checkAndAddSystemAllowedOperation(ArrayList<OperationDetails> opList, OperationDetails objOpDetails) {
        try {
            // kernel-level operation
            if ((objOpDetails.getOpcode() & 0x8000) == 0x8000) {
                if (phDevice.isKernelOperationAllowed(objOpDetails.getOpcode()))
                    opList.add(objOpDetails);
            } else {
                if (allowedOp.isOperationAllowed(objOpDetails.getOpcode())) {
                    opList.add(objOpDetails);
                }
            }
        } catch (Exception e) {
        }
    }

    public boolean isOperationAllowed(int opcode) {
        if (((SASAdapter) parent.getDeviceObject()).isWarhawk() && opcode == 0) {
            StringBuffer content = new StringBuffer(Resource.getString("MSG_FORMAT_TEXT3",
                    "<html>You have chosen to format Physical Disk"));
            content.append(" " + phDevice.getID() + ".  ");
            content.append(Resource.getString("MSG_PD_FORMAT_WARNING", "All data<br> on the Physical disk will be lost"));
            content.append(".<br><br>");
            content.append(Resource.getString("MSG_FORMAT_TEXT4", "Are you sure you want to format Physical Disk") + " "
                    + phDevice.getID() + "?</html>");
            String title = Resource.getString("MSG_PD_FORMAT_CONFIRM_TITLE", "Confirm Format Physical Disk");

            if (!CustomMsgBox.confirmWithCheck(VivaldiStartupDialog.mainScreen, title, content.toString())) {
                return false;
            }
        }
        if (opcode == 2) {
            String warn = Resource.getString("MSG_PDOFFLINE_CONFIRM",
                    "Warning : This will make the Physical Drive Offline ! Are you sure ?");
            if (CustomMsgBox.confirmWithCheck(warn)) {
                warn = "It is advisable to backup data before this operation . Are you ready ?";
                warn = Resource.getString("MSG_DATA_BAKUP", warn);
                if (!CustomMsgBox.confirmWithCheck(warn)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        if (opcode == 1) {
            String warn = Resource.getString("MSG_PDONLINE_CONFIRM",
                    "Warning : Forcing a failed physical disk to Online will result in changing the virtual disk state.\n"
                            + "This disk will immediately start participating in the virtual disk operations and may lead to data corruption.\n\n"
                            + "Are you sure you want to continue? ");
            if (CustomMsgBox.confirmWithCheck(warn)) {

            } else {
                return false;
            }
        }
        if (opcode == 4) {
            String warn = Resource.getString("MSG_PDMISSING_CONFIRM",
                    "Warning : This will mark the Physical Drive as Missing ! Are you sure ?");
            if (!CustomMsgBox.confirmWithCheck(warn)) {
                return false;
            }
        }
        if (opcode == 13) {
            String warn = Resource.getString("MSG_PDREMOVEHSP_CONFIRM",
                    "Warning : This will remove the hotspare drive ! Are you sure ?");
            if (!CustomMsgBox.confirmWithCheck(warn)) {
                return false;
            }
        }
        if (opcode == 5) {
            String warn = Resource.getString("MSG_PDREBUILD_CONFIRM",
                    "Warning : This will rebuild the Physical Drive ! Are you sure ?");
            if (!CustomMsgBox.confirmWithCheck(warn)) {
                return false;
            }
        }
        if ((opcode == 34341632) || (opcode == 34341120)) {
            ConfirmSecureEraseDialog frame = new ConfirmSecureEraseDialog(this);
            frame.buildUI();
            if (frame.getSelectedOption() == 0) {
            } else {
                return false;
            }
        }
        return true;
    }

    public void issueOperation(OperationDetails details) {

        if (details.getOpcode() == 11) {
        } else if (details.getOpcode() == 21) {
        } else if (details.getOpcode() == 19) {
            byte level = ((Integer) details.getParam()).byteValue();
            if (phDevice.getState() == 64
                    && level == 2
                    && isOSDrive(phDevice)
                    && !CustomMsgBox.confirmWithCheck("This is an OS drive. Are you sure you want to continue?")) {
                return;
            }
        }

        try {
            VivaldiStartupDialog.mainScreen.busy();
            phDevice.fireOperation(details);
        } catch (VKOperationFailedException e) {
            switch (details.getOpcode()) {
            case 11:
                new CustomMsgBox(Resource.getString("MSG_DEDICATEDHSP_FAILED", "Can not make dedicated hotspare : Error Code : ")
                        + "0x" + Integer.toHexString(e.GetErrorCode()));
                break;
            case 34275584:
                CustomMsgBox.errorMsg(e);
                details.setParameter(e);
                break;
            case 67371008:
                if (((MR_SPARE) details.getParam()).getspareType_MR_SPARE1().getisDedicated() == 1)
                    details.setOpcode(21);
                else if (((MR_SPARE) details.getParam()).getspareType_MR_SPARE1().getisDedicated() == 0) {
                    details.setOpcode(20);
                }
                CustomMsgBox.errorMsg(e);
                break;
            default:
                String msg = Resource.getString("MSG_UNKNOWN_ERROR", "Operation Failed") + " : ErrorCode = " + "0x"
                        + Integer.toHexString(e.GetErrorCode());
                new CustomMsgBox(msg);
            }
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            VivaldiStartupDialog.mainScreen.ready();
        }
    }

    public ProgressInfo getProgressInfo() {
        MR_PD_PROGRESS progress = pdInfo.getprogInfo();
        ProgressInfo progInfo = new ProgressInfo();
        if (progress.getactive_MR_PD_PROGRESS1().getclear() == 1 && phDevice.getState() == 0) {
            progInfo.value = progress.getclear().getprogress();
            progInfo.text = Resource.getString("OPERATION_CLEAR_TEXT", "Clear");
            progInfo.abortOpCode = -1;
            progInfo.opCode = -1;
            progInfo.elapsedSecs = progress.getclear().getelapsedSecs();
            progInfo.estimatedSecs = progress.getclear().getEstimatedSecs();
            return progInfo;
        } else if (progress.getactive_MR_PD_PROGRESS1().getpatrol() == 1) {
            progInfo.value = progress.getpatrol().getprogress();
            progInfo.text = Resource.getString("OPERATION_PATROLREAD_TEXT", "Patrol Read");
            progInfo.opCode = -1;
            progInfo.abortOpCode = -1;
            progInfo.elapsedSecs = progress.getpatrol().getelapsedSecs();
            progInfo.estimatedSecs = progress.getpatrol().getEstimatedSecs();
            if (parent.getAdapterInfo().getadapterOperationsEx_MR_CTRL_INFO().getSupportSuspendResumeBGops() != 0) {
                progInfo.state = progress.getpause_MR_PD_PROGRESS1().getpatrol();
                if (progInfo.state == true) {
                    progInfo.opCode = 17237504;
                    progInfo.text = Resource.getString("PATROL_PAUSED", "Patrol Read has been suspended");
                }
            }
            return progInfo;
        } else if (progress.getactive_MR_PD_PROGRESS1().getrbld() == 1) {
            progInfo.opCode = 5;
            progInfo.value = progress.getrbld().getprogress();
            progInfo.text = Resource.getString("OPERATION_REBUILD_TEXT", "Rebuild");
            progInfo.abortOpCode = 6;
            progInfo.elapsedSecs = progress.getrbld().getelapsedSecs();
            progInfo.estimatedSecs = progress.getrbld().getEstimatedSecs();
            if (parent.getAdapterInfo().getadapterOperationsEx_MR_CTRL_INFO().getSupportSuspendResumeBGops() != 0) {
                progInfo.state = progress.getpause_MR_PD_PROGRESS1().getrbld();
                if (progInfo.state == true) {
                    progInfo.opCode = 34472192;
                    progInfo.text = Resource.getString("REBUILD_PAUSED", "Rebuild has been suspended");
                }
            }
            return progInfo;
        } else if (progress.getactive_MR_PD_PROGRESS1().getCopyBack() != 0) {
            String state = getCopyBackState();
            progInfo.opCode = 34275584;
            progInfo.value = progress.getrbld().getprogress();
            progInfo.text = state;
            progInfo.abortOpCode = 34275840;
            progInfo.elapsedSecs = progress.getrbld().getelapsedSecs();
            progInfo.estimatedSecs = progress.getrbld().getEstimatedSecs();
            if (parent.getAdapterInfo().getadapterOperationsEx_MR_CTRL_INFO().getSupportSuspendResumeBGops() != 0) {
                progInfo.state = progress.getpause_MR_PD_PROGRESS1().getCopyBack();
                if (progInfo.state == true) {
                    progInfo.opCode = 34472448;
                    progInfo.text = Resource.getString("REPLACE_DRIVE_OPERATION_PAUSED",
                            "Replace Drive Operation has been suspended");
                }
            }
            return progInfo;
        } else if (progress.getactive_MR_PD_PROGRESS1().getErase() != 0) {
            progInfo.opCode = 34537728;
            progInfo.value = progress.getErase().getprogress();
            progInfo.text = "Drive Erase";
            progInfo.abortOpCode = 34537984;
            progInfo.elapsedSecs = progress.getErase().getelapsedSecs();
            progInfo.estimatedSecs = progress.getErase().getEstimatedSecs();
            return progInfo;
        } else if (progress.getpause_MR_PD_PROGRESS1().getrbld()) {
            progInfo.opCode = 34472192;
            progInfo.text = Resource.getString("REBUILD_PAUSED", "Rebuild has been suspended");
            progInfo.abortOpCode = 6;
            progInfo.state = progress.getpause_MR_PD_PROGRESS1().getrbld();
            return progInfo;
        } else if (progress.getpause_MR_PD_PROGRESS1().getCopyBack()) {
            getCopyBackState();
            progInfo.opCode = 34472448;
            progInfo.text = Resource.getString("REPLACE_DRIVE_OPERATION_PAUSED", "Replace Drive Operation has been suspended");
            progInfo.abortOpCode = 34275840;
            progInfo.state = progress.getpause_MR_PD_PROGRESS1().getCopyBack();
            return progInfo;
        } else if (progress.getpause_MR_PD_PROGRESS1().getpatrol()) {
            progInfo.opCode = 17237504;
            progInfo.text = Resource.getString("PATROL_PAUSED", "Patrol Read has been suspended");
            progInfo.abortOpCode = 6;
            progInfo.state = progress.getpause_MR_PD_PROGRESS1().getpatrol();
            return progInfo;
        }
        return null;
    }

    public ArrayList getPropertyList() {
        ArrayList propList = new ArrayList();
        PropertyInfo propInfo = new PropertyInfo();
        propInfo.name = Resource.getString("PROP_GENERAL", "<html><b>General:</b></html>");
        propList.add(propInfo);
        if (parent.getDeviceObject() instanceof SASAdapter)
            if (((SASAdapter) parent.getDeviceObject()).isWarhawk()) {
                propInfo = new PropertyInfo();
                propInfo.name = Resource.getString("PROPERTY_SSD_LIFE_LEFT_TEXT", "SSD Life Left");
                propInfo.value = phDevice.getSSDInformation().getSSDLifeLeft() + " %" + " - " + getSSDLifeLeftStatus();
                propInfo.description = Resource.getString("PROPERTY_SSD_LIFE_LEFT_TEXT", "SSD Life Left");
                propList.add(propInfo);

                propInfo = new PropertyInfo();
                propInfo.name = Resource.getString("PROPERTY_SSD_LOCATION_TEXT", "Current Location of SSD");
                byte location = phDevice.getSSDInformation().getLocation();
                if (location == 0)
                    propInfo.value = Resource.getString("PROPERTY_SSD_LOCATION_LOWER_TEXT", "Lower") + " - "
                            + phDevice.getSSDInformation().getCage();
                if (location == 1)
                    propInfo.value = Resource.getString("PROPERTY_SSD_LOCATION_UPPER_TEXT", "Upper") + " - "
                            + phDevice.getSSDInformation().getCage();
                propInfo.description = Resource.getString("PROPERTY_SSD_LOCATION_TEXT", "Current Location of SSD");
                propList.add(propInfo);
            }
        propInfo = new PropertyInfo();
        propInfo.name = Resource.getString("PROPERTY_USABLE_CAPACITY_TEXT", "Usable Capacity");
        propInfo.value = KernelConstants.getConvertedSize(pdInfo.getcoercedSize(), getUserDataBlockSize());
        propInfo.description = Resource.getString("PROPERTY_USABLE_CAPACITY_TEXT", "Usable Capacity");
        propList.add(propInfo);

        propInfo = new PropertyInfo();
        propInfo.name = Resource.getString("PROPERTY_RAW_CAPACITY_TEXT", "Raw Capacity");
        propInfo.value = KernelConstants.getConvertedSize(pdInfo.getrawSize(), getUserDataBlockSize());
        propInfo.description = Resource.getString("PROPERTY_RAW_CAPACITY_TEXT", "Raw Capacity");
        propList.add(propInfo);

        // Property of drive Sector size.
        short userSectorSize = pdInfo.getUserDataBlockSize();
        byte emulatedBlockSize = pdInfo.getEmulatedBlockSize();
        propInfo = new PropertyInfo();
        propInfo.name = Resource.getString("PROPERTY_LOGICAL_SECTOR_SIZE_TEXT", "Logical Sector Size");
        if (userSectorSize < 1024) {
            propInfo.value = Short.toString(userSectorSize) + " " + Resource.getString("STRING_BYTE", "B");
        } else {
            propInfo.value = Short.toString((short) (userSectorSize / 1024)) + " "
                    + Resource.getString("STRING_KILO_BYTE", "KB");

        }
        propInfo.description = Resource.getString("PROPERTY_LOGICAL_SECTOR_SIZE_TEXT", "Logical Sector Size");
        propList.add(propInfo);

        propInfo = new PropertyInfo();
        propInfo.name = Resource.getString("PROPERTY_PHYSICAL_SECTOR_SIZE_TEXT", "Physical Sector Size");
        userSectorSize = (short) (userSectorSize * (1 << emulatedBlockSize));
        if (userSectorSize < 1024) {
            propInfo.value = Short.toString(userSectorSize) + " " + Resource.getString("STRING_BYTE", "B");
        } else {
            propInfo.value = Short.toString((short) (userSectorSize / 1024)) + " "
                    + Resource.getString("STRING_KILO_BYTE", "KB");
        }
        propInfo.description = Resource.getString("PROPERTY_PHYSICAL_SECTOR_SIZE_TEXT", "Physical Sector Size");
        propList.add(propInfo);

        //Property for foreign configuration
        if (phDevice.getInformation().getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1().getisForeign() == 1) {
            if (((SASAdapter) parent.getDeviceObject()).getAdapterType() == 3) {
                propInfo = new PropertyInfo();
                propInfo.name = Resource.getString("PROPERTY_IMPORTABLE_TEXT");
                propInfo.value = getImportableValue();
                propInfo.description = Resource.getString("PROPERTY_IMPORTABLE_TEXT");
                propList.add(propInfo);
            }
        }
        if (((SASAdapter) parent.getDeviceObject()).getAdapterType() == 3
                && pdInfo.getNotCertified() != 0) {
            propInfo = new PropertyInfo();
            propInfo.name = Resource.getString("PROPERTY_CERTIFIED_TEXT");
            propInfo.value = Resource.getString("PROPERTY_NO_TEXT");
            propInfo.description = Resource.getString("PROPERTY_CERTIFIED_TEXT");
            propList.add(propInfo);
        } else if (pdInfo.getnotSupported() == '\0'
                && (char) pdInfo.getNotCertified() == '\u0001') {
            propInfo = new PropertyInfo();
            propInfo.name = Resource.getString("PROPERTY_CERTIFIED_TEXT", "Certified");
            propInfo.value = Resource.getString("PROPERTY_NO_TEXT", "No");
            propInfo.description = Resource.getString("PROPERTY_CERTIFIED_TEXT", "Certified");
            propList.add(propInfo);
        }
        propInfo = new PropertyInfo();
        propInfo.name = Resource.getString("PROPERTY_PRODUCTID_TEXT", "Product ID");
        propInfo.value = phDevice.getProductInfo();
        propInfo.description = Resource.getString("PROPERTY_PRODUCTID_TEXT", "Product ID");
        propList.add(propInfo);

        propInfo = new PropertyInfo();
        propInfo.name = Resource.getString("PROPERTY_VENDORINFO_TEXT", "Vendor ID");
        propInfo.value = phDevice.getVendorInfo();
        propInfo.description = Resource.getString("PROPERTY_VENDORINFO_TEXT", "Vendor ID");
        propList.add(propInfo);

        //Need to handle sas and sat drives Inquiry data
        propInfo = new PropertyInfo();
        propInfo.name = Resource.getString("PROPERTY_SERIAL_NUMBER_TEXT", "Serial Number");
        System.out.println("phDevice.getDriveType()== SASPhysicalDrive.PD_TYPE_SATA" + phDevice.getDriveType() + 3);
        if (phDevice.getDriveType() == 3) {
            System.out.println("SATA PD");
            byte[] inquiryData = getstdInquiryData((byte) 0xFF);
            if (inquiryData != null) {
                String SATASerialNumber = new String(inquiryData, 36, 20);
                SATASerialNumber = SATASerialNumber.trim();
                propInfo.value = "" + SATASerialNumber;
                propInfo.description = Resource.getString("PROPERTY_SERIAL_NUMBER_TEXT", "Serial Number");
                propList.add(propInfo);
            } else {
                System.out.println("Inside SATA else SATASerialNumber");
                propInfo.value = phDevice.getSerialNumber();
                propInfo.description = Resource.getString("PROPERTY_SERIAL_NUMBER_TEXT", "Serial Number");
                propList.add(propInfo);
            }
        } else {
            propInfo.value = phDevice.getPDSerialNumber();
            propInfo.description = Resource.getString("PROPERTY_SERIAL_NUMBER_TEXT", "Serial Number");
            propList.add(propInfo);
        }
        propInfo = new PropertyInfo();
        propInfo.name = Resource.getString("PROPERTY_DEVICEID_TEXT", "Device ID");
        propInfo.value = phDevice.getDeviceId() + "";
        propInfo.description = Resource.getString("PROPERTY_DEVICEID_TEXT", "Device ID");
        propList.add(propInfo);

        propInfo = new PropertyInfo();
        propInfo.name = Resource.getString("PROPERTY_STATUS_TEXT", "Status");
        propInfo.value = getState();
        propInfo.description = Resource.getString("PROPERTY_STATUS_TEXT", "Status");
        propList.add(propInfo);

        //Find whether PD is SSD or HDD, if it is SSd then show drive type property as "Solid State Drive(SATA)", if it is HDD then show as "SATA"/"SAS".
        if (pdInfo.getmediatype() == '\u0001') {
            propInfo = new PropertyInfo();
            propInfo.name = Resource.getString("PROPERTY_DRIVE_TYPE_TEXT", "Drive Type");
            propInfo.value = Resource.getString("PROPERTY_SOLID_STATE_DRIVE_TEXT", "Solid State Drive") + " (" + getPDDriveType()
                    + ")";
            propInfo.description = Resource.getString("PROPERTY_DRIVE_TYPE_TEXT", "Drive Type");
            propList.add(propInfo);
        }
        if (VivaldiStartupDialog.OEM_TYPE == 0X0A01
                || ((SASAdapter) parent.getDeviceObject()).getAdapterType() == 1) {
            propInfo = new PropertyInfo();
            propInfo.name = Resource.getString("PROPERTY_DEVICESPEED_TEXT", "Drive Speed");
            propInfo.value = getDeviceLinkSpeed((int) pdInfo.getdeviceSpeed());
            propInfo.description = Resource.getString("PROPERTY_DEVICESPEED_TEXT", "Drive Speed");
            propList.add(propInfo);
        }

        propInfo = new PropertyInfo();
        propInfo.name = Resource.getString("PROPERTY_LINKSPEED_TEXT", "Negotiated Link Speed");
        propInfo.value = getDeviceLinkSpeed(pdInfo.getlinkSpeed());
        propInfo.description = Resource.getString("PROPERTY_LINKSPEED_TEXT", "Negotiated Link Speed");
        propList.add(propInfo);

        propInfo = new PropertyInfo();
        propInfo.name = Resource.getString("PROP_SCSIDEVTYPE_TEXT", "SCSI Device Type");
        char devType = pdInfo.getscsiDevType();
        if (devType == '\u0005') {
            propInfo.value = Resource.getString("DEV_CDROM_TEXT", "CDROM");
        } else if (devType == '\0') {
            propInfo.value = Resource.getString("DEV_DIRECT_TEXT", "Disk");
        } else if (devType == '\u0001') {
            propInfo.value = Resource.getString("DEV_TAPE_TEXT", "TAPE");
        }
        propInfo.description = Resource.getString("PROP_SCSIDEVTYPE_TEXT", "SCSI Device Type");
        propList.add(propInfo);
        char pathCount = pdInfo.getpathInfo_MR_PD_INFO1().getcount();
        for (int i = 0; i < pathCount; i++) {
            propInfo = new PropertyInfo();
            propInfo.name = Resource.getString("PROP_PDSASADDR_TEXT", "SAS Address") + " " + i;
            if (i < (pdInfo.getpathInfo_MR_PD_INFO1().getsasAddr().length)) {
                propInfo.value = "0x" + Long.toHexString((pdInfo.getpathInfo_MR_PD_INFO1().getsasAddr())[i]).toUpperCase();
            } else {
                propInfo.value = "";
            }
            propInfo.description = propInfo.name;
            propList.add(propInfo);
        }
        adapterInfo = parent.getAdapterInfo();

        if (adapterInfo.getpdOperations_MR_CTRL_INFO().isSupportTemperature()) {
            byte temperatureVal = pdInfo.gettemperature();
            int temperature;
            if (temperatureVal != -1) {
                float temperatureF = (float) (temperatureVal * 1.8) + 32.0F;
                propInfo = new PropertyInfo();
                propInfo.name = Resource.getString("PROPERTY_PD_TEMPERATURE", "Temperature");
                propInfo.description = Resource.getString("PROPERTY_PD_TEMPERATURE", "Temperature");
                propInfo.value = temperatureVal + " C" + "(" + temperatureF + " F" + ")"; //"29C/84F"
                propList.add(propInfo);
            } else if (pdInfo.getPowerState() == 0) {
                temperature = getTemperature();
                if (temperature != -1) {
                    float temperatureF = (float) (temperature * 1.8) + 32.0F;
                    propInfo = new PropertyInfo();
                    propInfo.name = Resource.getString("PROPERTY_PD_TEMPERATURE", "Temperature");
                    propInfo.description = Resource.getString("PROPERTY_PD_TEMPERATURE", "Temperature");
                    propInfo.value = temperature + " C" + "(" + temperatureF + " F" + ")"; //"29C/84F"
                    propList.add(propInfo);
                }
            }
        } else { // If adapter fw cann't capable to poll Temperture, use legacy method.
            if (pdInfo.getPowerState() == 0) {
                int temperature = getTemperature();
                if (temperature != -1) {
                    float temperatureF = (float) (temperature * 1.8) + 32.0F;
                    propInfo = new PropertyInfo();
                    propInfo.name = Resource.getString("PROPERTY_PD_TEMPERATURE", "Temperature");
                    propInfo.description = Resource.getString("PROPERTY_PD_TEMPERATURE", "Temperature");
                    propInfo.value = temperature + " C" + "(" + temperatureF + " F" + ")"; //"29C/84F"
                    propList.add(propInfo);
                }
            }
        }

        propInfo = new PropertyInfo();
        propInfo.name = Resource.getString("PROPERTY_POWER_STATUS", "Power Status");
        propInfo.description = Resource.getString("PROPERTY_POWER_STATUS", "Power Status");
        if (pdInfo.getPowerState() == 0) {
            propInfo.value = Resource.getString("PROPERTY_POWERSAVE_ON", "On");
        } else if (pdInfo.getPowerState() == -1) {
            propInfo.value = Resource.getString("PROPERTY_TRANSITIONING", "Transitioning");
        } else if (pdInfo.getPowerState() == 1
                || pdInfo.getdisabledForRemoval() == '\u0001') {
            propInfo.value = Resource.getString("PROPERTY_POWER_SAVE", "Powersave");
        } else {
            propInfo.value = Resource.getString("PROPERTY_POWERSAVE_ON", "On");
        }
        propList.add(propInfo);

        //General property for Emergency Spare and Commissioned Hotspare.
        boolean isGlobalHotSpare = phDevice.getState() == 2
                && getHotspareType(phDevice).equals(Resource.getString("PD_STATE_HOTSPARE_GLOBAL"));
        //Emergency Spare
        if (parent.getAdapterInfo().getadapterOperationsEx_MR_CTRL_INFO().getSupportEmergencySpares() != 0
                && phDevice.getInformation().getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1().getinVD() == 1) {
            //property for Emergency Spare
            propInfo = new PropertyInfo();
            propInfo.name = Resource.getString("PROPERTY_EMERGENCY_SPARE", "Emergency Spare");
            propInfo.description = Resource.getString("PROPERTY_EMERGENCY_HOTSPARE", "Emergency Hotspare");
            if (pdInfo.getproperties_MR_PD_INFO().isEmergencySpare()) {
                propInfo.value = Resource.getString("PROPERTY_EMERGENCY_YES", "Yes");
            } else {
                propInfo.value = Resource.getString("PROPERTY_EMERGENCY_NO", "No");
            }
            propList.add(propInfo);

            //Comissioned Hotspare
            propInfo = new PropertyInfo();
            propInfo.name = Resource.getString("PROPERTY_COMMISSIONED_HOTSPARE", "Commissioned Hotspare");
            propInfo.description = Resource.getString("PROPERTY_COMMISSIONED_HOTSPARE", "Commissioned Hotspare");
            if (pdInfo.getproperties_MR_PD_INFO().isCommissionedSpare()) {
                propInfo.value = Resource.getString("PROPERTY_COMMISSIONED_YES", "Yes");
            } else {
                propInfo.value = Resource.getString("PROPERTY_COMMISSIONED_No", "No");
            }
            propList.add(propInfo);
        }

        propInfo = new PropertyInfo();
        propInfo.name = Resource.getString("PROPERTY_REVLEVEL_TEXT", "Revision Level");
        propInfo.value = phDevice.getProductRevisionLevel();
        propInfo.description = Resource.getString("PROPERTY_REVLEVEL_TEXT", "Revision Level");
        propList.add(propInfo);

        propInfo = new PropertyInfo();
        propInfo.name = Resource.getString("PROPERTY_MEDIACOUNT_TEXT", "Media Error Count");
        propInfo.value = pdInfo.getmediaErrCount() + "";
        propInfo.description = Resource.getString("PROPERTY_MEDIACOUNT_TEXT", "Media Error Count");
        propList.add(propInfo);

        if (((SASAdapter) parent.getDeviceObject()).getAdapterType() != 3) {
            propInfo = new PropertyInfo();
            propInfo.name = Resource.getString("PROPERTY_PREDFAILCOUNT_TEXT", "Pred Fail Count");
            propInfo.value = pdInfo.getpredFailCount() + "";
            propInfo.description = Resource.getString("PROPERTY_PREDFAILCOUNT_TEXT", "Pred Fail Count");
            propList.add(propInfo);
        }
        //adding enclosure properties like enclosure id,proudid etc.
        if (enclosureID != -1) {
            propInfo = new PropertyInfo();
            propInfo.name = Resource.getString("PROP_ECLPROP", "<html><b>Enclosure Properties:</b></html>");
            propList.add(propInfo);

            propInfo = new PropertyInfo();
            propInfo.name = Resource.getString("PROPERTY_ENCLOSUREID_TEXT", "Enclosure ID");
            propInfo.description = Resource.getString("PROPERTY_ENCLOSUREID_TEXT", "Enclosure ID");
            propInfo.value = enclosureID + "";
            propList.add(propInfo);
            if (((SASAdapter) parent.getDeviceObject()).getAdapterType() == 1) {
                propInfo = new PropertyInfo();
                propInfo.name = Resource.getString("PROPERTY_ENCLOSUREMODEL_TEXT", "Enclosure Model");
                propInfo.description = Resource.getString("PROPERTY_ENCLOSUREMODEL_TEXT", "Enclosure Model");
                if (enclosureHelper != null) {
                    if (enclosureHelper.isBackplane()) {
                        propInfo.value = Resource.getString("ENCL_BACKPLANE_TEXT", "Backplane");
                    } else {
                        propInfo.value = ((SASEnclosure) enclosureHelper.getDeviceObject()).getProductInfo();
                    }
                }
                propList.add(propInfo);
            }
            if (((SASAdapter) parent.getDeviceObject()).getAdapterType() == 1) {
                propInfo = new PropertyInfo();
                propInfo.name = Resource.getString("PROPERTY_ENCLLOCATION_TEXT", "Enclosure Location");
                propInfo.value = getenclLocation();
                propInfo.description = Resource.getString("PROPERTY_ENCLLOCATION_TEXT", "Enclosure Location");
                propList.add(propInfo);
            }
            if (((SASAdapter) parent.getDeviceObject()).getAdapterType() == 1) {
                if (enclosureHelper != null && enclosureHelper.isDaisyChain()) {
                    propInfo = new PropertyInfo();
                    propInfo.name = Resource.getString("PROPERTY_ENCLPOSITION_TEXT", "Enclosure Position");
                    propInfo.value = getPosition();
                    propInfo.description = Resource.getString("PROPERTY_ENCLPOSITION_TEXT", "Enclosure Position");
                    propList.add(propInfo);
                }
            }
            if (((SASAdapter) parent.getDeviceObject()).getAdapterType() == 1) {
                propInfo = new PropertyInfo();
                propInfo.name = Resource.getString("PROPERTY_CONNECTOR_TEXT", "Connector");
                propInfo.value = getConnectorname();
                propInfo.description = Resource.getString("PROPERTY_CONNECTOR_TEXT", "Connector");
                propList.add(propInfo);
            }
        }
        if (parent.getDeviceObject() instanceof SASAdapter)
            if (((SASAdapter) parent.getDeviceObject()).isWarhawk()) {
                propInfo = new PropertyInfo();
                propInfo.name = Resource.getString("PROPERTY_SSD_TEMPERATURE_TEXT", "Temperature (in Celsius)");
                propInfo.value = Short.toString(phDevice.getSSDInformation().getTemperature());
                propInfo.description = Resource.getString("PROPERTY_SSD_TEMPERATURE_TEXT", "Temperature (in Celsius)");
                propList.add(propInfo);
                propInfo = new PropertyInfo();
                propInfo.name = Resource.getString("PROPERTY_SSD_FLASH_TYPE_TEXT", "SSD Flash Type");
                switch (phDevice.getSSDInformation().getFlashType()) {
                case 0:
                    propInfo.value = Resource.getString("PROPERTY_SL_WH_FLASHTYPE_SLC_TEXT", "SLC");
                    break;

                case 1:
                    propInfo.value = Resource.getString("PROPERTY_SL_WH_FLASHTYPE_MLC_TEXT", "MLC");
                    break;

                case 2:
                    propInfo.value = Resource.getString("PROPERTY_SL_WH_FLASHTYPE_EMLC_TEXT", "EMLC");
                    break;
                case 255:
                    propInfo.value = Resource.getString("PROPERTY_SL_WH_FLASHTYPE_UNKNOWN_TEXT", "Unknown");
                    break;

                default:
                    break;
                }
                propInfo.description = Resource.getString("PROPERTY_SSD_FLASH_TYPE_TEXT", "SSD Flash Type");
                propList.add(propInfo);
                propInfo = new PropertyInfo();
                propInfo.name = Resource.getString("PROPERTY_LIFE_CURVE_STATUS_TEXT", "Life Curve Status");
                short value = ((SASAdapter) parent.getDeviceObject()).getWhDDInfo().getLifeCurveStatus();
                if (value == 0x64)
                    propInfo.value = Resource.getString("NO_THROTTLING_TEXT", "No Throttling");
                else if (value == 0x5A)
                    propInfo.value = Resource.getString("THROTTLING_TEXT", "Throttling");
                else
                    propInfo.value = Resource.getString("PROPERTY_DD_UNKNOWN_TEXT", "Unknown");
                propInfo.description = Resource.getString("PROPERTY_LIFE_CURVE_STATUS_TEXT", "Life Curve Status");
                propList.add(propInfo);
            }
        propInfo = new PropertyInfo();
        propInfo.name = Resource.getString("PROPERTY_SLOT_NUMBER", "Slot Number");
        propInfo.value = "" + (int) pdInfo.getslotNumber();
        propInfo.description = propInfo.name;
        propList.add(propInfo);
        //Drive FDE Security properties
        propInfo = new PropertyInfo();
        propInfo.name = Resource.getString("PROP_DSPROP", "<html><b>Drive Security Properties:</b></html>");
        propList.add(propInfo);
        propInfo = new PropertyInfo();
        propInfo.name = Resource.getString("PROPERTY_FDE_CAPABLE_TEXT", "Full Disk Encryption capable");
        propInfo.description = propInfo.name;
        if (isFDECapable()) {
            propInfo.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
        } else {
            propInfo.value = Resource.getString("PROPERTY_NO_TEXT", "No");
        }

        propList.add(propInfo);

        if (parent.isSecuritySupported()) {
            propInfo = new PropertyInfo();
            propInfo.name = Resource.getString("PROPERTY_SECURED_TEXT", "Secured");
            propInfo.description = propInfo.name;
            propInfo.value = "";
            if (VivaldiStartupDialog.OEM_TYPE == 0x0A01 && parent.isOnlyFDESupported()) {
                boolean IsFDECapable = ((SASPhysicalDrive) getDeviceObject()).getInformation().getSecurity_MR_PD_INFO()
                        .getFDECapable();
                if (!IsFDECapable)
                    propInfo.value = Resource.getString("PROPERTY_N/A_TEXT");
                else if (isEncrypted()) {
                    propInfo.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
                } else {
                    propInfo.value = Resource.getString("PROPERTY_NO_TEXT", "No");
                }
            } else {
                if (isEncrypted()) {
                    propInfo.value = Resource.getString("PROPERTY_YES_TEXT", "Yes");
                } else {
                    propInfo.value = Resource.getString("PROPERTY_NO_TEXT", "No");
                }
            }
            propList.add(propInfo);
        }
        if (parent.isSecuritySupported() && !parent.isOnlyFDESupported() && isEncrypted()
                && phDevice.getInformation().getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1().getisForeign() != 1) {
            propInfo = new PropertyInfo();
            propInfo.name = Resource.getString("PROPERTY_DRV_SECURITY_METHOD_TEXT", "Drive security method");
            propInfo.description = propInfo.name;
            propInfo.value = getEncryptionMethodDesc();
            propList.add(propInfo);
        }

        //Data protection properties
        propInfo = new PropertyInfo();
        propInfo.name = Resource.getString("", "<html><b>Data Protection Properties:</b></html>");
        propList.add(propInfo);

        propInfo = new PropertyInfo();
        propInfo.name = Resource.getString("", "Data Protection");
        propInfo.value = (isPDPICapable()) ? Resource.getString("", "Capable") : Resource.getString("", "Incapable");
        propInfo.description = Resource.getString("", "Data Protection");
        propList.add(propInfo);

        // PI TYPE
        if (isPDPICapable()) {
            propInfo = new PropertyInfo();
            propInfo.name = Resource.getString("", "Data Protection Type");
            propInfo.value = dataProtectionType();
            propInfo.description = Resource.getString("", "Data Protection Type");
            propList.add(propInfo);
        }
        if (parent.isShieldEnable()) {
            propInfo = new PropertyInfo();
            propInfo.name = Resource.getString("PROPERTY_SHIELD_COUNTER", "Shield Counter");
            propInfo.value = pdInfo.getShieldCounter() + "";
            propInfo.description = Resource.getString("PROPERTY_SHIELD_COUNTER", "Shield Counter");
            propList.add(propInfo);
            propInfo = new PropertyInfo();
            propInfo.name = Resource.getString("PROPERTY_DIAG_COMP_TIME", "Diagnostics Complete Date");
            MR_TIME_STAMP mr_time_stamp = pdInfo.getShieldDiagCompletionTime();
            if (mr_time_stamp.getday() != 0) {
                propInfo.value = mr_time_stamp.getday() + "-" + mr_time_stamp.getmonth() + "-" + mr_time_stamp.getyear();
                propInfo.description = Resource.getString("PROPERTY_DIAG_COMP_TIME", "Diagnostics Complete Date");
                propList.add(propInfo);
            }
        }
        return propList;
    }

    public byte[] getstdInquiryData(byte evpd) {
        byte cdb[] = new byte[6];
        System.out.println("Inside getstdInquiryData : ");
        cdb[0] = 0x12; // Opcode of SCSI-Inquiry command.

        cdb[4] = evpd;
        int transferLength = 255;
        SL_SCSI_PASSTHRU_T cmd = new SL_SCSI_PASSTHRU_T(phDevice.getDeviceId(), (byte) 0x01, (byte) 0x00, (byte) 0x02,
                (short) 0x0A, cdb, transferLength, new byte[transferLength]);
        System.out.println("After SCSI Passthrough!!!" + cmd.getdata().toString());
        try {
            return ((SASAdapter) phDevice.parent()).scsiPassthruOperation(cmd).getdata();
        } catch (VKOperationFailedException vke) {
            return null;
        }
    }

    public String getInquiryData(byte evpd) {
        byte[] data = getstdInquiryData(evpd);
        return data == null ? null : new String(data);
    }

    public void update(Observable o, Object arg) {
        NotifyObject nobject = (NotifyObject) arg;
        int notifyCode = nobject.getNotifyCode();
        notifyCode -= 1056768;
        pdInfo = phDevice.getInformation();
        MR_EVT_DETAIL detail = (MR_EVT_DETAIL) nobject.getNotifyObject();

        /* Whenever an event is raised from SASKernel, its notifyCode is compared.
         * If it matches one of the handled physical drive events, the parent is notified.*/

        switch (notifyCode) {
        case 91:
        case 104:
        case 112:
        case 114:
        case 115:
        case 276:
        case 277:
        case 278:
        case 279:
        case 280:
        case 281:
        case 282:
        case 288:
        case 289:
        case 293:
        case 294:
        case 295:
        case 318:
        case 320:
        case 331:
        case 405:
        case 406:
        case 412:
        case 413:
        case 417:
        case 418:
            this.parent.notifyMethod(arg);
            VivaldiStartupDialog.mainScreen.getPhysicalTree().repaint();
            VivaldiStartupDialog.mainScreen.getLogicalTree().repaint();
            break;
        case 303:
            this.parent.notifyMethod(arg);
            break;
        }
        setChanged();
        notifyObservers(arg);
    }

    public GUIHelperInterface getParent() {
        return this.parent;
    }

    public Vector getUsageDetails() {
        Vector vect = null;
        try {
            vect = phDevice.getGraphicalLayoutInformation();
        } catch (VKOperationFailedException e) {
            return vect;
        } catch (Exception e) {
            return null;
        }
        return vect;
    }

    public int getEnclosureID() {
        return enclosureID;
    }

    public ImageIcon getStatusIcon() {

        switch (phDevice.getState()) {
        case 1:
        case 16:
        case 17:
        case 128:
        case 130:
        case 144:
        case 192:
            return getImageIcon(Resource.getString("FAILED_IMAGE", "failed.png"));
        default:
            return null;
        }
    }

    public int getStatus() {
        return phDevice.getState();
    }

    public void setStatus(int status) {

    }

    private String getCopyBackState() {
        String state = null;
        short phState = phDevice.getState();
        if (phState == 24) {
            PhysicalDriveHelper deshelper = getCopyBackDestinationPDHelper();
            if (deshelper != null) {
                state = Resource.getString("OPERATION_COPYBACK_REPLACED_TEXT", "Replacing with ") + deshelper.getCopyBackPDText();
            } else {
                state = Resource.getString("PD_STATE_ONLINE", "Online");
            }
        } else if (phState == 32) {
            PhysicalDriveHelper source = getCopyBackSourceHelper();
            if (source != null) {
                state = Resource.getString("REPLACING_PHYSICAL_DRIVE_INPROGRESS", "Replacing ") + source.getCopyBackPDText();
            } else {
                state = Resource.getString("REPLACING_PHYSICAL_DRIVE_INPROGRESS", "Replacing ");
            }
        }
        return state;
    }

    public Vector getEligibleCopyBackDrives() {
        Vector vCopyBackPDs = null;
        SASArray sasArray = phDevice.getSASArray();
        ArrayList logical = phDevice.getLogicalDriveList();
        if (phDevice.getState() != 24 || sasArray == null
                || (logical == null || logical.size() == 0)) {
            return null;
        }
        ArrayHelper helper = null;
        ArrayHelper[] helperArray = parent.getArrays();
        for (short i = 0; i < helperArray.length; i++) {
            if (helperArray[i].getDeviceObject().equals(sasArray)) {
                helper = helperArray[i];
                break;
            }
        }
        ArrayList constPD = ((SASLogicalDrive) logical.get(0)).getConstituentPDList();
        int constituentCount = 0;
        for (short i = 0; i < constPD.size(); i++) {
            if (constPD.get(i) != null) {
                constituentCount++;
            }
        }
        SASPhysicalDrive[] constituentPDs = new SASPhysicalDrive[constituentCount];
        int index = 0;
        for (short i = 0; i < constPD.size(); i++) {
            if (constPD.get(i) != null) {
                constituentPDs[index] = (SASPhysicalDrive) constPD.get(i);
                index++;
            }
        }
        AdapterHelper adapter = (AdapterHelper) getParent();
        PhysicalDriveHelper[] pdHelpers = adapter.getPhysicalDrives();
        int allowMixSSDHDDInLD = ((SASAdapter) phDevice.parent()).getInformation().getpdMixSupport_MR_CTRL_INFO()
                .getallowMixSSDHDDInLD(); //Is mixture of SAS(HDD) and SAS(SSD)
        int allowMixInLD = ((SASAdapter) phDevice.parent()).getInformation().getpdMixSupport_MR_CTRL_INFO().getallowMixInLD(); //Is mixture of SAS(HDD) , SATA(HDD)
        int allowSSDMixInLD = ((SASAdapter) phDevice.parent()).getInformation().getpdMixSupport_MR_CTRL_INFO()
                .getallowSSDMixInLD(); //Is mixture of SATA(SSD) and SAS(SSD)
        long phDriveSize = sasArray.getSmallestPDSize();
        MR_SPARE[] spareList = ((SASAdapter) phDevice.parent()).getMrConfigData().getspare();
        if (pdHelpers != null && pdHelpers.length > 0) {
            for (int i = 0; i < pdHelpers.length; i++) {
                SASPhysicalDrive pd = (SASPhysicalDrive) pdHelpers[i].getDeviceObject();
                if (pd.getState() == 0
                        && pd.getInformation().getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1().getisForeign() != 1) {
                    if (pd.getInformation().getcoercedSize() >= phDriveSize) {
                        boolean isEligible = true;
                        if (!helper.isSSCD()) {
                            for (short j = 0; j < constituentPDs.length; j++) {
                                if (pdHelpers[i].getInformation().getUserDataBlockSize() != constituentPDs[j].getInformation()
                                        .getUserDataBlockSize()) {
                                    isEligible = false;
                                    break;
                                }
                                if ((pdHelpers[i].getmediaType() == 0 && constituentPDs[j].getMediatype() == 0)) {
                                    if (allowMixInLD == 0 && pd.getDriveType() != constituentPDs[j].getDriveType()) { //Is mixture of SAS(HDD) , SATA(HDD)
                                        isEligible = false;
                                        break;
                                    }
                                } else if (pdHelpers[i].getmediaType() == 0 && constituentPDs[j].getMediatype() == 1) {
                                    if (allowMixSSDHDDInLD == 0) { //Is mixture of SAS(HDD) and SAS(SSD)//Is mixture of SATA(HDD) and SATA(SSD)
                                        isEligible = false;
                                        break;
                                    }
                                } else if (pdHelpers[i].getmediaType() == 1 && constituentPDs[j].getMediatype() == 0) {
                                    if (allowMixSSDHDDInLD == 0) { //Is mixture of SAS(HDD) and SAS(SSD)//Is mixture of SATA(HDD) and SATA(SSD)
                                        isEligible = false;
                                        break;
                                    }
                                } else if (pdHelpers[i].getmediaType() == 1
                                        && constituentPDs[j].getMediatype() == 1) {
                                    if (allowSSDMixInLD == 0 && pd.getDriveType() != constituentPDs[j].getDriveType()) { //Is mixture of SATA(SSD) and SAS(SSD)
                                        isEligible = false;
                                        break;
                                    }
                                }
                            }
                        } else {
                            if (!pdHelpers[i].isSSDDrive()) {
                                isEligible = false;
                            } else {
                                if (pdHelpers[i].isSSDDrive() && pdHelpers[i].isIneligibleForSSCD()) {
                                    isEligible = false;
                                } else if (phDevice.getDriveType() != pd.getDriveType() && allowSSDMixInLD == 0) {
                                    isEligible = false;
                                }
                            }
                        }

                        if (isEligible && getEncryptionMethod() != 0 && helper != null
                                && helper.isFDEOnlyDriveGroup()) {
                            isEligible = pdHelpers[i].isFDECapable();
                        }
                        // copy back follows the PI setting of the LD: if the LD is PI enabled, the free drive must match
                        if (isEligible && helper.isArrayPIEnabled()) {
                            isEligible = pdHelpers[i].isPDPICapable();
                        }

                        if (isEligible) {
                            if (vCopyBackPDs == null) {
                                vCopyBackPDs = new Vector();
                            }
                            vCopyBackPDs.add(pdHelpers[i]);
                        }
                    }
                } else if (pd.getState() == 2) {
                    if (pd.getInformation().getcoercedSize() >= phDriveSize) {
                        if (isHotSpareDedicatedToThisPDArray(pd)) {
                            if (vCopyBackPDs == null) {
                                vCopyBackPDs = new Vector();
                            }
                            vCopyBackPDs.add(pdHelpers[i]);
                        }
                        // global hotspares are also considered as copyback drives
                        else {
                            if (spareList != null && spareList.length > 0) {
                                for (int j = 0; j < spareList.length; j++) {
                                    boolean isEligible = true;
                                    if (spareList[j].getref().getdeviceId() == pd.getDeviceId()) {
                                        if (spareList[j].getspareType_MR_SPARE1().getisDedicated() != 1) {
                                            if (spareList[j].getspareType_MR_SPARE1().getisEnclAffinity() != 0) {
                                            }

                                            if (getEncryptionMethod() != 0 && helper != null
                                                    && helper.isFDEOnlyDriveGroup()) {
                                                isEligible = pdHelpers[i].isFDECapable();
                                            }
                                            if (pdHelpers[i].getUserDataBlockSize() != phDevice.getInformation()
                                                    .getUserDataBlockSize()) {
                                                isEligible = false;
                                            }
                                            if (isEligible && adapter.isDriveMixAllowed(pd, phDevice, false)) {
                                                if (vCopyBackPDs == null) {
                                                    vCopyBackPDs = new Vector();
                                                }
                                                vCopyBackPDs.add(pdHelpers[i]);
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
        // drives with an erase in progress are left out
        Vector vector = new Vector();
        if (vCopyBackPDs != null) {
            for (int i = 0; i < vCopyBackPDs.size(); i++) {
                PhysicalDriveHelper candidate = (PhysicalDriveHelper) vCopyBackPDs.get(i);
                MR_PD_INFO candidateInfo = candidate.getInformation();
                MR_PD_PROGRESS progInfo = candidateInfo.getprogInfo();
                if (progInfo.getactive_MR_PD_PROGRESS1().getErase() == 0) {
                    vector.add(candidate);
                }
            }
        }
        return vector;
    }

    public PhysicalDriveHelper getCopyBackDestinationPDHelper() {
        if (pdInfo == null || parent == null) {
            return null;
        }
        PhysicalDriveHelper desti = null;
        PhysicalDriveHelper[] helpers = parent.getPhysicalDrives();
        if (helpers != null && helpers.length > 0) {

            for (int i = 0; i < helpers.length; i++) {
                if (helpers[i].getDeviceObject().getState() == 32) {
                    SASPhysicalDrive phdrive = (SASPhysicalDrive) helpers[i].getDeviceObject();

                    if (phdrive.getInformation().getcopyBackPartnerId() == phDevice.getDeviceId()) {
                        desti = helpers[i];
                        return desti;
                    }
                }
            }

            return desti;
        }
        return null;
    }

    public PhysicalDriveHelper getCopyBackSourceHelper() {
        if (pdInfo == null || parent == null) {
            return null;
        }
        PhysicalDriveHelper src = null;
        PhysicalDriveHelper[] helpers = parent.getPhysicalDrives();
        if (helpers != null && helpers.length > 0) {
            for (int i = 0; i < helpers.length; i++) {
                if (helpers[i].getDeviceObject().getState() == 24) {
                    SASPhysicalDrive phdrive = (SASPhysicalDrive) helpers[i].getDeviceObject();
                    if (phdrive.getInformation().getcopyBackPartnerId() == phDevice.getDeviceId()) {
                        src = helpers[i];
                        return src;
                    }
                }
            }
            return src;
        }
        return null;
    }

    private boolean isHotSpareDedicatedToThisPDArray(SASPhysicalDrive spareHSPDrive) {
        boolean isDedicatedHSD = false;
        ArrayList dedPDs = phDevice.getSASArray().getDedicatedPhysicalDriveList();
        if (dedPDs != null && dedPDs.size() > 0) {
            for (int index = 0; index < dedPDs.size(); index++) {
                if (((SASPhysicalDrive) dedPDs.get(index)).getDeviceId() == spareHSPDrive.getDeviceId()) {
                    isDedicatedHSD = true;
                    break;
                }
            }
            return isDedicatedHSD;
        }
        return false;

    }

    // method to get FDE capable property from drive
    public boolean isFDECapable() {
        return pdInfo.getSecurity_MR_PD_INFO().getFDECapable();
    }

    // method to get foreign property from drive
    public boolean isSecureForeign() {
        return pdInfo.getSecurity_MR_PD_INFO().getForeign();
    }

    // method to get securelocked property from drive
    public boolean isSecureLocked() {
        return pdInfo.getSecurity_MR_PD_INFO().getLocked();
    }

    // method used to get securemethod property from drive
    public byte getEncryptionMethod() {
        byte secureMethod = 0;
        try {
            SASArray arr = phDevice.getSASArray();
            if (arr != null) {
                ArrayList ldList = arr.getLogicalDriveList();
                if (ldList.iterator().hasNext()) {
                    SASLogicalDrive ld = (SASLogicalDrive) ldList.iterator().next();
                    secureMethod = ld.getInformation().getldConfig().getparams().getEncryptionType();// 1. FDE 2. Controller based
                }
            } else {
                if (isEncrypted() && phDevice.getInformation().getSecurity_MR_PD_INFO().getFdeEnabled())
                    secureMethod = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return secureMethod;
    }

    public boolean isEncrypted() {
        return phDevice.getInformation().getSecurity_MR_PD_INFO().getSecured();
    }

    public String getEncryptionMethodDesc() {
        String desc = "";
        byte method = getEncryptionMethod();
        if (method == 1) {
            desc = Resource.getString("DESC_ENCRYPTION_METHOD_FDE", "Full disk encryption");
        } else if (method == 2) {
            desc = Resource.getString("DESC_ENCRYPTION_METHOD_CTRL", "Controller-based encryption");
        }
        return desc;
    }

    public String getCopyBackPDText() {
        StringBuffer text = new StringBuffer();
        SASEnclosure encl = null;
        if (enclosureHelper != null) {
            encl = (SASEnclosure) enclosureHelper.getDeviceObject();
        }
        if (encl != null) {
            if (enclosureHelper.isBackplane()) {
                text.append(Resource.getString("ENCL_BACKPLANE_TEXT", "Backplane"));
                text.append(" (");
                text.append(encl.getDeviceId());
                text.append("), ");
            } else {
                if (((SASAdapter) parent.getDeviceObject()).getAdapterType() == 1) {
                    text.append(Resource.getString("ENCLOSURE_TEXT", "Enclosure"));
                    text.append(": ");
                    text.append(encl.getProductInfo());
                    text.append(" (");
                    text.append(encl.getDeviceId());
                    text.append("), ");
                } else {
                    text.append(Resource.getString("ENCLOSURE_TEXT", "Enclosure"));
                    text.append(" (");
                    text.append(encl.getDeviceId());
                    text.append("), ");
                }
            }
        }
        char slotNumber = phDevice.getInformation().getslotNumber();
        text.append(Resource.getString("ENCL_SLOT_TEXT", "Slot"));
        text.append(": ");
        text.append((int) slotNumber);
        text.append(", ");
        if (pdInfo.getmediatype() == '\u0001') {
            text.append(Resource.getString("SSD_TEXT", "SSD"));
            text.append(" (");
            text.append(getPDDriveType());
            text.append(")");
        } else {
            text.append(getPDDriveType());
        }
        text.append(", ");
        text.append(KernelConstants.getConvertedSize(pdInfo.getrawSize(), getUserDataBlockSize()));
        String retBuff = getPowerState();
        if (!retBuff.equalsIgnoreCase("")) {
            text.append(" - ");
            text.append(retBuff);
        }
        return text.toString();
    }

    public void setArrayHelper(ArrayHelper helper) {
        m_arrayHelper = helper;
    }

    public char getmediaType() {
        return pdInfo.getmediatype();
    }

    private boolean isReplaceMisingDriveAllowed() {
        ArrayHelper[] phArraysHelper = parent.getArrays();
        boolean isEligible = false;
        int allowMixSSDHDDInLD = ((SASAdapter) phDevice.parent()).getInformation().getpdMixSupport_MR_CTRL_INFO()
                .getallowMixSSDHDDInLD(); //Is mixture of SAS(HDD) and SAS(SSD)
        int allowMixInLD = ((SASAdapter) phDevice.parent()).getInformation().getpdMixSupport_MR_CTRL_INFO().getallowMixInLD(); //Is mixture of SAS(HDD) , SATA(HDD)
        int allowSSDMixInLD = ((SASAdapter) phDevice.parent()).getInformation().getpdMixSupport_MR_CTRL_INFO()
                .getallowSSDMixInLD(); //Is mixture of SAS(SSD) and SATA(SSD)
        for (short i = 0; i < phArraysHelper.length; i++) {
            if (((SASArray) phArraysHelper[i].getDeviceObject()).checkForMissingPhysicalDrive()
                    && phDevice.getSize() >= phArraysHelper[i].getDeviceObject().getSize()) {
                isEligible = true;
                if (phArraysHelper[i].isArrayEncrypted() && phArraysHelper[i].isFDEOnlyDriveGroup() && !this.isFDECapable())
                    isEligible = false;
                if (isEligible) {
                    PhysicalDriveHelper[] phDriveHelpers = phArraysHelper[i].getPhysicalDrives();
                    for (short j = 0; j < phDriveHelpers.length; j++) {
                        SASPhysicalDrive pd = (SASPhysicalDrive) phDriveHelpers[j].getDeviceObject();
                        if (pd.getInformation().getUserDataBlockSize() != phDevice.getInformation().getUserDataBlockSize()) {
                            isEligible = false;
                            break;
                        }
                        //If MIX_IN_LD is allowed then any types of drive can be used for the VD,
                        //else only drives of the same interface can be used.
                        if ((pd.getMediatype() == 0 && phDevice.getMediatype() == 0)) {
                            if (allowMixInLD == 0 && pd.getDriveType() != phDevice.getDriveType()) { //Is mixture of SAS(HDD) and SATA(HDD)
                                isEligible = false;
                                break;
                            }
                        } //HDD added to SSD VD is refused if SSD/HDD mixing is not allowed.
                        else if (pd.getMediatype() == 0 && phDevice.getMediatype() == 1) {
                            if (allowMixSSDHDDInLD == 0) { //Is mixture of SAS(HDD) and SAS(SSD)//Is mixture of SATA(HDD) and SATA(SSD)
                                isEligible = false;
                                break;
                            }
                        } //SSD added to HDD VD is refused if SSD/HDD mixing is not allowed.
                        else if (pd.getMediatype() == 1 && phDevice.getMediatype() == 0) {
                            if (allowMixSSDHDDInLD == 0) { //Is mixture of SAS(HDD) and SAS(SSD)//Is mixture of SATA(HDD) and SATA(SSD)
                                isEligible = false;
                                break;
                            }
                        }
                        else if (pd.getMediatype() == 1 && phDevice.getMediatype() == 1) {
                            if (phArraysHelper[i].isSSCD() && isIneligibleForSSCD()) {
                                isEligible = false;
                                break;
                            }
                            //SATA(SSD) with SAS(SSD) is refused if SSD interface mixing is not allowed
                            if (allowSSDMixInLD == 0) { //Is mixture of SATA(SSD) and SAS(SSD)
                                if (pd.getDriveType() != phDevice.getDriveType()) {
                                    isEligible = false;
                                    break;
                                }
                            }
                        }
                    }
                }
                if (isEligible) {
                    return true;
                }
            }
        }
        return false;

    }

    public int getTemperature() {
        int temperature = -1;
        OperationDetails opd = new OperationDetails(21, null);
        try {
            temperature = phDevice.fireOperation(opd);
        } catch (Exception e) {
        }
        return temperature;
    }

    public String getDeviceLinkSpeed(int linkSpeed) {
        switch (linkSpeed) {
        case 0:
            return "UNKNOWN";
        case 1:
            return "1.5 Gbps";
        case 2:
            return "3.0 Gbps";
        case 3:
            return "6.0 Gbps";
        case 4:
            return "12.0 Gbps";
        default:
            return "";
        }
    }

    public void setAsDedicatedHotSpare(boolean flag) {
        m_isDedicatedHotSpare = flag;
    }

    public boolean isDedicatedHotSpare() {
        return m_isDedicatedHotSpare;
    }

    public String[] getTextForTable() {
        String[] rowText = new String[3];
        SASEnclosure encl = null;
        StringBuffer text = new StringBuffer();
        StringBuffer type = new StringBuffer();
        if (enclosureHelper != null) {
            encl = (SASEnclosure) enclosureHelper.getDeviceObject();
        }
        if (encl != null) {
            if (enclosureHelper.isBackplane()) {
                text.append(Resource.getString("ENCL_BACKPLANE_TEXT", "Backplane"));
                text.append(" (");
                text.append(encl.getDeviceId());
                text.append("), ");
            } else {
                if (((SASAdapter) parent.getDeviceObject()).getAdapterType() == 1) {
                    text.append(Resource.getString("ENCLOSURE_TEXT", "Enclosure"));
                    text.append(": ");
                    text.append(encl.getProductInfo());
                    text.append(" (");
                    text.append(encl.getDeviceId());
                    text.append("), ");
                } else {
                    text.append(Resource.getString("ENCLOSURE_TEXT", "Enclosure"));
                    text.append(" (");
                    text.append(encl.getDeviceId());
                    text.append("), ");
                }
            }
        }
        char slotNumber = phDevice.getInformation().getslotNumber();
        text.append(Resource.getString("ENCL_SLOT_TEXT", "Slot"));
        text.append(": ");
        text.append((int) slotNumber);
        rowText[0] = text.toString();
        if (pdInfo.getmediatype() == '\u0001') {
            type.append(Resource.getString("SSD_TEXT", "SSD"));
            type.append(" (");
            type.append(getPDDriveType());
            type.append(")");
        } else {
            type.append(getPDDriveType());
        }
        rowText[1] = type.toString();
        rowText[2] = KernelConstants.getConvertedSize(pdInfo.getrawSize(), getUserDataBlockSize());
        return rowText;
    }

    public long getSize() {
        return phDevice.getInformation().getcoercedSize();
    }

    public boolean isSSDDrive() {
        if (getmediaType() == '\u0001')
            return true;
        else
            return false;
    }

    public boolean isIneligibleForSSCD() {
        return pdInfo.getproperties_MR_PD_INFO().isIneligibleForSSCD();
    }

    public boolean isSASDrive() {
        if (phDevice.getDriveType() == 2)
            return true;
        else
            return false;
    }

    public boolean isForeign() {
        if (phDevice.getInformation().getstate_MR_PD_INFO1().getpdType_MR_PD_INFO1().getisForeign() == 1)
            return true;
        else
            return false;
    }

    public boolean isOSDrive(SASPhysicalDrive phDevice) {
        OperationDetails opd = new OperationDetails(21, null);
        try {
            getParent().getDeviceObject().fireOperation(opd);
            SL_DRIVE_DISTRIBUTION_T info = (SL_DRIVE_DISTRIBUTION_T) opd.getParam();
            for (int i = 0; i < info.getmappedDevicesCount(); i++) {
                if (info.getmappedDriveInfo()[i].getdriveId() == phDevice.getDeviceId()) {
                    SL_PARTITION_INFO_T partitionInfo = phDevice
                            .getPartitionInfo(info.getmappedDriveInfo()[i].getosDriveNumber());
                    for (int j = 0; j < partitionInfo.getPartitionCount(); j++) {
                        if (partitionInfo.getPartitionDetails()[j].getBootIndicator() == 1)
                            return true; // OS is installed on this drive
                    }
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public ImageIcon getImageIcon(String name) {
        try {
            return new ImageIcon(Toolkit.getDefaultToolkit().getImage(ClassLoader.getSystemResource(name)));
        } catch (Exception ignored) {
            return null;
        }
    }

    public boolean isEKMSecuredLockedDrive() {
        return phDevice.getInformation().getSecurity_MR_PD_INFO().isEKMNeeded();
    }

    public String getProductID() {
        return phDevice.getProductInfo();
    }

    public String getVendorID() {
        return phDevice.getVendorInfo();
    }

    public String getPDPowerState() {
        String powerState = "";
        if (pdInfo.getPowerState() == 0) {
            powerState = Resource.getString("PROPERTY_POWERSAVE_ON", "On");
        } else if (pdInfo.getPowerState() == -1) {
            powerState = Resource.getString("PROPERTY_TRANSITIONING", "Transitioning");
        } else if (pdInfo.getPowerState() == 1
                || pdInfo.getdisabledForRemoval() == '\u0001') {
            powerState = Resource.getString("PROPERTY_POWER_SAVE", "Powersave");
        } else {
            powerState = Resource.getString("PROPERTY_POWERSAVE_ON", "On"); //default
        }
        return powerState;
    }

    public int getM_opList_size() {
        return m_opList_size;
    }

    public boolean isPDPICapable() {
        properties_MR_PD_INFO prop = pdInfo.getproperties_MR_PD_INFO();
        if (prop != null) {
            if (prop.getPiEligible() != 0) {
                return true;
            }
        }
        return false;
    }

    public String dataProtectionType() {
        int piType = 0; //PI disable
        properties_MR_PD_INFO prop = pdInfo.getproperties_MR_PD_INFO();
        if (prop != null) {
            piType = prop.getPiType();
        }
        switch (piType) {
        case 1:
            return Resource.getString("", "Type1");
        case 2:
            return Resource.getString("", "Type2");
        case 3:
            return Resource.getString("", "Type3");
        case 0:
            return Resource.getString("", "None");
        }
        return " ";
    }

    public String getSSDLifeLeftStatus() {
        String status = null;
        if (this.parent.getDeviceObject() instanceof SASAdapter)
            if (((SASAdapter) parent.getDeviceObject()).isWarhawk()) {
                int ssdLifeLeft = phDevice.getSSDInformation().getSSDLifeLeft();
                if (ssdLifeLeft > phDevice.getSSDInformation().getDriveLifeWarningThreshold()) {
                    status = Resource.getString("PROPERTY_SSD_LIFE_LEFT_OPTIMAL_TEXT", "Optimal");
                } else if (ssdLifeLeft <= phDevice.getSSDInformation().getDriveLifeWarningThreshold()
                        && ssdLifeLeft > phDevice.getSSDInformation().getDriveLifeErrorThreshold()) {
                    status = Resource.getString("PROPERTY_SSD_LIFE_LEFT_NEEDS_ATTENTION_TEXT", "Needs Attention");
                } else {
                    status = Resource.getString("STATUS_EXHAUSTED", "Exhausted");
                }
            }
        return status;
    }
}
