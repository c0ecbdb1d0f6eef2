/*
 * Adds a /lagtest command that sets how many milliseconds of busy-waiting to add at the end of
 * each server tick, so the server can be slowed on demand. The command handlers write one shared
 * atomic value. The post-tick handler reads it every tick, spins the CPU for that long, and prints
 * a console note at most once per 30 seconds. A value of 0 turns the spinning off.
 */
package com.example.lagtest;

import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@Mod("lagtest")
public final class LagTestMod {
	public static final String MOD_ID = "lagtest";

	// Added server-tick lag. 0 means disabled.
	private static final AtomicInteger lagMillisPerTick = new AtomicInteger(0);

	// Avoid spamming the console every tick.
	private static volatile long lastReportTime = 0L;

	public LagTestMod() {
		// Registering the instance lets both @SubscribeEvent methods receive command-registration
		// and server-tick events.
		NeoForge.EVENT_BUS.register(this);
	}

	@SubscribeEvent
	public void onRegisterCommands(RegisterCommandsEvent event) {
		event.getDispatcher().register(
			Commands.literal("lagtest")
				.then(
					Commands.literal("start")
						.then(
							Commands.argument("millisecondsPerTick", IntegerArgumentType.integer(1, 2_000_000))
								.executes(context -> {
									// Brigadier rejects values outside 1 to 2,000,000 before this
									// runs, so start never stores 0 or a negative value.
									int milliseconds = IntegerArgumentType.getInteger(context, "millisecondsPerTick");
									lagMillisPerTick.set(milliseconds);

									context.getSource().sendSuccess(
										() -> Component.literal("Lag test enabled: +" + milliseconds + " ms per server tick."),
										true
									);

									return milliseconds;
								})
						)
				)
				.then(
					Commands.literal("stop")
						.executes(context -> {
							// getAndSet reads and clears the value in one step, so the reply and
							// the returned value both reflect the setting that was just replaced.
							int previous = lagMillisPerTick.getAndSet(0);

							context.getSource().sendSuccess(
								() -> Component.literal(previous == 0
									? "Lag test is already stopped."
									: "Lag test stopped."),
								true
							);

							return previous;
						})
				)
				.then(
					Commands.literal("status")
						.executes(context -> {
							int milliseconds = lagMillisPerTick.get();

							context.getSource().sendSuccess(
								() -> Component.literal(milliseconds == 0
									? "Lag test is stopped."
									: "Lag test is adding " + milliseconds + " ms per server tick."),
								false
							);

							return milliseconds;
						})
				)
		);
	}

	@SubscribeEvent
	public void onServerTick(ServerTickEvent.Post event) {
		int milliseconds = lagMillisPerTick.get();
		if (milliseconds <= 0) {
			return;
		}

		// Intentionally burns CPU inside the server tick callback.
		burnCpuForMillis(milliseconds);
		reportOccasionally(milliseconds);
	}

	private static void burnCpuForMillis(int milliseconds) {
		// The cast to long keeps the product from overflowing int: 2,000,000 ms becomes
		// 2,000,000,000,000 ns.
		long endNanos = System.nanoTime() + ((long) milliseconds * 1_000_000L);

		while (System.nanoTime() < endNanos) {
			Thread.onSpinWait();
		}
	}

	private static void reportOccasionally(int milliseconds) {
		long now = System.currentTimeMillis();

		// lastReportTime starts at 0, so the first lagged tick prints at once. After that, a tick
		// 10,000 ms after a report returns early, and a tick 30,000 ms after it prints again.
		if (now - lastReportTime < 30_000L) {
			return;
		}

		lastReportTime = now;

		System.out.println(
			"[Lag Test] Adding "
				+ milliseconds
				+ " ms per server tick. Run /lagtest stop to disable."
		);
	}
}
