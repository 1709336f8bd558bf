// Stand-in for Minecraft 1.16's AbstractTexture (intermediary class_1044): base of textures the texture manager holds.
package net.minecraft;

public abstract class class_1044 {
}
