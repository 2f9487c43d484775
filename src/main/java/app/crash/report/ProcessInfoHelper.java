/*
 * Describes the processes running under the app's user id as crash-report process details, and
 * finds the details for the process running this code. getSameUidProcesses asks the activity
 * manager for running processes, keeps those whose uid matches the application's, and builds one
 * details record for each, marking as default the one whose name matches the application's process
 * name. getCurrentProcessInfo searches that list for the current pid. When the pid is not in the
 * list, it builds a fallback record from the platform-reported name through
 * createProcessInfo$default and buildProcessInfo. The helper keeps no state and is reached through
 * its single shared instance.
 */
package app.crash.report;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.Application.ProcessDetails;

public final class ProcessInfoHelper {

    /**
     * Shared instance; the private constructor below keeps it the only one.
     */
    public static final ProcessInfoHelper INSTANCE = new ProcessInfoHelper();

    private ProcessInfoHelper() {
    }

    /**
     * Uses Process.myProcessName on API 33 and later, and Application.getProcessName on API 28 to
     * 32 when that returns non-null; otherwise it returns an empty string, so below API 28 the
     * result is always "".
     */
    private final String getProcessName() {
        if (Build.VERSION.SDK_INT >= 33) {
            String myProcessName = Process.myProcessName();
            Intrinsics.checkNotNullExpressionValue(myProcessName, "{\n      Process.myProcessName()\n    }");
            return myProcessName;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = Application.getProcessName();
            if (processName != null) {
                return processName;
            }
        }
        return "";
    }

    /**
     * Returns an empty list when the "activity" service is not an ActivityManager or reports no
     * processes. Example: with application uid 10123 and process name "app", running "app" and
     * "app:remote" under 10123 plus one process under another uid gives two records, and only
     * "app" is marked default.
     */
    public final List getSameUidProcesses(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int uid = context.getApplicationInfo().uid;
        String defaultProcessName = context.getApplicationInfo().processName;
        Object systemService = context.getSystemService("activity");
        ActivityManager activityManager;
        if (systemService instanceof ActivityManager) {
            activityManager = (ActivityManager) systemService;
        } else {
            activityManager = null;
        }
        List runningAppProcesses = null;
        if (activityManager != null) {
            runningAppProcesses = activityManager.getRunningAppProcesses();
        }
        List emptyList;
        if (runningAppProcesses == null) {
            emptyList = CollectionsKt.emptyList();
        } else {
            emptyList = runningAppProcesses;
        }
        // Null entries are dropped before the uid check reads their fields.
        Iterable<ActivityManager.RunningAppProcessInfo> iterable = (Iterable) CollectionsKt.filterNotNull(emptyList);
        ArrayList sameUidProcesses = new ArrayList();
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : iterable) {
            if (runningAppProcessInfo.uid == uid) {
                sameUidProcesses.add(runningAppProcessInfo);
            }
        }
        // Capacity is the filtered list's size, so the result list never grows while it is filled.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(sameUidProcesses, 10));
        Iterator it = sameUidProcesses.iterator();
        while (it.hasNext()) {
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo2 = (ActivityManager.RunningAppProcessInfo) it.next();
            // areEqual also treats two null names as equal, so a process with no name is marked
            // default when the application's process name is null too.
            arrayList.add(ProcessDetails.builder().setProcessName(runningAppProcessInfo2.processName).setPid(runningAppProcessInfo2.pid).setImportance(runningAppProcessInfo2.importance).setDefaultProcess(Intrinsics.areEqual(runningAppProcessInfo2.processName, defaultProcessName)).build());
        }
        return arrayList;
    }

    public final ProcessDetails createProcessInfo(String processName, int pid, int importance) {
        Intrinsics.checkNotNullParameter(processName, "processName");
        // Mask 8 forces isDefaultProcess to false, so this overload always builds a non-default
        // record with the given pid and importance.
        return createProcessInfo$default(this, processName, pid, importance, false, 8, null);
    }

    // Bits 2, 4 and 8 of mask replace pid, importance and isDefaultProcess with their defaults
    public static /* synthetic */ ProcessDetails createProcessInfo$default(ProcessInfoHelper processInfoHelper, String processName, int pid, int importance, boolean isDefaultProcess, int mask, Object marker) {
        boolean defaultProcess;
        // Example: mask 12 is 4 | 8, so pid is kept while importance becomes 0 and the default
        // flag becomes false, whatever was passed.
        int resolvedPid = (mask & 2) != 0 ? 0 : pid;
        int resolvedImportance = (mask & 4) == 0 ? importance : 0;
        if ((mask & 8) == 0) {
            defaultProcess = isDefaultProcess;
        } else {
            defaultProcess = false;
        }
        return processInfoHelper.buildProcessInfo(processName, resolvedPid, resolvedImportance, defaultProcess);
    }

    /**
     * Copies the four values into a record without any lookup; processName must be non-null.
     */
    public final ProcessDetails buildProcessInfo(String processName, int pid, int importance, boolean isDefaultProcess) {
        Intrinsics.checkNotNullParameter(processName, "processName");
        ProcessDetails processInfo = ProcessDetails.builder().setProcessName(processName).setPid(pid).setImportance(importance).setDefaultProcess(isDefaultProcess).build();
        Intrinsics.checkNotNullExpressionValue(processInfo, "builder()\n      .setProc\u2026ltProcess)\n      .build()");
        return processInfo;
    }

    /**
     * Takes the first same-uid record whose pid equals Process.myPid(). When none matches, mask 12
     * yields importance 0 and a non-default record, and the name may be "" below API 28.
     */
    public final ProcessDetails getCurrentProcessInfo(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int pid = Process.myPid();
        Iterator it = getSameUidProcesses(context).iterator();
        Object obj;
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                if (((ProcessDetails) next).getPid() == pid) {
                    obj = next;
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        ProcessDetails processInfo = (ProcessDetails) obj;
        if (processInfo == null) {
            return createProcessInfo$default(this, getProcessName(), pid, 0, false, 12, null);
        }
        return processInfo;
    }
}
