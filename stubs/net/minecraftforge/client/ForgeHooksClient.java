package net.minecraftforge.client;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

// Stand-in for the platform's client hooks: binds a texture by path (called while drawing only).
public class ForgeHooksClient {

	public static void bindTexture(String texture, int subID) {

		int id = Minecraft.x().o.b(texture);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
	}
}
