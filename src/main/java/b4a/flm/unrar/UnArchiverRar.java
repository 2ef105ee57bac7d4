package b4a.flm.unrar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

/**
 * The object allows to manage Rar archives.
 * Extraction and test operations can be performed synchronously or asynchronously.
 */
@BA.Author("Marc Dupont, Igor Petrov")

@BA.ShortName("UnArchiverRar")
@BA.Version(1.04f)
// EVENTS
// "<eventname>_unrarprogression(info);
//  info=ArchiverRarFileInfo of the entry being processed
//
// "<eventname>_unrarresult(res, i1);
//  res=ExtractResult (RAR_RESULT_CANCELLED, RAR_RESULT_ERROR, RAR_RESULT_SUCCESS, RAR_RESULT_WORKING),
//  i1=ErreurCode (RAR_ERROR_BAD_ARCHIVE, RAR_ERROR_BAD_DATA, RAR_ERROR_BAD_PASSWORD, RAR_ERROR_CANCELLED, RAR_ERROR_CREATE_FAILED, RAR_ERROR_MISSING_PASSWORD, RAR_ERROR_NONE, RAR_ERROR_NO_MEMORY, RAR_ERROR_OPEN_FAILED, RAR_ERROR_READ_FAILED, RAR_ERROR_UNKNOWN, RAR_ERROR_UNKNOWN_FORMAT, RAR_ERROR_WRITE_FAILED)
public class UnArchiverRar {
    public static final byte RAR_EXECMODE_SYNCHRONOUS  = 0;
    public static final byte RAR_EXECMODE_ASYNCHRONOUS = 1;

    /**
     * GetResultCodes reports this value from resetResults until the task calls applyResult.
     */
    public static final byte RAR_RESULT_WORKING   = -1;
    public static final byte RAR_RESULT_SUCCESS   = 0;
    public static final byte RAR_RESULT_ERROR     = 1;
    public static final byte RAR_RESULT_CANCELLED = 2;

    private int errorCode;
    private byte   resultCode;

    public static final int RAR_ERROR_NONE           = 0;
    public static final int RAR_ERROR_UNKNOWN        = 21;
    public static final int RAR_ERROR_UNKNOWN_FORMAT = 14;
    public static final int RAR_ERROR_BAD_ARCHIVE    = 13;
    public static final int RAR_ERROR_BAD_DATA       = 12;
    public static final int RAR_ERROR_NO_MEMORY      = 11;
    public static final int RAR_ERROR_OPEN_FAILED    = 15;
    public static final int RAR_ERROR_CREATE_FAILED  = 16;
    public static final int RAR_ERROR_READ_FAILED    = 18;
    public static final int RAR_ERROR_WRITE_FAILED   = 19;
    public static final int RAR_ERROR_MISSING_PASSWORD = 22;
    public static final int RAR_ERROR_BAD_PASSWORD   = 24;
    public static final int RAR_ERROR_CANCELLED      = 99;

    private byte executionMode = RAR_EXECMODE_SYNCHRONOUS;
    private byte[] password = null;

    private ArchiverRarInfo archiveInfo;

    @BA.ShortName("ArchiverRarFileInfo")
    public static class ArchiverRarFileInfo {
        int compressionMethod;
        int uncompressedSize;
        int compressedSize;
        int dosModTime;
        int crc;
        int flags;
        String volumeName;
        String fileName;

        ///<summary>
        /// Returns the name of the entry.
        ///</summary>
        public String getFileName() {
            return fileName;
        }
        
