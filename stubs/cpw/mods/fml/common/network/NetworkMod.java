// Stand-in for the mod loader's network annotation: the mod's channels and packet handlers.
package cpw.mods.fml.common.network;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Lacks FML's per-side packet handler specs, connection handler and version settings.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface NetworkMod {

	boolean clientSideRequired() default false;

	boolean serverSideRequired() default false;

	String[] channels() default {};

	Class<? extends IPacketHandler> packetHandler() default NULL.class;

	Class<? extends ITinyPacketHandler> tinyPacketHandler() default NULL.class;

	/** Default value of the handler classes: no handler. */
	public interface NULL extends IPacketHandler, ITinyPacketHandler {
	}
}
