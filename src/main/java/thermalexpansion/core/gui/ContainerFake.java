/*
 * Container subclass whose only override, a(player), returns false for every player.
 */
package thermalexpansion.core.gui;

import unnamed.qx;
import unnamed.rq;

public class ContainerFake extends rq {

	public boolean a(qx player) {

		return false;
	}

}
