/*
 * Fabric event that hands a PandoraException and the Pandora instance to every registered
 * listener. Nothing is returned, so no listener can keep the others from seeing the error.
 */
package talsario.pandoramc.pandora.events;

import talsario.pandoramc.pandora.Pandora;
import talsario.pandoramc.pandora.exceptions.PandoraException;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;

public interface PandoraExceptionEvent {
    Event<PandoraExceptionEvent> EVENT = EventFactory.createArrayBacked(PandoraExceptionEvent.class, listeners -> (pandora, exception) -> {
        for (PandoraExceptionEvent listener : listeners) {
            listener.onError(pandora, exception);
        }
    });

    void onError(Pandora pandora, PandoraException exception);
}
