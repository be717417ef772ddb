/* Stand-in for the RAID controller management service (see README): this machine has no controller. */
package KernelServices;

/** An event that a device passes to its observers: the notify code and the event's detail. */
public class NotifyObject {
    private final int notifyCode;
    private final Object notifyObject;

    public NotifyObject(int notifyCode, Object notifyObject) {
        this.notifyCode = notifyCode;
        this.notifyObject = notifyObject;
    }

    public int getNotifyCode() { return notifyCode; }
    public Object getNotifyObject() { return notifyObject; }
}
