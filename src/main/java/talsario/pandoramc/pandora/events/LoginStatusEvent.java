/*
 * Fabric event carrying a login status text and the Pandora instance. The invoker calls every
 * listener and returns nothing, so no listener can stop the others.
 */
package talsario.pandoramc.pandora.events;

import talsario.pandoramc.pandora.Pandora;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;

public interface LoginStatusEvent {
    Event<LoginStatusEvent> EVENT = EventFactory.createArrayBacked(LoginStatusEvent.class, listeners -> (pandora, status) -> {
        for (LoginStatusEvent listener : listeners) {
            listener.onLoginStatus(pandora, status);
        }
    });

    void onLoginStatus(Pandora pandora, String status);
}
