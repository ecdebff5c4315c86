package com.lorridor.statistics;

import android.content.Context;

import com.lorridor.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The app's own event recording next to UMeng: each event is logged and the last
 * {@link #MAX_EVENTS} are kept in memory ({@link #getEvents()}).
 */
public class XsjStatHelper {

    public static final int MAX_EVENTS = 100;

    /**
     * Even though the list is synchronized, compound steps and iteration must still lock on it.
     */
    private static final List<Event> events = Collections.synchronizedList(new ArrayList<Event>());

    /**
     * One recorded event. label is set for plain events, params for map events; type is -1 when
     * none was given (0 = coupon show, 1 = coupon click).
     */
    public static class Event {
        public final String id;
        public final String label;
        public final Map<String, String> params;
        public final int type;

        Event(String id, String label, Map<String, String> params, int type) {
            this.id = id;
            this.label = label;
            this.params = params;
            this.type = type;
        }

        @Override
        public String toString() {
            // A map event prints its params and a plain event prints its label. For example, an
            // event with id share, params {id=3} and type 1 prints "share {id=3} type=1".
            return id + " " + (params != null ? params : label) + (type >= 0 ? " type=" + type : "");
        }
    }

    public static void onEvent(Context context, String eventId, String label) {
        record(new Event(eventId, label, null, -1));
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        record(new Event(eventId, null, params, -1));
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params, int type) {
        record(new Event(eventId, null, params, type));
    }

    /**
     * The recorded events, oldest first (the live list; callers may clear it).
     */
    public static List<Event> getEvents() {
        // Iterate inside synchronized (getEvents()) or copy the list first, because record may add
        // to it at the same moment.
        return events;
    }

    /**
     * Logging happens outside the lock. The add and the trim share one lock, so the list never
     * exceeds MAX_EVENTS: the 101st event evicts the oldest.
     */
    private static void record(Event event) {
        Logger.d("XsjStat", event.toString());
        synchronized (events) {
            events.add(event);
            if (events.size() > MAX_EVENTS) {
                events.remove(0);
            }
        }
    }
}
