// Stand-in for the mod loader. boot(side, runDir, modClasses...) reads each class's @Mod,
// @Mod.Instance, @SidedProxy and @NetworkMod annotations, creates the mod and the proxy for the
// side, registers the mod's channels and packet handlers, and then calls the @Mod.PreInit,
// @Mod.Init and @Mod.PostInit methods, each phase for all mods in the given order.
// serverStarting(saveDir, server) calls the @Mod.ServerStarting methods.
package cpw.mods.fml.common;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.network.NetworkMod;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.relauncher.Side;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.DimensionManager;

public class Loader {

	/** One booted mod. */
	private static class ModEntry {

		public final String modid;
		public final Object mod;
		public Object proxy;

		ModEntry(Mod info, Object mod) {

			modid = info.modid();
			this.mod = mod;
		}
	}

	private static final List<ModEntry> mods = new ArrayList<ModEntry>();
	private static File configDir;

	public static boolean isModLoaded(String modid) {

		for (ModEntry entry : mods) {
			if (entry.modid.equals(modid)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Boots the mods once per JVM; later calls do nothing. Each class must carry @Mod.
	 */
	public static synchronized void boot(Side side, File runDir, Class<?>... modClasses) {

		// Boots only the classes passed in, in the order given. FML finds mods by scanning and
		// orders them by their declared dependencies, which this loader never reads.
		if (configDir != null) {
			return;
		}
		FMLCommonHandler.instance().side = side;
		configDir = new File(runDir, "config");
		configDir.mkdirs();

		try {
			for (Class<?> modClass : modClasses) {
				Mod info = modClass.getAnnotation(Mod.class);
				if (info == null) {
					throw new IllegalArgumentException(modClass.getName() + " has no @Mod annotation");
				}
				mods.add(new ModEntry(info, modClass.newInstance()));
			}
			for (ModEntry entry : mods) {
				inject(entry, side);
				NetworkMod network = entry.mod.getClass().getAnnotation(NetworkMod.class);
				if (network != null) {
					NetworkRegistry.instance().registerNetworkMod(entry.mod, network);
				}
			}
			for (ModEntry entry : mods) {
				FMLLog.getLogger().fine("Pre-initializing " + entry.modid);
				call(entry, Mod.PreInit.class, new FMLPreInitializationEvent(configDir, entry.modid));
			}
			for (ModEntry entry : mods) {
				FMLLog.getLogger().fine("Initializing " + entry.modid);
				call(entry, Mod.Init.class, new FMLInitializationEvent());
			}
			for (ModEntry entry : mods) {
				FMLLog.getLogger().fine("Post-initializing " + entry.modid);
				call(entry, Mod.PostInit.class, new FMLPostInitializationEvent());
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException("Mod boot failed", e);
		}
	}

	/**
	 * A server (world) starts: its save folder becomes the current save root, then the mods'
	 * server-starting methods run. The server may be null.
	 */
	public static void serverStarting(File saveDir, MinecraftServer server) {

		saveDir.mkdirs();
		DimensionManager.saveRootDirectory = saveDir;
		FMLCommonHandler.instance().server = server;
		for (ModEntry entry : mods) {
			call(entry, Mod.ServerStarting.class, new FMLServerStartingEvent());
		}
	}

	private static void inject(ModEntry entry, Side side) throws Exception {

		for (Field field : entry.mod.getClass().getDeclaredFields()) {
			Object target = Modifier.isStatic(field.getModifiers()) ? null : entry.mod;
			Mod.Instance instance = field.getAnnotation(Mod.Instance.class);
			if (instance != null && (instance.value().length() == 0 || instance.value().equals(entry.modid))) {
				field.setAccessible(true);
				field.set(target, entry.mod);
			}
			SidedProxy proxy = field.getAnnotation(SidedProxy.class);
			if (proxy != null) {
				String name = side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide();
				entry.proxy = Class.forName(name).newInstance();
				field.setAccessible(true);
				field.set(target, entry.proxy);
			}
		}
	}

	private static void call(ModEntry entry, Class<? extends Annotation> phase, Object event) {

		for (Method method : entry.mod.getClass().getDeclaredMethods()) {
			if (method.isAnnotationPresent(phase)) {
				method.setAccessible(true);
				try {
					method.invoke(entry.mod, event);
				} catch (InvocationTargetException e) {
					throw new RuntimeException(entry.modid + ": " + phase.getSimpleName() + " failed", e.getCause());
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}
}
