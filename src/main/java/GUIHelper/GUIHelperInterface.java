package GUIHelper;

import SASKernel.ISASObject;

import java.util.Observer;

/**
 * The GUI layer over one device of the controller: the device itself, and its label.
 */
public interface GUIHelperInterface extends Observer {

    public ISASObject getDeviceObject();

    /**
     * The label trees and dialogs show; helpers also return it from toString.
     */
    public String getText();

    public String getDescription();
}
