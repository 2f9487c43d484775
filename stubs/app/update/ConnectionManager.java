/*
 * Holds the binder connection state for the connect, connected, disconnect and reset tasks, which
 * reach it only through these static accessors under the shared lock. In this stub,
 * notifyConnected and reset only write a log line and change no field.
 */
package app.update;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.play.core.appupdate.internal.zzm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for Play app-update's service client, whose accessors are not public there: state of
 * the binder connection to the update service. The connect, connected, disconnect and reset tasks
 * read and change it under its lock through the static accessors below.
 */
final class ConnectionManager {
   private final Object lock = new Object();
   private final AtomicInteger connectionCount = new AtomicInteger();
   private final List pendingTasks = new ArrayList();
   private final Context context;
   private final zzm logger;
   private final ServiceConnection serviceConnection;
   private TaskCompletionSource completer;
   private TaskRunnable nextTask;
   private boolean bound;
   private AppUpdateService service;
   private IBinder binder;

   ConnectionManager(Context context, zzm logger) {
      this.context = context;
      this.logger = logger;
      this.serviceConnection = new AppUpdateConnection(this);
   }

   static Object getLock(ConnectionManager manager) {
      return manager.lock;
   }

   static AtomicInteger getConnectionCount(ConnectionManager manager) {
      return manager.connectionCount;
   }

   static List getPendingTasks(ConnectionManager manager) {
      return manager.pendingTasks;
   }

   static Context getContext(ConnectionManager manager) {
      return manager.context;
   }

   static zzm getLogger(ConnectionManager manager) {
      return manager.logger;
   }

   static ServiceConnection getServiceConnection(ConnectionManager manager) {
      return manager.serviceConnection;
   }

   static IBinder getBinder(ConnectionManager manager) {
      return manager.binder;
   }

   static void setBinder(ConnectionManager manager, IBinder binder) {
      manager.binder = binder;
   }

   static void setCompleter(ConnectionManager manager, TaskCompletionSource completer) {
      manager.completer = completer;
   }

   static void setNextTask(ConnectionManager manager, TaskRunnable nextTask) {
      manager.nextTask = nextTask;
   }

   static void setBound(ConnectionManager manager, boolean bound) {
      manager.bound = bound;
   }

   static void setService(ConnectionManager manager, AppUpdateService service) {
      manager.service = service;
      manager.binder = service != null ? service.asBinder() : null;
   }

   static void notifyConnected(ConnectionManager manager) {
      manager.logger.zza("Connected to the service.");
   }

   // The disconnect is over: no call waits on this connection any more.
   static void finishDisconnect(ConnectionManager manager) {
      manager.completer = null;
      manager.nextTask = null;
   }

   static void reset(ConnectionManager manager) {
      manager.logger.zza("Service disconnected.");
   }
}
