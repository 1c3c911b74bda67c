// Stand-in for a Minecraft server running Bukkit.
package org.bukkit;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements PluginManager {
	private Set<String> permissions = new HashSet<>();

	private Map<String, Player> players = new LinkedHashMap<>();

	public PluginManager getPluginManager() {
		// Real Bukkit serves the plugin manager as a separate object; this stub returns the server
		// itself.
		return this;
	}

	@Override
	public void addPermission(Permission perm) {
		// Unlike Bukkit's plugin manager, which throws on an already defined permission, this stub
		// silently ignores duplicates.
		permissions.add(perm.getName());
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public static void main(String[] args) throws Exception {
		Server server = Bukkit.server = new Server();
		for (String arg : args) {
			String[] parts = arg.split("[:,]");
			server.players.put(parts[0], new Player() {
				@Override
				public String getName() {
					return parts[0];
				}

				@Override
				public boolean hasPermission(String name) {
					return Arrays.asList(parts).subList(1, parts.length).contains(name);
				}

				@Override
				public void sendMessage(String message) {
					System.out.println(parts[0] + ": " + message);
				}
			});
		}
		Map<?, ?> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		Scanner input = new Scanner(System.in);
		while (input.hasNextLine()) {
			String[] words = input.nextLine().split(" ");
			int first = words[0].startsWith("/") ? 0 : 1;
			CommandSender sender = first == 0 ? System.out::println : server.getPlayer(words[0]);
			String label = words[first].substring(1);
			if (((Map<?, ?>) description.get("commands")).containsKey(label)) {
				((CommandExecutor) plugin).onCommand(sender, new Command(), label, Arrays.copyOfRange(words, first + 1, words.length));
			}
		}
		plugin.onDisable();
	}
}
