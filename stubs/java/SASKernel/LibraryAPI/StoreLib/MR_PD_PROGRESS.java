/* Stand-in: a data record of the RAID controller management service, filled by the simulated controller. */
package SASKernel.LibraryAPI.StoreLib;

public class MR_PD_PROGRESS {
    public final Active active = new Active();
    public final Pause pause = new Pause();
    // a copy-back reports its progress in the rebuild entry
    public final Progress rbld = new Progress(), patrol = new Progress(), clear = new Progress(), erase = new Progress();

    public Active getactive_MR_PD_PROGRESS1() { return active; }
    public Pause getpause_MR_PD_PROGRESS1() { return pause; }
    public Progress getrbld() { return rbld; }
    public Progress getpatrol() { return patrol; }
    public Progress getclear() { return clear; }
    public Progress getErase() { return erase; }

    public static class Active {
        public byte rbld, patrol, clear, copyBack, erase;

        public byte getrbld() { return rbld; }
        public byte getpatrol() { return patrol; }
        public byte getclear() { return clear; }
        public byte getCopyBack() { return copyBack; }
        public byte getErase() { return erase; }
    }

    public static class Pause {
        public boolean rbld, patrol, copyBack;

        public boolean getrbld() { return rbld; }
        public boolean getpatrol() { return patrol; }
        public boolean getCopyBack() { return copyBack; }
    }

    /** progress in percent */
    public static class Progress {
        public int progress, elapsedSecs, estimatedSecs;

        public int getprogress() { return progress; }
        public int getelapsedSecs() { return elapsedSecs; }
        public int getEstimatedSecs() { return estimatedSecs; }
    }
}
