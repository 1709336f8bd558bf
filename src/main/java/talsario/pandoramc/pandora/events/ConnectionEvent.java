/*
 * Fabric event for a change in connection state; its invoker passes the Pandora instance, the
 * connected flag and an ErrorCode status to each registered listener in turn.
 */
package talsario.pandoramc.pandora.events;

import talsario.pandoramc.pandora.Pandora;
import talsario.pandoramc.pandora.exceptions.ErrorCode;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;

public interface ConnectionEvent {
    Event<ConnectionEvent> EVENT = EventFactory.createArrayBacked(ConnectionEvent.class, listeners -> (pandora, connected, status) -> {
        for (ConnectionEvent listener : listeners) {
            listener.onConnectionStatusChanged(pandora, connected, status);
        }
    });

    void onConnectionStatusChanged(Pandora pandora, boolean connected, ErrorCode status);
}
