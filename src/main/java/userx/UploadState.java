/*
 * Mutable holder for pending, completed and failed file lists, pending icons, and start and end
 * times.
 */
package userx;

import java.util.ArrayList;

public final class UploadState {
    public ArrayList pendingFiles;
    public ArrayList completedFiles;
    public ArrayList failedFiles;
    public ArrayList pendingIcons;
    public long startTime;
    public long endTime;
}
