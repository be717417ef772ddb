/* Stand-in: a data record of the RAID controller management service, filled by the simulated controller. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_TIME_STAMP {
    public int day, month, year;

    public int getday() { return day; }
    public int getmonth() { return month; }
    public int getyear() { return year; }
}
