// Stand-in for Minecraft 1.16's NativeImageBackedTexture (intermediary class_1043): a texture made from a decoded image.
package net.minecraft;

public class class_1043 extends class_1044 {
    private final class_1011 image;

    public class_1043(class_1011 image) {
        this.image = image;
    }

    /** getImage */
    public class_1011 method_4525() {
        return image;
    }
}
