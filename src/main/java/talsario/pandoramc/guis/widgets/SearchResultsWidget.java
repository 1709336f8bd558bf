/*
 * Scrolling list of search results from a Sod_v3.Search.Response, each row showing 32x32 art and
 * up to three text lines. updateResults replaces all rows and adds one EMPTY placeholder row when
 * the response yields none. Clicking a row's icon, or a second click within 250 ms, passes its
 * Pandora id to createStation. That method reports playlist ids as an error and otherwise queues
 * station creation, with closing the parent screen as the callback.
 */
package talsario.pandoramc.guis.widgets;

import com.mojang.blaze3d.systems.RenderSystem;

import javax.annotation.Nullable;

import talsario.pandoramc.PandoraMC;
import talsario.pandoramc.constants.Identifiers;
import talsario.pandoramc.pandora.api.methods.Sod_v3;
import talsario.pandoramc.pandora.events.PandoraExceptionEvent;
import talsario.pandoramc.pandora.exceptions.ErrorCode;
import talsario.pandoramc.pandora.exceptions.PandoraException;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_156;
import net.minecraft.class_2585;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4280;
import net.minecraft.class_437;
import net.minecraft.class_4587;

@Environment(EnvType.CLIENT)
public class SearchResultsWidget extends class_4280<SearchResultsWidget.ResultEntry> {
    /**
     * The screen closed through method_25419 once a queued station has been created.
     */
    private final class_437 parent;

    public SearchResultsWidget(class_310 client,
                               class_437 parent,
                               int width,
                               int height,
                               int top,
                               int bottom,
                               int itemHeight) {
        super(client, width, height, top, bottom, itemHeight);
        this.parent = parent;
    }

    /**
     * Does nothing.
     */
    public void tick() {
    }

    public void updateResults(Sod_v3.Search.Response results) {
        // Clearing first keeps repeated searches from stacking rows.
        this.method_25396().clear();
        // Rows follow the order of getResults, with each key looked up through getResult.
        for (String result : results.getResults()) {
            this.method_25321(new ResultEntry(
                    this.field_22740,
                    results.getResult(result)));
        }

        if (this.method_25396().isEmpty())
            this.method_25321(new ResultEntry(this.field_22740, Sod_v3.Search.Response.EMPTY));
    }

    @Override
    public int method_25322() {
        // Each row is 100 px wider than the list's default row width.
        return super.method_25322() + 100;
    }

    public void createStation(String pandoraId) {
        // Ids starting with "pl" in any case are not queued. Instead an UPDATE_REQUIRED
        // PandoraException is sent through PandoraExceptionEvent.
        if (pandoraId.toLowerCase().startsWith("pl"))
            PandoraExceptionEvent.EVENT.invoker().onError(PandoraMC.PANDORA, new PandoraException(
                    ErrorCode.UPDATE_REQUIRED, new Exception("Playlists not yet supported")));
        else PandoraMC.PANDORA.queueCreateStation(pandoraId, this.parent::method_25419);
    }

    @Nullable
    public class_364 method_25399() {
        // Returns super.method_25336 under the name method_25399.
        return super.method_25336();
    }

    @Environment(EnvType.CLIENT)
    public final class ResultEntry extends class_4280.class_4281<SearchResultsWidget.ResultEntry> {
        /**
         * Time in ms of the last click that did not create a station, from class_156.method_658;
         * it starts at 0.
         */
        private long time;
        private final Sod_v3.Search.Response.Annotation result;
        private final class_310 client;

        public ResultEntry(class_310 client, Sod_v3.Search.Response.Annotation result) {
            this.client = client;
            this.result = result;
        }

        private void smartRender(class_4587 matrices, String string, float x, float y, int color) {
            String toPrint = string;
            // Text wider than the space between x and the row's right edge (method_25342 +
            // method_25322) is cut to that width and "..." is appended. With a row from 50, 300
            // wide, and x of 137, 213 px are allowed.
            if (this.client.field_1772.method_1727(toPrint) > SearchResultsWidget.this.method_25342() + SearchResultsWidget.this.method_25322() - x) {
                toPrint = this.client.field_1772.method_1714(
                        new class_2585(toPrint),
                        SearchResultsWidget.this.method_25342() + SearchResultsWidget.this.method_25322() - (int) x).getString();
                toPrint += "...";
            }
            this.client.field_1772.method_1720(matrices, toPrint, x, y, color);
        }

