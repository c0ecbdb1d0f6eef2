// Stand-in for NeoForge and the server: loads the mod, then runs each console command and a tick.
package net.neoforged.neoforge.common;

import com.example.lagtest.LagTestMod;
import net.minecraft.commands.Commands;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public final class NeoForge {
	public static final IEventBus EVENT_BUS = BusBuilder.builder().build();

	public static void main(String[] commands) {
		new LagTestMod();
		Commands dispatcher = EVENT_BUS.post(new RegisterCommandsEvent()).getDispatcher();
		for (String command : commands) {
			try {
				dispatcher.execute(command);
			} catch (RuntimeException e) {
				System.out.println(e.getMessage());
			}
			EVENT_BUS.post(new ServerTickEvent.Post());
		}
	}
}
