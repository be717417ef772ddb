/*
 * Wraps one enclosure. It builds the enclosure's tree label and names the adapter connectors it is
 * reached through. It also compares its connector index with those of the adapter's other
 * enclosures to tell whether it is part of a chain.
 */
package GUIHelper;

import SASKernel.ISASObject;
import SASKernel.LibraryAPI.StoreLib.MR_SAS_CONNECTOR_INFO;
import SASKernel.SASAdapter.SASAdapter;
import SASKernel.SASPhysical.SASEnclosure;

import Utils.Resource;

import java.util.Observable;

/**
 * Helper class which builds the layer of GUI on top of an enclosure.
 */
public class EnclosureHelper implements GUIHelperInterface {

    private SASEnclosure enclosure;
    private AdapterHelper parent;

    public EnclosureHelper(SASEnclosure encl, AdapterHelper adapterHelper) {
        enclosure = encl;
        parent = adapterHelper;
    }

    @Override
    public ISASObject getDeviceObject() {
        return enclosure;
    }

    @Override
    public String getText() {
        // Backplanes show only their device id, while enclosures also show their product text, as
        // in "Enclosure: TEST ENCL (252)".
        if (isBackplane()) {
            return Resource.getString("ENCL_BACKPLANE_TEXT", "Backplane") + " (" + enclosure.getDeviceId() + ")";
        }
        return Resource.getString("ENCLOSURE_TEXT", "Enclosure") + ": " + enclosure.getProductInfo() + " ("
                + enclosure.getDeviceId() + ")";
    }

    @Override
    public String getDescription() {
        return getText();
    }

    public String toString() {
        return getText();
    }

    public void update(Observable o, Object arg) {
    }

    // the adapter reaches the enclosure through more than one connector
    public boolean isMultiPath() {
        return enclosure.getConnectorIndexes().length > 1;
    }

    public String getConnectorNameText() {
        // The adapter's connector table, indexed by this enclosure's connector indexes.
        MR_SAS_CONNECTOR_INFO[] cInfo = ((SASAdapter) parent.getDeviceObject()).getConnector().getConnectors();
        StringBuffer text = new StringBuffer();
        for (long ind : enclosure.getConnectorIndexes()) {
            // Indexes beyond the table are skipped; indexes 0 and 1 give the two names joined by
            // ", ", and no valid index gives an empty string.
            if (ind < cInfo.length) {
                text.append(text.length() > 0 ? ", " : "").append(Resource.zeroTrim(cInfo[(int) ind].getName()));
            }
        }
        return text.toString();
    }

    public boolean isBackplane() {
        return enclosure.isBackplane();
    }

    public String getBackplaneIdentifier() {
        String product = enclosure.getProductInfo();
        // An empty product string is reported as null.
        return product.length() == 0 ? null : product;
    }

    // more than one enclosure hangs on this enclosure's connector
    public boolean isDaisyChain() {
        int connector = enclosure.getStatusInformation().getenclConnectorIndex();
        int count = 0;
        // The loop also counts this enclosure, so count > 1 means at least one other enclosure
        // shares the connector index.
        for (EnclosureHelper helper : parent.getEnclosures()) {
            if (((SASEnclosure) helper.getDeviceObject()).getStatusInformation().getenclConnectorIndex() == connector) {
                count++;
            }
        }
        return count > 1;
    }
}
