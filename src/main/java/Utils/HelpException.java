package Utils;

/**
 * Thrown when a container that is not a HelpInterface is registered for help.
 */
public class HelpException extends Exception {
}
