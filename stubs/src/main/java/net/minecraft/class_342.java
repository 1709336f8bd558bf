// Stand-in for Minecraft 1.16's TextFieldWidget (intermediary class_342): an editable one-line text field with cursor, selection and focus; its field names are the ones the mod's accessor mixin reads.
package net.minecraft;

import java.util.function.BiFunction;

import javax.annotation.Nullable;

public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private String text = "";
    private int maxLength = 32;
    private int focusedTicks;
    private boolean drawsBackground = true;
    private boolean focusUnlocked = true;
    private boolean editable = true;
    private boolean focused;
    private int firstCharacterIndex;
    /** The cursor. */
    private int selectionStart;
    /** The other end of the selection. */
    private int selectionEnd;
    private int editableColor = 0xE0E0E0;
    private int uneditableColor = 0x707070;
    @Nullable
    private String suggestion;
    private BiFunction<String, Integer, class_5481> renderTextProvider = (string, firstCharacterIndex) -> class_5481.of(string);

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        this(textRenderer, x, y, width, height, null, text);
    }

    /** Takes over copyFrom's text, if given. */
    public class_342(class_327 textRenderer, int x, int y, int width, int height, @Nullable class_342 copyFrom, class_2561 text) {
        super(x, y, width, height, text);
        this.textRenderer = textRenderer;
        if (copyFrom != null) this.method_1852(copyFrom.method_1882());
    }

    /** setRenderTextProvider: turns the visible part of the text into what is drawn. */
    public void method_1854(BiFunction<String, Integer, class_5481> renderTextProvider) {
        this.renderTextProvider = renderTextProvider;
    }

    /** tick */
    public void method_1865() {
        ++this.focusedTicks;
    }

    /** setText: cut to the maximum length, cursor at the end. */
    public void method_1852(String text) {
        // Unlike Minecraft, this stub checks no text predicate and calls no change listener, so
        // any text is stored as given, apart from being cut to the maximum length.
        this.text = text.length() > this.maxLength ? text.substring(0, this.maxLength) : text;
        this.setCursor(this.text.length(), false);
    }

    /** getText */
    public String method_1882() {
        return this.text;
    }

    /** write: replaces the selection with the text, as much as fits. */
    private void write(String insert) {
        int start = Math.min(this.selectionStart, this.selectionEnd);
        int end = Math.max(this.selectionStart, this.selectionEnd);
        int room = this.maxLength - this.text.length() + (end - start);
        StringBuilder allowed = new StringBuilder();
        for (char c : insert.toCharArray()) if (isValidChar(c)) allowed.append(c);
        String toInsert = allowed.length() > room ? allowed.substring(0, Math.max(0, room)) : allowed.toString();
        // Minecraft stores the result only if its text predicate accepts it, and then notifies the
        // change listener; this stub always stores it and notifies nothing.
        this.text = new StringBuilder(this.text).replace(start, end, toInsert).toString();
        this.setCursor(start + toInsert.length(), false);
    }

    /** Erases the selection, or the characters between the cursor and the cursor moved by offset. */
    private void eraseCharacters(int offset) {
        if (this.text.isEmpty()) return;
        if (this.selectionEnd != this.selectionStart) {
            this.write("");
            return;
        }
        // The cursor moves by single chars here, while Minecraft steps over a surrogate pair as
        // one character.
        int target = Math.max(0, Math.min(this.text.length(), this.selectionStart + offset));
        int start = Math.min(target, this.selectionStart);
        int end = Math.max(target, this.selectionStart);
        if (start == end) return;
        this.text = new StringBuilder(this.text).delete(start, end).toString();
        this.setCursor(start, false);
    }

    private void setCursor(int cursor, boolean selecting) {
        this.selectionStart = Math.max(0, Math.min(this.text.length(), cursor));
        if (!selecting) this.selectionEnd = this.selectionStart;
        this.updateFirstCharacterIndex();
    }

    /** Scrolls the visible part so the cursor stays in view. */
    private void updateFirstCharacterIndex() {
        if (this.firstCharacterIndex > this.text.length()) this.firstCharacterIndex = this.text.length();
        // This stub scrolls by a character count at a fixed width per character, where Minecraft
        // measures the actual text with the text renderer to decide what fits.
        int visibleChars = Math.max(1, this.getInnerWidth() / class_327.CHAR_WIDTH);
        if (this.selectionStart < this.firstCharacterIndex) this.firstCharacterIndex = this.selectionStart;
        if (this.selectionStart - this.firstCharacterIndex > visibleChars)
            this.firstCharacterIndex = this.selectionStart - visibleChars;
        this.firstCharacterIndex = Math.max(0, this.firstCharacterIndex);
    }

    private static boolean isValidChar(char chr) {
        return chr != 167 && chr >= ' ' && chr != 127;
    }

    private boolean isActive() {
        return this.field_22764 && this.focused && this.editable;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (!this.isActive()) return false;
        boolean shift = (modifiers & 1) != 0;
        boolean control = (modifiers & 2) != 0;
        // Among the shortcuts, only Ctrl+A is handled. Minecraft also copies, pastes and cuts, and
        // with Ctrl it moves and erases whole words for left, right, backspace and delete; here
        // those keys act on one character.
        if (control && keyCode == 65) { // Ctrl+A
            this.setCursor(this.text.length(), false);
            this.selectionEnd = 0;
            return true;
        }
        switch (keyCode) {
            case 259: // backspace
                this.eraseCharacters(-1);
                return true;
            case 261: // delete
                this.eraseCharacters(1);
                return true;
            case 262: // right
                this.setCursor(this.selectionStart + 1, shift);
                return true;
            case 263: // left
                this.setCursor(this.selectionStart - 1, shift);
                return true;
            case 268: // home
                this.setCursor(0, shift);
                return true;
            case 269: // end
                this.setCursor(this.text.length(), shift);
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (!this.isActive()) return false;
        if (!isValidChar(chr)) return false;
        this.write(Character.toString(chr));
        return true;
    }

    /** A click inside focuses the field and moves the cursor there; a click outside unfocuses it. */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!this.field_22764) return false;
        boolean inside = mouseX >= this.field_22760 && mouseX < this.field_22760 + this.field_22758
                && mouseY >= this.field_22761 && mouseY < this.field_22761 + this.field_22759;
        if (this.focusUnlocked) this.method_25365(inside);
        if (this.focused && inside && button == 0) {
            int offset = (int) Math.floor(mouseX) - this.field_22760 - (this.drawsBackground ? 4 : 0);
            String visible = this.textRenderer.trimToWidth(this.text.substring(this.firstCharacterIndex), this.getInnerWidth());
            this.setCursor(this.textRenderer.trimToWidth(visible, Math.max(0, offset)).length() + this.firstCharacterIndex, false);
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return this.field_22764 && mouseX >= this.field_22760 && mouseX < this.field_22760 + this.field_22758
                && mouseY >= this.field_22761 && mouseY < this.field_22761 + this.field_22759;
    }

    /**
     * Records the field with its bounds and the visible text as the render text provider gives it,
     * then the selection highlight, if any.
     */
    @Override
    public void method_25359(class_4587 matrices, int mouseX, int mouseY, float delta) {
        if (!this.field_22764) return;
        String visible = this.textRenderer.trimToWidth(this.text.substring(this.firstCharacterIndex), this.getInnerWidth());
        class_5481 shown = this.renderTextProvider.apply(visible, this.firstCharacterIndex);
        // Only the text and the selection are recorded here. Minecraft also draws the border and
        // background, the blinking cursor and the suggestion text, and this stub draws none of
        // these.
        this.recordWidget(matrices, "field", shown.getString(), this.focused ? " focused" : "");
        if (this.selectionEnd != this.selectionStart) {
            int x = this.drawsBackground ? this.field_22760 + 4 : this.field_22760;
            int y = this.drawsBackground ? this.field_22761 + (this.field_22759 - 8) / 2 : this.field_22761;
            int start = Math.max(0, Math.min(visible.length(), Math.min(this.selectionStart, this.selectionEnd) - this.firstCharacterIndex));
            int end = Math.max(0, Math.min(visible.length(), Math.max(this.selectionStart, this.selectionEnd) - this.firstCharacterIndex));
            this.drawSelectionHighlight(x + this.textRenderer.method_1727(visible.substring(0, start)), y - 1,
                    x + this.textRenderer.method_1727(visible.substring(0, end)), y + 1 + this.textRenderer.field_2000);
        }
    }

    /** Records the selection rectangle as a fill in the selection colour. */
    private void drawSelectionHighlight(int x1, int y1, int x2, int y2) {
        method_25294(new class_4587(), x1, y1, x2, y2, 0xFF0000FF);
    }

    private boolean hasBorder() {
        return this.drawsBackground;
    }

    private int getMaxLength() {
        return this.maxLength;
    }

    private int getInnerWidth() {
        return this.hasBorder() ? this.field_22758 - 8 : this.field_22758;
    }

    @Override
    public boolean method_25370() {
        return this.focused;
    }

    @Override
    protected void method_25365(boolean focused) {
        this.focused = focused;
    }
}
