/*
 * Process-wide registry of callbacks, kept in eight static maps, one per callback kind, each keyed
 * by a caller-chosen string. Values are weak references, so the registry never keeps a callback
 * alive, and a caller must hold its own strong reference for as long as it wants events. The
 * register and unregister methods and liveListeners each lock the map they touch. liveListeners
 * copies out the callbacks still alive so they can be called without holding the lock. Registering
 * under a key replaces whatever was there, and unregistering removes the key.
 */
package com.melmevio.util;

import com.melmevio.callback.ApplyAuditCallback;
import com.melmevio.callback.MessageCallback;
import com.melmevio.callback.PhoneTaskCallback;
import com.melmevio.callback.ResultCallback;
import com.melmevio.callback.StatusCallback;
import com.melmevio.callback.TaobaoTaskCallback;
import com.melmevio.callback.ToggleCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListenerRegistry {
    /**
     * The maps are public, so code that reads or changes them directly should synchronize on the
     * same map to stay consistent with the methods here.
     */
    public static final HashMap<String, WeakReference<MessageCallback>> messageListeners = new HashMap<String, WeakReference<MessageCallback>>();
    public static final HashMap<String, WeakReference<ToggleCallback>> toggleListeners = new HashMap<String, WeakReference<ToggleCallback>>();
    public static final HashMap<String, WeakReference<TaobaoTaskCallback>> taobaoTaskListeners = new HashMap<String, WeakReference<TaobaoTaskCallback>>();
    public static final HashMap<String, WeakReference<PhoneTaskCallback>> phoneTaskListeners = new HashMap<String, WeakReference<PhoneTaskCallback>>();
    /**
     * Unlike the other maps, this one has only a remove method here; entries get into it directly
     * through the public field.
     */
    public static final HashMap<String, WeakReference<Object>> objectRefs = new HashMap<String, WeakReference<Object>>();
    public static final HashMap<String, WeakReference<ApplyAuditCallback>> applyAuditListeners = new HashMap<String, WeakReference<ApplyAuditCallback>>();
    public static final HashMap<String, WeakReference<ResultCallback>> resultListeners = new HashMap<String, WeakReference<ResultCallback>>();
    public static final HashMap<String, WeakReference<StatusCallback>> statusListeners = new HashMap<String, WeakReference<StatusCallback>>();


    public static void registerMessageListener(String key, MessageCallback msgCallback) {
        synchronized (messageListeners) {
            WeakReference<MessageCallback> wf = messageListeners.get(key);
            // Clearing the old reference makes anyone still holding that same WeakReference object
            // see null. A list already returned by liveListeners holds strong references and is
            // not affected.
            if (wf != null && wf.get() != null) {
                wf.clear();
            }

            // A weakly referenced object with no other strong reference may be cleared at any
            // garbage collection, so a callback written inline and stored nowhere else can vanish
            // soon after registration. A null callback produces a reference whose get() is always
            // null, which liveListeners skips.
            wf = new WeakReference<MessageCallback>(msgCallback);
            messageListeners.put(key, wf);
        }
    }

    /**
     * Removing an absent key does nothing. Entries whose callback was collected stay in the map
     * until their key is unregistered or replaced.
     */
    public static void unregisterMessageListener(String key) {
        synchronized (messageListeners) {
            WeakReference<MessageCallback> wf = messageListeners.get(key);
            if (wf != null && wf.get() != null) {
                wf.clear();
            }

            messageListeners.remove(key);
        }
    }

    /**
     * Same replace-under-key steps as registerMessageListener, applied to the toggle map. Each map
     * has its own lock, so registrations of different kinds never block each other.
     */
    public static void registerToggleListener(String key, ToggleCallback tcb) {
        synchronized (toggleListeners) {
            WeakReference<ToggleCallback> wf = toggleListeners.get(key);
            if (wf != null && wf.get() != null) {
                wf.clear();
            }

            wf = new WeakReference<ToggleCallback>(tcb);
            toggleListeners.put(key, wf);
        }
    }

    public static void unregisterToggleListener(String key) {
        synchronized (toggleListeners) {
            WeakReference<ToggleCallback> wf = toggleListeners.get(key);
            if (wf != null && wf.get() != null) {
                wf.clear();
            }

            toggleListeners.remove(key);
        }
    }

    public static void registerTaobaoTaskListener(String key, TaobaoTaskCallback clb) {
        synchronized (taobaoTaskListeners) {
            WeakReference<TaobaoTaskCallback> wf = taobaoTaskListeners.get(key);
            if (wf != null && wf.get() != null) {
                wf.clear();
            }

            wf = new WeakReference<TaobaoTaskCallback>(clb);
            taobaoTaskListeners.put(key, wf);
        }
    }

    public static void unregisterTaobaoTaskListener(String key) {
        synchronized (taobaoTaskListeners) {
            WeakReference<TaobaoTaskCallback> wf = taobaoTaskListeners.get(key);
            if (wf != null && wf.get() != null) {
                wf.clear();
            }

            taobaoTaskListeners.remove(key);
        }
    }

    public static void registerPhoneTaskListener(String key, PhoneTaskCallback clb) {
        synchronized (phoneTaskListeners) {
            WeakReference<PhoneTaskCallback> wf = phoneTaskListeners.get(key);
            if (wf != null && wf.get() != null) {
                wf.clear();
            }

            wf = new WeakReference<PhoneTaskCallback>(clb);
            phoneTaskListeners.put(key, wf);
        }
    }

    public static void unregisterPhoneTaskListener(String key) {
        synchronized (phoneTaskListeners) {
            WeakReference<PhoneTaskCallback> wf = phoneTaskListeners.get(key);
            if (wf != null && wf.get() != null) {
                wf.clear();
            }

            phoneTaskListeners.remove(key);
        }
    }

    /**
     * Same clear-then-remove steps as the unregister methods, applied to objectRefs.
     */
    public static void removeObjectRef(String key) {
        synchronized (objectRefs) {
            WeakReference<Object> wf = objectRefs.get(key);
            if (wf != null && wf.get() != null) {
                wf.clear();
            }

            objectRefs.remove(key);
        }
    }

    public static void registerApplyAuditListener(String key, ApplyAuditCallback clb) {
        synchronized (applyAuditListeners) {
            WeakReference<ApplyAuditCallback> wf = applyAuditListeners.get(key);
            if (wf != null && wf.get() != null) {
                wf.clear();
            }

            wf = new WeakReference<ApplyAuditCallback>(clb);
            applyAuditListeners.put(key, wf);
        }
    }

    public static void unregisterApplyAuditListener(String key) {
        synchronized (applyAuditListeners) {
            WeakReference<ApplyAuditCallback> wf = applyAuditListeners.get(key);
            if (wf != null && wf.get() != null) {
                wf.clear();
            }

            applyAuditListeners.remove(key);
        }
    }

    public static void registerResultListener(String key, ResultCallback clb) {
        synchronized (resultListeners) {
            WeakReference<ResultCallback> wf = resultListeners.get(key);
            if (wf != null && wf.get() != null) {
                wf.clear();
            }

            wf = new WeakReference<ResultCallback>(clb);
            resultListeners.put(key, wf);
        }
    }

    public static void unregisterResultListener(String key) {
        synchronized (resultListeners) {
            WeakReference<ResultCallback> wf = resultListeners.get(key);
            if (wf != null && wf.get() != null) {
                wf.clear();
            }

            resultListeners.remove(key);
        }
    }

    public static void registerStatusListener(String key, StatusCallback clb) {
        synchronized (statusListeners) {
            WeakReference<StatusCallback> wf = statusListeners.get(key);
            if (wf != null && wf.get() != null) {
                wf.clear();
            }

            wf = new WeakReference<StatusCallback>(clb);
            statusListeners.put(key, wf);
        }
    }

    public static void unregisterStatusListener(String key) {
        synchronized (statusListeners) {
            WeakReference<StatusCallback> wf = statusListeners.get(key);
            if (wf != null && wf.get() != null) {
                wf.clear();
            }

            statusListeners.remove(key);
        }
    }

    /**
     * The callbacks of one map that are still alive, copied under its lock so that they are called
     * outside it.
     */
    public static <T> List<T> liveListeners(HashMap<String, WeakReference<T>> listeners) {
        List<T> live = new ArrayList<T>();
        // Locks the map that was passed in. This excludes the register and unregister methods only
        // when it is one of this class's maps, since those lock the same object.
        synchronized (listeners) {
            for (WeakReference<T> ref : listeners.values()) {
                // A null value can be in a map only if it was put there directly, since the
                // register methods always store a new WeakReference.
                T listener = ref != null ? ref.get() : null;
                if (listener != null) {
                    live.add(listener);
                }
            }
        }
        // The returned list is a snapshot: later registrations and removals don't change it, and
        // it keeps its callbacks strongly reachable until the list is dropped.
        return live;
    }
}
