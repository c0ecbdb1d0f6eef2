// Stand-in for Brigadier's integer argument type.
package com.mojang.brigadier.arguments;

import net.minecraft.commands.Commands;

public record IntegerArgumentType(int min, int max) {
	public static IntegerArgumentType integer(int min, int max) {
		return new IntegerArgumentType(min, max);
	}

	public static int getInteger(Commands.Context context, String name) {
		return context.values().get(name);
	}

	/**
	 * Out-of-range input throws IllegalArgumentException here, where Brigadier throws
	 * CommandSyntaxException.
	 */
	public int parse(String word) {
		int value = Integer.parseInt(word);
		if (value < min || value > max) {
			throw new IllegalArgumentException("Integer must be from " + min + " to " + max + ", found " + value);
		}
		return value;
	}
}
