/* Stand-in for the RAID controller management service (see README): this machine has no controller. */
package Services;

import java.text.DecimalFormat;

public class KernelConstants {
    private static final String[] UNITS = { "B", "KB", "MB", "GB", "TB" };

    /** blocks x block size as a readable size, e.g. 1953525168 blocks of 512 B give "931.513 GB" */
    public static String getConvertedSize(long blocks, short blockSize) {
        double size = (double) blocks * blockSize;
        int unit = 0;
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        return new DecimalFormat("0.###").format(size) + " " + UNITS[unit];
    }
}
