/*
 * Keeps one process-wide registry of broadcast receivers and their intent filters, indexed both by
 * receiver and by each action a filter lists. getInstance creates the instance once, on the
 * application context, and a Handler on the main looper routes message code 1 to deliverPending.
 * registerReceiver and unregisterReceiver keep the two maps in step. Both, and the drain of the
 * pending queue, lock on receiversByReceiver, which serves as the one lock for all three
 * collections.
 */
package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

public final class BroadcastHub {

    /**
     * Created at most once, inside the instanceLock block in getInstance.
     */
    private static BroadcastHub instance;
    private static final Object instanceLock = new Object();

    private final Context context;
    private final Handler handler;

    /**
     * Each receiver maps to one record per registerReceiver call. The same record objects also sit
     * in receiversByAction under every action of their filter, so a dead flag set through one map
     * is seen through the other.
     */
    private final HashMap<BroadcastReceiver, ArrayList<ReceiverRecord>> receiversByReceiver = new HashMap<>();
    private final HashMap<String, ArrayList<ReceiverRecord>> receiversByAction = new HashMap<>();
    private final ArrayList<PendingBroadcast> pendingBroadcasts = new ArrayList<>();

    private BroadcastHub(Context context) {
        this.context = context;
        // The handler is bound to the main looper, so deliverPending runs on the main thread.
        // Message codes other than 1 fall through to the default handling.
        this.handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    deliverPending();
                } else {
                    super.handleMessage(msg);
                }
            }
        };
    }

    /**
     * Lazy creation under a lock, so concurrent first calls still build only one instance. Only
     * the first caller's context is used, and only its application context. Later calls ignore
     * their argument.
     */
    public static BroadcastHub getInstance(Context context) {
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new BroadcastHub(context.getApplicationContext());
            }
            return instance;
        }
    }

    /**
     * Every call creates a new record, even for a receiver and filter already registered. For
     * example, registering a filter with actions A and B adds one record to the receiver's list
     * and the same record to both the A and B lists. Registering it twice puts two records in each
     * list.
     */
    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        ArrayList<ReceiverRecord> records;
        ReceiverRecord record;

        synchronized (receiversByReceiver) {
            record = new ReceiverRecord(filter, receiver);
            records = receiversByReceiver.get(receiver);
            if (records == null) {
                records = new ArrayList<>(1);
                receiversByReceiver.put(receiver, records);
            }
            records.add(record);

            int actionCount = filter.countActions();
            for (int i = 0; i < actionCount; i++) {
                String action = filter.getAction(i);
                records = receiversByAction.get(action);
                if (records == null) {
                    records = new ArrayList<>(1);
                    receiversByAction.put(action, records);
                }
                records.add(record);
            }
        }
    }

    /**
     * An unknown receiver returns quietly. The first record's pass already removes every record of
     * this receiver from each action it touches, so passes for later records mostly find nothing
     * left to remove. An action whose list becomes empty is dropped, so receiversByAction never
     * keeps an empty list.
     */
    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (receiversByReceiver) {
            ArrayList<ReceiverRecord> records = receiversByReceiver.remove(receiver);
            if (records == null) {
                return;
            }

            for (int j = records.size() - 1; j >= 0; j--) {
                ReceiverRecord record = records.get(j);
                record.dead = true;
                int actionCount = record.filter.countActions();

                for (int i = 0; i < actionCount; i++) {
                    String action = record.filter.getAction(i);
                    ArrayList<ReceiverRecord> actionRecords = receiversByAction.get(action);
                    if (actionRecords != null) {
                        // Walking backwards lets remove(k) shift only elements that have already
                        // been visited.
                        for (int k = actionRecords.size() - 1; k >= 0; k--) {
                            ReceiverRecord actionRecord = actionRecords.get(k);
                            // Records are matched by receiver identity, not by equals.
                            if (actionRecord.receiver == receiver) {
                                actionRecord.dead = true;
                                actionRecords.remove(k);
                            }
                        }
                        if (actionRecords.size() <= 0) {
                            receiversByAction.remove(action);
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes a snapshot of the queue and clears it under the shared lock, so broadcasts queued
     * while this batch is handled wait for the next call. An empty queue returns at once.
     */
    void deliverPending() {
        int count;
        PendingBroadcast[] pending;

        do {
            synchronized (receiversByReceiver) {
                count = pendingBroadcasts.size();
                if (count <= 0) {
                    return;
                }
                pending = new PendingBroadcast[count];
                pendingBroadcasts.toArray(pending);
                pendingBroadcasts.clear();
            }
        } while (count <= 0);

        // Queued broadcasts have no delivery path
        PendingBroadcast first = pending[0];
        throw null;
    }

    /**
     * Pairs a receiver with one filter. unregisterReceiver sets dead, and toString reports it.
     */
    private static final class ReceiverRecord {
        boolean dead;
        final IntentFilter filter;
        final BroadcastReceiver receiver;

        ReceiverRecord(IntentFilter filter, BroadcastReceiver receiver) {
            this.filter = filter;
            this.receiver = receiver;
        }

        @Override
        public String toString() {
            // Produces text of the form "Receiver{<receiver> filter=<filter> DEAD}", where the
            // DEAD part appears only once the record is marked dead.
            StringBuilder sb = new StringBuilder(128);
            sb.append("Receiver{");
            sb.append(receiver);
            sb.append(" filter=");
            sb.append(filter);
            if (dead) {
                sb.append(" DEAD");
            }
            sb.append("}");
            return sb.toString();
        }
    }

    /**
     * Element type of the pending queue. It declares no members.
     */
    private abstract static class PendingBroadcast {
    }
}
