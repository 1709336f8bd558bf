/*
 * Connects the mod's client-side reactions to its events. init registers listeners for connection,
 * login, station-update, keyboard and Pandora-exception events, and forwards every
 * end-of-client-tick to PandoraMC.PANDORA.tick(). Both keyboard hooks go through handleKeyboard,
 * which uses isKeyDown to test the OPEN_MAIN binding and opens MainScreen over the current screen.
 * init must run before these events fire, and each call to it registers every listener again.
 */
package talsario.pandoramc.pandora;

import talsario.pandoramc.PandoraMC;
import talsario.pandoramc.guis.screens.MainScreen;
import talsario.pandoramc.guis.screens.abstracts.AbstractPandoraScreen;
import talsario.pandoramc.pandora.events.ConnectionEvent;
import talsario.pandoramc.pandora.events.KeyboardEvents;
import talsario.pandoramc.pandora.events.LoginStatusEvent;
import talsario.pandoramc.pandora.events.PandoraExceptionEvent;
import talsario.pandoramc.pandora.events.StationsUpdateEvents;
import talsario.pandoramc.pandora.exceptions.ErrorCode;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1269;
import net.minecraft.class_2585;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_370;

import org.apache.commons.lang3.StringUtils;

public final class EventHandler {
    public static void init() {
        ConnectionEvent.EVENT.register(EventHandler::onConnectionStatusChanged);
        LoginStatusEvent.EVENT.register(EventHandler::onLoginEvent);
        StationsUpdateEvents.UPDATING_EVENT.register(EventHandler::onStationsUpdating);
        StationsUpdateEvents.UPDATED_EVENT.register(EventHandler::onStationsUpdated);

        // The pre-screen key hook passes gui false, so the binding's own state is checked and the
        // raw key codes are ignored.
        KeyboardEvents.KEY_INPUT_EVENT.register((window, key, scancode, codepoint, i, j) -> {
            return handleKeyboard(false, key, scancode);
        });
        // The post-screen hook passes gui true, so the binding is matched against this event's key
        // and scan codes.
        KeyboardEvents.KEY_INPUT_POST_EVENT.register((currentScreen, key, scancode, action, modifiers) -> {
            return handleKeyboard(true, key, scancode);
        });

        ClientTickEvents.END_CLIENT_TICK.register(minecraftClient -> PandoraMC.PANDORA.tick());

        // A Pandora error both shows a toast with the fault as its title and the inner message
        // below it, and writes an error log line.
        PandoraExceptionEvent.EVENT.register((pandora, exception) -> {

            // Empty when there is no inner exception or it has no message, so the toast's second
            // line and the log suffix are blank.
            String innerException = "";
            if(exception.innerException() != null) innerException = StringUtils.defaultString(exception.innerException().getMessage());
            class_310.method_1551().method_1566().method_1999(new class_370(class_370.class_371.field_23774, new class_2585(exception.Fault.toString()), new class_2585(innerException)));
            // For example, a fault with inner message "timeout" logs "... (fault: \"message\")
            // timeout", with the quoted part taken from FaultMessage().
            PandoraMC.LOGGER.error(String.format("Pandora has encountered an error: (%s: \"%s\") %s", exception.Fault, exception.FaultMessage(), innerException));
        });
    }

    private static void onConnectionStatusChanged(Pandora pandora, boolean connected, ErrorCode status) {
        String log = "Connected Event: " + status.getErrorMessage();
        // A successful connection is logged only at debug level, while a failure is logged as an
        // error with the status message.
        if(connected) PandoraMC.LOGGER.debug(log);
        else PandoraMC.LOGGER.error(log);
    }

    private static void onLoginEvent(Pandora pandora, String status) {

    }

    private static void onStationsUpdating(Pandora pandora) {

    }

    private static void onStationsUpdated(Pandora pandora) {

    }

    /**
     * Returns field_21466 when the OPEN_MAIN binding matches, even if no screen is opened, and
     * returns field_5811 otherwise.
     */
    private static class_1269 handleKeyboard(boolean gui, int keyCode, int scanCode) {
        if(isKeyDown(PandoraMC.OPEN_MAIN, gui, keyCode, scanCode)) {
            class_310 mc = class_310.method_1551();
            // Skips opening when a Pandora screen is already shown, so screens do not stack, yet
            // the key still counts as handled.
            if(!(mc.field_1755 instanceof AbstractPandoraScreen))
                MainScreen.open(mc, mc.field_1755);
            return class_1269.field_21466;
        }
        return class_1269.field_5811;
    }

    /**
     * With gui true, the result depends only on the passed codes via method_1417; otherwise it
     * comes from the binding's method_1434.
     */
    private static boolean isKeyDown(class_304 binding, boolean gui, int keyCode, int scanCode) {
        if(gui) return binding.method_1417(keyCode, scanCode);
        return binding.method_1434();
    }
}
