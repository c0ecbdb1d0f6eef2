// Stand-in for the Minecraft server's command tree.
package net.minecraft.commands;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;

public final class Commands {
	private final Node root = literal("");

	public record Context(Map<String, Integer> values) {
		public CommandSourceStack getSource() {
			return new CommandSourceStack();
		}
	}

	public record Node(String name, IntegerArgumentType type, List<Node> children, ToIntFunction<Context> command) {
		public Node then(Node child) {
			children.add(child);
			return this;
		}

		public Node executes(ToIntFunction<Context> command) {
			return new Node(name, type, children, command);
		}
	}

	public static Node literal(String name) {
		return argument(name, null);
	}

	public static Node argument(String name, IntegerArgumentType type) {
		return new Node(name, type, new ArrayList<>(), null);
	}

	public void register(Node command) {
		root.then(command);
	}

	public int execute(String input) {
		Node node = root;
		Map<String, Integer> values = new HashMap<>();
		// The first argument child or matching literal wins, whereas Brigadier prefers literals
		// over arguments.
		for (String word : input.replaceFirst("^/", "").split(" ")) {
			node = node.children.stream()
				.filter(child -> child.type != null || child.name.equals(word))
				.findFirst()
				.orElseThrow(() -> new IllegalArgumentException("Unknown command: " + input));
			if (node.type != null) {
				values.put(node.name, node.type.parse(word));
			}
		}
		// A node lacking executes throws NullPointerException, not Brigadier's syntax error.
		return node.command.applyAsInt(new Context(values));
	}
}
