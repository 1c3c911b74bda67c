// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;

public class Server implements PluginManager {
	private Set<String> permissions = new HashSet<>();

	private Map<String, Player> players = new LinkedHashMap<>();

	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public void addPermission(Permission perm) {
		permissions.add(perm.getName());
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}
}