        ///<summary>
        /// Returns the compressed size of the entry.
        ///</summary>
        public long getCompressedSize() {
            return compressedSize & 0xFFFFFFFFL;
        }
        ///<summary>
        /// Returns the uncompressed size of the entry.
        ///</summary>
        public long getUncompressedSize() {
            return uncompressedSize & 0xFFFFFFFFL;
        }
        ///<summary>
        /// Returns the compression method.
        ///</summary>
        public int getCompressionMethod() {
            return compressionMethod;
        }
        ///<summary>
        /// Returns the CRC of the decompressed file.
        ///</summary>
        public long getCRC32() {
            return crc & 0xFFFFFFFFL;
        }
        ///<summary>
        /// Indicates whether the entry is a directory.
        ///</summary>
        public boolean getIsDirectory() {
            return (flags & 0x20) == 0x20;
        }
        ///<summary>
        /// Indicates whether the entry is encrypted.
        ///</summary>
        public boolean getIsEncrypted() {
            return (flags & 0x04) == 0x04;
        }
        ///<summary>
        /// Indicates whether the entry is divided into several volumes.
        ///</summary>
        public boolean getIsSplit() {
            // True if either of the two split bits is set.
            return ((flags & 0x01) == 0x01) || ((flags & 0x02) == 0x02);
        }
        ///<summary>
        /// Returns date/time stamp associated with the entry.
        ///</summary>
        public long getLastModFileTime() {
            long dosTime = dosModTime;
            Calendar date = Calendar.getInstance();
            // Decodes the packed DOS timestamp in local time. Example: 0x506F53CA gives year
            // 1980+40=2020, month 3, day 15, 10:30:20.
            date.set(Calendar.YEAR,        1980 + (int) (0x7f & (dosTime >> 25)));
            // Calendar months start at 0, so DOS month 3 (March) becomes 2.
            date.set(Calendar.MONTH,       -1 + (int) (0xf & (dosTime >> 21)));
            date.set(Calendar.DAY_OF_MONTH,    (int) (0x1f & (dosTime >> 16)));
            date.set(Calendar.HOUR_OF_DAY,     (int) (0x1f & (dosTime >> 11)));
            date.set(Calendar.MINUTE,          (int) (0x3f & (dosTime >> 5)));
            // DOS keeps seconds in 2-second units in the low 5 bits, so the result is always even,
            // from 0 to 62.
            date.set(Calendar.SECOND,          (int) (0x3e & (dosTime << 1)));
            date.set(Calendar.MILLISECOND,     0);

            return date.getTime().getTime(); 
        }
        
        ///<summary>
        /// Returns the archive volume holding the entry.
        ///</summary>
        public String getVolumeName() {
            return volumeName;
        }
    }

    @BA.ShortName("ArchiverRarArchInfo")
    public static class ArchiverRarInfo {
        int flags;
        
        String archiveName;
        boolean loaded;

        ///<summary>
        /// Returns the name of the archive.
        ///</summary>
        public String getArchiveName() {
            return archiveName;
        }
        /**
         * Indicates whether the archive is encrypted.
         */
        public boolean getIsEncrypted() {
            return (flags & 0x80) == 0x80;
        }
        ///<summary>
        /// Indicates whether the archive is the first volume of multiple volume archives
        /// or a single-volume archive.
        ///</summary>
        public boolean getIsFirstVolume() {
            return (flags & 0x100) == 0x100;
        }
        ///<summary>
        /// Indicates whether the archive is locked (i.e. it's protected against
        /// any updates).
        ///</summary>
        public boolean getIsLocked() {
            return (flags & 0x04) == 0x04;
        }
        ///<summary>
        /// Indicates whether the archive is protected by recovery
        /// information for reconstructing the archive if it is damaged.
        ///</summary>
        public boolean getIsProtected() {
            return (flags & 0x40) == 0x40;
        }
        ///<summary>
        /// Indicates whether the archive is solid (i.e. it possibly contains
        /// entries compressed together, as a single data unit).
        ///</summary>
        public boolean getIsSolid() {
            return (flags & 0x08) == 0x08;
        }
        ///<summary>
        /// Indicates whether the archive is divided into several volumes.
        ///</summary>
        public boolean getIsVolume() {
            return (flags & 0x01) == 0x01;
        }
    }

