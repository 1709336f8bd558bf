/*
 * A scrolling list of Pandora stations whose entries are rebuilt by updateStations after a queued
 * refresh of PandoraMC.PANDORA. Each StationEntry draws the station art and name. A click in the
 * 32-wide art column, or a second click within 250 ms, queues that station to play through
 * playStation. While an entry is hovered it positions and draws an info button that opens
 * StationInformationScreen. The parent screen is kept so AddStationScreen and
 * StationInformationScreen can return to it.
 */
package talsario.pandoramc.guis.widgets;

import com.mojang.blaze3d.systems.RenderSystem;

import javax.annotation.Nullable;

import talsario.pandoramc.PandoraMC;
import talsario.pandoramc.constants.Identifiers;
import talsario.pandoramc.constants.TextConstants;
import talsario.pandoramc.guis.screens.AddStationScreen;
import talsario.pandoramc.guis.screens.StationInformationScreen;
import talsario.pandoramc.pandora.api.methods.User;
import talsario.pandoramc.pandora.events.PandoraExceptionEvent;
import talsario.pandoramc.pandora.exceptions.ErrorCode;
import talsario.pandoramc.pandora.exceptions.PandoraException;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_156;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4280;
import net.minecraft.class_437;
import net.minecraft.class_4587;

@Environment(EnvType.CLIENT)
public class StationListWidget extends class_4280<StationListWidget.StationEntry> {

    /**
     * Screen handed to AddStationScreen and StationInformationScreen as their parent.
     */
    private final class_437 parent;

    public StationListWidget(class_310 client, class_437 parent, int width, int height, int top, int bottom, int itemHeight) {
        super(client, width, height, top, bottom, itemHeight);
        this.parent = parent;
    }

    public void tick() { }

    @Override
    public int method_25322() {
        return super.method_25322() + 100;
    }

    @Override
    protected int method_25329() {
        return super.method_25329();
    }

    @Nullable
    public class_364 method_25399() {
        return super.method_25336();
    }

    /**
     * Null stations and stations without an id are ignored, so nothing is queued. Playback is only
     * queued on PANDORA, not started here.
     */
    public void playStation(User.GetStationList.Response.Station station) {
        if(station == null || station.getStationId() == null) return;
        PandoraMC.PANDORA.queuePlayStation(station.getStationId());
    }

    /**
     * The rebuild runs in the callback given to queueRefreshStations, so entries change only once
     * the refresh completes. Clearing first keeps repeated refreshes from duplicating entries. A
     * refresh that yields no stations sends the client to AddStationScreen. A null station list
     * leaves the entries untouched and raises an UNKNOWN_ERROR PandoraException through
     * PandoraExceptionEvent.
     */
    public void updateStations() {
        PandoraMC.PANDORA.queueRefreshStations(() -> {
            if (PandoraMC.PANDORA.getStationList().get() != null) {
                method_25396().clear();
                for (User.GetStationList.Response.Station station : PandoraMC.PANDORA.getStationList().get().getStations()) {
                    method_25321(new StationEntry(field_22740, station));
                }

                if(method_25396().size() < 1) {
                    field_22740.method_1507(new AddStationScreen(parent));
                }
            } else {
                PandoraExceptionEvent.EVENT.invoker().onError(PandoraMC.PANDORA, new PandoraException(ErrorCode.UNKNOWN_ERROR, new Exception("Unable to refresh the station list")));
            }
        });
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        super.method_25394(matrices, mouseX, mouseY, delta);
        // The title is drawn after the list, at half of field_22742 and 12 above field_19085.
        method_27534(matrices, field_22740.field_1772, TextConstants.STATION_LIST, field_22742 / 2, field_19085 - 12, 0xFFFFFFFF);
    }

    @Environment(EnvType.CLIENT)
    public final class StationEntry extends class_4280.class_4281<StationEntry> {
        private final class_310 client;
        private final User.GetStationList.Response.Station station;
        private final ImageButton info;
        /**
         * Timestamp of the last click that did not play a station, used to spot a double click.
         */
        private long time;

        public StationEntry(class_310 client, User.GetStationList.Response.Station station) {
            this.client = client;
            this.station = station;
            // The 1,1 position is only a start value; the real position is set on each hovered
            // render.
            this.info = new ImageButton(1, 1, 20, 20, button -> this.client.method_1507(new StationInformationScreen(StationListWidget.this.parent, station)), class_4185.field_25035, Identifiers.INFO);
        }

        @Override
        public boolean method_25402(double mouseX, double mouseY, int button) {
            if(info.method_25405(mouseX, mouseY)) {
                return info.method_25402(mouseX, mouseY, button);
            }
            if (mouseX - StationListWidget.this.method_25342() < 32.0D) {
                playStation(this.station);
                return true;
            } else if(class_156.method_658() - time < 250L) {
                playStation(this.station);
                return true;
            }
            time = class_156.method_658();
            return false;
        }

        @Override
        public void method_25343(class_4587 matrices, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta) {
            // Falls back to Identifiers.MUSIC_DEFAULT whenever tryGetArt returns null.
            class_2960 artId;
            if (station.tryGetArt(client.method_1531()) != null) {
                artId = station.getArtIdentifier();
            } else {
                artId = Identifiers.MUSIC_DEFAULT;
            }

            client.method_1531().method_22813(artId);
            class_332.method_25290(matrices, x, y, 0.0f, 0.0f, 32, 32, 32, 32);

            // The hover overlay tints the art with the station's hover color and resets the color
            // to opaque white. It then draws a 32x32 region of world_selection.png, taken from row
            // 32 while the pointer is inside the art column and row 0 otherwise. This matches the
            // click-to-play zone in method_25402.
            if (hovered) {
                client.method_1531().method_22813(new class_2960("textures/gui/world_selection.png"));
                class_332.method_25294(matrices, x, y, x + 32, y + 32, station.getHoverColor());
                RenderSystem.color4f(1.0f, 1.0f, 1.0f, 1.0f);
                class_332.method_25290(matrices, x, y, 0.0f, mouseX - x < 32 ? 32 : 0, 32, 32, 256, 256);

                // Draw ImageButton
                info.field_22760 = StationListWidget.this.method_25329() - info.method_25368() - 5;
                info.field_22761 = y + (StationListWidget.this.field_22741 - info.method_25364()) / 2;
                info.method_25394(matrices, mouseX, mouseY, tickDelta);
            }

            // A null QuickMix flag counts as false. A QuickMix row shows "Shuffle" centered on the
            // 32-high art. Other rows show the name at y and a gray "Station" at y + 10.
            boolean isQuickMix = station.getIsQuickMix() != null && station.getIsQuickMix();
            String toPrint = isQuickMix ? "Shuffle" : station.getStationName();
            client.field_1772.method_1720(matrices, toPrint, x + 37, y + (isQuickMix ? (16 - client.field_1772.field_2000 / 2.0f) : 0), 0xFFFFFFFF);
            if(!isQuickMix) client.field_1772.method_1720(matrices, "Station", x + 37, y + 10, 0xFF808080);
        }
    }
}
