/*
 * Declares the native archive operations and receives header data through onArchiveInfo and
 * onFichierInfo. Archive data fills the info object passed to the constructor, while each entry is
 * either added to a list or posted as an event, depending on collectOnly. Callers set collectOnly,
 * collectedEntries or eventName before the native call.
 */
package b4a.flm.unrar;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class UnRar {

    static {
        // Runs once, when the class is first used; if the library cannot load, this class cannot
        // be used.
        System.loadLibrary("unrar");
    }

    private final BA context; 
    final String archivePath;
    private final UnArchiverRar.ArchiverRarInfo archiveInfo;
    String eventName;
    ArrayList<Object> collectedEntries;
    boolean collectOnly;
    
    UnRar(BA context, String archivePath, UnArchiverRar.ArchiverRarInfo archiveInfo) {
        this.context = context; 
        this.archivePath = archivePath;
        this.archiveInfo = archiveInfo;
        
        // Clears the shared info object, so the cached-info check in GetRarArchiveInfo sees loaded
        // as false until onArchiveInfo runs.
        archiveInfo.archiveName = null;
        archiveInfo.flags = 0;
        archiveInfo.loaded = false;
    }
    
    public void onArchiveInfo(String name, int flags) {
        archiveInfo.archiveName = name;
        archiveInfo.flags = flags;
        archiveInfo.loaded = true;
    }
    public void onFichierInfo(String archiveVolume, String filename,
            int packSize, int unpSize,
            int crc32, int dosModTime,
            int compressionMethod, int flags) {
        UnArchiverRar.ArchiverRarFileInfo fileInfo = new UnArchiverRar.ArchiverRarFileInfo();
        fileInfo.volumeName = archiveVolume;
        fileInfo.fileName = filename;
        fileInfo.compressedSize = packSize;
        fileInfo.uncompressedSize = unpSize;
        fileInfo.compressionMethod = compressionMethod;
        fileInfo.dosModTime = dosModTime;
        fileInfo.crc = crc32;
        fileInfo.flags = flags;
        
        // When collectOnly is true, collectedEntries must already be set, or adding throws
        // NullPointerException.
        if (collectOnly) {
            collectedEntries.add(fileInfo);
        }
        else {
            context.raiseEventFromDifferentThread(this, null, 0, eventName, false, new Object[] {fileInfo});
        }
    }
    
    static native void annuler();
    
    native int getArchiveInfo(String archiveName);
    native int compter(String archivePath, byte[] password);
    native int extraireTout(String archivePath, String destString, int flags, byte[] password);
    native int extraireListe(String   archivePath, String destString, String[] files, byte[] password);
}
