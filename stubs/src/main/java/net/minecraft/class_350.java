// Stand-in for Minecraft 1.16's EntryListWidget (intermediary class_350): a vertical list of same-height entries between top and bottom; clicks go to the entry under the mouse.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.annotation.Nullable;

import net.minecraft.client.main.FrameRecorder;

public abstract class class_350<E extends class_350.class_351<E>> extends class_362 {
    /** client */
    protected final class_310 field_22740;
    /** itemHeight */
    protected final int field_22741;
    /** width */
    protected int field_22742;
    /** height */
    protected int field_22743;
    /** top */
    protected int field_19085;
    /** bottom */
    protected int field_19086;
    /** right */
    protected int field_19087;
    /** left */
    protected int field_19088;
    /** Entries may be replaced from a worker thread while a frame is drawn, so reads work on snapshots. */
    private final List<E> children = new CopyOnWriteArrayList<>();
    @Nullable
    private E selected;

    public class_350(class_310 client, int width, int height, int top, int bottom, int itemHeight) {
        this.field_22740 = client;
        this.field_22742 = width;
        this.field_22743 = height;
        this.field_19085 = top;
        this.field_19086 = bottom;
        this.field_22741 = itemHeight;
        this.field_19088 = 0;
        this.field_19087 = width;
    }

    /** getRowWidth */
    public int method_25322() {
        return 220;
    }

    /** getSelected */
    @Nullable
    public E method_25336() {
        return this.selected;
    }

    /** setSelected */
    public void method_25313(@Nullable E entry) {
        this.selected = entry;
    }

    /** children: the entries, in order. */
    @Override
    public final List<E> method_25396() {
        return this.children;
    }

    /** addEntry: returns the new entry's index. */
    protected int method_25321(E entry) {
        this.children.add(entry);
        return this.children.size() - 1;
    }

    /** getRowLeft */
    public int method_25342() {
        return this.field_19088 + this.field_22742 / 2 - this.method_25322() / 2 + 2;
    }

    /** getScrollbarPositionX */
    protected int method_25329() {
        return this.field_22742 / 2 + 124;
    }

    /** updateSize */
    public void method_25323(int width, int height, int top, int bottom) {
        this.field_22742 = width;
        this.field_22743 = height;
        this.field_19085 = top;
        this.field_19086 = bottom;
        this.field_19088 = 0;
        this.field_19087 = width;
    }

    /** getRowTop: rows start 4 px below the top. */
    protected int method_25337(int index) {
        return this.field_19085 + 4 + index * this.field_22741;
    }

    /** getEntryAtPosition */
    @Nullable
    protected final E method_25308(double x, double y) {
        int half = this.method_25322() / 2;
        int center = this.field_19088 + this.field_22742 / 2;
        int offset = (int) Math.floor(y - this.field_19085) - 4;
        int index = offset / this.field_22741;
        List<E> entries = new ArrayList<>(this.children);
        return x < this.method_25329() && x >= center - half && x <= center + half
                && offset >= 0 && index < entries.size() ? entries.get(index) : null;
    }

    /** render: records the list's area, then draws each entry whose row is inside it. */
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        List<E> entries = new ArrayList<>(this.children);
        FrameRecorder.record("list " + this.getClass().getSimpleName() + " at " + this.field_19088 + "," + this.field_19085
                + " " + (this.field_19087 - this.field_19088) + "x" + (this.field_19086 - this.field_19085)
                + " entries " + entries.size());
        E hoveredEntry = this.method_25405(mouseX, mouseY) ? this.method_25308(mouseX, mouseY) : null;
        int rowLeft = this.method_25342();
        int rowWidth = this.method_25322();
        for (int index = 0; index < entries.size(); index++) {
            int rowTop = this.method_25337(index);
            int rowBottom = rowTop + this.field_22741;
            if (rowBottom < this.field_19085 || rowTop > this.field_19086) continue;
            E entry = entries.get(index);
            entry.method_25343(matrices, index, rowTop, rowLeft, rowWidth, this.field_22741 - 4,
                    mouseX, mouseY, entry == hoveredEntry, delta);
        }
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return mouseY >= this.field_19085 && mouseY <= this.field_19086
                && mouseX >= this.field_19088 && mouseX <= this.field_19087;
    }

    /** A click inside the list goes to the entry in that row; one on no entry is still taken. */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!this.method_25405(mouseX, mouseY)) return false;
        E entry = this.method_25308(mouseX, mouseY);
        if (entry != null) {
            if (entry.method_25402(mouseX, mouseY, button)) {
                this.method_25395(entry);
                this.method_25398(true);
                return true;
            }
        } else if (button == 0) {
            return true;
        }
        return false;
    }

    /** EntryListWidget.Entry */
    public abstract static class class_351<E extends class_351<E>> implements class_364 {
        /** render */
        public abstract void method_25343(class_4587 matrices, int index, int y, int x, int entryWidth, int entryHeight,
                                          int mouseX, int mouseY, boolean hovered, float tickDelta);
    }
}
