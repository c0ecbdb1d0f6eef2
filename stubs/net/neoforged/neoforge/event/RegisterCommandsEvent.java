// Stand-in for NeoForge's command registration event.
package net.neoforged.neoforge.event;

import net.minecraft.commands.Commands;
import net.neoforged.bus.api.Event;

public class RegisterCommandsEvent extends Event {
	/**
	 * This starts as a fresh empty tree, whereas NeoForge passes the server's dispatcher.
	 */
	private final Commands dispatcher = new Commands();

	public Commands getDispatcher() {
		return dispatcher;
	}
}
