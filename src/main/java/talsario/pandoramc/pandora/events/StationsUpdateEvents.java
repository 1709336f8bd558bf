/*
 * Two separate Fabric events around a station-list refresh, each passing only the Pandora instance
 * to all of its listeners. Because UPDATING_EVENT and UPDATED_EVENT are distinct Event objects, a
 * listener must register on each one it needs.
 */
package talsario.pandoramc.pandora.events;

import talsario.pandoramc.pandora.Pandora;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;

public final class StationsUpdateEvents {
    public static final Event<Updating> UPDATING_EVENT = EventFactory.createArrayBacked(Updating.class, listeners -> pandora -> {
        for (Updating listener : listeners) {
            listener.onUpdating(pandora);
        }
    });

    public static final Event<Updated> UPDATED_EVENT = EventFactory.createArrayBacked(Updated.class, listeners -> pandora -> {
        for (Updated listener : listeners) {
            listener.onUpdated(pandora);
        }
    });

    public interface Updating {
        void onUpdating(Pandora pandora);
    }

    public interface Updated {
        void onUpdated(Pandora pandora);
    }
}