    ///<summary>
    /// Determines the execution mode of the operations:
    ///   - synchronously (default mode)
    ///   - asynchronously
    ///<param name="mode">The mode of execution.</param>
    ///</summary>
    public byte getExecutionMode() {
        return executionMode;
    }
    /**
     * The value is not checked. Any value other than RAR_EXECMODE_SYNCHRONOUS makes the operations
     * return without waiting.
     */
    public void setExecutionMode(byte mode) {
        executionMode = mode;
    }

    private void resetResults() {
        resultCode = RAR_RESULT_WORKING;
        errorCode = RAR_ERROR_NONE;
    }
    /**
     * 0 maps to success and 99 to cancelled; any other code is an error. errorCode keeps the raw
     * value.
     */
    private void applyResult(int erreurCodeTemp) {
        if (erreurCodeTemp == RAR_ERROR_NONE) {
            resultCode = RAR_RESULT_SUCCESS;
        } else if (erreurCodeTemp == RAR_ERROR_CANCELLED) {
            resultCode = RAR_RESULT_CANCELLED;
        } else {
            resultCode = RAR_RESULT_ERROR;
        }
        errorCode = erreurCodeTemp;
    }
    ///<summary>Returns the result of the last operation performed.</summary>
    ///<returns>result = int[0] - error code = int[1].</returns>
    public int[] GetResultCodes() {
        // The byte result is widened to int, so RAR_RESULT_WORKING reads as -1.
        return new int[] {resultCode, errorCode};
    }

    ///<summary>
    /// Get informations about the archive.
    ///<param name="archiveName">A full pathway to a RAR archive.</param>
    ///<returns>An ArchiverRarInfo object filled with all the archive's properties, or null on failure.</returns>
    ///</summary>
    public ArchiverRarInfo GetRarArchiveInfo(final BA context, String archiveName) {
        // The cached info is reused only for the same name and only after a successful read. Every
        // other operation replaces archiveInfo, so the cache lasts only until the next call.
        if (archiveInfo != null && archiveInfo.loaded && archiveName.equals(archiveInfo.archiveName)) {
            resultCode = RAR_RESULT_SUCCESS;
            errorCode  = RAR_ERROR_NONE;
        } else {
            resetResults();
            
            // The field is replaced before the native call, and the UnRar constructor marks it
            // unloaded. After a failed read, loaded stays false and the next call reads the
            // archive again.
            UnRar unrar = new UnRar(context, archiveName, archiveInfo = new ArchiverRarInfo());
            int erreurCodeTemp = unrar.getArchiveInfo(archiveName);
            applyResult(erreurCodeTemp);
            if (erreurCodeTemp != RAR_ERROR_NONE) return null;
        }
        
        return archiveInfo;
    }

    static String toLower(String string) {
        return string.toLowerCase(BA.cul);
    }

    ///<summary>
    /// Counts the entries of a RAR archive.
    ///<param name="fullArchiveName">A full pathway to a RAR archive.</param>
    ///<returns>-1 on failure (see GetResultCodes for details),<br />
    /// the number of entries otherwise.</returns> 
    ///</summary>
    public int CountRarEntries(final BA context, String fullArchiveName) {
        resetResults();

        UnRar unrar = new UnRar(context, fullArchiveName, archiveInfo = new ArchiverRarInfo());
        byte[] password = this.password;
        
        // compter returns a positive error code, or the entry count negated. An archive with 5
        // entries returns -5, and an empty archive returns 0, which is still a success.
        int erreurCodeTemp = unrar.compter(unrar.archivePath, password);
        // The password is used for one operation only. It is cleared whether the call succeeded or
        // not, so it must be set again before the next call.
        this.password = null;
        if (erreurCodeTemp > 0) {
            applyResult(erreurCodeTemp);
            return -1;
        }
        applyResult(RAR_ERROR_NONE);
        return -erreurCodeTemp;
    }
    /**
     * Lists the entries of a RAR archive, sorted by file name.
     */
    @SuppressWarnings("unchecked")
    public List ListRarEntries(final BA context, String fullArchiveName) {
        resetResults();

        UnRar unrar = new UnRar(context, fullArchiveName, archiveInfo = new ArchiverRarInfo());
        ArrayList entries = new ArrayList();
        byte[] password = this.password;
        
        // With collectOnly set, each entry is added to the entries list and no progression event
        // is raised.
        unrar.collectOnly = true;
        unrar.collectedEntries = entries;
        // The flags argument differs per caller: 0 here, 1 from Test and 2 from UnRar.
        int erreurCodeTemp = unrar.extraireTout(unrar.archivePath, "", 0, password);
        this.password = null;
        applyResult(erreurCodeTemp);
        if (erreurCodeTemp != RAR_ERROR_NONE) {
            return null;
        } // Sorted by file name
        // Case-insensitive sort; every element must be an ArchiverRarFileInfo for the cast in
        // compare.
        Collections.sort(entries, new NameComparator());
        //
        List returnList = new List();
        returnList.setObject(entries);
        
        return returnList;
    }
    private final class NameComparator implements Comparator<Object>
    {
        @Override
        public final int compare (Object a, Object b)
        {
            return ((ArchiverRarFileInfo)a).fileName.compareToIgnoreCase(((ArchiverRarFileInfo)b).fileName);
        }
    }

