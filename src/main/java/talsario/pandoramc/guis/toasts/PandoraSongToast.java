/*
 * Toast showing the song that is playing: album, artist and song name beside 20x20 cover art on a
 * bordered panel. The three lines and the width are built on the first draw that finds a song,
 * then kept for the life of the toast, so a later song change does not alter the text. When
 * nothing is playing the draw returns at once. Otherwise the toast returns field_2210 until
 * startTime passes 5000 ms, then field_2209.
 */
package talsario.pandoramc.guis.toasts;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import talsario.pandoramc.PandoraMC;
import talsario.pandoramc.constants.Identifiers;
import talsario.pandoramc.pandora.api.methods.Station;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_368;
import net.minecraft.class_374;
import net.minecraft.class_4587;

@Environment(EnvType.CLIENT)
public class PandoraSongToast implements class_368 {
    // region Instance Fields
    private final List<class_2561> lines = new ArrayList<>();
    /**
     * Starts at 160 and only ever grows. The upper limit is method_4486 of the window.
     */
    private int customWidth = 160;
    // endregion

    @Override
    public int method_29050() {
        // 6 px plus 10 per line: 36 with three lines, but only 6 before the first successful draw
        // fills the lines.
        return 6 + this.lines.size() * 10;
    }

    @Override
    public int method_29049() {
        return this.customWidth;
    }

    @Override
    public class_368.class_369 method_1986(class_4587 matrices,
                                        class_374 manager,
                                        long startTime) {
        Station.GetPlaylist.Response.Item song = PandoraMC.PANDORA.getCurrentlyPlaying();

        // No song: nothing is drawn and field_2209 is returned, the same value used after 5000 ms.
        if (song == null) return class_368.class_369.field_2209;

        if (this.lines.size() == 0) {
            this.lines.add(new class_2585(song.getAlbumName()).method_27692(class_124.field_1075));
            this.lines.add(new class_2585(song.getArtistName()).method_27692(class_124.field_1068));
            this.lines.add(new class_2585(song.getSongName()).method_27692(class_124.field_1068));

            int longestLine = 0;

            for (class_2561 line : this.lines) {
                int lineWidth = manager.method_1995().field_1772.method_27525(line);
                if (lineWidth > longestLine) longestLine = lineWidth;
            }

            // Example: a longest line of 150 px becomes 190, which beats 160, so the width becomes
            // 190, or the window limit if that is smaller.
            longestLine += 40; // Extra 40px of padding.

            if (longestLine > this.customWidth)
                this.customWidth = Math.min(
                        longestLine,
                        manager.method_1995().method_22683().method_4486()
                );
        }

        // A dark fill with a 1 px inset edge is drawn first. The four 0x505000FF rectangles then
        // draw a thin frame inside it.
        class_332.method_25294(matrices, 1, 0, this.method_29049() - 1,  1, 0xF0100010);
        class_332.method_25294(matrices, 1, this.method_29050() + 1, this.method_29049() - 1, this.method_29050() + 2, 0xF0100010);
        class_332.method_25294(matrices, 1, 1, this.method_29049() - 1, this.method_29050() + 1, 0xF0100010);
        class_332.method_25294(matrices, 0, 1, 4, this.method_29050() + 1, 0xF0100010);
        class_332.method_25294(matrices, this.method_29049() - 1, 1, this.method_29049(), this.method_29050() + 1, 0xF0100010);
        class_332.method_25294(matrices, 1, 2, 2, this.method_29050(), 0x505000FF);
        class_332.method_25294(matrices, this.method_29049() - 2, 2, this.method_29049() - 1, this.method_29050(), 0x505000FF);
        class_332.method_25294(matrices, 1, 1, this.method_29049() - 1, 2, 0x505000FF);
        class_332.method_25294(matrices, 1, this.method_29050(), this.method_29049() - 1, this.method_29050() + 1, 0x505000FF);

        class_2960 artId;
        // Cover art is used only when tryGetArt returns something; otherwise the default music
        // image is bound.
        if (song.tryGetArt(manager.method_1995().method_1531()) != null)
            artId = song.getArtIdentifier();
        else
            artId = Identifiers.MUSIC_DEFAULT;

        manager.method_1995().method_1531().method_22813(artId);
        this.drawArt(matrices, manager, 6, 6);

        // Each line is drawn at x 30, to the right of the art, at y 5, 15 and 25.
        for (int index = 0; index < lines.size(); index++) {
            manager.method_1995().field_1772.method_30883(matrices,
                    lines.get(index),
                    30f,
                    index * 10 + 5,
                    0xF000F0);
        }

        // startTime is compared against 5000 ms; 5000 itself still returns field_2210.
        return startTime <= 5000L ? class_368.class_369.field_2210 : class_368.class_369.field_2209;
    }

    /**
     * Draws a 20x20 region from the texture origin of whatever texture is bound, so the caller
     * must bind the art first; here the toast manager is passed as the helper.
     */
    public void drawArt(class_4587 matrices,
                        class_332 helper,
                        int x,
                        int y) {
        RenderSystem.enableBlend();
        helper.method_25302(matrices, x, y, 0, 0, 20, 20);
        RenderSystem.enableBlend();
    }
}
