// Stand-in for Minecraft 1.16's TextRenderer (intermediary class_327): a fixed 6 px per character font, 9 px high; drawing records the text.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.main.FrameRecorder;

public class class_327 {
    public static final int CHAR_WIDTH = 6;

    /** fontHeight */
    public final int field_2000 = 9;

    /** getWidth(String) */
    public int method_1727(String text) {
        return text == null ? 0 : text.codePointCount(0, text.length()) * CHAR_WIDTH;
    }

    /** getWidth(StringVisitable) */
    public int method_27525(class_2561 text) {
        return method_1727(text.getString());
    }

    /** draw(String) */
    public int method_1729(class_4587 matrices, String text, float x, float y, int color) {
        return draw(matrices, text, x, y, color);
    }

    /** drawWithShadow(String) */
    public int method_1720(class_4587 matrices, String text, float x, float y, int color) {
        return draw(matrices, text, x, y, color);
    }

    /** drawWithShadow(Text): the text's own colour, if it has one, replaces the given colour's RGB. */
    public int method_30883(class_4587 matrices, class_2561 text, float x, float y, int color) {
        Integer styleColor = text.getStyleColor();
        if (styleColor != null) color = (withAlpha(color) & 0xFF000000) | styleColor;
        return draw(matrices, text.getString(), x, y, color);
    }

    /** drawWithShadow(OrderedText) */
    public int method_27517(class_4587 matrices, class_5481 text, float x, float y, int color) {
        return draw(matrices, text.getString(), x, y, color);
    }

    /**
     * wrapLines: breaks the text at spaces (and inside words longer than the width) into lines
     * no wider than width.
     */
    public List<class_5481> method_1728(class_2561 text, int width) {
        List<class_5481> lines = new ArrayList<>();
        int maxChars = Math.max(1, width / CHAR_WIDTH);
        for (String paragraph : text.getString().split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                while (word.length() > maxChars) {
                    if (line.length() > 0) {
                        lines.add(class_5481.of(line.toString()));
                        line.setLength(0);
                    }
                    lines.add(class_5481.of(word.substring(0, maxChars)));
                    word = word.substring(maxChars);
                }
                if (line.length() > 0 && line.length() + 1 + word.length() > maxChars) {
                    lines.add(class_5481.of(line.toString()));
                    line.setLength(0);
                }
                if (line.length() > 0) line.append(' ');
                line.append(word);
            }
            lines.add(class_5481.of(line.toString()));
        }
        return lines;
    }

    /** trimToWidth(StringVisitable, int): the longest start of the text that fits the width. */
    public class_2561 method_1714(class_2561 text, int width) {
        return new class_2585(trimToWidth(text.getString(), width));
    }

    public String trimToWidth(String text, int width) {
        int chars = Math.max(0, width / CHAR_WIDTH);
        if (text.codePointCount(0, text.length()) <= chars) return text;
        return text.substring(0, text.offsetByCodePoints(0, chars));
    }

    /** Colours without alpha bits are drawn opaque. */
    static int withAlpha(int color) {
        return (color & 0xFC000000) == 0 ? color | 0xFF000000 : color;
    }

    private int draw(class_4587 matrices, String text, float x, float y, int color) {
        if (text == null || text.isEmpty()) return (int) x;
        class_1159 model = matrices.method_23760().method_23761();
        FrameRecorder.record("text " + FrameRecorder.quote(text)
                + " at " + FrameRecorder.num(model.transformX(x)) + "," + FrameRecorder.num(model.transformY(y))
                + " color " + FrameRecorder.color(withAlpha(color)));
        return (int) x + method_1727(text);
    }
}
