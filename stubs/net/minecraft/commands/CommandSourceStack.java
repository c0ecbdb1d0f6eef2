// Stand-in for the Minecraft server console.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;

public final class CommandSourceStack {
	public void sendSuccess(Supplier<Component> message, boolean broadcast) {
		System.out.println(message.get().getString());
	}
}