        @Override
        public void method_25343(class_4587 matrices,
                           int index,
                           int y,
                           int x,
                           int entryWidth,
                           int entryHeight,
                           int mouseX,
                           int mouseY,
                           boolean hovered,
                           float tickDelta) {
            // Pushed here and popped at the end, so the scale applied below does not leak into
            // other rows.
            matrices.method_22903();

            if (this.result != Sod_v3.Search.Response.EMPTY) {
                class_2960 artId;
                if (this.result.tryGetArt(this.client.method_1531()) != null)
                    artId = this.result.getArtIdentifier();
                else
                    artId = Identifiers.MUSIC_DEFAULT;

                this.client.method_1531().method_22813(artId);
                // The art fills a 32x32 square at the row's top-left corner.
                class_332.method_25290(matrices,
                        x,
                        y,
                        0f,
                        0f,
                        32,
                        32,
                        32,
                        32);
                // On hover, a 32x32 square in the result's hover colour covers the art. A 32x32
                // region of world_selection.png is then drawn over it, taken from v 32 when the
                // cursor is within 32 px of x and from v 0 otherwise.
                if (hovered) {
                    this.client.method_1531().method_22813(new class_2960("textures/gui/world_selection.png"));
                    class_332.method_25294(matrices,
                            x,
                            y,
                            x + 32,
                            y + 32,
                            this.result.getHoverColor());
                    RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);
                    class_332.method_25290(matrices,
                            x,
                            y,
                            0f,
                            mouseX - x < 32 ? 32 : 0,
                            32,
                            32,
                            256,
                            256);
                }

                String[] lines = { this.result.getName(), "", "" };

                float scale = 1.0f;
                // With scale 1.0 this leaves the matrix unchanged.
                matrices.method_22905(scale, scale, scale);

                if (this.result.getArtistName() != null) lines[1] = this.result.getArtistName();
                else if (this.result.getType().equals("PE") && this.result.getProgramName() != null)
                    lines[1] = this.result.getProgramName();
                else if (this.result.getType().equals("PC") && this.result.getPublisherName() != null)
                    lines[1] = this.result.getPublisherName();
                else if (this.result.getType().equals("AR") || this.result.getType().equals("CO"))
                    lines[1] = "Artist";
                else if (this.result.getType().equals("PL")) lines[1] = "Playlist";

                if (this.result.getListenerReleaseType() != null && this.result.getTrackCount() != null)
                    lines[2] = String.format("%s - %d song%s",
                            this.result.getListenerReleaseType(),
                            this.result.getTrackCount(),
                            this.result.getTrackCount() == 1 ? "" : "s");
                else if (this.result.getType().equals("TR") && this.result.getDuration() != null)
                    lines[2] = String.format("Song - %d:%02d",
                            this.result.getDuration() / 60,
                            this.result.getDuration() % 60);
                else if (this.result.getType().equals("PL") && this.result.getTotalTracks() != null)
                    lines[2] = String.format("%s song%s",
                            this.result.getTotalTracks(),
                            this.result.getTotalTracks() == 1 ? "" : "s");
                else if (this.result.getType().equals("PC") && this.result.getEpisodeCount() != null)
                    lines[2] = String.format("Podcast - %s Episode%s",
                            this.result.getEpisodeCount(),
                            this.result.getEpisodeCount() == 1 ? "" : "s");
                else if (this.result.getType().equals("PE") && this.result.getReleaseDate() != null)
                    lines[2] = this.result.getFormattedReleaseDate();

                // Lines start 37 px right of the row, 5 px past the art, and sit 10 px apart; the
                // name is white and the others grey.
                int count = 0;
                for (String line : lines) {
                    smartRender(matrices,
                            line,
                            x + 37,
                            y + count * 10,
                            count == 0 ? 0xffffffff : 0xff808080);
                    count++;
                }
            } else {
                // The placeholder text is centred in the entry. Example: entryWidth 220 and a text
                // width of 80 place it at x + 70.
                smartRender(
                        matrices,
                        this.result.getName(),
                        x + (entryWidth - this.client.field_1772.method_1727(this.result.getName())) / 2f,
                        y,
                        0xff808080);
            }

            matrices.method_22909();
        }

        @Override
        public boolean method_25402(double mouseX, double mouseY, int button) {
            // The EMPTY placeholder has no id to create a station from.
            if (this.result == Sod_v3.Search.Response.EMPTY)
                return false;

            // A single click on the icon creates the station
            if (mouseX - SearchResultsWidget.this.method_25342() <= 32.0) {
                // The result's Pandora id is handed to createStation, so playlist ids are reported
                // as errors here too.
                SearchResultsWidget.this.createStation(this.result.getPandoraId());
                return true;
            }

            // Full item double-click
            if (class_156.method_658() - this.time < 250L) {
                SearchResultsWidget.this.createStation(this.result.getPandoraId());
                return true;
            }

            // The time is recorded only on clicks that do not create a station. A first click
            // compares against 0, which is never within 250 ms. Example: clicks at 1000 and 1200
            // ms are 200 apart, so the second creates the station.
            this.time = class_156.method_658();
            return false;
        }
    }
}