    ///<summary>
    /// If set, the decryption password allows you to extract files protected by a password or
    /// lists the names of files protected by a password.
    ///<param name="password">Password decryption........ByteTab.</param>
    ///</summary>
    public void DecryptRarWithArray(byte[] password) {
        this.password = password;
    }
    ///<summary>
    /// If set, the decryption password allows you to extract files protected by a password or
    /// lists the names of files protected by a password.<br />
    ///<param name="password">Password decryption........String.</param>
    ///<exception cref="UnsupportedEncodingException">If UTF-8 is not supported.</exception>
    ///</summary>
    public void DecryptRarWithString(String password) throws UnsupportedEncodingException {
        // The string is stored as its UTF-8 bytes, the same form DecryptRarWithArray takes.
        this.password = password.getBytes("UTF-8");
    }

    /**
     * Extract files from a RAR archive to a directory.
     */
    public void UnRar(
            final BA context,
            final String archivePath,
            final String destinationFolder,
            final String eventName)
                    {
        // Reset before the task is submitted, so an asynchronous caller reads WORKING until the
        // task ends.
        resetResults();
        
        // run process
        Runnable process = new Runnable() {
            public final void run() {
                // Event names are passed to the raise call in lower case, whatever case the caller
                // used.
                String lowerEventName = toLower(eventName);
                int erreurCodeTemp = RAR_ERROR_UNKNOWN;
        
                try {
                    UnRar unrar = new UnRar(context, archivePath, archiveInfo = new ArchiverRarInfo());
                    // The password is read when the task runs, not when UnRar is called.
                    byte[] password = UnArchiverRar.this.password;
                    
                    unrar.collectOnly = false;
                    unrar.eventName = lowerEventName+"_unrarprogression";
                    // Flags value 2 is passed only by this extract-all path.
                    erreurCodeTemp = unrar.extraireTout(unrar.archivePath, destinationFolder, 2, password);
                } catch (Exception ex){
                    // Any exception, including one from the native call, is reported as
                    // RAR_ERROR_UNKNOWN, and the result event is still raised.
                    BA.printException(ex, true);
                    erreurCodeTemp = RAR_ERROR_UNKNOWN;
                }
                // Cleared on both success and failure, before the result is applied.
                UnArchiverRar.this.password = null;
                applyResult(erreurCodeTemp);
                // The result event is posted to the main thread in both execution modes, from the task's run method.
                context.raiseEventFromDifferentThread(this, null, 0, lowerEventName+"_unrarresult", false, new Object[] {resultCode, errorCode});
            }
        };
        // The id only has to match between submitRunnable and isTaskRunning below.
        int taskId = (int) System.currentTimeMillis();
        BA.submitRunnable(process, this, taskId);
        
        // manage process
        if (executionMode == RAR_EXECMODE_SYNCHRONOUS) {
            // In synchronous mode, messages keep being processed while the task runs. The method
            // returns only after the task ends, so GetResultCodes then holds the final result.
            while (BA.isTaskRunning(this, taskId)) {
                Common.DoEvents();
            }
        }
    }
    /**
     * Extract the listed files from a RAR archive to a directory.
     */
    @SuppressWarnings("unchecked")
    public void UnRarFiles(
            final BA context,
            final String archivePath,
            final List fileNames,
            final String destinationFolder,
            final String eventName)
                    {
        resetResults();
        
        // run process
        Runnable process = new Runnable() {
            public final void run() {
                String lowerEventName = toLower(eventName);
                int erreurCodeTemp = RAR_ERROR_UNKNOWN;
        
                try {
                    UnRar unrar = new UnRar(context, archivePath, archiveInfo = new ArchiverRarInfo());
                    byte[] password = UnArchiverRar.this.password;
                    
                    unrar.collectOnly = false;
                    unrar.eventName = lowerEventName+"_unrarprogression";
                    // Every element of fileNames must be a String. Any other element throws here
                    // and ends as RAR_ERROR_UNKNOWN.
                    int countFile = fileNames.getSize();
                    String[] files =  new String[countFile];
                    for (int i=0; i<countFile; i++)
                        files[i] = (String) fileNames.Get(i);
                    erreurCodeTemp = unrar.extraireListe(unrar.archivePath, destinationFolder, files, password);
                } catch (Exception ex){
                    BA.printException(ex, true);
                    erreurCodeTemp = RAR_ERROR_UNKNOWN;
                }
                UnArchiverRar.this.password = null;
                applyResult(erreurCodeTemp);
                context.raiseEventFromDifferentThread(this, null, 0, lowerEventName+"_unrarresult", false, new Object[] {resultCode, errorCode});
            }
        };
        int taskId = (int) System.currentTimeMillis();
        BA.submitRunnable(process, this, taskId);
        
        // manage process
        if (executionMode == RAR_EXECMODE_SYNCHRONOUS) {
            while (BA.isTaskRunning(this, taskId)) {
                Common.DoEvents();
            }
        }
    }
    ///<summary>
    /// Tests the integrity of the archive.
    ///<param name="archivePath">A full pathway to a RAR archive.</param>
    ///<param name="eventName">To identify the calling event.</param>
    ///</summary>
    public void Test(
            final BA context,
            final String archivePath,
            final String eventName)
                    {
        resetResults();
        
        // run process
        Runnable process = new Runnable() {
            public final void run() {
                String lowerEventName = toLower(eventName);
                int erreurCodeTemp = RAR_ERROR_UNKNOWN;
        
                try {
                    UnRar unrar = new UnRar(context, archivePath, archiveInfo = new ArchiverRarInfo());
                    byte[] password = UnArchiverRar.this.password;

                    unrar.collectOnly = false;
                    unrar.eventName = lowerEventName+"_unrarprogression";
                    // Flags value 1 selects the test run. The destination folder is empty because
                    // no files are written here.
                    erreurCodeTemp = unrar.extraireTout(unrar.archivePath, "", 1, password);
                } catch (Exception ex){
                    BA.printException(ex, true);
                    erreurCodeTemp = RAR_ERROR_UNKNOWN;
                }
                UnArchiverRar.this.password = null;
                applyResult(erreurCodeTemp);
                context.raiseEventFromDifferentThread(this, null, 0, lowerEventName+"_unrarresult", false, new Object[] {resultCode, errorCode});
            }
        };
        int taskId = (int) System.currentTimeMillis();
        BA.submitRunnable(process, this, taskId);
        
        // manage process
        if (executionMode == RAR_EXECMODE_SYNCHRONOUS) {
            while (BA.isTaskRunning(this, taskId)) {
                Common.DoEvents();
            }
        }
    }

    ///<summary>
    /// Cancels all current tasks.
    ///</summary>
    public void CancelAllRarTasks() {
        // annuler is static, so the call is not limited to this object's tasks.
        UnRar.annuler();
    }
}
